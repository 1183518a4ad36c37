// Stand-in for the Cordys SOAP gateway (com.eibus.web.soap.Gateway.wcp) the app calls, for tests:
// a local HTTP server answering the four methods from the data files under resources/gateway/.
// Credentials are checked as HTTP Basic (the ksoap2 stand-in sends them that way, not NTLM).
package gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class GatewayServer {
    static final String PATH = "/cordys/com.eibus.web.soap.Gateway.wcp";
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** ExpandableListAdapter's short type names to the rows' (and MainActivity's) names; search maps them. */
    private static final Map<String, String> LONG_TYPES = new HashMap<String, String>();

    static {
        LONG_TYPES.put("without washer", "Bolt and Screw Without Washer");
        LONG_TYPES.put("with washer", "Bolt and Screw With Washer");
        LONG_TYPES.put("self tapping", "Self Tapping Screw");
    }

    /** One line of users.csv. */
    private static final class User {
        String password, name, email, access, role;
    }

    private final Map<String, User> users = loadUsers();
    private final List<JsonObject> rows = loadRows();
    private HttpServer server;

    private GatewayServer() {
    }

    /** Starts serving on 127.0.0.1; port 0 picks any free port. */
    public static GatewayServer start(int port) {
        GatewayServer gateway = new GatewayServer();
        try {
            gateway.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        gateway.server.createContext(PATH, gateway::handle);
        gateway.server.start();
        return gateway;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        GatewayServer gateway = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(gateway.url());
        System.out.println("Serving; stop with Ctrl+C.");
    }

    // ---- HTTP / SOAP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            User user = authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
            if (user == null) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"cordys\"");
                send(exchange, 401, "text/plain", "Unauthorized");
                return;
            }
            if (!"yes".equalsIgnoreCase(user.access)) {
                fault(exchange, "ns0:Client", "Access denied");
                return;
            }
            Element method;
            try {
                method = readMethod(exchange.getRequestBody());
            } catch (Exception e) {
                fault(exchange, "SOAP:Client", "Malformed SOAP request: " + e.getMessage());
                return;
            }
            Map<String, String> props = new HashMap<String, String>();
            for (Node n = method.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    props.put(localName((Element) n), n.getTextContent());
                }
            }
            String name = localName(method);
            String key;
            JsonObject answer;
            switch (name) {
                case "UserAuthentication":
                    key = "UserAuthentication";
                    answer = userAuthentication(props.get("UserID"));
                    break;
                case "GetPlantCode":
                    key = "getPlantCode";
                    answer = plantCodes();
                    break;
                case "GetStandardLibraryManagementDeatils":
                    key = "getStandardLibraryManagementDeatils";
                    answer = search(props.get("headtype"));
                    break;
                case "GetTemplateFromServerUsingRefNo":
                    key = "getTemplateFromServerUsingRefNo";
                    answer = templates(props.get("Ref_No"));
                    break;
                default:
                    fault(exchange, "SOAP:Client", "Unknown method " + name);
                    return;
            }
            String ns = method.getNamespaceURI();
            String xml = "<SOAP:Envelope xmlns:SOAP=\"" + SOAP_NS + "\"><SOAP:Body><" + name + "Response"
                    + (ns == null ? "" : " xmlns=\"" + escape(ns) + "\"") + "><tuple><old><" + key + "><" + key + ">"
                    + escape(GSON.toJson(answer)) + "</" + key + "></" + key + "></old></tuple></" + name
                    + "Response></SOAP:Body></SOAP:Envelope>";
            send(exchange, 200, "text/xml; charset=utf-8", xml);
        } catch (RuntimeException e) {
            fault(exchange, "SOAP:Server", "Internal error: " + e);
        } finally {
            exchange.close();
        }
    }

    private User authenticate(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String token;
        try {
            token = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = token.indexOf(':');
        if (colon < 0) {
            return null;
        }
        User user = users.get(token.substring(0, colon));
        return user != null && user.password.equals(token.substring(colon + 1)) ? user : null;
    }

    /** The first child element of the envelope's Body. */
    private static Element readMethod(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        for (Node b = root.getFirstChild(); b != null; b = b.getNextSibling()) {
            if (b instanceof Element && "Body".equals(localName((Element) b))) {
                for (Node m = b.getFirstChild(); m != null; m = m.getNextSibling()) {
                    if (m instanceof Element) {
                        return (Element) m;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no method element in the Body");
    }

    private static String localName(Element e) {
        return e.getLocalName() != null ? e.getLocalName() : e.getNodeName();
    }

    private static void fault(HttpExchange exchange, String code, String text) throws IOException {
        send(exchange, 500, "text/xml; charset=utf-8", "<SOAP:Envelope xmlns:SOAP=\"" + SOAP_NS
                + "\"><SOAP:Body><SOAP:Fault><faultcode>" + escape(code) + "</faultcode><faultstring>"
                + escape(text) + "</faultstring></SOAP:Fault></SOAP:Body></SOAP:Envelope>");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    // ---- the four methods ----

    private JsonObject userAuthentication(String userId) {
        String id = userId == null ? "" : userId.trim();
        if (id.isEmpty()) {
            return result(false, "7", "Invalid request format: UserID is missing");
        }
        User user = users.get(id);
        if (user == null) {
            return result(false, "2", "No record found for user " + id);
        }
        if (user.role.isEmpty()) {
            return result(false, "3", "Role not assigned for user " + id);
        }
        JsonObject person = new JsonObject();
        person.addProperty("USER_NAME", user.name);
        person.addProperty("USER_EMAIL", user.email);
        JsonObject data = new JsonObject();
        data.add("response_object", person);
        JsonObject answer = result(false, "0", "Success");
        answer.add("data", data);
        return answer;
    }

    private JsonObject plantCodes() {
        Set<String> codes = new LinkedHashSet<String>();
        for (JsonObject row : rows) {
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                if (e.getKey().endsWith("_PLANT_CODE") && !text(e.getValue()).isEmpty()) {
                    codes.add(text(e.getValue()));
                }
            }
        }
        if (codes.isEmpty()) {
            return result(true, "2", "No Record Found");
        }
        JsonArray list = new JsonArray();
        for (String code : codes) {
            JsonObject o = new JsonObject();
            o.addProperty("PLANT_CODE", code);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("Plant Codes", list);
        JsonObject answer = result(true, "0", "Success");
        answer.add("Data", data);
        return answer;
    }

    private JsonObject search(String headtype) {
        JsonObject filter = member(headtype, "JSONObj");
        if (filter == null) {
            return result(false, "7", "Invalid request format: headtype must be {\"JSONObj\":{\"type\":...}}");
        }
        String type = text(filter.get("type"));
        if (type.isEmpty()) {
            return result(false, "7", "Invalid request format: type is missing");
        }
        filter.addProperty("type", LONG_TYPES.getOrDefault(type.toLowerCase(), type));
        JsonArray found = new JsonArray();
        for (JsonObject row : rows) {
            if (matches(row, filter)) {
                found.add(row.deepCopy());
            }
        }
        if (found.size() == 0) {
            return result(false, "2", "No Record Found");
        }
        JsonObject answer = result(false, "0", found.size() + " record(s) found");
        answer.add("dataArray", found);
        return answer;
    }

    /** Every non-empty filter value (including "type") must equal the row's value, ignoring case. */
    private static boolean matches(JsonObject row, JsonObject filter) {
        for (Map.Entry<String, JsonElement> e : filter.entrySet()) {
            String wanted = text(e.getValue());
            if (!wanted.isEmpty() && !(row.has(e.getKey()) && text(row.get(e.getKey())).equalsIgnoreCase(wanted))) {
                return false;
            }
        }
        return true;
    }

    private JsonObject templates(String refNo) {
        JsonObject request = member(refNo, "JSONObj");
        JsonElement list = request == null ? null : request.get("JArray1");
        if (list == null || !list.isJsonArray()) {
            return result(true, "7", "Invalid request format: Ref_No must be {\"JSONObj\":{\"JArray1\":[...]}}");
        }
        Set<String> codes = new LinkedHashSet<String>();
        for (JsonElement item : list.getAsJsonArray()) {
            String code = item.isJsonObject() ? text(item.getAsJsonObject().get("Image_Name")) : "";
            if (!code.isEmpty()) {
                codes.add(code);
            }
        }
        JsonArray encoded = new JsonArray();
        JsonObject answer = codes.isEmpty() ? result(true, "2", "No Record Found") : result(true, "0", "Success");
        for (String code : codes) {
            byte[] png = image(code);
            if (png != null) {
                JsonObject o = new JsonObject();
                o.addProperty("Image_Name", code);
                o.addProperty("Encoded_Data", Base64.getEncoder().encodeToString(png));
                encoded.add(o);
            }
        }
        answer.add("EnCoded_Array", encoded);
        return answer;
    }

    private static JsonObject result(boolean capitalised, String status, String description) {
        JsonObject o = new JsonObject();
        o.addProperty(capitalised ? "Status" : "status", status);
        o.addProperty(capitalised ? "Description" : "description", description);
        return o;
    }

    /** json parsed as an object, then its member key as an object; null if any step fails. */
    private static JsonObject member(String json, String key) {
        try {
            JsonElement root = json == null ? null : JsonParser.parseString(json);
            JsonElement value = root != null && root.isJsonObject() ? root.getAsJsonObject().get(key) : null;
            return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return (e.isJsonPrimitive() ? e.getAsString() : e.toString()).trim();
    }

    // ---- data files ----

    private static InputStream resource(String name) {
        InputStream in = GatewayServer.class.getResourceAsStream("/gateway/" + name);
        if (in == null) {
            throw new IllegalStateException("missing resource gateway/" + name);
        }
        return in;
    }

    /** users.csv: '#' comment lines, a header line, then user,password,name,email,access,role. */
    private static Map<String, User> loadUsers() {
        Map<String, User> result = new LinkedHashMap<String, User>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(resource("users.csv"), StandardCharsets.UTF_8))) {
            boolean header = true;
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (header) {
                    header = false;
                    continue;
                }
                String[] f = line.split(",", -1);
                if (f.length != 6) {
                    throw new IllegalStateException("users.csv: expected 6 fields in: " + line);
                }
                User user = new User();
                user.password = f[1].trim();
                user.name = f[2].trim();
                user.email = f[3].trim();
                user.access = f[4].trim();
                user.role = f[5].trim();
                result.put(f[0].trim(), user);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return result;
    }

    /** fasteners.json: {"_about": ..., "rows": [{"type": ..., "SL_...": ...}, ...]}. */
    private static List<JsonObject> loadRows() {
        List<JsonObject> result = new ArrayList<JsonObject>();
        try (Reader in = new InputStreamReader(resource("fasteners.json"), StandardCharsets.UTF_8)) {
            for (JsonElement row : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("rows")) {
                result.add(row.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return result;
    }

    /** templates/CODE.png, or null if the code has no image. */
    private static byte[] image(String code) {
        try (InputStream png = GatewayServer.class.getResourceAsStream("/gateway/templates/" + code + ".png")) {
            return png == null ? null : png.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
