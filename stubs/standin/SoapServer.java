/*
 * STAND-IN, not the insurer's server. The app's three SOAP services (policy, mobile, damage) can't
 * be had here, so this small JDK-only server takes their place on 127.0.0.1. Each operation is
 * answered from stubs/data.xml by the values of the request; the requests and uploads that the app
 * sends are kept for the run.
 *
 * Start: java stubs/standin/SoapServer.java <port> [data file]
 *
 * In the data file a <service> is one path and contract; each <operation> in it holds the rows
 * that it may answer with:
 *   match="a b"     a row's attributes a and b must equal the request's values a and b;
 *   optional="c"    as match, but an empty request value leaves that filter out;
 *   result="x"      the rows are answered inside an element x;
 *   empty="text"    no matching row answers errorMessage "text";
 *   keep="number"   the request is kept, and answered with a new number under that name;
 *   unless="Op a b" a row with attributes a and b is left out once a kept request of Op holds
 *                   the same values a and b;
 *   models="Op"     the rows are the distinct makes (modelCode, MODEL) of the matching rows of Op.
 * A matching <row> answers its children; any other element answers itself, without attributes.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SoapServer {

    private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";

    private final Document data;
    private final HttpServer server;
    /** What the app sent to a keeping operation: its values, with the operation under "". */
    public final List<Map<String, String>> kept = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Every operation that was asked for, in order. */
    public final List<String> asked = Collections.synchronizedList(new ArrayList<String>());

    public static void main(String[] args) throws Exception {
        SoapServer soapServer = new SoapServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/data.xml");
        System.out.println("Stand-in SOAP server on http://127.0.0.1:" + soapServer.port());
    }

    /** Serves the data file on 127.0.0.1 at port; 0 takes a free one. */
    public SoapServer(int port, String dataFile) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        data = factory.newDocumentBuilder().parse(new File(dataFile));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        byte[] answer;
        int status = 200;
        try {
            answer = answer(exchange.getRequestURI().getPath(), exchange.getRequestHeaders().getFirst("SOAPAction"),
                    exchange.getRequestBody().readAllBytes());
        } catch (Exception e) {
            status = 500;
            answer = envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></s:Fault>");
        }
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private byte[] answer(String path, String soapAction, byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document request = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(body));
        Element call = firstElement(request.getElementsByTagNameNS(SOAP, "Body").item(0));
        String operation = call.getLocalName();
        Map<String, String> values = new LinkedHashMap<>();
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                values.put(n.getLocalName(), n.getTextContent());
            }
        }

        Element service = find("service", "path", path, data.getDocumentElement());
        if (service == null) {
            throw new IllegalArgumentException("no service at " + path);
        }
        String expected = "http://tempuri.org/" + service.getAttribute("contract") + "/" + operation;
        if (!expected.equals(soapAction == null ? null : soapAction.replace("\"", ""))) {
            throw new IllegalArgumentException("SOAPAction " + soapAction + " is not " + expected);
        }
        Element op = find("operation", "name", operation, service);
        if (op == null) {
            throw new IllegalArgumentException("no operation " + operation);
        }
        asked.add(operation);

        StringBuilder result = new StringBuilder();
        List<Element> rows = rows(op.hasAttribute("models") ? find("operation", "name", op.getAttribute("models"), service) : op,
                op, values);
        if (op.hasAttribute("models")) {
            Map<String, String> models = new LinkedHashMap<>();
            for (Element row : rows) {
                models.put(row.getAttribute("modelCode"), row.getElementsByTagName("MODEL").item(0).getTextContent());
            }
            for (Map.Entry<String, String> model : models.entrySet()) {
                result.append("<MBL_KEY_VALUE_TYPE><DKEY>").append(escape(model.getKey())).append("</DKEY><DVALUE>")
                        .append(escape(model.getValue())).append("</DVALUE></MBL_KEY_VALUE_TYPE>");
            }
        } else {
            for (Element row : rows) {
                result.append(row.getTagName().equals("row") ? inner(row) : withoutAttributes(row));
            }
        }
        if (op.hasAttribute("keep")) {
            values.put("", operation);
            kept.add(values);
            result.append("<").append(op.getAttribute("keep")).append(">").append(100000 + kept.size())
                    .append("</").append(op.getAttribute("keep")).append(">");
        }
        if (rows.isEmpty() && op.hasAttribute("empty")) {
            result.append("<errorMessage>").append(escape(op.getAttribute("empty"))).append("</errorMessage>");
        }
        if (op.hasAttribute("result")) {
            result.insert(0, "<" + op.getAttribute("result") + ">").append("</" + op.getAttribute("result") + ">");
        }

        return envelope("<" + operation + "Response xmlns=\"http://tempuri.org/\"><" + operation + "Result>" + result
                + "</" + operation + "Result></" + operation + "Response>");
    }

    /** The rows of from that match the request's values under the rules of op. */
    private List<Element> rows(Element from, Element op, Map<String, String> values) {
        List<Element> rows = new ArrayList<>();
        for (Node n = from.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && matches((Element) n, op, values) && !keptFor((Element) n, op)) {
                rows.add((Element) n);
            }
        }
        return rows;
    }

    private boolean matches(Element row, Element op, Map<String, String> values) {
        for (String rule : new String[]{"match", "optional"}) {
            for (String name : op.getAttribute(rule).split(" ")) {
                String value = values.getOrDefault(name, "");
                boolean leftOut = rule.equals("optional") && value.isEmpty();
                if (!name.isEmpty() && !leftOut && !value.equals(row.getAttribute(name))) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean keptFor(Element row, Element op) {
        String[] unless = op.getAttribute("unless").split(" ");
        synchronized (kept) {
            for (Map<String, String> request : kept) {
                boolean all = unless.length > 1 && unless[0].equals(request.get(""));
                for (int i = 1; i < unless.length; i++) {
                    all &= row.hasAttribute(unless[i]) && row.getAttribute(unless[i]).equals(request.get(unless[i]));
                }
                if (all) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Element find(String tag, String attribute, String value, Element in) {
        NodeList list = in.getElementsByTagName(tag);
        for (int i = 0; i < list.getLength(); i++) {
            if (((Element) list.item(i)).getAttribute(attribute).equals(value)) {
                return (Element) list.item(i);
            }
        }
        return null;
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("empty SOAP body");
    }

    private static String inner(Element row) throws Exception {
        StringBuilder xml = new StringBuilder();
        for (Node n = row.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                xml.append(withoutAttributes((Element) n));
            }
        }
        return xml.toString();
    }

    private static String withoutAttributes(Element element) throws Exception {
        Element copy = (Element) element.cloneNode(true);
        for (String name : attributeNames(copy)) {
            copy.removeAttribute(name);
        }
        StringWriter xml = new StringWriter();
        javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty("omit-xml-declaration", "yes");
        transformer.transform(new DOMSource(copy), new StreamResult(xml));
        return xml.toString();
    }

    private static List<String> attributeNames(Element element) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < element.getAttributes().getLength(); i++) {
            names.add(element.getAttributes().item(i).getNodeName());
        }
        return names;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + SOAP + "\"><s:Body>" + body
                + "</s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
    }
}
