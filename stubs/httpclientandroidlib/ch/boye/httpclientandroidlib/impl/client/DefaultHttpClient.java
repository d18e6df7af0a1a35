// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
// Apache's getConnectionManager() is final, so this wraps an Apache DefaultHttpClient.
package ch.boye.httpclientandroidlib.impl.client;

import ch.boye.httpclientandroidlib.HttpHost;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.conn.ClientConnectionManager;
import ch.boye.httpclientandroidlib.conn.params.ConnRoutePNames;
import ch.boye.httpclientandroidlib.impl.conn.tsccm.ThreadSafeClientConnManager;
import ch.boye.httpclientandroidlib.params.BasicHttpParams;
import ch.boye.httpclientandroidlib.params.HttpParams;

import java.io.IOException;

import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.impl.conn.SchemeRegistryFactory;

public class DefaultHttpClient implements HttpClient {
	private final ClientConnectionManager connectionManager;
	private final org.apache.http.impl.client.DefaultHttpClient client;

	/**
	 * Lends its default scheme registry through getConnectionManager().
	 */
	public DefaultHttpClient() {
		// Unlike the library's no-argument client, this starts from empty parameters and a
		// thread-safe pool, not default parameters and a single-connection manager.
		this(new ThreadSafeClientConnManager(new BasicHttpParams(), SchemeRegistryFactory.createDefault()),
				new BasicHttpParams());
	}

	public DefaultHttpClient(ClientConnectionManager connectionManager, HttpParams params) {
		this.connectionManager = connectionManager;
		this.client = new org.apache.http.impl.client.DefaultHttpClient(connectionManager, params);
	}

	public ClientConnectionManager getConnectionManager() {
		return connectionManager;
	}

	public void setHttpRequestRetryHandler(HttpRequestRetryHandler handler) {
		client.setHttpRequestRetryHandler(handler);
	}

	public CredentialsProvider getCredentialsProvider() {
		return client.getCredentialsProvider();
	}

	public org.apache.http.params.HttpParams getParams() {
		return client.getParams();
	}

	public HttpResponse execute(HttpPost request) throws IOException {
		// As in the library, the default proxy must be its own HttpHost; Apache gets it as one of its own.
		HttpHost proxy = (HttpHost) client.getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY);
		if (proxy != null) {
			request.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
					new org.apache.http.HttpHost(proxy.hostName, proxy.port));
		}
		return new HttpResponse(client.execute(request));
	}
}
