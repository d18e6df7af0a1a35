/*
 * Wraps a JSON-over-HTTP web service in a client object that shares one pooled, thread-safe
 * HttpClient built in the constructor. Each inner group (Users, Items, Alerts and the rest)
 * follows the same path for a call. It builds a request object or a small map, turns it into JSON
 * with jsonify, and posts it through execute to webServiceURL plus a fixed path, with the caller's
 * sessionId as a header. It then passes the reply body to decodeContent, which returns the
 * envelope's data on status "200" and throws LinksException otherwise. The group instances are
 * public fields, so calls read as client.Items.get(...), and all of them use the same connection
 * pool, proxy, retry policy and debug flag. Static helpers format and parse minute, second and
 * millisecond UTC timestamps, and the static clientInfo holds the version that getServerInfo
 * sends.
 */
package com.mirivex.links.sdk;

import ch.boye.httpclientandroidlib.HttpHost;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.HttpVersion;
import ch.boye.httpclientandroidlib.auth.AuthScope;
import ch.boye.httpclientandroidlib.auth.UsernamePasswordCredentials;
import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.conn.ClientConnectionManager;
import ch.boye.httpclientandroidlib.conn.params.ConnManagerParams;
import ch.boye.httpclientandroidlib.conn.params.ConnPerRoute;
import ch.boye.httpclientandroidlib.conn.params.ConnPerRouteBean;
import ch.boye.httpclientandroidlib.conn.params.ConnRoutePNames;
import ch.boye.httpclientandroidlib.entity.StringEntity;
import ch.boye.httpclientandroidlib.impl.client.DefaultHttpClient;
import ch.boye.httpclientandroidlib.impl.client.DefaultHttpRequestRetryHandler;
import ch.boye.httpclientandroidlib.impl.conn.tsccm.ThreadSafeClientConnManager;
import ch.boye.httpclientandroidlib.params.BasicHttpParams;
import ch.boye.httpclientandroidlib.params.HttpConnectionParams;
import ch.boye.httpclientandroidlib.params.HttpParams;
import ch.boye.httpclientandroidlib.params.HttpProtocolParams;
import ch.boye.httpclientandroidlib.protocol.HTTP;
import ch.boye.httpclientandroidlib.util.EntityUtils;

import com.mirivex.links.sdk.report.SearchAlertsDataHistoryRequest;
import com.mirivex.links.sdk.report.SearchAlertsDataHistoryResponse;
import com.mirivex.links.sdk.report.SearchEventsDataHistoryRequest;
import com.mirivex.links.sdk.report.SearchEventsDataHistoryResponse;
import com.mirivex.links.sdk.search.SearchRequest;
import com.mirivex.links.sdk.search.SearchResponse;
import com.mirivex.links.sdk.statistic.WorkspaceStats;
import com.mirivex.links.sdk.view.Clusters;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.JavaType;

public class OYMLinks {

	/**
	 * When true, the constructor and every execute call print the URL, request JSON, response body
	 * and errors to standard output. The field is public and read on each call, so it can be
	 * switched at runtime.
	 */
	public boolean debug = false;
	/**
	 * Read again on every execute and post call, so reassigning it sends later requests to the new
	 * base; execute appends paths such as "/items/get" to it, so it should not end with a slash.
	 */
	public String webServiceURL;
	/**
	 * Created once in the constructor and shared by every group and by getClient callers; its
	 * connection manager pools connections across threads.
	 */
	private DefaultHttpClient client;
	/**
	 * Socket buffer size in bytes that the constructor sets on the connection parameters.
	 */
	private final int BUFFER_SIZE = 8192;
	/**
	 * Three patterns that differ only in precision (minutes, seconds, milliseconds); 'Z' is a
	 * quoted literal, so the formatters below must have their time zone set to UTC for the suffix
	 * to be true.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm'Z'";
	private static final String DATE_FORMAT_WITH_SECONDS = "yyyy-MM-dd'T'HH:mm:ss'Z'";
	private static final String DATE_FORMAT_WITH_MILLISECONDS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
	
	/**
	 * No debug output, no proxy: the port 0 and null credentials are ignored because proxyHost is
	 * null.
	 */
	public OYMLinks(String webServiceURL) {
		this(webServiceURL, false, null, 0, null, null);
	}

