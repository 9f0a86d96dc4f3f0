/*
 * Stand-in for the app's backend (see README): one parsed request. Parameters come from the query, a form body
 * (application/x-www-form-urlencoded), a JSON body (Retrofit @Body) or the text parts of a multipart body; a
 * file part or any other raw body is kept as the uploaded file.
 */
package com.dralevex.paodong.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Request {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*(\\S+)");

    final String method;
    final String path;
    /** The X-User-Token header: the serial the server handed out at login. */
    final String token;
    final JSONObject params = new JSONObject();
    byte[] file;
    String fileType;

    private Request(String method, String path, String token) {
        this.method = method;
        this.path = path;
        this.token = token;
    }

    static Request read(HttpExchange exchange) throws IOException {
        // the app's URLs have assorted hosts and sometimes a doubled slash: route on the path only
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        Request request = new Request(exchange.getRequestMethod(), path,
                exchange.getRequestHeaders().getFirst("X-User-Token"));
        request.addForm(exchange.getRequestURI().getRawQuery());
        InputStream in = exchange.getRequestBody();
        byte[] body = in.readAllBytes();
        in.close();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            request.addForm(new String(body, StandardCharsets.UTF_8));
        } else if (lower.startsWith("multipart/form-data")) {
            request.addMultipart(body, type.substring(lower.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (lower.contains("json") && body.length > 0) {
            request.params.putAll(JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
        } else if (body.length > 0) {
            request.file = body;
            request.fileType = type.isEmpty() ? "application/octet-stream" : type;
        }
        return request;
    }

    String get(String name) {
        return params.getString(name);
    }

    int getInt(String name, int defaultValue) {
        String value = get(name);
        return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value.trim());
    }

    private void addForm(String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        // ISO-8859-1 maps bytes to chars one to one, so file parts survive the split
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = NAME.matcher(headers);
            if (headers.contains("filename=")) {
                Matcher type = TYPE.matcher(headers);
                file = bytes;
                fileType = type.find() ? type.group(1) : "application/octet-stream";
            } else if (name.find()) {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
