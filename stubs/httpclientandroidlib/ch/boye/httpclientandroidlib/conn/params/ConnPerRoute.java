// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
package ch.boye.httpclientandroidlib.conn.params;

public interface ConnPerRoute extends org.apache.http.conn.params.ConnPerRoute {
}
