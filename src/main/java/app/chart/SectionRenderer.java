/*
 * Draws one list-based section of a chart onto a canvas and returns the y coordinate below it, so
 * a caller can stack sections. Each call gets the canvas, the left x, the top y and an optional
 * width that CanvasMeasure resolves. The kind decides what the items list holds and how it is laid
 * out. Kind 0 draws dream symbols as wrapped bullet lines, 1 a numbered wrapped list, 2 and 3
 * wrapping chip rows, 4 up to four phase columns linked by arrows, and any other kind lucid-dream
 * entries with date and score. Colours come from ChartPalette and fonts from the typefaces passed
 * in.
 */
package app.chart;

import color.ColorUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.galveren.app.core.data.model.DreamSymbol;

import app.soldanex.LucidDreamEntry;
import kotlin.text.StringsKt;
import drawing.CanvasMeasure;
import kotlin.jvm.functions.Function4;
import collections.ListFactory;

import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;

public final class SectionRenderer implements Function4 {
    /**
     * Layout selector. The items list must hold DreamSymbol values for 0, strings for 1 to 4 and
     * LucidDreamEntry values for any other kind, or the casts in invoke fail.
     */
    public final int kind;
    public final Context context;
    public final ChartTypefaces typefaces;
    /**
     * Only read while drawing; its order is the order in which items appear on the canvas.
     */
    public final List items;

    /**
     * This three-argument form always builds the phase-column layout (kind 4).
     */
    public SectionRenderer(final ChartTypefaces typefaces, final Context context, final List items) {
        this.kind = 4;
        this.context = context;
        this.typefaces = typefaces;
        this.items = items;
    }

    /**
     * The two four-argument constructors differ only in parameter order and store the same fields.
     */
    public SectionRenderer(final ChartTypefaces typefaces, final Context context, final List items, final int kind) {
        this.kind = kind;
        this.typefaces = typefaces;
        this.context = context;
        this.items = items;
    }

    public SectionRenderer(final Context context, final List items, final ChartTypefaces typefaces, final int kind) {
        this.kind = kind;
        this.context = context;
        this.items = items;
        this.typefaces = typefaces;
    }

