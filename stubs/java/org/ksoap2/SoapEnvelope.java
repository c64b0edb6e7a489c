/* Stand-in for the ksoap2-android library (org.ksoap2): a SOAP envelope of a given version. */
package org.ksoap2;

/** A SOAP envelope: the body sent (bodyOut) and the body received (bodyIn). */
public class SoapEnvelope {
	/** ksoap2's version code of SOAP 1.1 with the 1999 schema namespaces (the one the app uses). */
	public static final int VER10 = 100;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";

	public Object bodyOut;
	public Object bodyIn;
	public String xsi;
	public String xsd;

	public SoapEnvelope(int version) {
		if (version == VER10) {
			xsi = "http://www.w3.org/1999/XMLSchema-instance";
			xsd = "http://www.w3.org/1999/XMLSchema";
		} else {
			xsi = "http://www.w3.org/2001/XMLSchema-instance";
			xsd = "http://www.w3.org/2001/XMLSchema";
		}
	}
}
