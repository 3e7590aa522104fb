/*
 * Holds the packed-size sentinel Unspecified and builds animateContentSize: a clip followed by a
 * size-animation element that uses a spring spec.
 */
package androidx.compose.animation;

import androidx.compose.ui.Modifier;

import factory.PaymentFactory;

import modifiers.ModifierCompanion;

import motion.AnimationSpecs;
import motion.DpSpacing;

import unit.IntSize;

public abstract class SizeAnimationDefaults {
    public static final long Unspecified;

    static {
        // Masking keeps the low half to 32 bits; unmasked, sign extension would fill the high
        // half, so the result is 0x8000000080000000.
        long half = Integer.MIN_VALUE;
        // Both 32-bit halves of the packed size hold the same value
        Unspecified = half & 0xffffffffL | half << 32;
    }

    public static Modifier animateContentSize() {
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        long half = 1;
        DpSpacing spec = AnimationSpecs.spring(400.0F, new IntSize(half & 0xffffffffL | half << 32), 1);
        return PaymentFactory.clip(companion).then(new SizeAnimationModifierElement(spec, null));
    }
}
