/*
 * Renames a stored playlist: the query sets playlist_name on the row whose playlist_id matches,
 * and bind fills the placeholders in query order, the name first and then the id.
 */
package dao;

import sqlite.Statement;
import sqlite.UpdateAdapter;

public class UpdatingDao {
    public final UpdateAdapter<StoredItem> adapter = new UpdateAdapter<StoredItem>() {
        @Override
        protected String createQuery() {
            return "UPDATE OR ABORT `PlaylistEntity` SET `playlist_name` = ? WHERE `playlist_id` = ?";
        }

        @Override
        protected void bind(Statement statement, StoredItem item) {
            statement.bindText(1, item.name);
            statement.bindLong(2, item.id);
        }
    };
}
