// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
package ch.boye.httpclientandroidlib.params;

import org.apache.http.ProtocolVersion;

public final class HttpProtocolParams {
	public static void setVersion(HttpParams params, ProtocolVersion version) {
		org.apache.http.params.HttpProtocolParams.setVersion(params, version);
	}

	public static void setContentCharset(HttpParams params, String charset) {
		org.apache.http.params.HttpProtocolParams.setContentCharset(params, charset);
	}
}
