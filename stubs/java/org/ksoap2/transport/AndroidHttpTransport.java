/* Stand-in for the ksoap2-android library (org.ksoap2): sends a SOAP envelope over HTTP and reads the reply. */
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/** POSTs the envelope to the address given to the constructor and reads the reply into it. */
public class AndroidHttpTransport {
	protected String url;
	private static final int timeout = 20000;

	public AndroidHttpTransport(String url) {
		this.url = url;
	}

	/** Sends the envelope; a SOAP fault, an HTTP error or a broken reply throws. */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
		byte[] request = env.writeRequest().getBytes("UTF-8");
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			c.setConnectTimeout(timeout);
			c.setReadTimeout(timeout);
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			c.setRequestProperty("SOAPAction", soapAction == null ? "" : soapAction);
			c.setFixedLengthStreamingMode(request.length);
			OutputStream out = c.getOutputStream();
			out.write(request);
			out.close();
			int status = c.getResponseCode();
			InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
			byte[] reply = in == null ? new byte[0] : readAll(in);
			if (status >= 400 && (reply.length == 0 || !new String(reply, "UTF-8").contains("Fault")))
				throw new IOException("HTTP " + status + " from " + url);
			env.parseResponse(new ByteArrayInputStream(reply));
		} finally {
			c.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;)
			buf.write(b, 0, n);
		in.close();
		return buf.toByteArray();
	}
}
