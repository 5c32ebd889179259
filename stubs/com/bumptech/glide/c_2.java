// Stands in for obfuscated library helpers: HttpMethod.permitsRequestBody (G).
package com.bumptech.glide;

public final class c_2 {
    public static boolean G(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }
}
