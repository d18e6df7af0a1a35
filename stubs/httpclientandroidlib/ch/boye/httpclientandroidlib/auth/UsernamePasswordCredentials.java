// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
package ch.boye.httpclientandroidlib.auth;

public class UsernamePasswordCredentials extends org.apache.http.auth.UsernamePasswordCredentials {
	public UsernamePasswordCredentials(String userName, String password) {
		super(userName, password);
	}
}
