// Stands in for emoji2's metadata-loader callback.
package a5;

public abstract class b_2 {
    public abstract void m0(Throwable t);

    public abstract void n0(app.emoji.EmojiMetadata metadata);
}
