package folders;

/** A scan summary to show to the user. */
public final class ScanMessageEvent {
    /**
     * Shown as is; no formatting happens here.
     */
    public final String message;

    public ScanMessageEvent(String message) {
        this.message = message;
    }
}
