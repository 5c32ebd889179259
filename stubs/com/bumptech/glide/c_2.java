// Stands in for obfuscated library helpers: NavHostFragment.findNavController (g), HttpMethod.permitsRequestBody (G).
package com.bumptech.glide;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

import navigation.NavigationController;

public final class c_2 {
    public static final Map<Fragment, NavigationController> controllers = new WeakHashMap<>();

    public static NavigationController g(Fragment fragment) {
        NavigationController controller = controllers.get(fragment);
        if (controller == null) throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
        return controller;
    }

    public static boolean G(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }
}
