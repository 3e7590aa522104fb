/*
 * Immutable bundle of one theme: fourteen Color roles, a card Brush and two flags. equals,
 * hashCode and toString all cover every one of these seventeen fields, in constructor order.
 * Colours are compared with ColorHelper.isSame and the brush with its own equals.
 * getCardBackground and getOutline return surfaceVariant and divider under other names.
 */
package ui.theme;

import format.StringBuilders;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import app.compose.graphics.ColorHelper;

import hashing.HashUtil;

import strings.StringAppender;

public final class GalverenColors {
    public final Color background;
    public final Brush cardBrush;
    public final Color containerDeep;
    public final Color divider;
    public final Color inputBackground;
    public final Color inputBorder;
    /**
     * darkColors sets isDark to true and isLightStatusBars to false.
     */
    public final boolean isDark;
    public final boolean isLightStatusBars;
    public final Color surface;
    public final Color surfaceVariant;
    public final Color textCaption;
    public final Color textMuted;
    public final Color textPrimary;
    public final Color textSecondary;
    public final Color insightText;
    public final Color navigationBar;
    public final Color borderPrimary;

    /**
     * Most arguments share the Color type, so the compiler cannot catch two swapped colours.
     * darkColors relies on exactly this order.
     */
    public GalverenColors(boolean isDark, Color background, Color surface, Color surfaceVariant, Color containerDeep, Color textPrimary, Color textSecondary, Color textCaption, Color textMuted, Color insightText, Color borderPrimary, Color divider, Brush cardBrush, Color inputBackground, Color inputBorder, Color navigationBar, boolean isLightStatusBars) {
        this.isDark = isDark;
        this.background = background;
        this.surface = surface;
        this.surfaceVariant = surfaceVariant;
        this.containerDeep = containerDeep;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textCaption = textCaption;
        this.textMuted = textMuted;
        this.insightText = insightText;
        this.borderPrimary = borderPrimary;
        this.divider = divider;
        this.cardBrush = cardBrush;
        this.inputBackground = inputBackground;
        this.inputBorder = inputBorder;
        this.navigationBar = navigationBar;
        this.isLightStatusBars = isLightStatusBars;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalverenColors)) {
            return false;
        }
        GalverenColors galverenColors = (GalverenColors) obj;
        // The check stops at the first field that differs. cardBrush must be non-null, because its
        // equals is called directly.
        if (this.isDark != galverenColors.isDark || !ColorHelper.isSame(this.background, galverenColors.background) || !ColorHelper.isSame(this.surface, galverenColors.surface) || !ColorHelper.isSame(this.surfaceVariant, galverenColors.surfaceVariant) || !ColorHelper.isSame(this.containerDeep, galverenColors.containerDeep) || !ColorHelper.isSame(this.textPrimary, galverenColors.textPrimary) || !ColorHelper.isSame(this.textSecondary, galverenColors.textSecondary) || !ColorHelper.isSame(this.textCaption, galverenColors.textCaption) || !ColorHelper.isSame(this.textMuted, galverenColors.textMuted) || !ColorHelper.isSame(this.insightText, galverenColors.insightText) || !ColorHelper.isSame(this.borderPrimary, galverenColors.borderPrimary) || !ColorHelper.isSame(this.divider, galverenColors.divider) || !this.cardBrush.equals(galverenColors.cardBrush) || !ColorHelper.isSame(this.inputBackground, galverenColors.inputBackground) || !ColorHelper.isSame(this.inputBorder, galverenColors.inputBorder) || !ColorHelper.isSame(this.navigationBar, galverenColors.navigationBar) || this.isLightStatusBars != galverenColors.isLightStatusBars) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash starts from isDark times 31; for true that is 1231 × 31 = 38161. Each field is
        // then folded in with HashUtil.combine(field, running, 31), starting from background.
        int seed = Boolean.hashCode(this.isDark) * 31;
        int marker = ColorHelper.MARKER;
        // The brush's own hash is added and that sum is multiplied by 31 rather than passed
        // through combine. isLightStatusBars is added last, with no multiplier.
        return Boolean.hashCode(this.isLightStatusBars) + HashUtil.combine(this.navigationBar, HashUtil.combine(this.inputBorder, HashUtil.combine(this.inputBackground, (this.cardBrush.hashCode() + HashUtil.combine(this.divider, HashUtil.combine(this.borderPrimary, HashUtil.combine(this.insightText, HashUtil.combine(this.textMuted, HashUtil.combine(this.textCaption, HashUtil.combine(this.textSecondary, HashUtil.combine(this.textPrimary, HashUtil.combine(this.containerDeep, HashUtil.combine(this.surfaceVariant, HashUtil.combine(this.surface, HashUtil.combine(this.background, seed, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31)) * 31, 31), 31), 31);
    }

    public final String toString() {
        // Colours are converted through ColorHelper.asString, while the two flags and the brush
        // are appended directly, so the brush prints through its toString.
        String backgroundText = ColorHelper.asString(this.background);
        String surfaceText = ColorHelper.asString(this.surface);
        String surfaceVariantText = ColorHelper.asString(this.surfaceVariant);
        String containerDeepText = ColorHelper.asString(this.containerDeep);
        String textPrimaryText = ColorHelper.asString(this.textPrimary);
        String textSecondaryText = ColorHelper.asString(this.textSecondary);
        String textCaptionText = ColorHelper.asString(this.textCaption);
        String textMutedText = ColorHelper.asString(this.textMuted);
        String insightTextText = ColorHelper.asString(this.insightText);
        String borderPrimaryText = ColorHelper.asString(this.borderPrimary);
        String dividerText = ColorHelper.asString(this.divider);
        String inputBackgroundText = ColorHelper.asString(this.inputBackground);
        String inputBorderText = ColorHelper.asString(this.inputBorder);
        String navigationBarText = ColorHelper.asString(this.navigationBar);
        // The output has the shape GalverenColors(isDark=true, background=…, …,
        // isLightStatusBars=false), with fields in constructor order.
        StringBuilder sb = new StringBuilder("GalverenColors(isDark=");
        sb.append(this.isDark);
        sb.append(", background=");
        sb.append(backgroundText);
        sb.append(", surface=");
        // Each call passes a value, the next label, the next value and the label after it, so
        // labels and values keep alternating.
        StringAppender.appendFourStringsVoid(sb, surfaceText, ", surfaceVariant=", surfaceVariantText, ", containerDeep=");
        StringAppender.appendFourStringsVoid(sb, containerDeepText, ", textPrimary=", textPrimaryText, ", textSecondary=");
        StringAppender.appendFourStringsVoid(sb, textSecondaryText, ", textCaption=", textCaptionText, ", textMuted=");
        StringAppender.appendFourStringsVoid(sb, textMutedText, ", insightText=", insightTextText, ", borderPrimary=");
        StringAppender.appendFourStringsVoid(sb, borderPrimaryText, ", divider=", dividerText, ", cardBrush=");
        sb.append(this.cardBrush);
        sb.append(", inputBackground=");
        sb.append(inputBackgroundText);
        sb.append(", inputBorder=");
        StringAppender.appendFourStringsVoid(sb, inputBorderText, ", navigationBar=", navigationBarText, ", isLightStatusBars=");
        // The last flag and the closing parenthesis are appended, and the resulting String is
        // returned.
        return StringBuilders.appendAndBuild(sb, this.isLightStatusBars, ")");
    }

    /** The card and outline colours as AppColors names them. */
    public final Color getCardBackground() {
        // Returns the same object held in surfaceVariant, so the two names never disagree.
        return this.surfaceVariant;
    }

    public final Color getOutline() {
        // In the dark scheme this is the value darkColors names mint04.
        return this.divider;
    }
}