    @Override
    public final Object invoke(Object v, final Object o, final Object o2, final Object o3) {
        switch (this.kind) {
            case 0: {
                final ChartTypefaces typefaces = this.typefaces;
                final Context context = this.context;
                final List list = this.items;
                final Canvas canvas = (Canvas)v;
                final float floatValue = (float)o;
                final float t = (float)o2;
                final Float f = (Float)o3;
                // The width limits the wrapped bullet text; the heading itself is not wrapped.
                final float width = CanvasMeasure.requireWidth(f, context, "$context", canvas, "canvas");
                v = CanvasMeasure.createPaint(true);
                final ChartPalette instance = ChartPalette.INSTANCE;
                ((Paint)v).setColor(ChartPalette.INSTANCE.primary);
                ((Paint)v).setTextSize(9.0f);
                ((Paint)v).setTypeface(typefaces.regular);
                // The heading baseline sits one text size (9) below the top y.
                canvas.drawText(String.valueOf(context.getString(2131886942)), floatValue, t + ((Paint)v).getTextSize(), (Paint)v);
                ((Paint)v).setColor(ChartPalette.INSTANCE.body);
                ((Paint)v).setTextSize(10.5f);
                ((Paint)v).setTypeface((Typeface)typefaces.bold);
                // The first bullet starts 17 below the top: the 9-unit heading plus an 8-unit gap.
                // The body style set just above stays in force for every bullet, since nothing in
                // the loop changes the paint.
                float n = t + 9.0f + 8.0f;
                for (final Object next : list) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("\u2022 ");
                    sb.append(((DreamSymbol)next).getSymbol());
                    sb.append(" \u2014 ");
                    sb.append(((DreamSymbol)next).getMeaning());
                    final String string = sb.toString();
                    // Each bullet's first baseline is one text size below the running y.
                    final float n2 = n + ((Paint)v).getTextSize();
                    // Bullets are indented 6 units and the wrap width shrinks by the same 6, so
                    // they end at the right edge. The wrapped-text call returns the y after the
                    // last line, and that y feeds the next bullet.
                    n = ChartRenderer.drawWrappedText(canvas, string, (Paint)v, floatValue + 6.0f, n2, width - 6.0f, 1.5238096f);
                }
                // A 4-unit gap follows the last bullet; with no symbols only the heading is drawn,
                // and the result is 21 below the top.
                return n + 4.0f;
            }
            case 4: {
                final Context context = this.context;
                final ChartTypefaces typefaces = this.typefaces;
                final List list2 = this.items;
                final Canvas canvas2 = (Canvas)v;
                final float floatValue2 = (float)o;
                final float t2 = (float)o2;
                final float width2 = CanvasMeasure.requireWidth((Float)o3, context, "$context", canvas2, "canvas");
                final String value = String.valueOf(context.getString(2131886957));
                final ChartPalette instance2 = ChartPalette.INSTANCE;
                // The section header is drawn even when the list is empty, and its returned y
                // anchors every row of the columns below.
                final float drawSectionHeader = ChartRenderer.drawSectionHeader(floatValue2, t2, width2, ChartPalette.INSTANCE.primary, canvas2, typefaces.regular, value);
                final Typeface bold = typefaces.bold;
                // At most four phases are shown
                int max = list2.size();
                if (max > 4) {
                    max = 4;
                }
                // With no phases nothing else is drawn and the header's y is returned.
                if (max != 0) {
                    final int b = max - 1;
                    // Columns share the width after 12-unit gaps. Four phases in a width of 300
                    // give (300 - 36) / 4 = 66 units each, so each column starts 78 units after
                    // the previous one.
                    final float n4 = (width2 - b * 12.0f) / max;
                    final Paint paint = CanvasMeasure.createPaint(true);
                    // The number, colour and label lists each have four entries, and the cap of
                    // four keeps the index in range.
                    final List numbers = ListFactory.listOf(new String[] { "01", "02", "03", "04" });
                    final List colors = ListFactory.listOf(new Integer[] { ChartPalette.INSTANCE.primary, ChartPalette.INSTANCE.secondary, ChartPalette.INSTANCE.quaternary, ChartPalette.INSTANCE.progress });
                    final List labels = ListFactory.listOf(new String[] { "Exposition", "Entwicklung", "Krise", "L\u00f6sung" });
                    for (int i = 0; i < max; ++i) {
                        // Left edge of column i; every text and circle in the column is centred at
                        // this edge plus half the column width.
                        final float n5 = i * (n4 + 12.0f) + floatValue2;
                        paint.setColor((int)colors.get(i));
                        paint.setTextSize(7.5f);
                        paint.setTextAlign(Paint.Align.CENTER);
                        paint.setTypeface(bold);
                        Object value2;
                        // Falls back to an empty label for an index past the label list, though
                        // the cap keeps i below four.
                        if (i < labels.size()) {
                            value2 = labels.get(i);
                        }
                        else {
                            value2 = "";
                        }
                        canvas2.drawText((String)value2, n5 + n4 / 2.0f, drawSectionHeader + 8.0f, (Paint)paint);
                        paint.setColor((int)colors.get(i));
                        paint.setStyle(Paint.Style.FILL);
                        // A filled circle of radius 10 is centred 22 below the header, and its
                        // number is drawn on it with the baseline at 25.
                        canvas2.drawCircle(n5 + n4 / 2.0f, drawSectionHeader + 22.0f, 10.0f, (Paint)paint);
                        final ChartPalette instance3 = ChartPalette.INSTANCE;
                        paint.setColor(ChartPalette.INSTANCE.title);
                        paint.setTextSize(7.0f);
                        canvas2.drawText((String)numbers.get(i), n5 + n4 / 2.0f, drawSectionHeader + 25.0f, (Paint)paint);
                        // Arrow towards the next phase
                        if (i < b) {
                            // n6 is the next column's left edge, and n7 lands 12 short of that
                            // column's centre, just outside its circle.
                            final float n6 = n5 + n4 + 12.0f;
                            final float n7 = n6 + n4 / 2.0f - 12.0f;
                            paint.setColor(ChartPalette.INSTANCE.divider);
                            paint.setStrokeWidth(1.0f);
                            paint.setStyle(Paint.Style.STROKE);
                            // The shaft runs at the circles' centre height, from 12 right of this
                            // circle's centre to n7.
                            canvas2.drawLine(n5 + n4 / 2.0f + 12.0f, drawSectionHeader + 22.0f, n7, drawSectionHeader + 22.0f, (Paint)paint);
                            paint.setStyle(Paint.Style.FILL);
                            paint.setColor(ChartPalette.INSTANCE.divider);
                            final Path path = new Path();
                            // A small triangle pointing right, 4 units long and 6 tall, forms the
                            // arrowhead ending at n7.
                            path.moveTo(n7, drawSectionHeader + 22.0f);
                            path.lineTo(n7 - 4.0f, drawSectionHeader + 19.0f);
                            path.lineTo(n7 - 4.0f, drawSectionHeader + 25.0f);
                            path.close();
                            canvas2.drawPath(path, (Paint)paint);
                            paint.setStyle(Paint.Style.FILL);
                        }
                        paint.setColor(ChartPalette.INSTANCE.body);
                        paint.setTextSize(8.0f);
                        paint.setTextAlign(Paint.Align.CENTER);
                        paint.setTypeface(bold);
                        final String value3 = (String)list2.get(i);
                        String s;
                        // Phase text over 45 characters is cut to 42 plus an ellipsis, so a
                        // 50-character text becomes 43 characters.
                        if (value3.length() > 45) {
                            final StringBuilder sb2 = new StringBuilder();
                            sb2.append(StringsKt.take(value3, 42));
                            sb2.append('\u2026');
                            s = sb2.toString();
                        }
                        else {
                            s = value3;
                        }
                        canvas2.drawText(s, n5 + n4 / 2.0f, drawSectionHeader + 40.0f, (Paint)paint);
                    }
                    paint.setTextAlign(Paint.Align.LEFT);
                    // The phase block takes 48 units below the header.
                    return drawSectionHeader + 48.0f;
                }
                return drawSectionHeader;
            }
            case 3: {
                final Context context = this.context;
                final List list3 = this.items;
                final ChartTypefaces typefaces = this.typefaces;
                final Canvas canvas3 = (Canvas)v;
                final float floatValue3 = (float)o;
                final float t3 = (float)o2;
                final float width3 = CanvasMeasure.requireWidth((Float)o3, context, "$context", canvas3, "canvas");
                final Paint paint2 = CanvasMeasure.createPaint(true);
                final ChartPalette instance4 = ChartPalette.INSTANCE;
                paint2.setColor(ChartPalette.INSTANCE.emotion);
                paint2.setTextSize(9.0f);
                paint2.setTypeface(typefaces.regular);
                // The heading uses the emotion colour, with its baseline one text size below the
                // top.
                canvas3.drawText(String.valueOf(context.getString(2131886913)), floatValue3, t3 + paint2.getTextSize(), paint2);
                // Chips start 17 below the top: the 9-unit heading plus an 8-unit gap.
                float n8 = t3 + paint2.getTextSize() + 8.0f;
                final Iterator<String> iterator2 = list3.iterator();
                float n9 = floatValue3;
                while (iterator2.hasNext()) {
                    final String s2 = iterator2.next();
                    final ChartPalette instance5 = ChartPalette.INSTANCE;
                    // The cursor advances by the width the chip call returns plus a 4-unit gap.
                    n9 += ChartRenderer.drawLabelChip(canvas3, s2, n9, n8, ColorUtils.withAlpha(ChartPalette.INSTANCE.emotion, 25), ChartPalette.INSTANCE.emotion, typefaces.bold) + 4.0f;
                    // The check runs after each chip is drawn, so the next chip starts a new row
                    // once the cursor passes 60 units short of the right edge. With x 20 and width
                    // 300 that limit is 260, and rows are 19 units apart.
                    if (n9 > floatValue3 + width3 - 60.0f) {
                        n9 = floatValue3;
                        n8 += 19.0f;
                    }
                }
                // Adds 19 below the current row; with no items the result is 36 below the top.
                return n8 + 9.0f + 10.0f;
            }
            case 2: {
                final Context context = this.context;
                final List list4 = this.items;
                final ChartTypefaces typefaces = this.typefaces;
                final Canvas canvas4 = (Canvas)v;
                final float floatValue4 = (float)o;
                final float t4 = (float)o2;
                final float width4 = CanvasMeasure.requireWidth((Float)o3, context, "$context", canvas4, "canvas");
                final Paint paint3 = CanvasMeasure.createPaint(true);
                final ChartPalette instance6 = ChartPalette.INSTANCE;
                // Same chip layout as the emotion branch, with the tertiary colour and its own
                // heading string.
                paint3.setColor(ChartPalette.INSTANCE.tertiary);
                paint3.setTextSize(9.0f);
                paint3.setTypeface(typefaces.regular);
                canvas4.drawText(String.valueOf(context.getString(2131886943)), floatValue4, t4 + paint3.getTextSize(), paint3);
                float n10 = t4 + paint3.getTextSize() + 8.0f;
                final Iterator<String> iterator3 = list4.iterator();
                float n11 = floatValue4;
                while (iterator3.hasNext()) {
                    final String s3 = iterator3.next();
                    final ChartPalette instance7 = ChartPalette.INSTANCE;
                    n11 += ChartRenderer.drawLabelChip(canvas4, s3, n11, n10, ColorUtils.withAlpha(ChartPalette.INSTANCE.tertiary, 25), ChartPalette.INSTANCE.tertiary, typefaces.bold) + 4.0f;
                    if (n11 > floatValue4 + width4 - 60.0f) {
                        n11 = floatValue4;
                        n10 += 19.0f;
                    }
                }
                // Same 19-unit allowance below the current row as the emotion branch.
                return n10 + 9.0f + 10.0f;
            }
            case 1: {
                final ChartTypefaces typefaces = this.typefaces;
                final Context context = this.context;
                final Iterable iterable = this.items;
                final Canvas canvas5 = (Canvas)v;
                final float floatValue5 = (float)o;
                final float t5 = (float)o2;
                final float width5 = CanvasMeasure.requireWidth((Float)o3, context, "$context", canvas5, "canvas");
                final Paint paint4 = CanvasMeasure.createPaint(true);
                final ChartPalette instance8 = ChartPalette.INSTANCE;
                paint4.setColor(ChartPalette.INSTANCE.accent);
                paint4.setTextSize(9.0f);
                paint4.setTypeface(typefaces.regular);
                canvas5.drawText(String.valueOf(context.getString(2131886975)), floatValue5, t5 + paint4.getTextSize(), (Paint)paint4);
                paint4.setColor(ChartPalette.INSTANCE.body);
                paint4.setTextSize(10.5f);
                paint4.setTypeface((Typeface)typefaces.bold);
                // Items are indented 4 units, and the usable width shrinks by the same 4.
                final float n12 = floatValue5 + 4.0f;
                // The first item's baseline is 17 below the top: the 9-unit heading plus an 8-unit
                // gap.
                float n13 = t5 + 9.0f + 8.0f;
                final float n14 = width5 - 4.0f;
                int index = 0;
                // Numbered list: "1. ", "2. ", ...
                for (final Object next2 : iterable) {
                    final int number = index + 1;
                    // Guards the running index against int overflow; it can only fire after more
                    // than Integer.MAX_VALUE items.
                    if (index < 0) {
                        ListFactory.throwIndexOverflow();
                        throw null;
                    }
                    final String s4 = number + ". ";
                    // Item text starts right after the measured prefix, so "10. " indents further
                    // than "9. ".
                    final float n15 = n12 + paint4.measureText(s4);
                    canvas5.drawText(s4, n12, n13, (Paint)paint4);
                    // The wrap width also loses the prefix width, so wrapped lines stay inside the
                    // section. Each item's end y plus 4 becomes the next item's baseline.
                    n13 = ChartRenderer.drawWrappedText(canvas5, (String)next2, (Paint)paint4, n15, n13, n14 - paint4.measureText(s4), 1.5238096f) + 4.0f;
                    index = number;
                }
                // With no items the result is 17 below the top, right under the heading.
                return n13;
            }
            default: {
                final ChartTypefaces typefaces = this.typefaces;
                final Context context = this.context;
                final List list5 = this.items;
                final Canvas canvas6 = (Canvas)v;
                final float floatValue6 = (float)o;
                final float t6 = (float)o2;
                final float width6 = CanvasMeasure.requireWidth((Float)o3, context, "$context", canvas6, "canvas");
                v = CanvasMeasure.createPaint(true);
                final ChartPalette instance9 = ChartPalette.INSTANCE;
                ((Paint)v).setColor(ChartPalette.INSTANCE.muted);
                ((Paint)v).setTextSize(7.5f);
                ((Paint)v).setTypeface(typefaces.bold);
                // The heading is drawn at size 7.5, and entries start 6 below its baseline.
                canvas6.drawText(context.getString(2131886930), floatValue6, t6 + ((Paint)v).getTextSize(), (Paint)v);
                float n16 = t6 + ((Paint)v).getTextSize() + 6.0f;
                // Day.month.year format used in each entry's right-hand label.
                final DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("dd.MM.yyyy");
                for (final LucidDreamEntry lucidDreamEntry : (List<LucidDreamEntry>)list5) {
                    final ChartPalette instance10 = ChartPalette.INSTANCE;
                    ((Paint)v).setColor(ChartPalette.INSTANCE.title);
                    ((Paint)v).setTextSize(9.0f);
                    ((Paint)v).setTypeface(typefaces.regular);
                    String string2;
                    // Titles over 40 characters are cut to 38 plus an ellipsis.
                    if (lucidDreamEntry.getTitle().length() > 40) {
                        final StringBuilder sb3 = new StringBuilder();
                        sb3.append(StringsKt.take(lucidDreamEntry.getTitle(), 38));
                        sb3.append('\u2026');
                        string2 = sb3.toString();
                    }
                    else {
                        string2 = lucidDreamEntry.getTitle();
                    }
                    // The title is left-aligned at x on the row's baseline.
                    canvas6.drawText(string2, floatValue6, n16 + ((Paint)v).getTextSize(), (Paint)v);
                    final ChartPalette instance11 = ChartPalette.INSTANCE;
                    ((Paint)v).setColor(ChartPalette.INSTANCE.muted);
                    ((Paint)v).setTextSize(7.5f);
                    ((Paint)v).setTypeface(typefaces.bold);
                    ((Paint)v).setTextAlign(Paint.Align.RIGHT);
                    // With right alignment, this label ends at the section's right edge, x plus
                    // width.
                    final StringBuilder sb4 = new StringBuilder();
                    sb4.append(ofPattern.format(lucidDreamEntry.getDate()));
                    sb4.append(" \u00b7 ");
                    // The score is scaled by 100 and truncated toward zero, so 0.876 shows as 87%.
                    sb4.append((int)(lucidDreamEntry.getLucidityScore() * 100.0f));
                    sb4.append('%');
                    canvas6.drawText(sb4.toString(), floatValue6 + width6, n16 + ((Paint)v).getTextSize(), (Paint)v);
                    ((Paint)v).setTextAlign(Paint.Align.LEFT);
                    // Alignment was set back to left just above so the next title draws from x;
                    // each entry takes a fixed 19-unit row.
                    n16 += 19.0f;
                }
                // A 4-unit gap follows the last row.
                return n16 + 4.0f;
            }
        }
    }
}
