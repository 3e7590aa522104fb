/*
 * Singleton ButtonScope that turns a weight into a LayoutWeightElement appended to the given
 * modifier.
 */
package app.compose.material;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.ui.Modifier;

public final class ColumnLayout implements ButtonScope {
    public static final ColumnLayout INSTANCE = new ColumnLayout();

    @Override // app.compose.material.ButtonScope
    public final Modifier weight(Modifier modifier, float f, boolean z) {
        // Zero, negative and NaN weights all fail this test and go to E.a_2.a with the error text
        // before the element is built.
        if (!(f > 0.0)) {
            E.a_2.a("invalid weight; must be greater than zero");
        }
        LayoutWeightElement layoutWeightElement = new LayoutWeightElement(H4.a_2.A(f, Float.MAX_VALUE), z);
        return modifier.then(layoutWeightElement);
    }
}
