/*
 * Draws one of two analysis sections onto a canvas and returns the y coordinate just below what it
 * drew, so a caller can stack sections one after another. The four call arguments are the canvas,
 * the left x, the top y and an optional width that CanvasMeasure resolves. Kind 0 draws a header
 * followed by up to eight core-emotion chips that wrap into rows. Any other kind draws a header,
 * then an optional dream-ego role line with a chip and an optional agency score with a progress
 * bar. Colours come from the shared ChartPalette and fonts from the typefaces passed in.
 */
package app.chart;

import color.ColorUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.galveren.app.core.data.model.Analysis;

import drawing.CanvasMeasure;
import kotlin.jvm.functions.Function4;
import files.FilePaths;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;

public final class AnalysisHeaderRenderer implements Function4 {
    /**
     * Branch selector fixed at construction: 0 gives the emotion-chip section, every other value
     * gives the role and agency section.
     */
    public final int kind;
    public final Context context;
    public final ChartTypefaces typefaces;
    /**
     * Source of the core emotions, dream-ego role and agency score; it is only read here.
     */
    public final Analysis analysis;

    public AnalysisHeaderRenderer(final Context context, final ChartTypefaces chartTypefaces, final Analysis analysis, final int kind) {
        this.kind = kind;
        this.context = context;
        this.typefaces = chartTypefaces;
        this.analysis = analysis;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        switch (this.kind) {
            case 0: {
                Context context = this.context;
                ChartTypefaces typefaces = this.typefaces;
                Analysis analysis = this.analysis;
                // The arguments arrive untyped, so each must be of the cast type or the call
                // throws ClassCastException.
                final Canvas canvas = (Canvas)o;
                float n = ((Float)(Object)o2).floatValue();
                float n2 = ((Float)(Object)o3).floatValue();
                final Float f = (Float)o4;
                // Every horizontal limit below, such as the chip wrap point, is measured against
                // this resolved width.
                float width = CanvasMeasure.requireWidth(f, context, "$context", canvas, "canvas");
                final String value = String.valueOf(context.getString(2131886954));
                final ChartPalette instance = ChartPalette.INSTANCE;
                // The header call returns the y where content may start, and that y becomes the
                // baseline of the first chip row.
                float n3 = ChartRenderer.drawSectionHeader(n, n2, width, ChartPalette.INSTANCE.sectionHeader, canvas, typefaces.regular, value);
                // Only the first eight emotions are drawn; a shorter list is drawn whole, and an
                // empty one leaves just the header.
                final Iterator<String> iterator = CollectionsKt.take(analysis.getCoreEmotions(), 8).iterator();
                float n4 = n;
                while (iterator.hasNext()) {
                    final String value2 = iterator.next();
                    // Start a new row of chips once the current one is full
                    if (n4 > n + width - 40.0f) {
                        // The check runs before a chip is drawn, so a chip that starts just inside
                        // the limit can run past it. With x 20 and width 300, a new row begins
                        // once the cursor passes 280, and that row is 17 units lower.
                        n3 += 17.0f;
                        n4 = n;
                    }
                    final ChartPalette instance2 = ChartPalette.INSTANCE;
                    // The cursor moves by the width the chip call returns plus a 6-unit gap.
                    n4 += ChartRenderer.drawLabelChip(canvas, value2, n4, n3, ColorUtils.withAlpha(ChartPalette.INSTANCE.sectionHeader, 30), ChartPalette.INSTANCE.sectionHeader, typefaces.bold) + 6.0f;
                }
                // Adds 19 below the last chip row; with no emotions this is 19 below the header.
                return n3 + 9.0f + 10.0f;
            }
            default: {
                Context context = this.context;
                ChartTypefaces typefaces = this.typefaces;
                Analysis analysis2 = this.analysis;
                final Canvas canvas2 = (Canvas)o;
                float n7 = ((Float)(Object)o2).floatValue();
                float n8 = ((Float)(Object)o3).floatValue();
                final Float f2 = (Float)o4;
                float width2 = CanvasMeasure.requireWidth(f2, context, "$context", canvas2, "canvas");
                // One paint is reused for every label in this branch, so colour, size and typeface
                // are set again before each use.
                final Paint paint = CanvasMeasure.createPaint(true);
                final String value3 = String.valueOf(context.getString(2131886959));
                final ChartPalette instance3 = ChartPalette.INSTANCE;
                final float drawSectionHeader2 = ChartRenderer.drawSectionHeader(n7, n8, width2, ChartPalette.INSTANCE.sectionHeaderAlt, canvas2, typefaces.regular, value3);
                // From here n8 tracks the running y of this branch.
                n8 = drawSectionHeader2;
                final String dreamEgoRole = analysis2.getDreamEgoRole();
                // The role line is skipped entirely when the analysis has no role, which leaves y
                // unchanged.
                if (dreamEgoRole != null) {
                    final ChartPalette instance4 = ChartPalette.INSTANCE;
                    paint.setColor(ChartPalette.INSTANCE.muted);
                    paint.setTextSize(9.0f);
                    paint.setTypeface(typefaces.bold);
                    // The label is drawn with its baseline one text size (9) below the current y.
                    canvas2.drawText(FilePaths.join(context.getString(2131886920), ":"), n7, n8 + paint.getTextSize(), (Paint)paint);
                    final int withAlpha2 = ColorUtils.withAlpha(ChartPalette.INSTANCE.primary, 40);
                    final int primary = ChartPalette.INSTANCE.primary;
                    final Typeface bold = typefaces.bold;
                    // The role chip sits at a fixed 80-unit offset from the left edge, on the same
                    // row as its label.
                    final float n9 = n7 + 80.0f;
                    ChartRenderer.drawLabelChip(canvas2, dreamEgoRole, n9, n8, withAlpha2, primary, bold);
                    // Moves down by the text size plus 10, which is 19 units.
                    n8 = n8 + paint.getTextSize() + 10.0f;
                }
                final Number agencyScore = analysis2.getAgencyScore();
                if (agencyScore != null) {
                    // Only the integer part of the score is used, because intValue truncates any
                    // fraction.
                    final int intValue = agencyScore.intValue();
                    final ChartPalette instance5 = ChartPalette.INSTANCE;
                    paint.setColor(ChartPalette.INSTANCE.muted);
                    paint.setTextSize(9.0f);
                    final StringBuilder sb4 = new StringBuilder();
                    sb4.append(context.getString(2131886914));
                    sb4.append(": ");
                    sb4.append(intValue);
                    sb4.append("/10");
                    // With a score of 7, the line reads the label followed by ": 7/10".
                    canvas2.drawText(sb4.toString(), n7, n8 + paint.getTextSize(), (Paint)paint);
                    n8 = n8 + paint.getTextSize() + 6.0f;
                    // A score of 7 gives a fill fraction of 0.7. The bar spans 60 percent of the
                    // width, so it is 180 units for a width of 300.
                    final float n10 = intValue / 10.0f;
                    final float n11 = width2 * 0.6f;
                    final Canvas c = canvas2;
                    final ChartPalette instance6 = ChartPalette.INSTANCE;
                    ChartRenderer.drawProgressBar(c, n7, n8, n11, n10, ChartPalette.INSTANCE.progress);
                    // Reserves 14 units for the bar; without a score, the y after the header or
                    // role line is returned as is.
                    return n8 + 14.0f;
                }
                return n8;
            }
        }
    }
}
