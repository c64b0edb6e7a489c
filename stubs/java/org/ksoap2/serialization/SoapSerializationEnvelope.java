/* Stand-in for the ksoap2-android library (org.ksoap2): writes a request envelope and reads the reply. */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Writes bodyOut (a SoapObject) as a SOAP 1.1 envelope and reads a reply envelope into bodyIn with
 * Android's XmlPullParser.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
	/**
	 * dotNet is never read in this stub, so the request is written the same whether it is true or
	 * false; in ksoap2, setting it changes how the body element and its children are written for
	 * .NET services.
	 */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/** The single child of the reply's body element ({method}Response), or null when there is none. */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault)
			throw (SoapFault) bodyIn;
		if (!(bodyIn instanceof SoapObject))
			return null;
		SoapObject body = (SoapObject) bodyIn;
		return body.getPropertyCount() == 0 ? null : body.getProperty(0);
	}

	/** The request as XML text. */
	public String writeRequest() {
		StringBuilder out = new StringBuilder();
		out.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		out.append("<v:Envelope xmlns:i=\"").append(xsi).append("\" xmlns:d=\"").append(xsd)
				.append("\" xmlns:c=\"").append(ENC).append("\" xmlns:v=\"").append(ENV).append("\">");
		out.append("<v:Header /><v:Body>");
		SoapObject body = (SoapObject) bodyOut;
		out.append("<n0:").append(body.getName()).append(" xmlns:n0=\"").append(escape(body.getNamespace()))
				.append("\">");
		writeChildren(out, body);
		out.append("</n0:").append(body.getName()).append('>');
		out.append("</v:Body></v:Envelope>");
		return out.toString();
	}

	private void writeChildren(StringBuilder out, SoapObject so) {
		for (int i = 0; i < so.getPropertyCount(); i++) {
			PropertyInfo info = new PropertyInfo();
			so.getPropertyInfo(i, info);
			writeElement(out, info.name, info.value);
		}
	}

	@SuppressWarnings("rawtypes")
	private void writeElement(StringBuilder out, String name, Object value) {
		if (value == null) {
			out.append('<').append(name).append(" i:null=\"true\" />");
		} else if (value instanceof SoapObject) {
			out.append('<').append(name).append('>');
			writeChildren(out, (SoapObject) value);
			out.append("</").append(name).append('>');
		} else if (value instanceof KvmSerializable) {
			KvmSerializable kvm = (KvmSerializable) value;
			out.append('<').append(name).append('>');
			Hashtable properties = new Hashtable();
			for (int i = 0; i < kvm.getPropertyCount(); i++) {
				PropertyInfo info = new PropertyInfo();
				kvm.getPropertyInfo(i, properties, info);
				writeElement(out, info.name, kvm.getProperty(i));
			}
			out.append("</").append(name).append('>');
		} else {
			String type = value instanceof String ? "d:string" : value instanceof Integer ? "d:int"
					: value instanceof Boolean ? "d:boolean" : null;
			out.append('<').append(name);
			if (type != null)
				out.append(" i:type=\"").append(type).append('"');
			out.append('>').append(escape(value.toString())).append("</").append(name).append('>');
		}
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Reads a reply envelope: the body's first element becomes bodyIn; a Fault is thrown. */
	public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser p = factory.newPullParser();
		p.setInput(in, null);
		boolean inBody = false;
		for (int ev = p.next(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
			if (ev != XmlPullParser.START_TAG)
				continue;
			if (!inBody) {
				inBody = "Body".equals(p.getName());
				continue;
			}
			if ("Fault".equals(p.getName())) {
				SoapObject fault = (SoapObject) asObject(read(p), "Fault");
				SoapFault f = new SoapFault(text(fault, "faultcode"), text(fault, "faultstring"));
				bodyIn = f;
				throw f;
			}
			String ns = p.getNamespace();
			String name = p.getName();
			Object body = read(p);
			SoapObject so = body instanceof SoapObject ? (SoapObject) body : new SoapObject(ns, name);
			so.namespace = ns;
			bodyIn = so;
			return;
		}
		throw new XmlPullParserException("no SOAP body in the reply");
	}

	private static Object asObject(Object o, String name) {
		return o instanceof SoapObject ? o : new SoapObject(null, name);
	}

	private static String text(SoapObject so, String name) {
		return so.hasProperty(name) ? String.valueOf(so.getProperty(name)) : "";
	}

	/**
	 * Reads the element at the parser's START_TAG: a SoapObject when it has children, its text when it has
	 * text, and an empty SoapObject (anyType{}) when it has neither.
	 */
	private static Object read(XmlPullParser p) throws IOException, XmlPullParserException {
		SoapObject so = new SoapObject(p.getNamespace(), p.getName());
		StringBuilder text = new StringBuilder();
		boolean children = false;
		for (int ev = p.next(); ev != XmlPullParser.END_TAG; ev = p.next()) {
			if (ev == XmlPullParser.START_TAG) {
				children = true;
				PropertyInfo info = new PropertyInfo();
				info.name = p.getName();
				info.value = read(p);
				info.type = info.value instanceof SoapObject ? SoapObject.class : PropertyInfo.STRING_CLASS;
				so.addProperty(info);
			} else if (ev == XmlPullParser.TEXT || ev == XmlPullParser.CDSECT || ev == XmlPullParser.ENTITY_REF) {
				text.append(p.getText());
			} else if (ev == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of the reply");
			}
		}
		if (!children && text.length() == 0)
			return new SoapObject(so.getNamespace(), null);
		// Here a text leaf comes back as a plain String, whereas ksoap2 returns a SoapPrimitive;
		// code that only calls toString on the value sees the same text either way.
		return children ? so : text.toString();
	}
}
