/*
 * Models event history entries that Jackson 1.x reads and writes polymorphically. The "objectType"
 * property value, "1" to "7", selects the subclass to build. All seven subclasses set objectType
 * in their constructors to the same code listed in @JsonSubTypes, so the field agrees with the
 * type id. The base class carries the time, the triggering Event, the Changes, an offset and the
 * objectType. Each subclass adds an object field of its own SDK type, except Empty, which adds
 * nothing.
 */
package com.mirivex.links.sdk.report;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * With As.PROPERTY, the type id is the "objectType" property. A new subclass needs both a new name
 * here and a constructor that sets the same code.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "objectType")
@JsonSubTypes({
		@JsonSubTypes.Type(name = "1", value = EventReport.Item.class),
		@JsonSubTypes.Type(name = "2", value = EventReport.User.class),
		@JsonSubTypes.Type(name = "3", value = EventReport.Shape.class),
		@JsonSubTypes.Type(name = "4", value = EventReport.Alert.class),
		@JsonSubTypes.Type(name = "5", value = EventReport.Event.class),
		@JsonSubTypes.Type(name = "6", value = EventReport.SuperItem.class),
		@JsonSubTypes.Type(name = "7", value = EventReport.Empty.class) })
public abstract class EventReport {
	public String datetime;
	public com.mirivex.links.sdk.Event event;
	// Changes records whether xy changed (false by default) and a map of changed live-data
	// properties, which starts empty.
	public Changes changes;
	public int offset;
	public String objectType;

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public com.mirivex.links.sdk.Event getEvent() {
		return event;
	}

	public void setEvent(com.mirivex.links.sdk.Event event) {
		this.event = event;
	}

	public static class Changes {
		@Override
		public String toString() {
			return "Changes [xy=" + xy + ", liveDataProperties="
					+ liveDataProperties + "]";
		}

		public boolean xy = false;
		public Map<String, String> liveDataProperties = new HashMap<>();
	}

	public static class Item extends EventReport {
		@Override
		public String toString() {
			return "Item [object=" + object + ", datetime=" + datetime
					+ ", event=" + event + ", offset=" + offset
					+ ", objectType=" + objectType + "]";
		}

		public Item() {
			super();
			// This code must match the name registered for Item in @JsonSubTypes; each sibling
			// constructor follows the same rule.
			this.objectType = "1";
		}

		public com.mirivex.links.sdk.Item object;

		public com.mirivex.links.sdk.Item getObject() {
			return object;
		}

		public void setObject(com.mirivex.links.sdk.Item object) {
			this.object = object;
		}

	}

	public static class User extends EventReport {
		@Override
		public String toString() {
			return "EventReportUser [object=" + object + ", datetime="
					+ datetime + ", event=" + event + ", offset=" + offset
					+ "]";
		}

		public User() {
			super();
			this.objectType = "2";
		}

		public com.mirivex.links.sdk.User object;

		public com.mirivex.links.sdk.User getObject() {
			return object;
		}

		public void setObject(com.mirivex.links.sdk.User object) {
			this.object = object;
		}
	}

	public static class Shape extends EventReport {
		@Override
		public String toString() {
			return "EventReportShape [object=" + object + ", datetime="
					+ datetime + ", event=" + event + ", offset=" + offset
					+ "]";
		}

		public Shape() {
			super();
			this.objectType = "3";
		}

		public com.mirivex.links.sdk.Shape object;

		public com.mirivex.links.sdk.Shape getObject() {
			return object;
		}

		public void setObject(com.mirivex.links.sdk.Shape object) {
			this.object = object;
		}
	}

	public static class Alert extends EventReport {
		@Override
		public String toString() {
			return "EventReportAlert [object=" + object + ", datetime="
					+ datetime + ", event=" + event + ", offset=" + offset
					+ ", objectType=" + objectType + "]";
		}

		public com.mirivex.links.sdk.Alert object;

		public com.mirivex.links.sdk.Alert getObject() {
			return object;
		}

		public void setObject(com.mirivex.links.sdk.Alert object) {
			this.object = object;
		}

		public Alert() {
			super();
			this.objectType = "4";
		}
	}

	public static class Event extends EventReport {
		@Override
		public String toString() {
			return "EventReportUser [object=" + object + ", datetime="
					+ datetime + ", event=" + event + ", offset=" + offset
					+ "]";
		}

		public Event() {
			super();
			this.objectType = "5";
		}

		public com.mirivex.links.sdk.Event object;

		public com.mirivex.links.sdk.Event getObject() {
			return object;
		}

		public void setObject(com.mirivex.links.sdk.Event object) {
			this.object = object;
		}
	}

	public static class SuperItem extends EventReport {
		@Override
		public String toString() {
			return "EventReportSuperItem [object=" + object + ", datetime="
					+ datetime + ", event=" + event + ", offset=" + offset
					+ "]";
		}

		public SuperItem() {
			super();
			this.objectType = "6";
		}

		public com.mirivex.links.sdk.SuperItem object;

		public com.mirivex.links.sdk.SuperItem getObject() {
			return object;
		}

		public void setObject(com.mirivex.links.sdk.SuperItem object) {
			this.object = object;
		}
	}

	public static class Empty extends EventReport {
		@Override
		public String toString() {
			return "EventReportSuperItem [object=" + null + ", datetime="
					+ datetime + ", event=" + event + ", offset=" + offset
					+ "]";
		}

		/**
		 * Empty carries only the base fields, so it is the subtype for an entry with no attached
		 * object.
		 */
		public Empty() {
			super();
			this.objectType = "7";
		}
	}

}
