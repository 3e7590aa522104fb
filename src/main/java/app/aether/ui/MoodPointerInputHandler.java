package app.aether.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import continuations.ContinuationHandle;
import core.UnitValue;
import gestures.GestureDetection;
import intrinsics.SuspendMarker;
import pointer.PointerScope;
import state.MutableState;

import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/**
 * Pointer handler that passes all its captured values to a TooltipPointerInput for each
 * gesture-detection run.
 */
public final class MoodPointerInputHandler implements PointerInputEventHandler {

    public final Map $attributes;
    public final DateTimeFormatter $dateFormatter;
    public final MutableState $flagState;
    public final int $groupSize;
    public final List $items;
    public final String $label;
    public final MutableState $valueState;

    /**
     * The values are stored as given; the lists, maps and states are shared with the caller, not
     * copied.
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
    public final Object invoke(PointerScope scope, ContinuationHandle continuation) {
        // A new TooltipPointerInput is built on every invoke, so it sees the current scope and the
        // same shared state objects.
        Object result = GestureDetection.detect(scope, new TooltipPointerInput(scope, this.$groupSize, this.$items, this.$attributes, this.$label, this.$dateFormatter, this.$valueState, this.$flagState), continuation);
        // Passes the suspension marker through so the caller suspends; any other result is
        // reported as unit.
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }
}
