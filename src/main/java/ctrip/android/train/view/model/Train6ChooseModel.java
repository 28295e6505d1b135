/*
 * Holds a titled set of five grids of selectable items, plus flags and a tip, and can either write
 * itself out as JSON or clear the chosen state of its items. getJsonObject writes the scalar
 * fields first, then turns each grid into a nested array through getItemArray, which asks each
 * item for its own JSON. reset runs the same five grids through resetItem, which sets choosed to
 * false on each item it visits.
 */
package ctrip.android.train.view.model;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Train6ChooseModel implements Serializable{

	public boolean isCouchetteType;
	public boolean valid;
	
	public String title;
	public String tag;
	
	/**
	 * Each of one to five is a list of rows and each row is a list of items; getItemArray and
	 * resetItem both keep that two-level shape.
	 */
	public List<List<Train6ChooseItemModel>> one;
	public List<List<Train6ChooseItemModel>> two;
	public List<List<Train6ChooseItemModel>> three;
	public List<List<Train6ChooseItemModel>> four;
	public List<List<Train6ChooseItemModel>> five;

	public String tip;

	/**
	 * On success the result has ten keys, and a null grid becomes an empty array rather than a
	 * missing key.
	 */
	public JSONObject getJsonObject(){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("valid", valid);
			jsonObject.put("title", title);
			jsonObject.put("tag", tag);
			jsonObject.put("tip", tip);
			jsonObject.put("isCouchetteType", isCouchetteType);
			jsonObject.put("one", getItemArray(one));
			jsonObject.put("two", getItemArray(two));
			jsonObject.put("three", getItemArray(three));
			jsonObject.put("four", getItemArray(four));
			jsonObject.put("five", getItemArray(five));
		} catch (Exception e) {
			// If any put or item conversion throws, the partly filled object is thrown away and an
			// empty object is returned.
			jsonObject = new JSONObject();
		}

		return jsonObject;
	}
	/**
	 * Mirrors the list of rows as an array of arrays, for example [[a,b],[c]] becomes
	 * [[a.json,b.json],[c.json]].
	 */
	private JSONArray getItemArray(List<List<Train6ChooseItemModel>> itemList){
		JSONArray array = new JSONArray();
		if(itemList != null){
			for(List<Train6ChooseItemModel> item:itemList){
				JSONArray array2 = new JSONArray();
				for(Train6ChooseItemModel item2:item){
					array2.put(item2.getJsonObject());
				}
				array.put(array2);
			}
		}
		return array;
	}

	public boolean isCouchetteType() {
		return isCouchetteType;
	}

	public void setCouchetteType(boolean couchetteType) {
		isCouchetteType = couchetteType;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public List<List<Train6ChooseItemModel>> getOne() {
		return one;
	}

	public void setOne(List<List<Train6ChooseItemModel>> one) {
		this.one = one;
	}

	public List<List<Train6ChooseItemModel>> getTwo() {
		return two;
	}

	public void setTwo(List<List<Train6ChooseItemModel>> two) {
		this.two = two;
	}

	public List<List<Train6ChooseItemModel>> getThree() {
		return three;
	}

	public void setThree(List<List<Train6ChooseItemModel>> three) {
		this.three = three;
	}

	public List<List<Train6ChooseItemModel>> getFour() {
		return four;
	}

	public void setFour(List<List<Train6ChooseItemModel>> four) {
		this.four = four;
	}

	public List<List<Train6ChooseItemModel>> getFive() {
		return five;
	}

	public void setFive(List<List<Train6ChooseItemModel>> five) {
		this.five = five;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	/**
	 * Each grid is cleared on its own, so the order of these calls does not change the result.
	 */
	public void reset(){
		resetItem(one);
		resetItem(two);
		resetItem(three);
		resetItem(five);
		resetItem(four);

	}
	private void resetItem(List<List<Train6ChooseItemModel>> itemList){
		// A null or empty grid is skipped; rows are walked in place, so the caller's item objects
		// are changed.
		if(itemList != null && !itemList.isEmpty()){
			for(List<Train6ChooseItemModel> temp:itemList){
				for(Train6ChooseItemModel tempChild:temp){
					tempChild.choosed = false;
				}
			}
		}

	}

}
