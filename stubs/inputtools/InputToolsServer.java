// Stand-in for the online transliteration service (Input Tools) that GreekIME asks, which these
// machines can't reach. A small HTTP server on 127.0.0.1 that answers GreekIME's request with the
// JSON that it parses, ["SUCCESS",[["word",["candidate",...]]]], computing up to num Greek
// candidates from the Latin letters with a letter table.
package inputtools;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InputToolsServer {
    /** Latin letters and letter pairs (a pair is tried first) with their Greek renderings, likeliest first. */
    private static final String TABLE = "th=θ ch=χ ps=ψ ks=ξ a=α b=β,μπ c=κ d=δ,ντ e=ε,αι f=φ g=γ h=η i=ι,η,υ"
            + " j=τζ k=κ l=λ m=μ n=ν o=ο,ω p=π q=κ r=ρ s=σ t=τ u=ου,υ v=β w=ω x=ξ,χ y=υ,ι z=ζ";
    private static final Map<String, String[]> LETTERS = new HashMap<>();

    static {
        for (String entry : TABLE.split(" ")) {
            String[] parts = entry.split("=");
            LETTERS.put(parts[0], parts[1].split(","));
        }
    }

    private InputToolsServer() {
    }

    /** Up to num Greek spellings of a Latin word. */
    static List<String> transliterate(String word, int num) {
        String lower = word.toLowerCase();
        List<String> candidates = Collections.singletonList("");
        for (int i = 0; i < lower.length(); ) {
            String key = i + 2 <= lower.length() && LETTERS.containsKey(lower.substring(i, i + 2))
                    ? lower.substring(i, i + 2) : lower.substring(i, i + 1);
            String[] options = LETTERS.getOrDefault(key, new String[] {key});
            List<String> next = new ArrayList<>();
            for (String candidate : candidates) {
                for (String option : options) {
                    if (next.size() < num) {
                        next.add(candidate + option);
                    }
                }
            }
            candidates = next;
            i += key.length();
        }
        List<String> result = new ArrayList<>();
        for (String candidate : candidates) {
            if (candidate.endsWith("σ")) {
                candidate = candidate.substring(0, candidate.length() - 1) + "ς";
            }
            if (Character.isUpperCase(word.charAt(0))) {
                candidate = candidate.substring(0, 1).toUpperCase() + candidate.substring(1);
            }
            result.add(candidate);
        }
        return result;
    }

    /** Starts the server on a free port of 127.0.0.1 and returns the request URL to ask. */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/request", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String text = query.getOrDefault("text", "");
            StringBuilder json = new StringBuilder("[\"SUCCESS\",[[\"").append(text).append("\",[");
            List<String> candidates = transliterate(text, Integer.parseInt(query.getOrDefault("num", "5")));
            for (int i = 0; i < candidates.size(); i++) {
                json.append(i > 0 ? "," : "").append('"').append(candidates.get(i)).append('"');
            }
            byte[] body = json.append("]]]]").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/request";
    }
}
