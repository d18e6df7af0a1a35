// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
package ch.boye.httpclientandroidlib.params;

public interface HttpParams extends org.apache.http.params.HttpParams {
}
