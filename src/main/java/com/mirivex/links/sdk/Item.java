package com.mirivex.links.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The Class Item.
 */
public class Item  {
	
	/** The id. */
	public String id;
	
	/** The active. */
	public boolean active = true;
	
	/** The properties. */
	public Map<String,String> properties = new HashMap<String, String>();
	
	/** The live data properties. */
	public Map<String, LiveValue> liveDataProperties = new HashMap<String, LiveValue>();
	
	/** The acl. */
	public Map<String,String> acl = new HashMap<String, String>();
	
	/** The xy. */
	public LiveXY xy = null;
	
	/** The b64naries. */
	public List<String> b64naries = new ArrayList<String>();
	/**
	 * To string.
	 *
	 * @return the java.lang. string
	 */
	@Override
	public String toString() {
		// b64naries prints only as "*data*" when non-empty, which keeps large encoded payloads out
		// of logs; a null list would throw NullPointerException here.
		return "Item [id=" + id + ", active=" + active + ", properties="
				+ properties + ", liveDataProperties=" + liveDataProperties
				+ ", acl=" + acl + ", xy=" + xy + ", b64naries="
				+ (!b64naries.isEmpty() ? "*data*" : "") + "]";
	}
	/**
	 * Gets the b64naries.
	 *
	 * @return the b64naries
	 */
	public List<String> getB64naries() {
		return b64naries;
	}
	/**
	 * Sets the b64naries.
	 *
	 * @param b64naries the new b64naries
	 */
	public void setB64naries(List<String> b64naries) {
		this.b64naries = b64naries;
	}
	/**
	 * Gets the live data properties.
	 *
	 * @return the live data properties
	 */
	public Map<String, LiveValue> getLiveDataProperties() {
		return liveDataProperties;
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
	 * Gets the xy.
	 *
	 * @return the xy
	 */
	public LiveXY getXy() {
		return xy;
	}
	/**
	 * Sets the xy.
	 *
	 * @param xy the new xy
	 */
	public void setXy(LiveXY xy) {
		this.xy = xy;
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
	 * Instantiates a new item.
	 */
	public Item() {
		// Every item starts with a random UUID string as its id.
		this.id = UUID.randomUUID().toString();
	}
	/**
	 * Instantiates a new item with the given id.
	 *
	 * @param id the id
	 */
	public Item(String id) {
		this.id = id;
	}
	/** 
	 * Request to create or update an item ("item.cur").
	 */
	public static class CreateOrUpdateRequest extends Request {		
		/** The item. */
		public Item item;
		/**
		 * Instantiates a new creates the or update request.
		 */
		public CreateOrUpdateRequest() {
			// Must match the "item.cur" subtype name declared on Request.
			this.type = "item.cur";
		}
		/**
		 * Instantiates a new creates the or update request.
		 *
		 * @param item the item
		 */
		public CreateOrUpdateRequest(Item item) {
			this();
			this.item = item;
		}
	}
		
	/** 
	 * Request to update the live data of an item ("item.ldr").
	 */
	public static class LiveDataUpdateRequest extends Request {
		/** The item id. */
		public String itemId;
		
		/** The xy. */
		public LiveXY xy;
		
		/** The live data properties. */
		public Map<String,LiveValue> liveDataProperties;
		
		/** The erase older data. */
		public boolean eraseOlderData = false;
		/**
		 * Instantiates a new live data update request.
		 */
		public LiveDataUpdateRequest() {
			// Must match the "item.ldr" subtype name; unlike the alert and event variants,
			// eraseOlderData defaults to false here.
			this.type = "item.ldr";
		}
		/**
		 * Instantiates a new live data update request.
		 *
		 * @param itemId the item id
		 * @param xy the xy
		 * @param liveDataProperties the live data properties
		 * @param eraseOlderData the erase older data
		 */
		public LiveDataUpdateRequest(String itemId,LiveXY xy,Map<String,LiveValue> liveDataProperties,boolean eraseOlderData) {
			this();
			this.itemId = itemId;
			this.xy = xy;
			this.liveDataProperties = liveDataProperties;
			this.eraseOlderData = eraseOlderData;
		}
		
	}
	
	/** 
	 * Request to delete an item ("item.dr").
	 */	
	public static class DeleteRequest extends Request {
		/** The item id. */
		public String itemId;
		
		/**
		 * Instantiates a new delete request.
		 */
		public DeleteRequest() {
			// Must match the "item.dr" subtype name declared on Request.
			this.type = "item.dr";
		}
		
		/**
		 * Instantiates a new delete request.
		 *
		 * @param itemId the item id
		 */
		public DeleteRequest(String itemId) {
			this();
			this.itemId = itemId;
		}
	}
	
	/**
	 * The Class GetRequest.
	 */
	public static class GetRequest {
		/**
		 * Not a Request subclass, so it carries no type tag.
		 */
		public List<String> itemIds;
		
		/**
		 * Instantiates a new gets the request.
		 */
		public GetRequest() {
		}
		/**
		 * Instantiates a new gets the request.
		 *
		 * @param itemIds the item ids
		 */
		public GetRequest(List<String> itemIds) {
			this.itemIds = itemIds;
		}
	}	
	
	/**
	 * The Class GetSuperRequest.
	 */
	public static class GetSuperRequest {
		/**
		 * Also not a Request subclass; it holds the same item id list shape as GetRequest.
		 */
		public List<String> itemIds;
		
		/**
		 * Instantiates a new gets the super request.
		 */
		public GetSuperRequest() {
		}
		/**
		 * Instantiates a new gets the super request.
		 *
		 * @param itemIds the item ids
		 */
		public GetSuperRequest(List<String> itemIds) {
			this.itemIds = itemIds;
		}
	}
	
	
	/**
	 * The Class Share.
	 */
	public static class Share {
		/** The item ids. */
		public Set<String> itemIds = new HashSet<String>();
		/**
		 * Instantiates a new share.
		 */
		public Share() {
			
		}
		/**
		 * Instantiates a new share.
		 *
		 * @param itemIds the item ids
		 */
		public Share(Set<String> itemIds) {
			// Stores the given set itself; duplicates are collapsed because it is a Set.
			this.itemIds = itemIds;
		}
	}
	

}
