/*
 * Supplies a SqliteConnection; DatabaseHolder implements it by reading its delegate's connection.
 */
package app.data;

import app.sqlite2.SqliteConnection;

public interface DatabaseProvider {
    SqliteConnection getDatabase();
}
