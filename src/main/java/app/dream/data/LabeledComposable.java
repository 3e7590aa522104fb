/*
 * Captures a modifier, two strings and two int flag values, and on invoke re-calls one of three
 * composables chosen by kind. Kind 0 calls DrawLabelKt.drawLabel, kind 1
 * ProgressContentKt.progressLabel, and any other kind InfoPanelKt.infoPanel. Each branch sets bit
 * 1 on one flag value and passes it through a0.c_2.w, and passes the other value unchanged.
 */
package app.dream.data;

import androidx.compose.ui.Modifier;

import progress.ProgressContentKt;

import info.InfoPanelKt;

import cursor.CursorUtil;

public final class LabeledComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke. Only the constructors set it: 0, 1 or 2, decided by which
     * constructor is used.
     */
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final int flags;
    public final String label;
    public final int otherFlags;

    public LabeledComposable(Modifier modifier, String text, String hint, int flags, int id) {
        this.kind = 0;
        this.modifier = modifier;
        this.text = text;
        this.label = hint;
        this.flags = flags;
        this.otherFlags = id;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ((Integer) changed).intValue();
                DrawLabelKt.drawLabel(a0.c_2.w(this.flags | 1), this.otherFlags, (androidx.compose.runtime.Composer) composer, this.modifier, this.text, this.label);
                return na.B_2.a;
            case 1:
                ((Integer) changed).intValue();
                // Here flags is passed unchanged and otherFlags gets bit 1 and the a0.c_2.w call,
                // the reverse of the other two branches.
                ProgressContentKt.progressLabel(this.flags, a0.c_2.w(this.otherFlags | 1), (androidx.compose.runtime.Composer) composer, this.modifier, this.text, this.label);
                return na.B_2.a;
            default:
                ((Integer) changed).intValue();
                InfoPanelKt.infoPanel(a0.c_2.w(this.flags | 1), this.otherFlags, (androidx.compose.runtime.Composer) composer, this.modifier, this.text, this.label);
                return na.B_2.a;
        }
    }

    /**
     * The three constructors differ only in parameter order, which is how Java tells them apart.
     * That order alone decides the kind, so reordering parameters changes which composable runs.
     */
    public LabeledComposable(Modifier modifier, String text, int flags, String label, int id) {
        this.kind = 1;
        this.modifier = modifier;
        this.text = text;
        this.flags = flags;
        this.label = label;
        this.otherFlags = id;
    }

    public LabeledComposable(String text, String title, Modifier modifier, int flags, int id) {
        this.kind = 2;
        this.text = text;
        this.label = title;
        this.modifier = modifier;
        this.flags = flags;
        this.otherFlags = id;
    }
}
