package app.reflect.receivers;

import Ib.KotlinType;

/**
 * Receiver value made from a type alone, with no receiver object to print.
 */
public final class TransientReceiverValue extends ReceiverValue {
    public TransientReceiverValue(KotlinType kotlinType) {
        super(kotlinType);
    }

    @Override
    public final String toString() {
        return "{Transient} : " + getType();
    }
}
