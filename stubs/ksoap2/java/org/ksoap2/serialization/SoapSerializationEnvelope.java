// Stand-in for ksoap2's SoapSerializationEnvelope: writes the request SoapObject as a SOAP 1.1
// envelope and reads the reply's Body into SoapObjects (DOM, namespace-aware, by local names).
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope {
    /**
     * dotNet is never read here, so property elements always inherit the request's namespace;
     * ksoap2 uses this flag to decide how those elements are qualified.
     */
    public boolean dotNet;
    private final int version;
    private SoapObject bodyOut;
    private SoapObject bodyIn;

    public SoapSerializationEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(SoapObject request) {
        this.bodyOut = request;
    }

    /** The first property of the reply's response element, or null if there is none. */
    public Object getResponse() {
        // This stub returns only property 0 and never throws. ksoap2 returns a Vector of every
        // property when there are several, and throws here a SoapFault that it kept from the
        // reply.
        return bodyIn == null || bodyIn.getPropertyCount() == 0 ? null : bodyIn.getProperty(0);
    }

    /** The request as SOAP 1.1 XML; string values are XML-escaped, nameless properties skipped. */
    public String toXml() {
        StringBuilder sb = new StringBuilder(
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>");
        if (bodyOut != null) {
            sb.append('<').append(bodyOut.getName());
            if (bodyOut.getNamespace() != null) {
                sb.append(" xmlns=\"").append(escape(bodyOut.getNamespace())).append('"');
            }
            sb.append('>');
            for (int i = 0; i < bodyOut.getPropertyCount(); i++) {
                String name = bodyOut.getPropertyName(i);
                if (name == null || name.isEmpty()) {
                    continue;
                }
                Object value = bodyOut.getProperty(i);
                // Values are written as bare text with no xsi:type attributes, unlike ksoap2,
                // which types values by default.
                sb.append('<').append(name).append('>')
                        .append(escape(value == null ? "" : String.valueOf(value)))
                        .append("</").append(name).append('>');
            }
            sb.append("</").append(bodyOut.getName()).append('>');
        }
        return sb.append("</soapenv:Body></soapenv:Envelope>").toString();
    }

    /**
     * Reads a reply envelope. A Fault in the Body throws SoapFault; otherwise the Body's first
     * child element becomes the response object. Unreadable XML throws IOException.
     */
    public void parseResponse(InputStream in) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(in);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Unreadable SOAP reply: " + e.getMessage(), e);
        }
        Element body = child(doc.getDocumentElement(), "Body");
        Element first = body == null ? null : child(body, null);
        if (first == null) {
            throw new IOException("SOAP reply has no Body content");
        }
        if ("Fault".equals(localName(first))) {
            // Here a fault is thrown while parsing, whereas ksoap2 stores it as the body and
            // throws it from getResponse.
            throw new SoapFault(text(child(first, "faultcode")), text(child(first, "faultstring")));
        }
        bodyIn = toSoapObject(first);
    }

    private static SoapObject toSoapObject(Element element) {
        SoapObject result = new SoapObject(element.getNamespaceURI(), localName(element));
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element e = (Element) n;
                // Text-only children become plain Strings here, whereas ksoap2 gives SoapPrimitive
                // objects for such values.
                result.addProperty(localName(e), child(e, null) != null ? toSoapObject(e) : e.getTextContent());
            }
        }
        return result;
    }

    /** First child element with this local name, or the first child element if name is null. */
    private static Element child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || name.equals(localName((Element) n)))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String localName(Element e) {
        return e.getLocalName() != null ? e.getLocalName() : e.getNodeName();
    }

    private static String text(Element e) {
        return e == null ? null : e.getTextContent().trim();
    }

    static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "SOAP " + (version == 110 ? "1.1" : String.valueOf(version)) + " request " + toXml()
                + (bodyIn != null ? " response " + bodyIn : "");
    }
}
