/*
 * A closeable scope whose runTransaction suspends while running a two-argument block under a
 * boolean mode.
 */
package app.data;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface ScopedTransaction extends AutoCloseable {
    Object runTransaction(boolean mode, Function2 block, Continuation continuation);
}
