/*
 * Renders a full-width link button from a label, an enabled flag, a click handler and a modifier.
 * Variant 0 builds the button through FeatureScreens.LinkButton with zero elevation, colors from
 * the current content color and fixed padding. Any other variant builds a new variant-0 instance
 * with the same values and wraps it in SurfaceHolder.Content. Both variants skip their work when
 * the composer reports that it can skip.
 */
package app.ui.links;

import app.compose.material.PaddingValues;

import material.ButtonElevation;
import material.GetSubscriptionContinuation;
import material.LocalContentColor;
import material.TextStyle;
import material.ThemeColors;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.CompositionLocal;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import app.model.ButtonContentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import composable.ComposableLambda;
import composable.ComposableLambdas;

import feature.FeatureScreens;

import shape.BorderStroke;
import shape.BorderStrokeFactory;

import style.SurfaceHolder;

import theme.AppTheme;

public final class LinkButtonContent implements Function2 {
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    // 0 renders the button itself, otherwise the themed wrapper around it
    public final int variant;

    /**
     * Parameters arrive as variant, click handler, modifier, label and enabled, which differs from
     * the field order. Callers must follow this order.
     */
    public LinkButtonContent(int i, Function0 function0, Modifier modifier, String str, boolean z) {
        this.variant = i;
        this.modifier = modifier;
        this.onClick = function0;
        this.enabled = z;
        this.label = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0: {
                // Only the low two bits of the integer are checked. When they equal 2 and the
                // composer is skipping, the group ends without emitting the button.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Fills the full width, sets a minimum height of 48 and tags the node as
                // LinkButtonTestTag so UI tests can find it.
                Modifier testTag = TestTagKt.testTag(SizeKt.defaultMinSize(SizeKt.fillMaxWidth(this.modifier, 1.0f), 0.0f, 48, 1), "LinkButtonTestTag");
                float f = OnboardingViewModel.PaddingSmall;
                BorderStroke border = BorderStrokeFactory.of(AppTheme.shapes.button.corner);
                float f1 = 0;
                // All five elevation values passed here are zero, so no state of the button gets a
                // raised elevation.
                ButtonElevation elevation = GetSubscriptionContinuation.elevation(f1, f1, f1, f1, f1, composer, 28086, 0);
                CompositionLocal compositionLocal = LocalContentColor.current;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Reads the current content color from the composition twice and uses it for both
                // color slots given to colors.
                TextStyle textStyle = GetSubscriptionContinuation.colors(((ThemeColors) composerImpl.consume(compositionLocal)).getColor(), 0L, ((ThemeColors) composerImpl.consume(compositionLocal)).getColor(), composer, 0, 10);
                float f2 = OnboardingViewModel.PaddingLarge;
                float f3 = OnboardingViewModel.PaddingSmall;
                // The four edges are given as large, small, large, small, which puts PaddingLarge
                // on one pair of opposite edges and PaddingSmall on the other.
                PaddingValues padding = new PaddingValues(f2, f3, f2, f3);
                // Wraps the label into the button's content lambda, which the composer remembers
                // across recompositions.
                ComposableLambda composeLambda = ComposableLambdas.rememberLambda(-1019595551, composer, new ButtonContentLambda(this.label, 5));
                FeatureScreens.LinkButton(this.onClick, testTag, this.enabled, null, elevation, border, null, textStyle, padding, composeLambda, composer, 905969664, 72);
                return unit;
            }
            default: {
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.isSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return unit;
                    }
                }
                Function0 onClick2 = this.onClick;
                boolean enabled2 = this.enabled;
                String str = this.label;
                // Rebuilds this class with variant 0, so the same label, flag, click handler and
                // modifier render as the button inside the surface wrapper.
                SurfaceHolder.Content(false, ComposableLambdas.rememberLambda(123468017, composer, new LinkButtonContent(0, onClick2, this.modifier, str, enabled2)), composer, 48);
                return unit;
            }
        }
    }
}
