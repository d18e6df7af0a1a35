// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
package ch.boye.httpclientandroidlib.impl.client;

public class DefaultHttpRequestRetryHandler extends org.apache.http.impl.client.DefaultHttpRequestRetryHandler {
	public DefaultHttpRequestRetryHandler(int retryCount, boolean requestSentRetryEnabled) {
		super(retryCount, requestSentRetryEnabled);
	}
}
