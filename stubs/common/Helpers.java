// Stands in for library helpers: Room's changed-row count and NavGraph's start-destination lookup.
package common;

import navigation.Destination;
import navigation.DestinationGraph;

import sqlite.Connection;
import sqlite.Statement;

public final class Helpers {
    public static int changedRowCount(Connection connection) {
        try (Statement statement = connection.prepare("SELECT changes()")) {
            statement.step();
            return (int) statement.getLong(0);
        }
    }

    public static Destination startDestinationOf(DestinationGraph graph) {
        Destination destination = graph;
        while (destination instanceof DestinationGraph) destination = ((DestinationGraph) destination).start;
        return destination;
    }
}
