// Stand-in for the remote servers the code calls over HTTP (config server, recommend-ads list,
// update check, default-folder categories, the theme store's download count and its downloads): a
// small HTTP server on 127.0.0.1 that answers each request with the file at the request's path under
// a folder.
package com.elvaza.localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * GET, POST and HEAD of /a/b answer with the file folder/a/b (404 when there is none, 403 outside
 * the folder). A POST's form body is read and logged. Run it alone with
 * {@code java com.elvaza.localserver.LocalServer FOLDER [PORT]}, or in-process with {@link #start},
 * and set the server base setting (the system property "com.net.core.SERVER_BASE", read by
 * RequestManager.resolveUrl) to the address it prints.
 */
public class LocalServer {

    private final File root;
    private final HttpServer server;

    private LocalServer(File root, HttpServer server) {
        this.root = root;
        this.server = server;
    }

    /** Serves {@code folder} on 127.0.0.1:{@code port} (0 picks a free port). */
    public static LocalServer start(File folder, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final LocalServer local = new LocalServer(folder.getCanonicalFile(), http);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                local.answer(exchange);
            }
        });
        http.start();
        return local;
    }

    /** The address for the server base setting, e.g. "http://127.0.0.1:8080". */
    public String baseUrl() {
        InetSocketAddress a = server.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            System.out.println("LocalServer: " + method + " " + exchange.getRequestURI()
                    + (body.length > 0 ? " body=" + new String(body, StandardCharsets.UTF_8) : ""));
            File file = new File(root, path).getCanonicalFile();
            if (!file.getPath().startsWith(root.getPath() + File.separator)) {
                send(exchange, 403, null, null);
            } else if (!file.isFile()) {
                send(exchange, 404, null, null);
            } else if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
                send(exchange, 405, null, null);
            } else {
                byte[] content;
                try (InputStream in = new FileInputStream(file)) {
                    content = readAll(in);
                }
                send(exchange, 200, contentType(file.getName()), "HEAD".equals(method) ? null : content);
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, content == null ? -1 : content.length);
        if (content != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: LocalServer FOLDER [PORT]");
            System.exit(2);
        }
        LocalServer s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("LocalServer serves " + s.root + " at " + s.baseUrl()
                + " (-Dcom.net.core.SERVER_BASE=" + s.baseUrl() + ")");
    }
}
