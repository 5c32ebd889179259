// Stands in for the flatbuffers table reader of emoji metadata rows.
package androidx.core.view;

import java.nio.ByteBuffer;

public class n0 {
    public ByteBuffer n;
    public int k;

    public n0(ByteBuffer n, int k) {
        this.n = n;
        this.k = k;
    }

    public int a(int vtableOffset) {
        int vtable = k - n.getInt(k);
        return vtableOffset < n.getShort(vtable) ? n.getShort(vtable + vtableOffset) : 0;
    }
}
