package com.mirivex.links.sdk;

/**
 * A message from or to a device; type is "INCOMING" or "OUTGOING".
 */
public class Message {
	/**
	 * Nothing here checks that type is one of the two listed values.
	 */
	public String type;
	public String deviceId;
	public String content;
}
