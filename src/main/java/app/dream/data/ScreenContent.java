/*
 * Captures every argument of one UiError.render call, 28 values plus three flag words, and replays
 * that call with a composer when invoked. The fields are stored in constructor order and passed to
 * render in the same order. Adding or moving a value therefore means changing the constructor, the
 * field list and the render call together.
 */
package app.dream.data;

import androidx.compose.ui.Modifier;

import app.subscription.UiError;

import kotlin.jvm.functions.Function1;

public final class ScreenContent implements Da.o_2 {
    public final Modifier modifier;
    public final String title;
    public final Function1 onAction;
    public final String subtitle;
    public final String label;
    public final int width;
    public final int height;
    /**
     * Typed Da.a_2 and filled from the constructor's color parameter; it is passed to render
     * unchanged.
     */
    public final Da.a_2 shape;
    public final boolean enabled;
    public final boolean selected;
    public final boolean visible;
    public final String hint;
    public final String helper;
    public final Da.o_2 leadingContent;
    public final Da.o_2 trailingContent;
    public final boolean loading;
    public final int maxLines;
    public final int minLines;
    /**
     * Nine long values follow, from startPadding to elevation, passed to render in this order.
     */
    public final long startPadding;
    public final long endPadding;
    public final long topPadding;
    public final long bottomPadding;
    public final long horizontalSpacing;
    public final long verticalSpacing;
    public final long borderWidth;
    public final long cornerRadius;
    public final long elevation;
    public final String contentDescription;
    /**
     * The three flag words are not render values in their own right; invoke adjusts them and
     * passes them after the composer.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final int rememberFlags;

    /**
     * Parameter names differ from the fields they fill. size sets width, groupCount sets height,
     * color sets shape, description sets hint, contentDescription sets helper, and hasError sets
     * loading. flags sets maxLines, itemId sets minLines, and text sets contentDescription.
     * Position, not name, decides where each value goes.
     */
    public ScreenContent(Modifier modifier, String title, Function1 onAction, String subtitle, String label, int size, int groupCount, Da.a_2 color, boolean enabled, boolean selected, boolean visible, String description, String contentDescription, Da.o_2 leadingContent, Da.o_2 trailingContent, boolean hasError, int flags, int itemId, long startPadding, long endPadding, long topPadding, long bottomPadding, long horizontalSpacing, long verticalSpacing, long borderWidth, long cornerRadius, long elevation, String text, int changed, int defaultFlag, int rememberFlag) {
        this.modifier = modifier;
        this.title = title;
        this.onAction = onAction;
        this.subtitle = subtitle;
        this.label = label;
        this.width = size;
        this.height = groupCount;
        this.shape = color;
        this.enabled = enabled;
        this.selected = selected;
        this.visible = visible;
        this.hint = description;
        this.helper = contentDescription;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.loading = hasError;
        this.maxLines = flags;
        this.minLines = itemId;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.borderWidth = borderWidth;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        this.contentDescription = text;
        this.changedFlags = changed;
        this.defaultFlags = defaultFlag;
        this.rememberFlags = rememberFlag;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Only changedFlags gets bit 1 set; defaultFlags and rememberFlags pass through a0.c_2.w
        // as they are.
        int updatedChanged = a0.c_2.w(this.changedFlags | 1);
        int updatedDefault = a0.c_2.w(this.defaultFlags);
        int updatedRemember = a0.c_2.w(this.rememberFlags);
        // The composer is cast to a0.m_2, so invoke throws ClassCastException for any other
        // composer type.
        UiError.render(this.modifier, this.title, this.onAction, this.subtitle, this.label, this.width, this.height, this.shape, this.enabled, this.selected, this.visible, this.hint, this.helper, this.leadingContent, this.trailingContent, this.loading, this.maxLines, this.minLines, this.startPadding, this.endPadding, this.topPadding, this.bottomPadding, this.horizontalSpacing, this.verticalSpacing, this.borderWidth, this.cornerRadius, this.elevation, this.contentDescription, (a0.m_2) composer, updatedChanged, updatedDefault, updatedRemember);
        return na.B_2.a;
    }
}
