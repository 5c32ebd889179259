// Stands in for Room's SQLiteConnection, over the platform SQLite database.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public class Connection {
    public final SQLiteDatabase db;

    public Connection(SQLiteDatabase db) {
        this.db = db;
    }

    public Statement prepare(String sql) {
        return new Statement(db, sql);
    }
}
