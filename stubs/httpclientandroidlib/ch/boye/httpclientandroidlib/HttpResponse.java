// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
package ch.boye.httpclientandroidlib;

import org.apache.http.HttpEntity;
import org.apache.http.StatusLine;

/**
 * The library's HttpResponse is an interface; this class offers only the status line and entity.
 */
public class HttpResponse {
	private final org.apache.http.HttpResponse response;

	public HttpResponse(org.apache.http.HttpResponse response) {
		this.response = response;
	}

	public StatusLine getStatusLine() {
		return response.getStatusLine();
	}

	public HttpEntity getEntity() {
		return response.getEntity();
	}
}
