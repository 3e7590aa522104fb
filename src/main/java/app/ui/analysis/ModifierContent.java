/*
 * Defers one of three container calls, each taking a Modifier, a ComposableLambda body, the
 * composer and an int. Kind 0 calls AnalysisResultViews.SectionContainer, kind 1 calls
 * UiError.Container, and any other kind calls SectionCardKt.SectionCard. invoke takes the composer
 * as its first argument, reads the int in the second without using it, and returns na.B_2.a.
 */
package app.ui.analysis;

import androidx.compose.ui.Modifier;

import cards.SectionCardKt;
import app.subscription.UiError;

public final class ModifierContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final Modifier modifier;
    /**
     * Supplied by the creator and never modified, so every invocation derives the same value from
     * it.
     */
    public final int changed;
    public final androidx.compose.runtime.internal.ComposableLambda content;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int n = this.kind;
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        ((Number)o2).intValue();
        switch (n) {
            case 0:
                final Modifier modifier = this.modifier;
                final androidx.compose.runtime.internal.ComposableLambda composableLambda = this.content;
                final int n2 = this.changed;
                final androidx.compose.runtime.Composer composer2 = composer;
                // With changed 0 the argument to a0.c_2.w becomes 1, and with changed 4 it becomes
                // 5; the other branches apply the same step.
                final int updatedFlags = a0.c_2.w(n2 | 0x1);
                AnalysisResultViews.SectionContainer(modifier, composableLambda, composer2, updatedFlags);
                return na.B_2.a;
            case 1:
                final Modifier modifier2 = this.modifier;
                final androidx.compose.runtime.internal.ComposableLambda composableLambda2 = this.content;
                final int n3 = this.changed;
                final androidx.compose.runtime.Composer composer3 = composer;
                final int updatedFlags2 = a0.c_2.w(n3 | 0x1);
                UiError.Container(modifier2, composableLambda2, composer3, updatedFlags2);
                return na.B_2.a;
            default:
                // The default branch computes the flag value before reading modifier and content,
                // which does not change the result.
                final int n4 = this.changed;
                final androidx.compose.runtime.Composer composer4 = composer;
                final int updatedFlags3 = a0.c_2.w(n4 | 0x1);
                final Modifier modifier3 = this.modifier;
                final androidx.compose.runtime.internal.ComposableLambda composableLambda3 = this.content;
                final androidx.compose.runtime.Composer composer5 = composer4;
                final Modifier modifier4 = modifier3;
                final androidx.compose.runtime.internal.ComposableLambda content3 = composableLambda3;
                SectionCardKt.SectionCard(modifier4, content3, composer5, updatedFlags3);
                return na.B_2.a;
        }
    }

    /**
     * kind is the last parameter here; any value other than 0 or 1 selects SectionCard.
     */
    public ModifierContent(final Modifier modifier, final androidx.compose.runtime.internal.ComposableLambda content, final int changed, final int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }
}
