/*
 * Builds foundation modifiers by chaining element objects onto a given Modifier: backgrounds,
 * click handling, focus, hover and scrolling containers. Variants that take an int mask resolve
 * default arguments from its bits and then delegate to the full method, so each default follows
 * the same path as an explicit call. isClickKey decides which key events count as a click.
 */
package androidx.compose.foundation;

import android.view.KeyEvent;

import androidx.compose.ui.Modifier;

import app.compose.graphics.Brush;
import app.compose.graphics.ColorFactory;
import app.compose.graphics.ColorValue;
import app.core.util.InteractionSource;
import app.util.misc.KeyCodes;
import app.util.misc.StringResources;

import callbacks.Callback;

import factory.PaymentFactory;

import gestures.DragGestureContext;
import gestures.LayoutOrientation;
import gestures.ScrollSpec;
import gestures.ScrollableState;

import interaction.ClickableFactory;
import interaction.Indication;
import interaction.NoIndication;
import interaction.ScrollConstants;
import interaction.ScrollEffect;
import interaction.ScrollModifiers;

import modifiers.ComposedModifier;
import modifiers.ModifierCompanion;

import shapes.DefaultShape;

import state.SelectionState;

public abstract class FoundationModifiersKt {
    /**
     * Brush backgrounds pass 0L as the color and the default shape from ColorFactory; the color
     * path below passes the brush as null instead.
     */
    public static Modifier backgroundBrush(Modifier modifier, Brush brush) {
        DefaultShape shape = ColorFactory.DEFAULT_SHAPE;
        return modifier.then(new BackgroundElement(0L, brush, 1.0F, shape, 1));
    }

    public static final Modifier backgroundColor(Modifier modifier, long color, ColorValue shape) {
        return modifier.then(new BackgroundElement(color, null, 1.0F, shape, 2));
    }

    /**
     * Chooses how indication is attached. NoIndication goes straight into the clickable element,
     * and null gives an element with no indication. Any other indication either chains an
     * indication modifier that shares the same interaction source before the element, or falls
     * back to a composed factory when there is no source.
     */
    public static final Modifier clickable(Modifier modifier, InteractionSource interactionSource, Indication indication, boolean enabled, String label, SelectionState role, Callback onClick) {
        Modifier element;
        if (indication instanceof NoIndication) {
            element = new ClickableElement(interactionSource, (NoIndication) indication, enabled, label, role, onClick);
        } else if (indication == null) {
            element = new ClickableElement(interactionSource, null, enabled, label, role, onClick);
        } else {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            element = interactionSource != null
                    ? IndicationDefaults.indication(companion, interactionSource, indication)
                            .then(new ClickableElement(interactionSource, null, enabled, label, role, onClick))
                    : ComposedModifier.composed(companion, new IndicatedClickableFactory(indication, enabled, label, role, onClick));
        }
        return modifier.then(element);
    }

    /**
     * Bit 4 of the mask forces enabled to true and bit 16 clears role; label is always null. For
     * example, mask 20 gives enabled true and role null whatever was passed.
     */
    public static Modifier clickableWithDefaults(Modifier modifier, InteractionSource interactionSource, Indication indication, boolean enabled, SelectionState role, Callback onClick, int mask) {
        return FoundationModifiersKt.clickable(modifier, interactionSource, indication, (mask & 4) != 0 ? true : enabled, null, (mask & 16) != 0 ? null : role, onClick);
    }

    /**
     * Bit 1 forces enabled to true and bit 2 clears the label; the role passed to ClickableFactory
     * is always null.
     */
    public static Modifier composedClickable(int mask, Callback onClick, Modifier modifier, String label, boolean enabled) {
        boolean resolvedEnabled = (mask & 1) != 0 ? true : enabled;
        String resolvedLabel = (mask & 2) != 0 ? null : label;
        return ComposedModifier.composed(modifier, new ClickableFactory(resolvedEnabled, resolvedLabel, null, onClick));
    }

    public static Modifier combinedClickable(Modifier modifier, InteractionSource interactionSource, Callback onClick) {
        return modifier.then(new CombinedClickableElement(interactionSource, onClick, null, null, null, null, null, true, true));
    }

    /**
     * When disabled, the companion modifier is chained instead of a FocusableElement, so no focus
     * element is added.
     */
    public static final Modifier focusable(Modifier modifier, boolean enabled, InteractionSource interactionSource) {
        return modifier.then(enabled ? new FocusableElement(interactionSource) : ModifierCompanion.INSTANCE);
    }

    /**
     * Focus is always enabled here; bit 2 of the mask drops the interaction source.
     */
    public static Modifier focusableDefault(Modifier modifier, InteractionSource interactionSource, int mask) {
        return FoundationModifiersKt.focusable(modifier, true, (mask & 2) != 0 ? null : interactionSource);
    }

    public static Modifier hoverable(Modifier modifier, InteractionSource interactionSource) {
        return modifier.then(new HoverableElement(interactionSource));
    }

    /**
     * Returns true for Enter, numpad Enter or D-pad center; for any other key the result is
     * whether it is the space bar.
     */
    public static final boolean isClickKey(KeyEvent keyEvent) {
        long key = StringResources.keyOf(keyEvent);
        int defaultCode = KeyCodes.DEFAULT_CODE;
        return !((KeyCodes.equal(key, KeyCodes.ENTER) ? true : KeyCodes.equal(key, KeyCodes.NUMPAD_ENTER)) ? true : KeyCodes.equal(key, KeyCodes.DPAD_CENTER))
                ? KeyCodes.equal(key, KeyCodes.SPACEBAR) : true;
    }

    /**
     * Any orientation other than Vertical gets the horizontal scroll modifier, which is chained
     * before the ScrollingContainerElement.
     */
    public static final Modifier scrollingContainer(Modifier modifier, ScrollableState scrollState, LayoutOrientation orientation, boolean enabled, boolean reverseDirection, DragGestureContext gestureContext, InteractionSource interactionSource, boolean useOverscroll, ScrollEffect scrollEffect, ScrollSpec scrollSpec) {
        float defaultValue = ScrollConstants.DEFAULT_VALUE;
        LayoutOrientation vertical = LayoutOrientation.Vertical;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        return modifier.then(orientation == vertical ? PaymentFactory.combine(companion, ScrollModifiers.VERTICAL) : PaymentFactory.combine(companion, ScrollModifiers.HORIZONTAL))
                .then(new ScrollingContainerElement(interactionSource, scrollEffect, scrollSpec, gestureContext, orientation, scrollState, enabled, reverseDirection, useOverscroll));
    }
}
