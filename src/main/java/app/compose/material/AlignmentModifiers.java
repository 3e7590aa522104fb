/*
 * Builds layout modifiers from a shared singleton instance. One appends a horizontal-alignment
 * element to an existing modifier, and the other creates a standalone layout-weight element.
 */
package app.compose.material;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

public final class AlignmentModifiers {
    public static final AlignmentModifiers INSTANCE = new AlignmentModifiers();

    public final Modifier alignModifier(Modifier modifier, androidx.compose.ui.Alignment.Horizontal alignment) {
        HorizontalAlignElement horizontalAlignElement = new HorizontalAlignElement(alignment);
        return modifier.then(horizontalAlignElement);
    }

    /**
     * Uses a fixed weight of 1.0f, passed through H4.a_2.A with Float.MAX_VALUE, and z as the
     * element's fill flag; the element is returned on its own, not chained onto an incoming
     * modifier.
     */
    public final Modifier weightModifier(boolean z) {
        if (!(1.0f > 0.0)) {
            E.a_2.a("invalid weight; must be greater than zero");
        }
        LayoutWeightElement layoutWeightElement = new LayoutWeightElement(H4.a_2.A(1.0f, Float.MAX_VALUE), z);
        return layoutWeightElement;
    }
}
