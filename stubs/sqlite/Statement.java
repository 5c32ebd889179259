// Stands in for Room's SQLiteStatement: a query steps through rows, anything else runs once.
package sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class Statement implements AutoCloseable {
    private final SQLiteDatabase db;
    private final String sql;
    private final ArrayList<Object> args = new ArrayList<>();
    private Cursor cursor;

    Statement(SQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    private void bind(int index, Object value) {
        while (args.size() < index) args.add(null);
        args.set(index - 1, value);
    }

    public void bindLong(int index, long value) {
        bind(index, value);
    }

    public void bindText(int index, String value) {
        bind(index, value);
    }

    public boolean step() {
        if (!sql.trim().toUpperCase().startsWith("SELECT")) {
            db.execSQL(sql, args.toArray());
            return false;
        }
        if (cursor == null) {
            String[] strings = new String[args.size()];
            // Every argument goes in as text, a null one as the string null, unlike Room, which
            // binds typed values and real NULL.
            for (int i = 0; i < strings.length; i++) strings[i] = String.valueOf(args.get(i));
            cursor = db.rawQuery(sql, strings);
        }
        return cursor.moveToNext();
    }

    public long getLong(int column) {
        return cursor.getLong(column);
    }

    @Override
    public void close() {
        if (cursor != null) cursor.close();
    }
}
