package com.mirivex.links.sdk;

/**
 * What Tracking.create answers: the masked id that stands for the item, and its link.
 */
public class TrackingResult {
	public String maskedId;
	/**
	 * In the tests, url is the given viewer base, a slash, then maskedId.
	 */
	public String url;
}
