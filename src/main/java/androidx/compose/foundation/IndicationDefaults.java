/*
 * Holds the default indication in a StaticLocal seeded with DefaultIndication.INSTANCE, and
 * attaches an indication to a modifier.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import app.core.util.InteractionSource;

import interaction.Indication;
import interaction.NoIndication;

import lambdas.ModifierLambda;

import modifiers.ComposedModifier;

import runtime.StaticLocal;

public abstract class IndicationDefaults {
    public static final StaticLocal DefaultIndication;

    static {
        interaction.DefaultIndication defaultInstance = interaction.DefaultIndication.INSTANCE;
        DefaultIndication = new StaticLocal(defaultInstance);
    }

    /**
     * A null indication returns the modifier unchanged, and NoIndication becomes an
     * IndicationModifierElement. Any other indication is applied through a composed modifier.
     */
    public static final Modifier indication(Modifier modifier, InteractionSource interactionSource, Indication indication) {
        if (indication == null) {
            return modifier;
        }
        if (indication instanceof NoIndication) {
            return modifier.then(new IndicationModifierElement(interactionSource, (NoIndication) indication));
        }
        return ComposedModifier.composed(modifier, new ModifierLambda(6, indication, interactionSource));
    }
}
