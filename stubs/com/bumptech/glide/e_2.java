// Stands in for obfuscated library helpers: HTTP header checks (B, C), Headers.Builder add (h), Okio.buffer (d).
package com.bumptech.glide;

import request.HeaderBuilder;
import streams.StreamSource;

public class e_2 {
    public static void B(String name) {
        if (name.isEmpty()) throw new IllegalArgumentException("name is empty");
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < '!' || c > '~') throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in header name: " + name);
        }
    }

    public static void C(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (c < ' ' || c > '~')) throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in " + name + " value");
        }
    }

    public static HeaderBuilder h(HeaderBuilder b, String name, String value) {
        b.namesAndValues.add(name);
        b.namesAndValues.add(value.trim());
        return b;
    }

    public static StreamSource d(StreamSource source) {
        return source;
    }
}
