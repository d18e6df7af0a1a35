package com.mirivex.links.sdk;

/**
 * A position and the time it was taken, in the format of OYMLinks.getIso8601UTCDateString.
 */
public class LiveXY {
	/** The x. */
	public double x;
	
	/** The y. */
	public double y;
	
	/** The date time. */
	public String dateTime;
	
	/**
	 * Prints the position with its time; dateTime is shown exactly as given.
	 */
	@Override
	public String toString() {
		return "LiveXY [x=" + x + ", y=" + y + ", dateTime=" + dateTime + "]";
	}
}
