/*
 * Holds a single static SharedCache, created once when the class is initialized.
 */
package app.shared;

import caching.SharedCache;

public abstract class SharedState {
    public static final SharedCache cache = new SharedCache();
}
