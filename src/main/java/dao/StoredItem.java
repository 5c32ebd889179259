package dao;

/** A stored playlist's new name. */
public class StoredItem {
    /**
     * Matched against playlist_id by UpdatingDao's WHERE clause.
     */
    public final long id;
    public final String name;

    public StoredItem(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
