// Stand-in for the app's remote-report API (its address was lost from the first commit; the app
// reaches it through the string setting remote_api_base_url): a small HTTP server on this machine
// that keeps what the app posts and answers as the app expects ({"ResponseCode","ResponseMessage",
// "data"}; "1" when stored, "0" when a field the endpoint needs is empty).
//   remote_issues      remote-not-working report (remote_data, description, mobile, email)
//   addFeatureRequest  feature request (subject, description)
// Run: java -cp <classes and nanohttpd> standin.remoteapi.RemoteApiServer [port]
package standin.remoteapi;

import fi.iki.elonen.NanoHTTPD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RemoteApiServer extends NanoHTTPD {
    public static final int DEFAULT_PORT = 8603;
    private static final Map<String, String> REQUIRED = new HashMap<>();

    static {
        REQUIRED.put("remote_issues", "description");
        REQUIRED.put("addFeatureRequest", "description");
    }

    /** Each stored post: its endpoint under "endpoint", then its form fields. */
    private final List<Map<String, String>> received = new ArrayList<>();

    public RemoteApiServer(int port) {
        super("127.0.0.1", port);
    }

    public synchronized List<Map<String, String>> getReceived() {
        return new ArrayList<>(received);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String endpoint = session.getUri().substring(session.getUri().lastIndexOf('/') + 1);
        if (session.getMethod() != Method.POST || !REQUIRED.containsKey(endpoint)) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json",
                    answer("0", "Failed: no endpoint " + endpoint, ""));
        }
        Map<String, String> form = new LinkedHashMap<>();
        try {
            session.parseBody(new HashMap<>());
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, "application/json", answer("0", "Failed: " + e, ""));
        }
        form.put("endpoint", endpoint);
        for (Map.Entry<String, List<String>> field : session.getParameters().entrySet()) {
            form.put(field.getKey(), field.getValue().isEmpty() ? "" : field.getValue().get(0));
        }
        System.out.println("remote api: " + form);
        String needed = REQUIRED.get(endpoint);
        String value = form.get(needed);
        if (value == null || value.trim().isEmpty()) {
            return newFixedLengthResponse(Response.Status.OK, "application/json", answer("0", "Failed: " + needed + " is empty", ""));
        }
        synchronized (this) {
            received.add(form);
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json",
                answer("1", "Submitted", "Thank you, your request number is " + received.size()));
    }

    private static String answer(String code, String message, String data) {
        return "{\"ResponseCode\":\"" + code + "\",\"ResponseMessage\":\"" + escape(message) + "\",\"data\":\"" + escape(data) + "\"}";
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new RemoteApiServer(port).start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        System.out.println("remote api: listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }
}
