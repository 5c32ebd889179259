package artwork;

/** Lets through only colours whose hue differs from the chosen background's by more than 10 degrees. */
public final class BackgroundFilter implements palette.Palette.Filter {
    private final ArtworkColorProcessor processor;

    public BackgroundFilter(ArtworkColorProcessor processor) {
        this.processor = processor;
    }

    @Override
    public boolean isAllowed(int rgb, float[] hsl) {
        // backgroundHsl must be set before filtering; hue wraps at 360, so 355 against 2 gives 353
        // and is rejected as within 10 degrees.
        float diff = Math.abs(hsl[0] - processor.backgroundHsl[0]);
        return diff > 10 && diff < 350;
    }
}
