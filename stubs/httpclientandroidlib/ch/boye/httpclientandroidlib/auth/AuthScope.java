// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
package ch.boye.httpclientandroidlib.auth;

public class AuthScope extends org.apache.http.auth.AuthScope {
	public AuthScope(String host, int port) {
		super(host, port);
	}
}
