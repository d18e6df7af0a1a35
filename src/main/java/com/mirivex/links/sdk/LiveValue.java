package com.mirivex.links.sdk;

/**
 * A live data value and the time it was taken, in the format of
 * OYMLinks.getIso8601UTCDateString.
 */
public class LiveValue {
	/** The value. */
	public String value;
	
	/** The date time. */
	public String dateTime;
	
	/**
	 * Both fields are shown; value stays a string even when it holds a number.
	 */
	@Override
	public String toString() {
		return "LiveValue [value=" + value + ", dateTime=" + dateTime + "]";
	}
}
