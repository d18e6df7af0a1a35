/*
 * Describes one search condition as four strings: a value type, a property name, an operator and a
 * value. The constants give type and operator names, but the constructor stores whatever strings
 * it receives without checking them against those constants.
 */
package com.mirivex.links.sdk.search;

public class Term {
	public static final String STRING = "STRING";
	public static final String DATETIME = "DATETIME";
	public static final String NUMERICAL = "NUMERICAL";

	public static final String MATCH_EXACT = "MATCH_EXACT";
	public static final String MATCH_FUZZY = "MATCH_FUZZY";
	public static final String MATCH_PREFIX = "MATCH_PREFIX";

	/**
	 * The stored strings are "LOWER" and "HIGHER", not the constant names, so those are the values
	 * that reach the operator field.
	 */
	public static final String LOWER_THAN = "LOWER";
	public static final String HIGHER_THAN = "HIGHER";

	public static final String BEFORE = "BEFORE";
	public static final String AFTER = "AFTER";

	public String type;
	public String propertyName;
	public String operator;
	public String value;

	public Term() {}
	
	public Term(String type, String propertyName, String operator, String value) {
		this.type = type;
		this.propertyName = propertyName;
		this.operator = operator;
		this.value = value;
	}
	
	
	
	@Override
	public String toString() {
		return "Term [type=" + type + ", propertyName=" + propertyName + ", operator=" + operator + ", value=" + value
				+ "]";
	}
}
