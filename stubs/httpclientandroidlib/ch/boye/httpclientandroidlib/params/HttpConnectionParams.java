// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
package ch.boye.httpclientandroidlib.params;

public final class HttpConnectionParams {
	public static void setStaleCheckingEnabled(HttpParams params, boolean value) {
		org.apache.http.params.HttpConnectionParams.setStaleCheckingEnabled(params, value);
	}

	public static void setConnectionTimeout(HttpParams params, int timeout) {
		org.apache.http.params.HttpConnectionParams.setConnectionTimeout(params, timeout);
	}

	public static void setSoTimeout(HttpParams params, int timeout) {
		org.apache.http.params.HttpConnectionParams.setSoTimeout(params, timeout);
	}

	public static void setSocketBufferSize(HttpParams params, int size) {
		org.apache.http.params.HttpConnectionParams.setSocketBufferSize(params, size);
	}
}
