package com.mirivex.links.sdk;

import java.util.Arrays;

/**
 * The Class EventValidity.
 */
public class EventValidity  {
	// Valid from this date
	/** The start date. */
	public String startDate;
	
	// Valid until this date
	/** The end date. */
	public String endDate;
	
	/** The monday valid hours. */
	public String[] mondayValidHours;
	
	/** The tuesday valid hours. */
	public String[] tuesdayValidHours;
	
	/** The wednesday valid hours. */
	public String[] wednesdayValidHours;
	
	/** The thursday valid hours. */
	public String[] thursdayValidHours;
	
	/** The friday valid hours. */
	public String[] fridayValidHours;
	
	/** The saturday valid hours. */
	public String[] saturdayValidHours;
	
	/** The sunday valid hours. */
	public String[] sundayValidHours;
	
	/**
	 * Gets the start date.
	 *
	 * @return the start date
	 */
	public String getStartDate() {
		return startDate;
	}
	/**
	 * Sets the start date.
	 *
	 * @param startDate the new start date
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	/**
	 * Gets the end date.
	 *
	 * @return the end date
	 */
	public String getEndDate() {
		return endDate;
	}
	/**
	 * Sets the end date.
	 *
	 * @param endDate the new end date
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	/**
	 * Gets the monday valid hours.
	 *
	 * @return the monday valid hours
	 */
	public String[] getMondayValidHours() {
		return mondayValidHours;
	}
	/**
	 * Gets the tuesday valid hours.
	 *
	 * @return the tuesday valid hours
	 */
	public String[] getTuesdayValidHours() {
		return tuesdayValidHours;
	}
	/**
	 * Gets the wednesday valid hours.
	 *
	 * @return the wednesday valid hours
	 */
	public String[] getWednesdayValidHours() {
		return wednesdayValidHours;
	}
	/**
	 * Gets the thursday valid hours.
	 *
	 * @return the thursday valid hours
	 */
	public String[] getThursdayValidHours() {
		return thursdayValidHours;
	}
	/**
	 * Gets the friday valid hours.
	 *
	 * @return the friday valid hours
	 */
	public String[] getFridayValidHours() {
		return fridayValidHours;
	}
	/**
	 * Gets the saturday valid hours.
	 *
	 * @return the saturday valid hours
	 */
	public String[] getSaturdayValidHours() {
		return saturdayValidHours;
	}
	/**
	 * Gets the sunday valid hours.
	 *
	 * @return the sunday valid hours
	 */
	public String[] getSundayValidHours() {
		return sundayValidHours;
	}
	/**
	 * Instantiates a new event validity.
	 */
	public EventValidity() {
	}
	/**
	 * Instantiates a new event validity.
	 *
	 * @param startDate the start date
	 * @param endDate the end date
	 */
	public EventValidity(String startDate, String endDate) {
		// Dates are kept as plain strings; no format or ordering check between start and end is
		// made here.
		this.startDate = startDate;
		this.endDate = endDate;
	}
	/**
	 * Sets the monday valid hours.
	 *
	 * @param validHours the new monday valid hours
	 */
	public void setMondayValidHours(String... validHours) {
		// The varargs array is stored as is; calling with no arguments stores an empty array,
		// while passing a null array stores null.
		this.mondayValidHours = validHours;
	}
	
	/**
	 * To string.
	 *
	 * @return the java.lang. string
	 */
	@Override
	public String toString() {
		// Every day array is printed through Arrays.toString, which prints "null" for days never
		// set.
		return "EventValidity [startDate=" + startDate + ", endDate=" + endDate
				+ ", mondayValidHours=" + Arrays.toString(mondayValidHours)
				+ ", tuesdayValidHours=" + Arrays.toString(tuesdayValidHours)
				+ ", wednesdayValidHours="
				+ Arrays.toString(wednesdayValidHours)
				+ ", thursdayValidHours=" + Arrays.toString(thursdayValidHours)
				+ ", fridayValidHours=" + Arrays.toString(fridayValidHours)
				+ ", saturdayValidHours=" + Arrays.toString(saturdayValidHours)
				+ ", sundayValidHours=" + Arrays.toString(sundayValidHours)
				+ "]";
	}
	/**
	 * Sets the tuesday valid hours.
	 *
	 * @param validHours the new tuesday valid hours
	 */
	public void setTuesdayValidHours(String... validHours) {
		// Like the other day setters, the varargs array is kept without copying.
		this.tuesdayValidHours = validHours;
	}
	/**
	 * Sets the wednesday valid hours.
	 *
	 * @param validHours the new wednesday valid hours
	 */
	public void setWednesdayValidHours(String... validHours) {
		this.wednesdayValidHours = validHours;
	}
	/**
	 * Sets the thursday valid hours.
	 *
	 * @param validHours the new thursday valid hours
	 */
	public void setThursdayValidHours(String... validHours) {
		this.thursdayValidHours = validHours;
	}
	/**
	 * Sets the friday valid hours.
	 *
	 * @param validHours the new friday valid hours
	 */
	public void setFridayValidHours(String... validHours) {
		this.fridayValidHours = validHours;
	}
	/**
	 * Sets the saturday valid hours.
	 *
	 * @param validHours the new saturday valid hours
	 */
	public void setSaturdayValidHours(String... validHours) {
		this.saturdayValidHours = validHours;
	}
	/**
	 * Sets the sunday valid hours.
	 *
	 * @param validHours the new sunday valid hours
	 */
	public void setSundayValidHours(String... validHours) {
		this.sundayValidHours = validHours;
	}
}
