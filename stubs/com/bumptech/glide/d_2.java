// Stands in for obfuscated navigation helpers (findNavController, FragmentNavigatorExtras).
package com.bumptech.glide;

import android.app.Activity;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Pair;
import navextras.Extras;
import navextras.FragmentExtras;
import navigation.NavigationController;

public final class d_2 {
    private static final Map<Activity, NavigationController> controllers = new WeakHashMap<>();

    public static synchronized NavigationController o(Activity activity) {
        NavigationController c = controllers.get(activity);
        if (c == null) controllers.put(activity, c = new NavigationController(activity));
        return c;
    }

    public static Extras a(Pair... viewToName) {
        FragmentExtras e = new FragmentExtras();
        for (Pair p : viewToName) e.sharedElements.put((View) p.getFirst(), (String) p.getSecond());
        return e;
    }
}
