// Accessor for RequestManager's package-private lifecycle.
package com.bumptech.glide;

import com.bumptech.glide.manager.Lifecycle;

public final class RequestManagerAccess {
    public static Lifecycle lifecycle(RequestManager m) {
        return m.lifecycle;
    }
}