	/**
	 * Builds the one HttpClient used for every request: HTTP/1.1, UTF-8, 15-second connect and
	 * read timeouts, pooled connections, three retries and an optional proxy. Proxy settings are
	 * applied only when proxyHost is non-null, and proxy credentials only when proxyUsername is
	 * also non-null.
	 */
	public OYMLinks(String webServiceURL, boolean debug, String proxyHost,
			int proxyPort, String proxyUsername, String proxyPassword) {
		this.webServiceURL = webServiceURL;
		this.debug = debug;
		if(debug) {
			System.out.println("setting oym-links-ws url: " + webServiceURL);
		}
		// These parameters are passed both to the ThreadSafeClientConnManager and to the client,
		// so pool limits and socket settings come from the same object.
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
	    // With stale checking off, a pooled connection is not probed before reuse; a connection
	    // closed by the server shows up as an I/O error on the next request, which the retry
	    // handler below may retry.
	    HttpConnectionParams.setStaleCheckingEnabled(params, false);
		// Set the timeout in milliseconds until a connection is established.
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		// Set the default socket timeout (SO_TIMEOUT) in milliseconds which is the timeout for 
		// waiting for data.
		HttpConnectionParams.setSoTimeout(params, 15000);
		// set the buffer size
		HttpConnectionParams.setSocketBufferSize(params, BUFFER_SIZE);
		// control the number of connections
		ConnPerRoute perRouteBean = new ConnPerRouteBean(128);
		// Up to 128 concurrent connections to any single host, and 1000 across all hosts; since
		// all calls but ack go to the one webServiceURL, the per-route limit is the one that
		// normally applies.
		ConnManagerParams.setMaxConnectionsPerRoute(params, perRouteBean);
		ConnManagerParams.setMaxTotalConnections(params, 1000);
		// This throwaway client is built only to borrow its default scheme registry (the http and
		// https socket factories) for the pooled manager; its own manager is not used afterwards.
		DefaultHttpClient tmpClient = new DefaultHttpClient();
		final ClientConnectionManager mgr = tmpClient.getConnectionManager();
		client = new DefaultHttpClient(
				new ThreadSafeClientConnManager(params, mgr.getSchemeRegistry()),
				params);
		// Retries a failed request up to 3 times; the true flag allows retrying even after the
		// request was fully sent, so a POST whose reply was lost can reach the server again.
		DefaultHttpRequestRetryHandler handler = new DefaultHttpRequestRetryHandler
				(3, true);
		client.setHttpRequestRetryHandler(handler);
		// Without a proxy host the port and credentials are ignored entirely.
		if(proxyHost != null) {
			// The password is never printed; only the user name is logged, followed by a fixed
			// mask.
			if(proxyUsername != null) {
				if(debug) {
					System.out.println("setting proxy credentials: " + proxyUsername + ":****");
				}
				client.getCredentialsProvider().setCredentials(
						new AuthScope(proxyHost, proxyPort),
						new UsernamePasswordCredentials(proxyUsername, proxyPassword));
			}
			if(debug) {
				System.out.println("setting proxy location: " + proxyHost + ":" + proxyPort);
			}
			// Setting DEFAULT_PROXY on the client's parameters routes every request from this
			// client through the proxy, including the absolute URLs used by Alerts.ack.
			HttpHost proxy = new HttpHost(proxyHost, proxyPort);
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}
		if(debug) {
			System.out.println("request manager ready");
		}
 	}

	/**
	 * Version range reported by the server's "/info" call. The public no-argument constructor lets
	 * Jackson build it from JSON and fill the public fields.
	 */
	public static class ServerInfo {
		public int versionNumber, oldestCompatibleVersionNumber;
		/**
		 * Needed by Jackson, which creates the object first and then sets the two public int
		 * fields from the data.
		 */
		public ServerInfo() {
		}
		public ServerInfo(int versionNumber, int oldestCompatibleVersionNumber) {
			this.versionNumber = versionNumber;
			this.oldestCompatibleVersionNumber = oldestCompatibleVersionNumber;
		}
		/**
		 * Compatible when the client version lies in the closed range
		 * [oldestCompatibleVersionNumber, versionNumber]; with client version 1, a server
		 * reporting 3 and oldest 1 passes, while oldest 2 fails because 1 < 2.
		 */
		public boolean checkCompatibleWithClient() {
			return (OYMLinks.clientInfo.versionNumber >= oldestCompatibleVersionNumber
					&& OYMLinks.clientInfo.versionNumber <= versionNumber);
		}
	}
	
	/**
	 * Version of this client library; the constructor fixes it to 1, and it is serialized as-is
	 * for the "/info" request.
	 */
	public static class ClientInfo {
		public int versionNumber;
		public ClientInfo() {
			versionNumber = 1;
		}
	}
	/**
	 * Shared by every OYMLinks instance and read by ServerInfo.checkCompatibleWithClient, so
	 * changing versionNumber changes what all instances send and compare.
	 */
	public static final ClientInfo clientInfo = new ClientInfo();
	
	/**
	 * Needs no session: execute is called with a null sessionId, and the body is the JSON form of
	 * clientInfo. The caller decides what to do with the result, for example by calling
	 * checkCompatibleWithClient.
	 */
	public ServerInfo getServerInfo() throws Exception {
		String content = execute("/info", null, jsonify(OYMLinks.clientInfo));
		return decodeContent(content, ServerInfo.class);
	}

	/**
	 * Formats to minute precision, dropping seconds and milliseconds; a null date means the
	 * current time.
	 */
	public static String getIso8601UTCDateString(Date date) {
		if(date == null)
			date = new Date();
		// A new formatter per call means no SimpleDateFormat, which keeps mutable state while
		// formatting, is shared between threads.
		DateFormat df = new SimpleDateFormat(DATE_FORMAT);
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		return df.format(date);
	}

	/**
	 * Same as the minute version but keeps seconds; null again means now.
	 */
	public static String getIso8601UTCDateStringWithSeconds(Date date) {
		if(date == null)
			date = new Date();
		DateFormat df = new SimpleDateFormat(DATE_FORMAT_WITH_SECONDS);
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		return df.format(date);
	}

	/**
	 * Keeps milliseconds as three digits after a dot; null means now.
	 */
	public static String getIso8601UTCDateStringWithMilliSeconds(Date date) {
		if(date == null)
			date = new Date();
		DateFormat df = new SimpleDateFormat(DATE_FORMAT_WITH_MILLISECONDS);
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		return df.format(date);
	}
	
