/*
 * A stateless CreationExtras key; INSTANCE holds a shared instance so the same key object can be
 * reused.
 */
package app.util;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class DefaultProvider implements CreationExtras.Key {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
