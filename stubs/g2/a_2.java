// Stands in for the player library's media source made for one media item.
package g2;

public class a_2 {
    public final common.MediaItem a;

    public a_2(common.MediaItem a) {
        this.a = a;
    }
}
