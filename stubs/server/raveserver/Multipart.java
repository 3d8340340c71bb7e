/*
 * Part of stubs/server, the stand-in for the Rave server: reads the parts of a multipart/form-data request body
 * (the profile photo and the chat photo uploads).
 */
package raveserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Multipart {

    private Multipart() {
    }

    /** The bytes of the part that carries a file name. */
    static byte[] file(Http.Call call) {
        for (byte[][] part : parts(call)) {
            if (new String(part[0], StandardCharsets.UTF_8).contains("filename=")) return part[1];
        }
        throw new Http.Failure(400, "the request carries no file");
    }

    /** The text of the part of a name, or null. */
    static String field(Http.Call call, String name) {
        for (byte[][] part : parts(call)) {
            if (new String(part[0], StandardCharsets.UTF_8).contains("name=\"" + name + "\"")) {
                return new String(part[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** Each part as {headers, content}. */
    private static List<byte[][]> parts(Http.Call call) {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw new Http.Failure(400, "a multipart body is required");
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.UTF_8);
        List<byte[][]> parts = new ArrayList<>();
        byte[] body = call.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int from = start + boundary.length + 2; // the CRLF after the boundary
            int next = indexOf(body, boundary, from);
            if (next < 0 || from >= body.length) break;
            byte[] part = Arrays.copyOfRange(body, from, next - 2); // less the CRLF before the next boundary
            int split = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), 0);
            if (split >= 0) parts.add(new byte[][]{Arrays.copyOf(part, split), Arrays.copyOfRange(part, split + 4, part.length)});
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
