package com.mirivex.links.sdk;

/**
 * String codes for access levels; the empty string means hidden, and "R W" holds both codes
 * separated by a space.
 */
public class ACL {
	/** The HIDDEN. */
	public static final String HIDDEN = "";
	
	/** The READ_ONLY. */
	public static final String READ_ONLY = "R";
	
	/** The WRITE_ONLY. */
	public static final String WRITE_ONLY = "W";
	
	/** The READ_WRITE. */
	public static final String READ_WRITE = "R W";
}