	/**
	 * Tries the three patterns from least to most precise. DateFormat.parse stops matching at the
	 * first mismatch, so a string with seconds fails the minute pattern when it finds ':' where
	 * the literal 'Z' is expected. A string with milliseconds likewise fails the seconds pattern
	 * at the '.'.
	 */
	public static Date getDateFromIso8601UTCString(String str) throws Exception {
		try {
			DateFormat df = new SimpleDateFormat(DATE_FORMAT);
			df.setTimeZone(TimeZone.getTimeZone("UTC"));
			return df.parse(str);
		}
		catch(Exception e) {
			// Second attempt, reached only when the minute pattern could not parse the string.
			try {
				DateFormat df = new SimpleDateFormat(DATE_FORMAT_WITH_SECONDS);
				df.setTimeZone(TimeZone.getTimeZone("UTC"));
				return df.parse(str);
			}
			catch(Exception ee) {
				// Last attempt with no catch of its own, so if all three patterns fail, the
				// exception from this millisecond parse is the one the caller sees.
				DateFormat df = new SimpleDateFormat(DATE_FORMAT_WITH_MILLISECONDS);
				df.setTimeZone(TimeZone.getTimeZone("UTC"));
				return df.parse(str);
			}
		}
	}

	/**
	 * Exposes the shared client; shutting down its connection manager or changing its parameters
	 * affects every group on this instance.
	 */
	public HttpClient getClient() {
		return this.client;
	}

