package ctrip.android.train.jsc.model;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * name/value 列表
 * 
 *
 */
public class NameValueList extends ArrayList<NameValue>{
	private static final long serialVersionUID = 1L;

	/**
	 * 通过name 获取对应的 NameValue 对象
	 * @param name
	 * @return
	 */
	public NameValue getByName(String name){
		// Returns the first entry whose name matches; a null name always gives null.
		if(name != null){
			for(NameValue nameValue : this){
				if(name.equals(nameValue.getName())){
					return nameValue;
				}	
			}
		}
		return null;
	}
	
	/**
	 * 通过value 获取对应的 NameValue 对象
	 * @param value
	 * @return
	 */
	public NameValue getByValue(String value){
		if(value != null){
			for(NameValue nameValue : this){
				if(value.equals(nameValue.getValue())){
					return nameValue;
				}	
			}
		}
		return null;
	}
	
	/**
	 *添加 Name/value
	 *
	 * @param name
	 * @param value
	 */
	public void add(String name,Object value ){
		// A null value is stored as "", so entries added here never hold a null value.
		if(value == null){
			this.add(new NameValue(name, ""));
		}else{
			this.add(new NameValue(name, value.toString()));
		}
	}

	/**
	 * 通过名字删除 NameValue
	 * @param name
	 */
	public void removeByName(String name){
		// Removes only the first match; name must not be null.
		Iterator<NameValue> it = this.iterator();
		while(it.hasNext()){
			NameValue nameValue = it.next();
			if(name.equals(nameValue.getName())){
				it.remove();
				break;
			}
		}
	}
	
	/**
	 * 通过值删除 NameValue
	 * @param value
	 */
	public void removeByValue(String value){
		Iterator<NameValue> it = this.iterator();
		while(it.hasNext()){
			NameValue nameValue = it.next();
			if(value.equals(nameValue.getValue())){
				it.remove();
				break;
			}
		}
	}
	
	/**
	 * 返回 一个 新的 NameValueList
	 * @param reg 拼接 "|" 当要保存的 name 
	 * @return
	 */
    public NameValueList subList(String reg){
		NameValueList nvl = new NameValueList();
		// Names are split on "|" and kept in that order; unknown names are skipped. For example,
		// "c|a" on [a, b] gives [a]. The same entry objects are shared, not copied.
		String[] names = reg.split("\\|");
		for(int i=0; i<names.length;i++){
			NameValue nv = this.getByName(names[i]);
			if(nv != null){
				nvl.add(nv);
			}
		}
		return nvl;
	}
	
	/**
	 * 返回 String.toJson
	 * @return
	 */
    public String toJson(){
        StringBuffer buff = new StringBuffer();
        buff.append("{");
        for(NameValue nv : this){
            buff.append(JSONObject.quote(nv.getName())).append(":").append(JSONObject.quote(nv.getValue())).append(",");
        }
        //删除最后一个 ","
        if(buff.length() > 1){
            buff.delete(buff.length()-1, buff.length());
        }
        buff.append("}");
        return buff.toString();
    }
}
