package folders;

/** One file that the media scanner has listed. */
public final class FileScannedEvent {
    /**
     * Stored as given; neither null nor whether the file exists is checked here.
     */
    public final String path;

    public FileScannedEvent(String path) {
        this.path = path;
    }
}
