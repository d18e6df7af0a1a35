// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
package ch.boye.httpclientandroidlib.impl.conn.tsccm;

import ch.boye.httpclientandroidlib.conn.ClientConnectionManager;
import ch.boye.httpclientandroidlib.params.HttpParams;

import org.apache.http.conn.scheme.SchemeRegistry;

public class ThreadSafeClientConnManager extends org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager
		implements ClientConnectionManager {
	public ThreadSafeClientConnManager(HttpParams params, SchemeRegistry schreg) {
		super(params, schreg);
	}
}
