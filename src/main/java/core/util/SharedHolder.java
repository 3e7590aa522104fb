/*
 * Exposes one eagerly created shared instance and declares no other state or behaviour.
 */
package core.util;

public final class SharedHolder {

    public static final SharedHolder instance = new SharedHolder();
}
