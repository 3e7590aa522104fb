/*
 * Contract for applying a float weight and a boolean flag to a modifier.
 */
package app.compose.material;

import androidx.compose.ui.Modifier;

public interface ButtonScope {
    Modifier weight(Modifier modifier, float f, boolean z);
}
