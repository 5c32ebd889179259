// Stands in for a text helper's pending font request (holds the FontCallback or null).
package widget;

public class FontRequestHolder {
    public Object callback;
}
