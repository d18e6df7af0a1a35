// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
package ch.boye.httpclientandroidlib.conn.params;

import ch.boye.httpclientandroidlib.params.HttpParams;

public final class ConnManagerParams {
	public static void setMaxConnectionsPerRoute(HttpParams params, ConnPerRoute connPerRoute) {
		org.apache.http.conn.params.ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
	}

	public static void setMaxTotalConnections(HttpParams params, int maxTotalConnections) {
		org.apache.http.conn.params.ConnManagerParams.setMaxTotalConnections(params, maxTotalConnections);
	}
}
