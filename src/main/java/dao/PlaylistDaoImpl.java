/*
 * Insert adapter for PlaylistEntity that binds the id as the first statement parameter and the
 * name as the second; the indices start at 1.
 */
package dao;

import code.name.monkey.retromusic.db.PlaylistEntity;

import sqlite.InsertAdapter;
import sqlite.Statement;

public class PlaylistDaoImpl {
    public final InsertAdapter<PlaylistEntity> insertAdapter = new InsertAdapter<PlaylistEntity>() {
        @Override
        public void bind(Statement statement, PlaylistEntity entity) {
            statement.bindLong(1, entity.playlistId);
            statement.bindText(2, entity.playlistName);
        }
    };
}
