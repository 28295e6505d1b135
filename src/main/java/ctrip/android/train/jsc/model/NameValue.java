/*
 * Holds one serializable name and value string pair, used as the entry type of name/value lists.
 */
package ctrip.android.train.jsc.model;

import java.io.Serializable;

/**
 * name / value 对象
 * 
 *
 */
public class NameValue implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String name;
	
	private String value;
	
	public NameValue() {
	}
	
	public NameValue(String name, String value) {
		super();
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		// Plain string concatenation, so a null part prints as the text null, e.g. name "a" with a
		// null value gives "a=null".
		return name + "=" +value;
	}

}
