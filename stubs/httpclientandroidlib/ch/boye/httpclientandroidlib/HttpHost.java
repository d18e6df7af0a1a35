// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
package ch.boye.httpclientandroidlib;

/**
 * The library's own host type, the one DefaultHttpClient takes as its default proxy.
 */
public final class HttpHost {
	public final String hostName;
	public final int port;

	/**
	 * Unlike the library's HttpHost, a null host name is not rejected and no scheme is kept.
	 */
	public HttpHost(String hostName, int port) {
		this.hostName = hostName;
		this.port = port;
	}
}
