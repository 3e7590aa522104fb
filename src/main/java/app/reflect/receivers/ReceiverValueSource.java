/*
 * Contract for anything that exposes a Kotlin type through getType.
 */
package app.reflect.receivers;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface ReceiverValueSource {
    KotlinType getType();
}
