package com.mirivex.links.sdk;

/**
 * The Class EventTrigger.
 */
public class EventTrigger  {
	
	/** The Constant TYPE_ITEM. */
	public static final short TYPE_ITEM = 1;
	
	/** The Constant TYPE_USER. */
	public static final short TYPE_USER = 2;
	
	/** The Constant TYPE_SHAPE. */
	public static final short TYPE_SHAPE = 3;
	
	/** The Constant TYPE_ALERT. */
	public static final short TYPE_ALERT = 4;
	
	/** The Constant TYPE_EVENT. */
	public static final short TYPE_EVENT = 5;
	
	/** The Constant TYPE_SUPER_ITEM. */
	public static final short TYPE_SUPER_ITEM = 6;
	
	/** The Constant OBJECT_ENTER_GEOFENCE. */
	public static final short OBJECT_ENTER_GEOFENCE = 1;
	
	/** The Constant OBJECT_EXIT_GEOFENCE. */
	public static final short OBJECT_EXIT_GEOFENCE = 2;
	
	/** The Constant OBJECT_MOVE. */
	public static final short OBJECT_MOVE = 7;
	
	/** The Constant OBJECT_CHANGE. */
	public static final short OBJECT_CHANGE = 10;
	
	/** The Constant FIELD_NOT_EQUAL_TO_VALUE. */
	public static final short FIELD_NOT_EQUAL_TO_VALUE = 3;
	
	/** The Constant FIELD_EQUAL_TO_VALUE. */
	public static final short FIELD_EQUAL_TO_VALUE = 4;
	
	/** The Constant FIELD_LOWER_THAN_VALUE. */
	public static final short FIELD_LOWER_THAN_VALUE = 5;
	
	/** The Constant FIELD_HIGHER_THAN_VALUE. */
	public static final short FIELD_HIGHER_THAN_VALUE = 6;
	
	/** The Constant FIELD_CHANGE. */
	public static final short FIELD_CHANGE = 8;
	
	/** The Constant FIELD_EXIST. */
	public static final short FIELD_EXIST = 9;
	
	/** The Constant SCHEDULE. */
	public static final short SCHEDULE = 11;
	
	/** The type. */
	public short type;
	
	/** The object type. */
	public Short objectType; 
	
	/** The object id. */
	public String objectId;
	/** The property name. */
	public String propertyName;
	/** The compare value. */
	public String compareValue;
	
	/**
	 * To string.
	 *
	 * @return the java.lang. string
	 */
	@Override
	public String toString() {
		// Prints objectType as "null" when it is unset, since it is a boxed Short.
		return "EventTrigger [type=" + type + ", objectType=" + objectType
				+ ", objectId=" + objectId + ", propertyName=" + propertyName
				+ ", compareValue=" + compareValue + "]";
	}
	/**
	 * Gets the object type.
	 *
	 * @return the object type
	 */
	public Short getObjectType() {
		// May return null, so unboxing the result to a short without a check can throw
		// NullPointerException.
		return objectType;
	}
	/**
	 * Sets the object type.
	 *
	 * @param objectType the new object type
	 */
	public void setObjectType(short objectType) {
		// Takes a primitive short that is boxed into the Short field, so this setter cannot set
		// the field back to null; the constructor can.
		this.objectType = objectType;
	}
	/**
	 * Gets the object id.
	 *
	 * @return the object id
	 */
	public String getObjectId() {
		return objectId;
	}
	/**
	 * Sets the object id.
	 *
	 * @param objectId the new object id
	 */
	public void setObjectId(String objectId) {
		this.objectId = objectId;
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
	 * Gets the property name.
	 *
	 * @return the property name
	 */
	public String getPropertyName() {
		return propertyName;
	}
	/**
	 * Sets the property name.
	 *
	 * @param propertyName the new property name
	 */
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	/**
	 * Gets the compare value.
	 *
	 * @return the compare value
	 */
	public String getCompareValue() {
		return compareValue;
	}
	/**
	 * Sets the compare value.
	 *
	 * @param compareValue the new compare value
	 */
	public void setCompareValue(String compareValue) {
		this.compareValue = compareValue;
	}
	/**
	 * Instantiates a new event trigger.
	 */
	public EventTrigger() {
	}
	/**
	 * Instantiates a new event trigger.
	 *
	 * @param type the type
	 * @param objectType the object type
	 * @param objectId the object id
	 * @param propertyName the property name
	 * @param compareValue the compare value
	 */
	public EventTrigger(short type,Short objectType,String objectId,String propertyName,String compareValue) {
		// The action code and the object-type code share the short type but come from different
		// constant groups, for example type 4 is FIELD_EQUAL_TO_VALUE while objectType 4 is
		// TYPE_ALERT.
		this.type = type;
		this.objectType = objectType;
		this.objectId = objectId;
		this.propertyName = propertyName;
		this.compareValue = compareValue;
	}
}
