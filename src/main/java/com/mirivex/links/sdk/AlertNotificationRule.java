package com.mirivex.links.sdk;

/**
 * The Class AlertNotificationRule.
 */
public class AlertNotificationRule  {
	/** The Constant CONTACT_METHOD_SMS. */
	public static final short CONTACT_METHOD_SMS = 2;
	
	/** The Constant CONTACT_APPLICATION. */
	public static final short CONTACT_APPLICATION = 3;
	
	/** The Constant CONTACT_METHOD_EMAIL. */
	public static final short CONTACT_METHOD_EMAIL = 4;
	
	/** The type. */
	public short type;

	/** The ack delay. */
	public long ackDelay;

	/** The number of tries. */
	public int numberOfTries;
	
	/** The contact parameters. */
	public String contactParameters;
	
	/** The contact description. */
	public String contactDescription;
	
	/** The contact locales. */
	public String contactLocales;
	
	/**
	 * To string.
	 *
	 * @return the java.lang. string
	 */
	@Override
	public String toString() {
		// Lists all six fields; type prints as the raw short code, for example 2 for SMS.
		return "AlertNotificationRule [type=" + type + ", ackDelay=" + ackDelay
				+ ", numberOfTries=" + numberOfTries + ", contactParameters="
				+ contactParameters + ", contactDescription=" + contactDescription
				+ ", contactLocales=" + contactLocales + "]";
	}
	/**
	 * Gets the number of tries.
	 *
	 * @return the number of tries
	 */
	public int getNumberOfTries() {
		return numberOfTries;
	}
	/**
	 * Sets the number of tries.
	 *
	 * @param numberOfTries the new number of tries
	 */
	public void setNumberOfTries(int numberOfTries) {
		// No bound is enforced; zero or negative counts are stored unchanged.
		this.numberOfTries = numberOfTries;
	}
	/**
	 * Sets the contact locales.
	 *
	 * @param contactLocales the new contact locales
	 */
	public void setContactLocales(String contactLocales) {
		this.contactLocales = contactLocales;
	}
	/**
	 * Gets the contact locales.
	 *
	 * @return the contact locales
	 */
	public String getContactLocales() {
		return contactLocales;
	}
	/**
	 * Sets the contact locale.
	 *
	 * @param contactLocales the new contact locale
	 */
	public void setContactLocale(String contactLocales) {
		// Same effect as setContactLocales; both write the one contactLocales field.
		this.contactLocales = contactLocales;
	}
	/**
	 * Gets the type.
	 *
	 * @return the type
	 */
	public short getType() {
		return type;
	}
	/**
	 * Sets the type.
	 *
	 * @param type the new type
	 */
	public void setType(short type) {
		this.type = type;
	}
	/**
	 * Gets the ack delay.
	 *
	 * @return the ack delay
	 */
	public long getAckDelay() {
		return ackDelay;
	}
	/**
	 * Sets the ack delay.
	 *
	 * @param ackDelay the new ack delay
	 */
	public void setAckDelay(long ackDelay) {
		// Stored as given; the unit is not fixed by this class.
		this.ackDelay = ackDelay;
	}
	/**
	 * Gets the contact parameters.
	 *
	 * @return the contact parameters
	 */
	public String getContactParameters() {
		return contactParameters;
	}
	/**
	 * Sets the contact parameters.
	 *
	 * @param contactParameters the new contact parameters
	 */
	public void setContactParameters(String contactParameters) {
		this.contactParameters = contactParameters;
	}
	/**
	 * Gets the contact description.
	 *
	 * @return the contact description
	 */
	public String getContactDescription() {
		return contactDescription;
	}
	/**
	 * Sets the contact description.
	 *
	 * @param contactDescription the new contact description
	 */
	public void setContactDescription(String contactDescription) {
		this.contactDescription = contactDescription;
	}
	/**
	 * Instantiates a new alert notification rule.
	 */
	public AlertNotificationRule() {
	}
	/**
	 * Instantiates a new alert notification rule.
	 *
	 * @param type the type
	 * @param ackDelay the ack delay
	 * @param numberOfTries the number of tries
	 * @param contactParameters the contact parameters
	 * @param contactDescription the contact description
	 * @param contactLocales the contact locales
	 */
	public AlertNotificationRule(short type,long ackDelay,int numberOfTries,String contactParameters,String contactDescription, String contactLocales) {
		// Fields are taken as given with no range checks; type is expected to be one of the
		// CONTACT_ constants 2, 3 or 4, but any short is accepted.
		this.type = type;
		this.ackDelay = ackDelay;
		this.numberOfTries = numberOfTries;
		this.contactParameters = contactParameters;
		this.contactDescription = contactDescription;
		this.contactLocales = contactLocales;
	}
}
