// Stands in for the shape library's default path style.
package shape;

public enum PathStyle {
    DEFAULT
}
