// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
package ch.boye.httpclientandroidlib.protocol;

public final class HTTP {
	public static final String UTF_8 = org.apache.http.protocol.HTTP.UTF_8;
}
