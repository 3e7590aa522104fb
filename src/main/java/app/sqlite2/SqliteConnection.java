/*
 * Closable database connection that turns SQL text into prepared statements.
 */
package app.sqlite2;

public interface SqliteConnection extends AutoCloseable {
    SqliteStatement prepare(String sql);
}
