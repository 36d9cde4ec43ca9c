/*
 * Part of the server stand-in (stubs/server, not part of the app): a small multipart/form-data
 * reader for the bodies that the app's Apache MultipartEntity writes (the envelope part, and the
 * "file" part of an upload).
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Multipart {

    /** One part: its headers (lower-case names), field name, file name and bytes. */
    static final class Part {
        final Map<String, String> headers = new LinkedHashMap<>();
        String name;
        String fileName;
        byte[] data;

        String contentType() {
            return headers.get("content-type");
        }
    }

    private Multipart() {
    }

    /** The parts of a body by field name; empty when the content type is not multipart. */
    static Map<String, Part> parse(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String boundary = boundaryOf(contentType);
        if (boundary == null) {
            return parts;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            // the CRLF before the delimiter belongs to the delimiter
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            Part part = readPart(body, start, end);
            if (part != null && part.name != null && !parts.containsKey(part.name)) {
                parts.put(part.name, part);
            }
            at = next;
        }
        return parts;
    }

    private static Part readPart(byte[] body, int start, int end) {
        Part part = new Part();
        int at = start;
        while (at < end) {
            int lineEnd = indexOf(body, new byte[] {'\n'}, at);
            if (lineEnd < 0 || lineEnd > end) {
                return null;
            }
            String line = new String(body, at, lineEnd - at, StandardCharsets.UTF_8);
            if (line.endsWith("\r")) {
                line = line.substring(0, line.length() - 1);
            }
            at = lineEnd + 1;
            if (line.isEmpty()) {
                break;
            }
            int colon = line.indexOf(':');
            if (colon > 0) {
                part.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        String disposition = part.headers.get("content-disposition");
        if (disposition != null) {
            part.name = param(disposition, "name");
            part.fileName = param(disposition, "filename");
        }
        int length = Math.max(0, end - at);
        part.data = new byte[length];
        System.arraycopy(body, at, part.data, 0, length);
        return part;
    }

    /** A parameter of a header value: name="x" or name=x. */
    static String param(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static String boundaryOf(String contentType) {
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            return null;
        }
        return param(contentType, "boundary");
    }

    private static int skipLineEnd(byte[] b, int at) {
        if (at < b.length && b[at] == '\r') {
            at++;
        }
        if (at < b.length && b[at] == '\n') {
            at++;
        }
        return at;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