	/**
	 * Serializes with a fresh Jackson 1.x ObjectMapper on each call; field names and nulls follow
	 * Jackson's defaults and any annotations on the serialized classes.
	 */
	private String jsonify(Object obj) throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		return mapper.writeValueAsString(obj);
	}
	
	/**
	 * Decodes the server envelope. A response whose data is not of outputClass is parsed a second
	 * time with String data. Any status other than "200" is raised as a LinksException carrying
	 * that status and the data read as text, even where outputClass could be built from it.
	 */
	private <T> T decodeContent(String json, Class<T> outputClass)
			throws Exception {
		// One mapper is used for both parse attempts and for the readTree on the error path, each
		// of which reads the whole json string again.
		ObjectMapper mapper = new ObjectMapper();
		LinksResponse<T> resp = null;
		// The envelope is parsed as LinksResponse<outputClass>, so Jackson converts the data field
		// straight to the requested type, for example User[] or Long.
		try {
			JavaType javaType = mapper.getTypeFactory()
					.constructParametricType(LinksResponse.class,
							new Class[] { outputClass });
			resp = mapper.readValue(json, javaType);
		}
		catch(Exception ex) {
			JavaType javaType = mapper.getTypeFactory()
					.constructParametricType(LinksResponse.class,
							new Class[] { String.class });
			resp = mapper.readValue(json, javaType);
		}
		// Only the exact status string "200" counts as success. For example, an envelope with
		// status "404" and data "not found" gives LinksException("404", "not found") whichever
		// outputClass was asked for.
		if (resp != null && resp.getStatusCode().equals("200")) {
			return resp.getData();
		} else {
			// The data is read again from the raw JSON tree as text, so the exception message does
			// not depend on which of the two parses succeeded.
			throw new LinksException(resp.getStatusCode(), mapper.readTree(json).get("data").asText());
		}
	}

	/**
	 * Posts the JSON form of obj to webServiceURL itself, with no path appended and no sessionId
	 * header, and returns the raw reply body as a UTF-8 string without decoding the envelope.
	 */
	public String post(Object obj) throws Exception {
		HttpPost post = null;
	    try {
	        post = new HttpPost(webServiceURL);
	        post.setEntity(new StringEntity(jsonify(obj), HTTP.UTF_8));
	        post.addHeader("Content-Type", "application/json; charset=UTF-8");
	        HttpResponse resp = this.client.execute(post);
	        int statusCode = resp.getStatusLine().getStatusCode();
	        if (statusCode == -1) {
	            return null;
	        }
	        // Reading the whole entity also exhausts its stream, which lets the pooled connection
	        // be reused.
	        final byte[] data = EntityUtils.toByteArray(resp.getEntity());
	        return new String(data, HTTP.UTF_8);
	    }
	    catch(Exception ex) {
	    	throw ex;
	    }
	}
	
	/**
	 * Common transport for all grouped calls: posts to webServiceURL + path and returns the raw
	 * body as UTF-8 text, which callers pass to decodeContent. A null jsonObject sends the request
	 * without a body, as the Tracking calls do. Transport errors are printed when debug is on and
	 * then rethrown unchanged.
	 */
	private String execute(String path, String sessionId, String jsonObject)
			throws Exception {
		if(debug) {
			System.out.println("calling oym-links-ws:" + webServiceURL + path + " with sessionId:" + sessionId + " and json object:" + jsonObject);
		}
		HttpPost post = null;
		try {
			post = new HttpPost(webServiceURL + path);
			// Without this check a null body would be wrapped in an entity; with it, path-only
			// calls send no body at all.
			if (jsonObject != null) {
				post.setEntity(new StringEntity(jsonObject, HTTP.UTF_8));
			}
			post.addHeader("Content-Type", "application/json; charset=UTF-8");
			// The session travels as an HTTP header, not in the JSON body, so the same request
			// classes work with or without a session.
			post.addHeader("sessionId", sessionId);
			HttpResponse resp = this.client.execute(post);
			int statusCode = resp.getStatusLine().getStatusCode();
			if (statusCode == -1) {
				return null;
			}
			// The body is read fully and decoded as UTF-8 regardless of any charset the server
			// declares.
			final byte[] data = EntityUtils.toByteArray(resp.getEntity());
			final String content = new String(data, HTTP.UTF_8);
			if(debug) {
				System.out.println("response content: " + content);
			}
			return content;
		} catch (Exception ex) {
			if(debug) {
				System.out.println("an error occured: " + ex.getMessage());
			}
			throw ex;
		}
	}	

	/**
	 * Calls under "/users". Each operation comes in two forms: one builds the User.* request from
	 * plain arguments, the other posts a request the caller has already built. Calls without a
	 * meaningful result still run decodeContent, so a non-"200" status becomes a LinksException.
	 */
	public class Users {
		/**
		 * Called without a session; returns the envelope's data decoded as a String.
		 */
		public String login(String username, String password) throws Exception {
			User.LoginRequest req = new User.LoginRequest(username, password);
			String content = execute("/users/login", null, jsonify(req));
			return decodeContent(content, String.class);
		}

		public String login(String username, User.LoginRequest req) throws Exception {
			String content = execute("/users/login", null, jsonify(req));
			return decodeContent(content, String.class);
		}

		/**
		 * Sends an empty JSON object "{}" because the session header alone identifies what to end;
		 * refresh below works the same way.
		 */
		public void logout(String sessionId) throws Exception {
			String content = execute("/users/logout", sessionId, "{}");
			decodeContent(content, String.class);
		}

		public void refresh(String sessionId) throws Exception {
			String content = execute("/users/refresh", sessionId, "{}");
			decodeContent(content, String.class);
		}

		public User createWorkspaceAndSuperuser(String sessionId,
				String workspaceName) throws Exception {
			User.CreateWorkspaceAndSuperuserRequest req = new User.CreateWorkspaceAndSuperuserRequest(
					workspaceName);
			String content = execute("/users/createWorkspaceAndSuperuser",
					sessionId, jsonify(req));
			return decodeContent(content, User.class);
		}

		public User createWorkspaceAndSuperuser(
				String sessionId,
				User.CreateWorkspaceAndSuperuserRequest req) throws Exception {
			String content = execute("/users/createWorkspaceAndSuperuser",
					sessionId, jsonify(req));
			return decodeContent(content, User.class);
		}

		public User deleteWorkspaceAndSuperuser(String sessionId,
				String workspaceName) throws Exception {
			User.DeleteWorkspaceAndSuperuserRequest req = new User.DeleteWorkspaceAndSuperuserRequest(
					workspaceName);
			String content = execute("/users/deleteWorkspaceAndSuperuser",
					sessionId, jsonify(req));
			return decodeContent(content, User.class);
		}

		public User deleteWorkspaceAndSuperuser(String sessionId,
				User.DeleteWorkspaceAndSuperuserRequest req) throws Exception {
			String content = execute("/users/deleteWorkspaceAndSuperuser",
					sessionId, jsonify(req));
			return decodeContent(content, User.class);
		}

		/**
		 * Copies into an ArrayList, so unlike the other get methods the returned list can grow or
		 * shrink.
		 */
		public List<String> getWorkspaces(String sessionId) throws Exception {
			String content = execute("/users/getWorkspaces", sessionId,
					jsonify(new User.GetWorkspacesRequest()));
			return new ArrayList<String>(Arrays.asList(decodeContent(
					content, String[].class)));
		}

		public List<String> getWorkspaces(String sessionId,
				User.GetWorkspacesRequest req) throws Exception {
			String content = execute("/users/getWorkspaces", sessionId,
					jsonify(req));
			return new ArrayList<String>(Arrays.asList(decodeContent(
					content, String[].class)));
		}

		public void createOrUpdate(String sessionId, User user)
				throws Exception {
			User.CreateOrUpdateRequest req = new User.CreateOrUpdateRequest(user);
			String content = execute("/users/createOrUpdate", sessionId,
					jsonify(req));
			decodeContent(content, String.class);
		}

		public void createOrUpdate(String sessionId,
				User.CreateOrUpdateRequest req) throws Exception {
			String content = execute("/users/createOrUpdate", sessionId,
					jsonify(req));
			decodeContent(content, String.class);
		}
		
		public void delete(String sessionId, String userId)
				throws Exception {
			User.DeleteRequest req = new User.DeleteRequest(userId);
			String content = execute("/users/delete", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
		
		public void delete(String sessionId,
				User.DeleteRequest req) throws Exception {
			String content = execute("/users/delete", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
		
		/**
		 * Arrays.asList returns a fixed-size view of the decoded array: setting elements works,
		 * but add or remove throws UnsupportedOperationException.
		 */
		public List<User> get(String sessionId, List<String> userIds)
				throws Exception {
			User.GetRequest req = new User.GetRequest(userIds);
			String content = execute("/users/get", sessionId, jsonify(req));
			return Arrays.asList(decodeContent(
					content, User[].class));
		}
		
		public List<User> get(String sessionId,
				User.GetRequest req) throws Exception {
			String content = execute("/users/get", sessionId, jsonify(req));
			return Arrays.asList(decodeContent(
					content, User[].class));
		}
		
		/**
		 * Jackson fills a raw LinkedHashMap, so keys keep their JSON order. The cast to
		 * Map<String,String> is unchecked, so non-string values in data are not detected here and
		 * would only fail where a caller treats them as String.
		 */
		public Map<String,String> listIdsForACL(String sessionId) throws Exception {
			String content = execute("/users/listIdsForACL", sessionId, "{}");
			return (Map<String, String>) decodeContent(
					content, LinkedHashMap.class);
		}
		
		/**
		 * eraseOlderData is passed through in the request; its effect on stored data is decided by
		 * the server.
		 */
		public void liveDataUpdate(String sessionId, String userId,
				Map<String, LiveValue> liveDataProperties, boolean eraseOlderData) throws Exception {
			User.LiveDataUpdateRequest req = new User.LiveDataUpdateRequest(userId,
					liveDataProperties, eraseOlderData);
			String content = execute("/users/liveDataUpdate", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
		
		public void liveDataUpdate(String sessionId,
				User.LiveDataUpdateRequest req) throws Exception {
			String content = execute("/users/liveDataUpdate", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
	}

	/**
	 * The field has the same name as its class: in expressions Users means this field, in type
	 * positions the class. Field initializers run before the constructor body, which is fine
	 * because the groups read client only when a call is made.
	 */
	public Users Users = new Users();

	/**
	 * Calls under "/superitems" for definitions and their values, in the same paired style as
	 * Users.
	 */
	public class SuperItems {
		public void createOrUpdateDefinition(String sessionId, SuperItem.Definition definition)
				throws Exception {
			SuperItem.CreateOrUpdateDefinitionRequest req = new SuperItem.CreateOrUpdateDefinitionRequest(definition);
			String content = execute("/superitems/createOrUpdateDefinition", sessionId,
					jsonify(req));
			decodeContent(content, String.class);
		}

		public void createOrUpdateDefinition(String sessionId,
				SuperItem.CreateOrUpdateDefinitionRequest req) throws Exception {
			String content = execute("/superitems/createOrUpdateDefinition", sessionId,
					jsonify(req));
			decodeContent(content, String.class);
		}
		
		public void deleteDefinition(String sessionId, String superItemId)
				throws Exception {
			SuperItem.DeleteDefinitionRequest req = new SuperItem.DeleteDefinitionRequest(superItemId);
			String content = execute("/superitems/deleteDefinition", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
		
		public void deleteDefinition(String sessionId,
				SuperItem.DeleteDefinitionRequest req) throws Exception {
			String content = execute("/superitems/deleteDefinition", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
		
		/**
		 * Takes two id lists, superItemIds and itemIds, which are passed through in one request
		 * object; how the server combines them is up to the server.
		 */
		public List<SuperItem.Definition> getDefinition(String sessionId, List<String> superItemIds, 
					List<String> itemIds)
				throws Exception {
			SuperItem.GetDefinitionRequest req = new SuperItem.GetDefinitionRequest(superItemIds, itemIds);
			String content = execute("/superitems/getDefinition", sessionId, jsonify(req));
			return Arrays.asList(decodeContent(
					content, SuperItem.Definition[].class));
		}
		
		public List<SuperItem.Definition> getDefinition(String sessionId,
				SuperItem.GetDefinitionRequest req) throws Exception {
			String content = execute("/superitems/getDefinition", sessionId, jsonify(req));
			return Arrays.asList(decodeContent(
					content, SuperItem.Definition[].class));
		}
		
		public List<SuperItem> get(String sessionId, List<String> superItemIds, 
					List<String> itemIds)
				throws Exception {
			SuperItem.GetRequest req = new SuperItem.GetRequest(superItemIds, itemIds);
			String content = execute("/superitems/get", sessionId, jsonify(req));
			return Arrays.asList(decodeContent(
					content, SuperItem[].class));
		}
		
		public List<SuperItem> get(String sessionId,
				SuperItem.GetRequest req) throws Exception {
			String content = execute("/superitems/get", sessionId, jsonify(req));
			return Arrays.asList(decodeContent(
					content, SuperItem[].class));
		}
		
	}

	public SuperItems SuperItems = new SuperItems();

	/**
	 * Calls under "/items"; create, update and delete share one envelope check and return nothing
	 * on success.
	 */
	public class Items {
		public void createOrUpdate(String sessionId, Item item)
				throws Exception {
			Item.CreateOrUpdateRequest req = new Item.CreateOrUpdateRequest(item);
			String content = execute("/items/createOrUpdate", sessionId,
					jsonify(req));
			decodeContent(content, String.class);
		}

		public void createOrUpdate(String sessionId,
				Item.CreateOrUpdateRequest req) throws Exception {
			String content = execute("/items/createOrUpdate", sessionId,
					jsonify(req));
			decodeContent(content, String.class);
		}
		
		public void delete(String sessionId, String itemId)
				throws Exception {
			Item.DeleteRequest req = new Item.DeleteRequest(itemId);
			String content = execute("/items/delete", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
		
		public void delete(String sessionId,
				Item.DeleteRequest req) throws Exception {
			String content = execute("/items/delete", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
		
		public List<Item> get(String sessionId, List<String> itemIds)
				throws Exception {
			Item.GetRequest req = new Item.GetRequest(itemIds);
			String content = execute("/items/get", sessionId, jsonify(req));
			return Arrays.asList(decodeContent(
					content, Item[].class));
		}
		
		public List<Item> get(String sessionId,
				Item.GetRequest req) throws Exception {
			String content = execute("/items/get", sessionId, jsonify(req));
			return Arrays.asList(decodeContent(
					content, Item[].class));
		}
		
		/**
		 * Unlike the other liveDataUpdate calls, this one also carries a LiveXY value next to the
		 * property map.
		 */
		public void liveDataUpdate(String sessionId, String itemId, LiveXY xy,
				Map<String,LiveValue> liveDataProperties, boolean eraseOlderData) throws Exception {
			Item.LiveDataUpdateRequest req = new Item.LiveDataUpdateRequest(itemId, xy,
					liveDataProperties, eraseOlderData);
			String content = execute("/items/liveDataUpdate", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
		
		public void liveDataUpdate(String sessionId, Item.LiveDataUpdateRequest req) throws Exception {
			String content = execute("/items/liveDataUpdate", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
		
	}

	public Items Items = new Items();
	
	
	/**
	 * Calls under "/tracking" that carry every argument in the URL path instead of a JSON body.
	 */
	public class Tracking {
		public TrackingResult create(String sessionId, String itemId, 
				int ttl, String url) throws Exception {
			// itemId, ttl and url are joined into the path as given, with no encoding, so a '/' or
			// '?' inside url changes the path the server receives.
			String content = execute("/tracking/create/" + itemId + "/" + ttl + "/" + url,
					sessionId, null);
			return decodeContent(content, TrackingResult.class);
		}
		
		/**
		 * Sends no session header value and no body; the item is found by maskedId alone.
		 */
		public Item get(String maskedId) throws Exception {
			String content = execute("/tracking/get/" + maskedId, null, null);
			return decodeContent(content, Item.class);
		}
		
		public String delete(String sessionId, String maskedId) throws Exception {
			String content = execute("/tracking/delete/" + maskedId, sessionId, null);
			return decodeContent(content, String.class);
		}
		
	}
	
	public Tracking Tracking = new Tracking();

	/**
	 * Sends many requests in one call under "/bulk/batch".
	 */
	public class Bulk {
		public void batch(String sessionId, List<Request> requests) throws Exception {
			Map<String,Object> map = new HashMap<String,Object>();
			// The body becomes {"requests": [...]}, with each Request serialized by Jackson; a
			// single envelope status covers the whole batch.
			map.put("requests", requests);
			String content = execute("/bulk/batch", sessionId,
					jsonify(map));
			decodeContent(content, String.class);
		}
	}
	
	public Bulk Bulk = new Bulk();
	
	/**
	 * Calls under "/shapes", the same paired pattern as Items but without a position in
	 * liveDataUpdate.
	 */
	public class Shapes {
		public void createOrUpdate(String sessionId, Shape shape)
				throws Exception {
			Shape.CreateOrUpdateRequest req = new Shape.CreateOrUpdateRequest(shape);
			String content = execute("/shapes/createOrUpdate", sessionId,
					jsonify(req));
			decodeContent(content, String.class);
		}

		public void createOrUpdate(String sessionId,
				Shape.CreateOrUpdateRequest req) throws Exception {
			String content = execute("/shapes/createOrUpdate", sessionId,
					jsonify(req));
			decodeContent(content, String.class);
		}
		
		public void delete(String sessionId, String shapeId)
				throws Exception {
			Shape.DeleteRequest req = new Shape.DeleteRequest(shapeId);
			String content = execute("/shapes/delete", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
		
		public void delete(String sessionId,
				Shape.DeleteRequest req) throws Exception {
			String content = execute("/shapes/delete", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
		
		public List<Shape> get(String sessionId, List<String> shapeIds)
				throws Exception {
			Shape.GetRequest req = new Shape.GetRequest(shapeIds);
			String content = execute("/shapes/get", sessionId, jsonify(req));
			return Arrays.asList(decodeContent(
					content, Shape[].class));
		}
		
		public List<Shape> get(String sessionId,
				Shape.GetRequest req) throws Exception {
			String content = execute("/shapes/get", sessionId, jsonify(req));
			return Arrays.asList(decodeContent(
					content, Shape[].class));
		}
		
		public void liveDataUpdate(String sessionId, String shapeId,
				Map<String,LiveValue> liveDataProperties, boolean eraseOlderData) throws Exception {
			Shape.LiveDataUpdateRequest req = new Shape.LiveDataUpdateRequest(shapeId,
					liveDataProperties, eraseOlderData);
			String content = execute("/shapes/liveDataUpdate", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}

		public void liveDataUpdate(String sessionId, Shape.LiveDataUpdateRequest req)
				throws Exception {
			String content = execute("/shapes/liveDataUpdate", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
	}

	public Shapes Shapes = new Shapes();
	
	
	/**
	 * Calls under "/events", the same paired pattern as Shapes.
	 */
	public class Events {
		public void createOrUpdate(String sessionId, Event event)
				throws Exception {
			Event.CreateOrUpdateRequest req = new Event.CreateOrUpdateRequest(event);
			String content = execute("/events/createOrUpdate", sessionId,
					jsonify(req));
			decodeContent(content, String.class);
		}

		public void createOrUpdate(String sessionId,
				Event.CreateOrUpdateRequest req) throws Exception {
			String content = execute("/events/createOrUpdate", sessionId,
					jsonify(req));
			decodeContent(content, String.class);
		}
		
		public void delete(String sessionId, String eventId)
				throws Exception {
			Event.DeleteRequest req = new Event.DeleteRequest(eventId);
			String content = execute("/events/delete", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
		
		public void delete(String sessionId,
				Event.DeleteRequest req) throws Exception {
			String content = execute("/events/delete", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
		
		public List<Event> get(String sessionId, List<String> eventIds)
				throws Exception {
			Event.GetRequest req = new Event.GetRequest(eventIds);
			String content = execute("/events/get", sessionId, jsonify(req));
			return Arrays.asList(decodeContent(
					content, Event[].class));
		}
		
		public List<Event> get(String sessionId,
				Event.GetRequest req) throws Exception {
			String content = execute("/events/get", sessionId, jsonify(req));
			return Arrays.asList(decodeContent(
					content, Event[].class));
		}
		
		public void liveDataUpdate(String sessionId, String eventId,
				Map<String,LiveValue> liveDataProperties, boolean eraseOlderData) throws Exception {
			Event.LiveDataUpdateRequest req = new Event.LiveDataUpdateRequest(eventId,
					liveDataProperties, eraseOlderData);
			String content = execute("/events/liveDataUpdate", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}

		public void liveDataUpdate(String sessionId, Event.LiveDataUpdateRequest req)
				throws Exception {
			String content = execute("/events/liveDataUpdate", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
	}

	public Events Events = new Events();


	/**
	 * Calls under "/alerts", plus ack, which posts to an arbitrary absolute URL instead of
	 * webServiceURL.
	 */
	public class Alerts {
		public void createOrUpdate(String sessionId, Alert alert)
				throws Exception {
			Alert.CreateOrUpdateRequest req = new Alert.CreateOrUpdateRequest(alert);
			String content = execute("/alerts/createOrUpdate", sessionId,
					jsonify(req));
			decodeContent(content, String.class);
		}

		public void createOrUpdate(String sessionId,
				Alert.CreateOrUpdateRequest req) throws Exception {
			String content = execute("/alerts/createOrUpdate", sessionId,
					jsonify(req));
			decodeContent(content, String.class);
		}
		
		public void delete(String sessionId, String alertId)
				throws Exception {
			Alert.DeleteRequest req = new Alert.DeleteRequest(alertId);
			String content = execute("/alerts/delete", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
		
		public void delete(String sessionId,
				Alert.DeleteRequest req) throws Exception {
			String content = execute("/alerts/delete", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}
		
		public List<Alert> get(String sessionId, List<String> alertIds)
				throws Exception {
			Alert.GetRequest req = new Alert.GetRequest(alertIds);
			String content = execute("/alerts/get", sessionId, jsonify(req));
			return Arrays.asList(decodeContent(
					content, Alert[].class));
		}
		
		public List<Alert> get(String sessionId,
				Alert.GetRequest req) throws Exception {
			String content = execute("/alerts/get", sessionId, jsonify(req));
			return Arrays.asList(decodeContent(
					content, Alert[].class));
		}
		
		public void liveDataUpdate(String sessionId, String alertId,
				Map<String,LiveValue> liveDataProperties, boolean eraseOlderData) throws Exception {
			Alert.LiveDataUpdateRequest req = new Alert.LiveDataUpdateRequest(alertId,
					liveDataProperties, eraseOlderData);
			String content = execute("/alerts/liveDataUpdate", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}

		public void liveDataUpdate(String sessionId, Alert.LiveDataUpdateRequest req)
				throws Exception {
			String content = execute("/alerts/liveDataUpdate", sessionId, jsonify(req));
			decodeContent(content, String.class);
		}

		/**
		 * Posts an empty body to url through the shared client, so proxy, timeouts and retries
		 * apply. The envelope is not decoded: any HTTP status, including 4xx or 5xx, returns true,
		 * and transport errors are thrown.
		 */
		public boolean ack(String url) throws Exception {
			HttpPost post = null;
		    try {
		        post = new HttpPost(url);
		        post.setEntity(new StringEntity("", HTTP.UTF_8));
		        post.addHeader("Content-Type", "application/json; charset=UTF-8");
		        HttpResponse resp = client.execute(post);
		        int statusCode = resp.getStatusLine().getStatusCode();
		        // The body is discarded but consumed, so the connection goes back to the pool
		        // before the status is checked.
		        EntityUtils.consume(resp.getEntity());
		        if (statusCode == -1) {
		            return false;
		        }
		        return true;
		    }
		    catch(Exception ex) {
		    	throw ex;
		    }
		}		

	}

	public Alerts Alerts = new Alerts();
	
	
	/**
	 * Calls under "/searches" that take a SearchRequest or ViewRequest as their JSON body.
	 */
	public class Searches {
		public SearchResponse searchObjects(String sessionId, SearchRequest req)
				throws Exception {
			String content = execute("/searches/searchObjects", sessionId, jsonify(req));
			return decodeContent(
					content, SearchResponse.class);
		}

		/**
		 * Data is decoded as Long and unboxed to long; data of null would fail the unboxing with a
		 * NullPointerException.
		 */
		public long countObjects(String sessionId, SearchRequest req)
				throws Exception {
			String content = execute("/searches/countObjects", sessionId, jsonify(req));
			return decodeContent(
					content, Long.class);
		}

		/**
		 * Returns whatever Clusters.ViewResponse the server builds for the given view request.
		 */
		public Clusters.ViewResponse visualizeObjects(String sessionId, Clusters.ViewRequest req)
				throws Exception {
			String content = execute("/searches/visualizeObjects", sessionId, jsonify(req));
			return decodeContent(
					content, Clusters.ViewResponse.class);
		}
		
	}

	public Searches Searches = new Searches();

	
	/**
	 * Calls under "/reports" over the stored history of events and alerts, paired as search and
	 * count.
	 */
	public class Reports {
		public SearchEventsDataHistoryResponse searchEventsDataHistory(String sessionId, 
				SearchEventsDataHistoryRequest req)
				throws Exception {
			String content = execute("/reports/searchEventsDataHistory", sessionId, jsonify(req));
			return decodeContent(
					content, SearchEventsDataHistoryResponse.class);
		}

		public SearchAlertsDataHistoryResponse searchAlertsDataHistory(String sessionId, 
				SearchAlertsDataHistoryRequest req)
				throws Exception {
			String content = execute("/reports/searchAlertsDataHistory", sessionId, jsonify(req));
			return decodeContent(
					content, SearchAlertsDataHistoryResponse.class);
		}

		/**
		 * Uses the same request type as searchEventsDataHistory, so a caller can count with the
		 * same filter before fetching.
		 */
		public long countEventsDataHistory(String sessionId, SearchEventsDataHistoryRequest req)
				throws Exception {
			String content = execute("/reports/countEventsDataHistory", sessionId, jsonify(req));
			return decodeContent(
					content, Long.class);
		}

		public long countAlertsDataHistory(String sessionId, SearchAlertsDataHistoryRequest req)
				throws Exception {
			String content = execute("/reports/countAlertsDataHistory", sessionId, jsonify(req));
			return decodeContent(
					content, Long.class);
		}
	}
	
	public Reports Reports = new Reports();
	
	/**
	 * Calls under "/devices". Each wraps its single argument in a one-key map, so the JSON body is
	 * an object with that key instead of the bare value.
	 */
	public class Devices {
		
		/**
		 * The body is {"deviceMappingAndSettings": ...}; the key name must match what the server
		 * reads.
		 */
		public void createOrUpdateMapping(String sessionId,  
				DeviceMappingAndSettings deviceMappingAndSettings)
				throws Exception {
			Map<String,Object> map = new HashMap<String,Object>();
            map.put("deviceMappingAndSettings", deviceMappingAndSettings);
			String content = execute("/devices/createOrUpdateMapping", sessionId, 
					jsonify(map));
			decodeContent(content, String.class);
		}
		
		public void deleteMapping(String sessionId, String deviceMappingId)
				throws Exception {
			Map<String,Object> map = new HashMap<String,Object>();
            map.put("deviceMappingId", deviceMappingId);
			String content = execute("/devices/deleteMapping", sessionId, jsonify(map));
			decodeContent(content, String.class);
		}
		
		
		public List<DeviceMappingAndSettings> getMapping(String sessionId, 
				List<String> deviceMappingIds)
				throws Exception {
			Map<String,Object> map = new HashMap<String,Object>();
            map.put("deviceMappingIds", deviceMappingIds);
			String content = execute("/devices/getMapping", sessionId, jsonify(map));
			return Arrays.asList(decodeContent(
					content, DeviceMappingAndSettings[].class));
		}
		
		public List<DeviceMappingAndSettings> getMappingByItemIds(String sessionId, List<String> itemIds)
				throws Exception {
			Map<String,Object> map = new HashMap<String,Object>();
            map.put("itemIds", itemIds);
			String content = execute("/devices/getMappingByItemIds", sessionId, jsonify(map));
			return Arrays.asList(decodeContent(
					content, DeviceMappingAndSettings[].class));
		}
		
		/**
		 * Posts a device message without taking a session from the caller. The type check runs
		 * before any request is sent.
		 */
		public void message(Message message)
				throws Exception {
			// Anything other than the exact strings "INCOMING" or "OUTGOING" is rejected locally
			// with a LinksException in the same form decodeContent throws, so callers handle it
			// the same way as a server error.
			if(!message.type.equals("INCOMING") && !message.type.equals("OUTGOING")) {
				throw new LinksException("500", "invalid message type, must be INCOMING or OUTGOING");
			}
			Map<String,Object> map = new HashMap<String,Object>();
            map.put("message", message);
			// An empty string is passed as the sessionId header instead of a caller's session.
			String content = execute("/devices/message", "", jsonify(map));
			decodeContent(content, String.class);
		}
		
	}
	
	public Devices Devices = new Devices();


	/**
	 * Calls under "/stats" with a workspace name and a time window.
	 */
	public class Statistics {
		public WorkspaceStats getWorkspaceStatistics(String sessionId, 
				String workspace, String startDateTime, String endDateTime, int granularity)
				throws Exception {
            // The dates are sent as given, not parsed, and granularity is not checked here; all
            // four values go into one flat JSON object.
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("startDateTime", startDateTime);
            map.put("endDateTime", endDateTime);
            map.put("granularity", granularity);
            map.put("workspace", workspace);
            String content = execute("/stats/getWorkspaceStatistics", sessionId, jsonify(map));
            return decodeContent(
            		content, WorkspaceStats.class);
		}

	}
	/**
	 * Like the other group fields, created with the instance and sharing its client and debug
	 * flag.
	 */
	public Statistics Statistics = new Statistics();
	
}
