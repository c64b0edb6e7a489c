/* Stand-in for the ksoap2-android library (org.ksoap2): a SOAP fault answered by the server. */
package org.ksoap2;

import java.io.IOException;

/** A SOAP fault from the server, thrown by the transport. */
public class SoapFault extends IOException {
	private static final long serialVersionUID = 1L;
	public final String faultcode;
	public final String faultstring;

	public SoapFault(String faultcode, String faultstring) {
		super(faultcode + ": " + faultstring);
		this.faultcode = faultcode;
		this.faultstring = faultstring;
	}
}
