/*
 * Stand-in for the app's backend (the Paodong server, which can't be had): see README. A small in-memory
 * HTTP server on 127.0.0.1 that answers the /services/mobile/... paths the app calls; tests start it
 * in-process, the README's command runs it on its own.
 */
package com.dralevex.paodong.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final Backend backend;

    private BackendServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
        this.backend = new Backend("http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool();
            final BackendServer backendServer = new BackendServer(server, executor);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    backendServer.handle(exchange);
                }
            });
            server.setExecutor(executor);
            server.start();
            return backendServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The scheme and host the app puts in place of its placeholder hosts. */
    public String getRoot() {
        return backend.getRoot();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Backend.Reply reply;
        try {
            reply = backend.answer(Request.read(exchange));
        } catch (RuntimeException e) {
            reply = Backend.Reply.text(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));   // Qiniu's SDK wants one
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
        exchange.close();
    }

    /** Runs the server: port from args[0] (default 8552); prints the root and keeps running. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8552;
        BackendServer server = start(port);
        System.out.println(server.getRoot());
    }
}
