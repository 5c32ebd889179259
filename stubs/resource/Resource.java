// Stand-in for Glide's Resource (non-generic).
package resource;

public interface Resource {
    Object get();

    void recycle();
}
