/*
 * Receiver value that holds only a Kotlin type, passes null as the second superclass argument, and
 * prints as {Transient} : type.
 */
package app.reflect.receivers;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class TransientReceiverValue extends kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue {
    public TransientReceiverValue(KotlinType kotlinType) {
        super(kotlinType, null);
    }

    @Override
    public final String toString() {
        return "{Transient} : " + getType();
    }
}
