// Stands in for the "artwork colours ready" listener (the media notification processor's OnPaletteLoadedListener).
package artwork;

public interface OnPaletteLoadedListener {
    void onPaletteLoaded(ArtworkColorProcessor processor);
}
