package app.reflect.receivers;

import Ib.KotlinType;

/**
 * Exposes the KotlinType of a receiver value.
 */
public interface ReceiverValueSource {
    KotlinType getType();
}
