// Stands in for Room's EntityInsertAdapter: binds an entity to an INSERT statement.
package sqlite;

public abstract class InsertAdapter<T> {
    public abstract void bind(Statement statement, T entity);
}
