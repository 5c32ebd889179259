// Stands in for the fragment library's special-effect info; a() completes the effect.
package androidx.fragment.app;

public abstract class h_2 {
    public abstract void a();
}
