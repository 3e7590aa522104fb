/*
 * Entry point that opens a database connection by name.
 */
package app.sqlite2;

public interface SqliteDriver {
    SqliteConnection open(String name);
}
