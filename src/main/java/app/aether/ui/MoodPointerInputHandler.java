/*
 * Pointer-input block that hands a Compose PointerInputScope to GestureDetection.detect, together
 * with a TooltipPointerInput built from seven captured values. It returns Unit once detection
 * completes without suspending.
 */
package app.aether.ui;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import gestures.GestureDetection;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.runtime.MutableState;

import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

public final class MoodPointerInputHandler implements Function2<PointerInputScope, Continuation<? super Unit>, Object> {

    public final Map $attributes;
    public final DateTimeFormatter $dateFormatter;
    public final MutableState $flagState;
    public final int $groupSize;
    public final List $items;
    public final String $label;
    public final MutableState $valueState;

    /**
     * Stores each argument in its own field; the two states are references shared with the caller.
     */
    public MoodPointerInputHandler(int groupSize, List items, Map attributes, String label, DateTimeFormatter dateFormatter, MutableState valueState, MutableState flagState) {
        this.$groupSize = groupSize;
        this.$items = items;
        this.$attributes = attributes;
        this.$label = label;
        this.$dateFormatter = dateFormatter;
        this.$valueState = valueState;
        this.$flagState = flagState;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        // A new TooltipPointerInput is built on every invoke, so each restart of pointer input
        // gets its own handler over the same shared states.
        Object result = GestureDetection.detect(scope, new TooltipPointerInput(scope, this.$groupSize, this.$items, this.$attributes, this.$label, this.$dateFormatter, this.$valueState, this.$flagState), continuation);
        // COROUTINE_SUSPENDED is passed straight back so the caller resumes later; any other
        // result is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
