package com.minevia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's web service, which cannot be had here: a small HTTP server on 127.0.0.1
 * that answers common_recv.php by its tag, from its own store. Users, jobs, work points, box
 * templates and the box and pole attributes are seeded from stubs/seed.json; the boxes, poles and
 * photos that the app saves are kept in the same store, and every reply is computed from it.
 */
public class ServiceStub {

    /**
     * The whole store, as seed.json lays it out; saved boxes are added to "boxes".
     */
    public static JsonObject store;
    private static String url;
    private static int nextId = 1000;

    /**
     * Starts the server once and returns its base URL, for ApiClient.URL_BASE.
     */
    public static synchronized String start() throws IOException {
        if (url == null) {
            store = JsonParser.parseReader(new FileReader("stubs/seed.json")).getAsJsonObject();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    reply(exchange);
                }
            });
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return url;
    }

    private static void reply(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> parts = new HashMap<>();
        form(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), params, parts);
        }
        JsonObject answer;
        int status = 200;
        if (!exchange.getRequestURI().getPath().endsWith("/common_recv.php") || exchange.getRequestHeaders().getFirst("appid") == null) {
            answer = result(1, "Unknown request");
        } else {
            synchronized (ServiceStub.class) {
                try {
                    answer = answer(params, parts);
                } catch (RuntimeException e) {
                    // A request the store cannot answer fails as a broken service does.
                    answer = result(1, "Bad request: " + e);
                    status = 500;
                }
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static JsonObject answer(Map<String, String> p, Map<String, byte[]> parts) {
        String tag = String.valueOf(p.get("tag"));
        switch (tag) {
            case "userlogin":
                for (JsonObject user : each(store.getAsJsonArray("users"))) {
                    if (str(user, "email").equalsIgnoreCase(p.get("email")) && str(user, "password").equals(p.get("password"))) {
                        JsonObject login = result(0, "Login Successfully");
                        login.addProperty("userid", str(user, "userid"));
                        return login;
                    }
                }
                return result(1, "Invalid email or password");
            case "joblist": {
                JsonArray jobs = new JsonArray();
                for (JsonObject job : each(store.getAsJsonArray("jobs"))) {
                    if (str(job, "userid").equals(p.get("userid"))) {
                        jobs.add(withCount(job));
                    }
                }
                return result(0, "", jobs);
            }
            case "jobworkpoints": {
                JsonObject job = withCount(find("jobs", "jobid", p.get("jobid")));
                JsonArray workpoints = new JsonArray();
                for (JsonObject workpoint : each(store.getAsJsonArray("workpoints"))) {
                    if (str(workpoint, "jobid").equals(p.get("jobid"))) {
                        JsonObject copy = workpoint.deepCopy();
                        copy.addProperty("total_boxes", String.valueOf(boxes("workpointid", str(workpoint, "id")).size()));
                        workpoints.add(copy);
                    }
                }
                job.add("workpoint", workpoints);
                return result(0, "", job);
            }
            case "boxtemplatelist": {
                JsonArray templates = new JsonArray();
                for (JsonObject template : each(store.getAsJsonArray("boxtemplates"))) {
                    JsonObject copy = template.deepCopy();
                    copy.addProperty("jobid", p.get("jobid"));
                    templates.add(copy);
                }
                return result(0, "", templates);
            }
            case "workpointboxes": {
                JsonObject jobinfo = withCount(find("jobs", "jobid", p.get("jobid")));
                jobinfo.addProperty("workpoint", str(find("workpoints", "id", p.get("workpointid")), "name"));
                JsonArray boxinfo = new JsonArray();
                for (JsonObject box : boxes("workpointid", p.get("workpointid"))) {
                    String boxname = str(find("boxtemplates", "boxid", str(box, "boxid")), "boxname");
                    JsonArray details = new JsonArray();
                    details.add(single("Box Template", boxname));
                    JsonObject values = box.getAsJsonObject("values");
                    for (JsonObject attribute : each(attributes(str(box, "boxid")))) {
                        if (values.has(str(attribute, "fieldid"))) {
                            // Only the text of a text area, not its switch and colour.
                            details.add(single(str(attribute, "attributename"), str(values, str(attribute, "fieldid")).split("__")[0]));
                        }
                    }
                    JsonObject entry = new JsonObject();
                    entry.addProperty("boxmasterid", str(box, "boxmasterid"));
                    entry.addProperty("boxid", str(box, "boxid"));
                    entry.addProperty("boxname", boxname);
                    entry.add("boxinfo", details);
                    boxinfo.add(entry);
                }
                JsonObject response = new JsonObject();
                response.add("jobinfo", jobinfo);
                response.add("boxinfo", boxinfo);
                JsonArray list = new JsonArray();
                list.add(response);
                return result(0, "", list);
            }
            case "getboxattribute":
                return result(0, "", attributes(p.get("boxid")));
            case "getpoleattribute":
                return result(0, "", store.getAsJsonArray("poleattributes"));
            case "getboxedit": {
                JsonObject values = find("boxes", "boxmasterid", p.get("boxmasterid")).getAsJsonObject("values");
                JsonArray form = attributes(p.get("boxid")).deepCopy();
                for (JsonObject attribute : each(form)) {
                    if (values.has(str(attribute, "fieldid"))) {
                        attribute.add("fieldvalue", values.get(str(attribute, "fieldid")));
                    }
                }
                return result(0, "", form);
            }
            case "boxcreationaction": {
                boolean update = "updatedata".equals(p.get("action"));
                JsonObject box = update ? find("boxes", "boxmasterid", p.get("boxmasterid")) : new JsonObject();
                if (!update) {
                    box.addProperty("boxmasterid", String.valueOf(nextId++));
                    for (String key : new String[]{"jobid", "boxid", "workpointid", "userid"}) {
                        box.addProperty(key, p.containsKey(key) ? p.get(key) : "");
                    }
                    box.add("values", new JsonObject());
                    box.add("poles", new JsonArray());
                    box.add("photos", new JsonObject());
                }
                for (JsonObject attribute : each(attributes(str(box, "boxid")))) {
                    if (p.containsKey(str(attribute, "fieldid"))) {
                        box.getAsJsonObject("values").addProperty(str(attribute, "fieldid"), p.get(str(attribute, "fieldid")));
                    }
                }
                if (!update) {
                    store.getAsJsonArray("boxes").add(box);
                }
                JsonObject saved = result(0, "Box Detail Insert Successfully");
                saved.addProperty("boxmasterid", str(box, "boxmasterid"));
                return saved;
            }
            case "getpolelist": {
                JsonObject box = find("boxes", "boxmasterid", p.get("boxmasterid"));
                JsonObject boxinfo = new JsonObject();
                boxinfo.addProperty("boxmasterid", str(box, "boxmasterid"));
                boxinfo.addProperty("boxid", str(box, "boxid"));
                JsonObject response = new JsonObject();
                response.add("boxinfo", boxinfo);
                response.add("poleinfo", box.getAsJsonArray("poles"));
                JsonArray list = new JsonArray();
                list.add(response);
                return result(0, "", list);
            }
            case "polecreationaction": {
                JsonArray poles = find("boxes", "boxmasterid", p.get("boxmasterid")).getAsJsonArray("poles");
                if ("updatedata".equals(p.get("action"))) {
                    JsonObject pole = findIn(poles, "id", p.get("poleid"));
                    JsonObject values = new JsonObject();
                    for (Map.Entry<String, String> entry : p.entrySet()) {
                        values.addProperty(entry.getKey(), entry.getValue());
                    }
                    fillPole(pole, values);
                } else {
                    for (JsonObject values : each(JsonParser.parseString(p.get("poles")).getAsJsonArray())) {
                        JsonObject pole = new JsonObject();
                        pole.addProperty("id", String.valueOf(nextId++));
                        fillPole(pole, values);
                        poles.add(pole);
                    }
                }
                return result(0, "Pole Detail Insert Successfully");
            }
            case "deletepole": {
                JsonArray poles = find("boxes", "boxmasterid", p.get("boxmasterid")).getAsJsonArray("poles");
                if (!poles.remove(findIn(poles, "id", p.get("poleid")))) {
                    return result(1, "No such pole");
                }
                JsonObject deleted = new JsonObject();
                deleted.addProperty("boxinfomasterid", p.get("boxmasterid"));
                deleted.addProperty("poleid", p.get("poleid"));
                return result(0, "Pole Deleted Successfully", deleted);
            }
            case "imageupload": {
                JsonObject photos = find("boxes", "boxmasterid", p.get("boxmasterid")).getAsJsonObject("photos");
                for (Map.Entry<String, byte[]> part : parts.entrySet()) {
                    if (!part.getKey().matches("boxmasterid|userid|tag")) {
                        photos.addProperty(part.getKey(), Base64.getEncoder().encodeToString(part.getValue()));
                    }
                }
                return result(0, "Image Upload Successfully");
            }
            default:
                return result(1, "Unknown tag " + tag);
        }
    }

    /**
     * The pole's fields are the pole attributes' field ids. A text area's text__toggle__colour is
     * kept as its text, with comments_checked and comments_color beside it.
     */
    private static void fillPole(JsonObject pole, JsonObject values) {
        for (JsonObject attribute : each(store.getAsJsonArray("poleattributes"))) {
            String fieldid = str(attribute, "fieldid");
            if (!values.has(fieldid)) {
                continue;
            }
            String value = str(values, fieldid);
            if (str(attribute, "attributetype").equals("TextareaWithToggleAndColor") && value.contains("__")) {
                String[] split = value.split("__", -1);
                value = split[0];
                pole.addProperty("comments_checked", split[1]);
                pole.addProperty("comments_color", split.length > 2 ? split[2] : "");
            }
            pole.addProperty(fieldid, value);
        }
    }

    private static JsonArray attributes(String boxid) {
        JsonArray attributes = store.getAsJsonObject("boxattributes").getAsJsonArray(boxid);
        if (attributes == null) {
            throw new IllegalArgumentException("no box template " + boxid);
        }
        return attributes;
    }

    private static JsonObject withCount(JsonObject job) {
        JsonObject copy = job.deepCopy();
        copy.remove("userid");
        copy.addProperty("boxscount", String.valueOf(boxes("jobid", str(job, "jobid")).size()));
        return copy;
    }

    private static List<JsonObject> boxes(String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject box : each(store.getAsJsonArray("boxes"))) {
            if (str(box, key).equals(value)) {
                found.add(box);
            }
        }
        return found;
    }

    private static JsonObject find(String list, String key, String value) {
        return findIn(store.getAsJsonArray(list), key, value);
    }

    private static JsonObject findIn(JsonArray list, String key, String value) {
        for (JsonObject item : each(list)) {
            if (str(item, key).equals(value)) {
                return item;
            }
        }
        throw new IllegalArgumentException("no " + key + " " + value);
    }

    private static List<JsonObject> each(JsonArray array) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement element : array) {
            objects.add(element.getAsJsonObject());
        }
        return objects;
    }

    private static String str(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static JsonObject single(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private static JsonObject result(int error, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("error", error);
        result.addProperty("errorMessage", message);
        return result;
    }

    private static JsonObject result(int error, String message, JsonElement response) {
        JsonObject result = result(error, message);
        result.add("response", response);
        return result;
    }

    private static void form(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /**
     * Each part is kept as bytes under its name, and as UTF-8 text among the parameters.
     */
    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> parts) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher matcher = name.matcher(head < 0 ? "" : part.substring(0, head));
            if (matcher.find() && part.endsWith("\r\n")) {
                byte[] bytes = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                parts.put(matcher.group(1), bytes);
                params.put(matcher.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
