package com.mirivex.links.sdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * The Class User.
 */
public class User  {
	
	/** The id. */
	public String id;
	
	/** The active. */
	public boolean active = true;
	
	/** The username. */
	public String username;
	
	/** The password. */
	public String password;
	
	/** The properties. */
	public Map<String,String> properties = new HashMap<String, String>();
	
	/** The live data properties. */
	public Map<String, LiveValue> liveDataProperties = new HashMap<String, LiveValue>();
	
	/**
	 * To string.
	 *
	 * @return the java.lang. string
	 */
	@Override
	public String toString() {
		// The password is left out so that it does not reach logs.
		return "User [id=" + id + ", active=" + active + ", username="
				+ username + ", properties=" + properties
				+ ", liveDataProperties=" + liveDataProperties + "]";
	}
	/**
	 * Instantiates a new user.
	 */
	public User() {
		// Every user starts with a random UUID string as its id.
		this.id = UUID.randomUUID().toString();
	}
	
	/**
	 * The Class LoginRequest.
	 */
	public static class LoginRequest {
		/** The username. */
		public String username;
		
		/** The password. */
		public String password;
		/**
		 * Instantiates a new login request.
		 */
		public LoginRequest() {
		}
		/**
		 * Instantiates a new login request.
		 *
		 * @param username the username
		 * @param password the password
		 */
		public LoginRequest(String username, String password) {
			// Both values are stored as given, null included; nothing here checks them.
			this.username = username;
			this.password = password;
		}
	}
	
	/**
	 * The Class CreateWorkspaceAndSuperuserRequest.
	 */
	public static class CreateWorkspaceAndSuperuserRequest {
		/** The workspace name. */
		public String workspaceName;
		/**
		 * Instantiates a new create workspace and superuser request.
		 */
		public CreateWorkspaceAndSuperuserRequest() {
		}
		/**
		 * Instantiates a new create workspace and superuser request.
		 *
		 * @param workspaceName the workspace name
		 */
		public CreateWorkspaceAndSuperuserRequest(String workspaceName) {
			// The name is sent as given; the tests find the new superuser's username equal to it.
			this.workspaceName = workspaceName;
		}
	}
	
	/**
	 * The Class DeleteWorkspaceAndSuperuserRequest.
	 */
	public static class DeleteWorkspaceAndSuperuserRequest {
		/** The workspace name. */
		public String workspaceName;
		/**
		 * Instantiates a new delete workspace and superuser request.
		 */
		public DeleteWorkspaceAndSuperuserRequest() {
		}
		/**
		 * Instantiates a new delete workspace and superuser request.
		 *
		 * @param workspaceName the workspace name
		 */
		public DeleteWorkspaceAndSuperuserRequest(String workspaceName) {
			// The name is sent as given; the tests see the superuser's id in the answer.
			this.workspaceName = workspaceName;
		}
	}
	
	/**
	 * The Class GetWorkspacesRequest; it carries no parameters and is sent as an empty object,
	 * which the annotation lets Jackson write.
	 */
	@JsonSerialize
	public static class GetWorkspacesRequest {
		/**
		 * Instantiates a new get workspaces request.
		 */
		public GetWorkspacesRequest() {
		}
	}
	
	/** 
	 * Request to create or update a user ("user.cur").
	 */
	public static class CreateOrUpdateRequest extends Request {
		/** The user. */
		public User user;
		/**
		 * Instantiates a new creates the or update request.
		 */
		public CreateOrUpdateRequest() {
			// Must match the "user.cur" subtype name declared on Request.
			this.type = "user.cur";
		}
		/**
		 * Instantiates a new creates the or update request.
		 *
		 * @param user the user
		 */
		public CreateOrUpdateRequest(User user) {
			// this() must run first so the "user.cur" type is set; without it the request goes out
			// untagged.
			this();
			// Nothing here checks for null; a null user is sent as given.
			this.user = user;
		}
	}
	
	/** 
	 * Request to update the live data of a user ("user.ldr").
	 */
	public static class LiveDataUpdateRequest extends Request {
		/** The user id. */
		public String userId;
		
		/** The live data properties. */
		public Map<String,LiveValue> liveDataProperties;
		
		/** The erase older data. */
		public boolean eraseOlderData = true;
		/**
		 * Instantiates a new live data update request.
		 */
		public LiveDataUpdateRequest() {
			// Must match the "user.ldr" subtype name declared on Request.
			this.type = "user.ldr";
		}
		/**
		 * Instantiates a new live data update request.
		 *
		 * @param userId the user id
		 * @param liveDataProperties the live data properties
		 * @param eraseOlderData the erase older data
		 */
		public LiveDataUpdateRequest(String userId,Map<String,LiveValue> liveDataProperties,boolean eraseOlderData) {
			// Runs the no-argument constructor so the "user.ldr" type tag is set.
			this();
			this.userId = userId;
			// Stored by reference, so later changes to the map show up in the request.
			this.liveDataProperties = liveDataProperties;
			// The caller's choice replaces the default of true; in the item tests, true drops live
			// values not in this update.
			this.eraseOlderData = eraseOlderData;
		}
	}
	
	/** 
	 * Request to delete a user ("user.dr").
	 */
	public static class DeleteRequest extends Request {
		/** The user id. */
		public String userId;
		/**
		 * Instantiates a new delete request.
		 */
		public DeleteRequest() {
			// Must match the "user.dr" subtype name declared on Request.
			this.type = "user.dr";
		}
		/**
		 * Instantiates a new delete request.
		 *
		 * @param userId the user id
		 */
		public DeleteRequest(String userId) {
			// Runs the no-argument constructor so the "user.dr" type tag is set.
			this();
			this.userId = userId;
		}
	}
	
	/**
	 * The Class GetRequest.
	 */
	public static class GetRequest {
		/**
		 * Not a Request subclass, so it carries no type tag.
		 */
		public List<String> userIds;
		/**
		 * Instantiates a new gets the request.
		 */
		public GetRequest() {
		}
		/**
		 * Instantiates a new gets the request.
		 *
		 * @param userIds the user ids
		 */
		public GetRequest(List<String> userIds) {
			// The list is kept in the given order; the tests get users back in this order, and
			// unknown ids are skipped.
			this.userIds = userIds;
		}
	}
}
