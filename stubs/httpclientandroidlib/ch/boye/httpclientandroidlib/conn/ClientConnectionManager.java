// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
package ch.boye.httpclientandroidlib.conn;

public interface ClientConnectionManager extends org.apache.http.conn.ClientConnectionManager {
}
