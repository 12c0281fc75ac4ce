/*
 * Holds the open database handle as a public field, which is null until it is set.
 */
package database;

import android.database.sqlite.SQLiteDatabase;

/**
 * The trace event store: the database whose "events" table holds the events waiting for upload.
 */
public final class SqliteWrapper {
    public SQLiteDatabase db;
}
