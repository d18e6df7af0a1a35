package com.mirivex.links.sdk;

/**
 * An error answer of the server, with its status code and message.
 */
public class LinksException extends Exception {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a string, such as "404", the way the envelope carries it.
	 */
	public String statusCode;

	public LinksException(String statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}
}
