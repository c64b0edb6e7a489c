/* Stand-in for the app's two SOAP web services (test sources): one method of a service. */
package com.velrorex.stubserver;

/** One SOAP method: builds the children of the reply's {@code <return>} element from the request. */
public interface SoapMethod {
	Node call(Req req, Data data) throws Exception;
}
