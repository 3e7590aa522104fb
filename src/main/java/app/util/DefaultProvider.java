package app.util;

import viewmodel.CreationExtrasKey;

/**
 * Shared stateless key instance; it has no fields, so one object serves every lookup.
 */
public final class DefaultProvider implements CreationExtrasKey {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
