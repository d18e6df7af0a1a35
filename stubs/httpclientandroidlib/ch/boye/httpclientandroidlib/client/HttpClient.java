// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
package ch.boye.httpclientandroidlib.client;

import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;

import java.io.IOException;

/**
 * The library's HttpClient executes any request; this one takes only an HttpPost.
 */
public interface HttpClient {
	HttpResponse execute(HttpPost request) throws IOException;
}
