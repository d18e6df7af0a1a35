package com.mirivex.links.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The Class Alert.
 */
public class Alert  {
	
	/** The id. */
	public String id;
	
	/**
	 * To string.
	 *
	 * @return the java.lang. string
	 */
	@Override
	public String toString() {
		// Prints every field in order; maps and lists print
		// through their own toString, and null collections print as "null".
		return "Alert [id=" + id + ", active=" + active + ", properties="
				+ properties + ", liveDataProperties=" + liveDataProperties
				+ ", acl=" + acl + ", triggeringEvents=" + triggeringEvents
				+ ", notificationRules=" + notificationRules
				+ ", occurencesMinDelay=" + occurencesMinDelay
				+ ", messageTemplates=" + messageTemplates + "]";
	}
	
	/** The active. */
	public boolean active = true;
	
	/** The properties. */
	public Map<String,String> properties  = new HashMap<String, String>();
	
	/** The live data properties. */
	public Map<String, LiveValue> liveDataProperties = new HashMap<String, LiveValue>();
	
	/** The acl. */
	public Map<String,String> acl = new HashMap<String,String>();
	
	/** The triggering events. */
	public List<String> triggeringEvents = new ArrayList<String>();
	
	/** The notification rules. */
	public List<AlertNotificationRule> notificationRules = new ArrayList<AlertNotificationRule>();
	
	/** The occurences min delay. */
	public int occurencesMinDelay = -1;
	
	/** The message templates. */
	public Map<String,String> messageTemplates = new HashMap<String, String>();
	/**
	 * Gets the message templates.
	 *
	 * @return the message templates
	 */
	public Map<String, String> getMessageTemplates() {
		return this.messageTemplates;
	}
	/**
	 * Sets the message templates.
	 *
	 * @param messageTemplates the message templates
	 */
	public void setMessageTemplates(Map<String, String> messageTemplates) {
		// Stores the given map itself, not a copy; a null here replaces the default empty map.
		this.messageTemplates = messageTemplates;
	}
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
	 * Gets the triggering events.
	 *
	 * @return the triggering events
	 */
	public List<String> getTriggeringEvents() {
		return triggeringEvents;
	}
	/**
	 * Sets the triggering events.
	 *
	 * @param triggeringEvents the triggering events
	 */
	public void setTriggeringEvents(List<String> triggeringEvents) {
		this.triggeringEvents = triggeringEvents;
	}
	/**
	 * Gets the notification rules.
	 *
	 * @return the notification rules
	 */
	public List<AlertNotificationRule> getNotificationRules() {
		return notificationRules;
	}
	/**
	 * Sets the notification rules.
	 *
	 * @param notificationRules the notification rules
	 */
	public void setNotificationRules(List<AlertNotificationRule> notificationRules) {
		this.notificationRules = notificationRules;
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
	 * Instantiates a new alert.
	 */
	public Alert() {
		// Every alert starts with a random UUID string as its id, so two alerts built here never
		// share an id unless it is reassigned.
		this.id = UUID.randomUUID().toString();
	}
	/**
	 * Instantiates a new alert with the given id.
	 *
	 * @param id the id
	 */
	public Alert(String id) {
		this.id = id;
	}
	/** 
	 * Request to create or update an alert ("alert.cur").
	 */
	public static class CreateOrUpdateRequest extends Request {
		/** The alert. */
		public Alert alert;
		/**
		 * Instantiates a new creates the or update request.
		 */
		public CreateOrUpdateRequest() {
			// This string must match the "alert.cur" name registered on Request, or Jackson cannot
			// map the JSON back to this class.
			this.type = "alert.cur";
		}
		/**
		 * Instantiates a new creates the or update request.
		 *
		 * @param alert the alert
		 */
		public CreateOrUpdateRequest(Alert alert) {
			// Calls the no-argument constructor first so the type tag is set before the alert is
			// stored.
			this();
			this.alert = alert;
		}
	}
	
	/** 
	 * Request to delete an alert ("alert.dr").
	 */	
	public static class DeleteRequest extends Request {
		/** The alert id. */
		public String alertId;
	
		/**
		 * Instantiates a new delete request.
		 */
		public DeleteRequest() {
			// Must match the "alert.dr" subtype name declared on Request.
			this.type = "alert.dr";
		}
		
		/**
		 * Instantiates a new delete request.
		 *
		 * @param alertId the alert id
		 */
		public DeleteRequest(String alertId) {
			this();
			this.alertId = alertId;
		}
	}
	/** 
	 * Request to update the live data of an alert ("alert.ldr").
	 */
	public static class LiveDataUpdateRequest extends Request {
		/** The alert id. */
		public String alertId;
		
		/** The live data properties. */
		public Map<String,LiveValue> liveDataProperties;
		
		/** The erase older data. */
		public boolean eraseOlderData = true;
		/**
		 * Instantiates a new live data update request.
		 */
		public LiveDataUpdateRequest() {
			// Must match the "alert.ldr" subtype name declared on Request; eraseOlderData defaults
			// to true here.
			this.type = "alert.ldr";
		}
		/**
		 * Instantiates a new live data update request.
		 *
		 * @param alertId the alert id
		 * @param liveDataProperties the live data properties
		 * @param eraseOlderData the erase older data
		 */
		public LiveDataUpdateRequest(String alertId,Map<String,LiveValue> liveDataProperties,boolean eraseOlderData) {
			this();
			this.alertId = alertId;
			this.liveDataProperties = liveDataProperties;
			this.eraseOlderData = eraseOlderData;
		}
	}
	
	/**
	 * The Class GetRequest.
	 */
	public static class GetRequest {
		/**
		 * Not a Request subclass, so it carries no type tag and is not picked by the polymorphic
		 * mapping.
		 */
		public List<String> alertIds;
		
		/**
		 * Instantiates a new gets the request.
		 */
		public GetRequest() {
		}
		/**
		 * Instantiates a new gets the request.
		 *
		 * @param alertIds the alert ids
		 */
		public GetRequest(List<String> alertIds) {
			this.alertIds = alertIds;
		}
	}	
}
