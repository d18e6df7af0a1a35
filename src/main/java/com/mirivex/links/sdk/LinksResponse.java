package com.mirivex.links.sdk;

/**
 * The envelope of every server answer: statusCode is "200" on success, and data holds the result
 * or, on failure, the error message.
 */
public class LinksResponse<T> {
	public String statusCode;
	public T data;

	/**
	 * These accessors return the public fields unchanged and add no checks.
	 */
	public String getStatusCode() {
		return statusCode;
	}

	public T getData() {
		return data;
	}
}
