// Stand-in for httpclientandroidlib, which no registry serves: it hands on to Apache HttpClient 4.5.
package ch.boye.httpclientandroidlib.entity;

import java.io.UnsupportedEncodingException;

public class StringEntity extends org.apache.http.entity.StringEntity {
	public StringEntity(String string, String charset) throws UnsupportedEncodingException {
		super(string, charset);
	}
}
