// Stands in for obfuscated library helpers: NavHostFragment.findNavController (g), HttpMethod.permitsRequestBody (G).
package com.bumptech.glide;

import androidx.fragment.app.Fragment;

import navigation.NavigationController;

public final class c_2 {
    public static NavigationController g(Fragment fragment) {
        return d_2.o(fragment.requireActivity());
    }

    public static boolean G(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }
}
