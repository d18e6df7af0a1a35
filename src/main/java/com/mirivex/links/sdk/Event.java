package com.mirivex.links.sdk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The Class Event.
 */
public class Event  {
	
	/** The id. */
	public String id;
	
	/**
	 * To string.
	 *
	 * @return the java.lang. string
	 */
	@Override
	public String toString() {
		// Arrays.toString prints only the outer level of triggerRules, so inner rows appear as
		// array references, and a null array prints as "null".
		return "Event [id=" + id + ", active=" + active + ", properties="
				+ properties + ", liveDataProperties=" + liveDataProperties
				+ ", acl=" + acl + ", triggerRules="
				+ Arrays.toString(triggerRules) + ", validity=" + validity
				+ "]";
	}
	
	/** The active. */
	public boolean active = true;
	
	/** The properties. */
	public Map<String,String> properties = new HashMap<String,String>();
	
	/** The live data properties. */
	public Map<String,LiveValue> liveDataProperties = new HashMap<String,LiveValue>();
	
	/** The acl. */
	public Map<String,String> acl = new HashMap<String,String>();
	
	/** The trigger rules. */
	public EventTrigger[][] triggerRules = null;

	/** The validity. */
	public EventValidity validity = new EventValidity();
	/**
	 * Checks if is active.
	 *
	 * @return true, if is active
	 */
	public boolean isActive() {
		return active;
	}
	/**
	 * Sets the active.
	 *
	 * @param isActive the new active
	 */
	public void setActive(boolean isActive) {
		this.active = isActive;
	}
	/**
	 * Gets the properties.
	 *
	 * @return the properties
	 */
	public Map<String, String> getProperties() {
		return properties;
	}
	/**
	 * Sets the properties.
	 *
	 * @param properties the properties
	 */
	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}
	/**
	 * Gets the acl.
	 *
	 * @return the acl
	 */
	public Map<String, String> getAcl() {
		return acl;
	}
	/**
	 * Sets the acl.
	 *
	 * @param acl the acl
	 */
	public void setAcl(Map<String, String> acl) {
		this.acl = acl;
	}
	/**
	 * Gets the trigger rules.
	 *
	 * @return the trigger rules
	 */
	public EventTrigger[][] getTriggerRules() {
		return triggerRules;
	}
	/**
	 * Sets the trigger rules.
	 *
	 * @param triggerRules the new trigger rules
	 */
	public void setTriggerRules(EventTrigger[][] triggerRules) {
		// Stores the array itself; a later change to it by the caller shows up here. The default
		// is null, not an empty array.
		this.triggerRules = triggerRules;
	}
	/**
	 * Gets the validity.
	 *
	 * @return the validity
	 */
	public EventValidity getValidity() {
		return validity;
	}
	/**
	 * Sets the validity.
	 *
	 * @param validity the new validity
	 */
	public void setValidity(EventValidity validity) {
		this.validity = validity;
	}
	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * Instantiates a new event.
	 */
	public Event() {
		// Every event starts with a random UUID string as its id.
		this.id = UUID.randomUUID().toString();
	}
	/**
	 * Instantiates a new event with the given id.
	 *
	 * @param id the id
	 */
	public Event(String id) {
		this.id = id;
	}
	
	/** 
	 * Request to create or update an event ("event.cur").
	 */
	public static class CreateOrUpdateRequest extends Request {		
	
		/** The event. */
		public Event event;
		/**
		 * Instantiates a new creates the or update request.
		 */
		public CreateOrUpdateRequest() {
			// Must match the "event.cur" subtype name declared on Request.
			this.type = "event.cur";
		}
		
		/**
		 * Instantiates a new creates the or update request.
		 *
		 * @param event the event
		 */
		public CreateOrUpdateRequest(Event event) {
			this();
			this.event = event;
		}
	}
	
	/** 
	 * Request to delete an event ("event.dr").
	 */
	public static class DeleteRequest extends Request {
		/** The event id. */
		public String eventId;
	
		/**
		 * Instantiates a new delete request.
		 */
		public DeleteRequest() {
			// Must match the "event.dr" subtype name declared on Request.
			this.type = "event.dr";
		}
		
		/**
		 * Instantiates a new delete request.
		 *
		 * @param eventId the event id
		 */
		public DeleteRequest(String eventId) {
			this();
			this.eventId = eventId;
		}
	}
	
	/** 
	 * Request to update the live data of an event ("event.ldr").
	 */
	public static class LiveDataUpdateRequest extends Request {
		/** The event id. */
		public String eventId;
		
		/** The live data properties. */
		public Map<String,LiveValue> liveDataProperties;
		
		/** The erase older data. */
		public boolean eraseOlderData = true;
		/**
		 * Instantiates a new live data update request.
		 */
		public LiveDataUpdateRequest() {
			// Must match the "event.ldr" subtype name declared on Request; eraseOlderData defaults
			// to true here.
			this.type = "event.ldr";
		}
		/**
		 * Instantiates a new live data update request.
		 *
		 * @param eventId the event id
		 * @param liveDataProperties the live data properties
		 * @param eraseOlderData the erase older data
		 */
		public LiveDataUpdateRequest(String eventId,Map<String,LiveValue> liveDataProperties,boolean eraseOlderData) {
			this();
			this.eventId = eventId;
			this.liveDataProperties = liveDataProperties;
			this.eraseOlderData = eraseOlderData;
		}
	}
	
	/**
	 * The Class GetRequest.
	 */
	public static class GetRequest {
		/**
		 * Not a Request subclass, so no type tag is written for it.
		 */
		public List<String> eventIds;
		
		/**
		 * Instantiates a new gets the request.
		 */
		public GetRequest() {
		}
		/**
		 * Instantiates a new gets the request.
		 *
		 * @param eventIds the event ids
		 */
		public GetRequest(List<String> eventIds) {
			this.eventIds = eventIds;
		}
	}	
}
