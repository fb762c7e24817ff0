// Stand-in for the resource servers under .example (widget config and resource files): serves a folder on this machine.
package com.lib.request;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.net.ssl.SSLContext;

/**
 * Serves the files under a folder over HTTP (or HTTPS, given an SSLContext) on the loopback address. A path
 * names a file under the folder; a path naming a folder gets that folder's index.json. Point Request at it
 * with the system property com.lib.request.host=http://127.0.0.1:PORT.
 */
public final class ResServer {
    private final HttpServer server;

    private ResServer(HttpServer server) {
        this.server = server;
    }

    public static ResServer start(File root) throws IOException {
        return start(root, null);
    }

    /** As start(root), over HTTPS with the keys of ssl unless it is null. */
    public static ResServer start(File root, SSLContext ssl) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
        HttpServer server = ssl == null ? HttpServer.create(address, 0) : HttpsServer.create(address, 0);
        if (ssl != null) {
            ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(ssl));
        }
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            if (file.isDirectory()) {
                file = new File(file, "index.json");
            }
            // A file stored as <name>.zip (a zip archive) or <name>.aes (AppUtils.encryptConfig's
            // output) answers a request for <name>, marked with its form as the real servers do.
            String resType = null;
            for (String type : new String[] {"zip", "aes"}) {
                File marked = new File(file.getPath() + "." + type);
                if (!file.isFile() && marked.isFile()) {
                    file = marked;
                    resType = type;
                }
            }
            boolean inside = file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
            if (!inside || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json") ? "application/json" : "application/octet-stream");
            if (resType != null) {
                exchange.getResponseHeaders().set("Za-Res-Type", resType);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new ResServer(server);
    }

    public String url() {
        return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ResServer server = start(new File(args[0]));
        System.out.println("-Dcom.lib.request.host=" + server.url());
    }
}
