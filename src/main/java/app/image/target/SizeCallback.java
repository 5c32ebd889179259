package app.image.target;

/** Told a target's size once it is known. */
public interface SizeCallback {
    void m(int width, int height);
}
