/*
 * Closable prepared statement with index-based binders for double, long, null and text values. It
 * offers typed column getters, isNull, column count and name lookups, and step and reset controls.
 */
package app.sqlite2;

public interface SqliteStatement extends AutoCloseable {
    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindText(int index, String value);

    int getColumnCount();

    String getColumnName(int index);

    double getDouble(int index);

    long getLong(int index);

    String getText(int index);

    boolean isNull(int index);

    void reset();

    boolean step();
}
