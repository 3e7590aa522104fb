/*
 * Receiver value for an extension receiver: it keeps its descriptor and prints as the type, then
 * Ext, then the receiver in braces.
 */
package app.reflect.receivers;

import Ib.KotlinType;
import Ta.b_2;
import Wa.n_2;

public final class ExtensionReceiverValue extends ReceiverValue {
    public final n_2 receiver;

    public ExtensionReceiverValue(b_2 receiverDescriptor, KotlinType kotlinType) {
        super(kotlinType);
        // The null check runs after the superclass constructor has already received kotlinType.
        // The descriptor is then cast to n_2, so any other type fails with ClassCastException.
        if (kotlinType == null) {
            String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "receiverType", "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/ExtensionReceiver", "<init>");
            throw new IllegalArgumentException(message);
        }
        this.receiver = (n_2) receiverDescriptor;
    }

    @Override
    public final String toString() {
        return getType() + ": Ext {" + this.receiver + "}";
    }
}
