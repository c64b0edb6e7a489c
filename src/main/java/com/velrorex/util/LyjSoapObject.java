/*
 * Follows the same request flow as LsSoapObject for a second service, with its own namespace and
 * with the credential properties named apiOpcode and apiPswd.
 */
package com.velrorex.util;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public class LyjSoapObject {
	public static SoapObject getSoapObject(String method){
		SoapObject result = new SoapObject("http://service.partnerws.example/",method);

		result.addProperty("apiOpcode","YOUR_API_OPCODE");
		result.addProperty("apiPswd","YOUR_API_PASSWORD");
		
		return result;
	}
	
	public static SoapObject getSoapData(SoapObject soapObject){
		SoapObject response = null;
		try {
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER10);
					envelope.bodyOut = soapObject;
					// The endpoint can be changed by setting velrorex.ws2 before a call, because
					// the property is read on every call.
					AndroidHttpTransport at = new AndroidHttpTransport(
							System.getProperty("velrorex.ws2", "http://ws2.tourapp.example/service"));
					envelope.dotNet = false;
					at.call(null, envelope);
					response = (SoapObject) envelope.getResponse();

		} catch (Exception e) {
				// Any failure is only printed, so the method returns null.
				e.printStackTrace();
		}
		
		return response;
	}
}
