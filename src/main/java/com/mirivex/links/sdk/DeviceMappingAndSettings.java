package com.mirivex.links.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Maps a device to an item, with the device's settings; the id is a random UUID at construction.
 */
public class DeviceMappingAndSettings {
	public String id;
	public String deviceId;
	public String itemId;
	/**
	 * Starts as an empty map, never null, so callers can put settings at once.
	 */
	public Map<String, String> settings = new HashMap<String, String>();

	public DeviceMappingAndSettings() {
		id = UUID.randomUUID().toString();
	}
}
