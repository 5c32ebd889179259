// Stands in for Room's EntityDeleteOrUpdateAdapter: runs its UPDATE/DELETE for one entity.
package sqlite;

import common.Helpers;

public abstract class UpdateAdapter<T> {
    protected abstract String createQuery();

    protected abstract void bind(Statement statement, T entity);

    public int handle(Connection connection, T entity) {
        try (Statement statement = connection.prepare(createQuery())) {
            bind(statement, entity);
            statement.step();
        }
        return Helpers.changedRowCount(connection);
    }
}
