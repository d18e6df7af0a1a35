// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
package ch.boye.httpclientandroidlib.conn.params;

import org.apache.http.conn.routing.HttpRoute;

/**
 * The same limit for every route.
 */
public class ConnPerRouteBean implements ConnPerRoute {
	private final int defaultMax;

	/**
	 * Unlike Apache's, no per-route limit can be set and a maximum below 1 is not rejected.
	 */
	public ConnPerRouteBean(int defaultMax) {
		this.defaultMax = defaultMax;
	}

	public int getMaxForRoute(HttpRoute route) {
		return defaultMax;
	}
}
