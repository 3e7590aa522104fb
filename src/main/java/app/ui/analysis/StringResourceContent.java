/*
 * Six shared Function2 instances, created in the static initializer with ids 0 to 5, each of which
 * produces text from a fixed integer constant when invoked with a Composer and an int. Every
 * branch follows one pattern. If the int's bits under mask 0xB equal 0x2 and the composer is
 * skipping, it calls skipToGroupEnd and produces nothing. Otherwise it passes its constant and the
 * composer to D0.d_2.b0 and hands the resulting String to g2_2.b, with the other arguments left at
 * null, zero or false. Ids 0 and 4 share a constant, as do ids 1 and 5.
 */
package app.ui.analysis;

import X.g2_2;

public final class StringResourceContent implements kotlin.jvm.functions.Function2 {
    public static final StringResourceContent FOURTH;
    public static final StringResourceContent sixth;
    public static final StringResourceContent FIFTH;
    public static final StringResourceContent FIRST;
    /**
     * Chooses the branch in invoke; ids 0 to 4 each have a case, and any other value, including 5,
     * falls to default.
     */
    public final int id;
    public static final StringResourceContent THIRD;
    public static final StringResourceContent SECOND;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // each kind shows the text of a different string resource id
        switch (this.id) {
            case 0:
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
                int intValue = ((Number)o2).intValue();

                // For an int of 2, 2 & 0xB is 2, so the body is skipped whenever the composer is
                // skipping; for 3 the masked value is 3, so the text is always produced.
                if (!((intValue & 0xB) == 0x2 && composer.getSkipping())) {
                    intValue = 2131886985;
                    final String text = D0.d_2.b0(composer, intValue);
                    int n = 0;
                    // Only the text differs between branches; every branch passes the same
                    // trailing constant 131070 and zeros for the two ints before it.
                    g2_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, n, n, 131070);
                } else {
                    final androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer)composer;
                    // Reached only on the skip path, where nothing new is emitted for this group.
                    composerImpl.skipToGroupEnd();
                }
                return na.B_2.a;
            case 1:
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)o;
                int intValue2 = ((Number)o2).intValue();

                if (!((intValue2 & 0xB) == 0x2 && composer2.getSkipping())) {
                    intValue2 = 2131886984;
                    final String text2 = D0.d_2.b0(composer2, intValue2);
                    int n2 = 0;
                    g2_2.b(text2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, n2, n2, 131070);
                } else {
                    final androidx.compose.runtime.Composer composerImpl2 = (androidx.compose.runtime.Composer)composer2;
                    composerImpl2.skipToGroupEnd();
                }
                return na.B_2.a;
            case 2:
                final androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer)o;
                int intValue3 = ((Number)o2).intValue();

                if (!((intValue3 & 0xB) == 0x2 && composer3.getSkipping())) {
                    intValue3 = 2131886321;
                    final String text3 = D0.d_2.b0(composer3, intValue3);
                    int n3 = 0;
                    g2_2.b(text3, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, n3, n3, 131070);
                } else {
                    final androidx.compose.runtime.Composer composerImpl3 = (androidx.compose.runtime.Composer)composer3;
                    composerImpl3.skipToGroupEnd();
                }
                return na.B_2.a;
            case 3:
                final androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer)o;
                int intValue4 = ((Number)o2).intValue();

                if (!((intValue4 & 0xB) == 0x2 && composer4.getSkipping())) {
                    intValue4 = 2131886320;
                    final String text4 = D0.d_2.b0(composer4, intValue4);
                    int n4 = 0;
                    g2_2.b(text4, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, n4, n4, 131070);
                } else {
                    final androidx.compose.runtime.Composer composerImpl4 = (androidx.compose.runtime.Composer)composer4;
                    composerImpl4.skipToGroupEnd();
                }
                return na.B_2.a;
            case 4:
                final androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer)o;
                int intValue5 = ((Number)o2).intValue();

                if (!((intValue5 & 0xB) == 0x2 && composer5.getSkipping())) {
                    // Same constant as id 0, so FIFTH produces the same text as FIRST.
                    intValue5 = 2131886985;
                    final String text5 = D0.d_2.b0(composer5, intValue5);
                    int n5 = 0;
                    g2_2.b(text5, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, n5, n5, 131070);
                } else {
                    final androidx.compose.runtime.Composer composerImpl5 = (androidx.compose.runtime.Composer)composer5;
                    composerImpl5.skipToGroupEnd();
                }
                return na.B_2.a;
            default:
                final androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer)o;
                int intValue6 = ((Number)o2).intValue();

                if (!((intValue6 & 0xB) == 0x2 && composer6.getSkipping())) {
                    // Serves id 5, the sixth constant, and reuses the constant of id 1, so sixth
                    // matches SECOND.
                    intValue6 = 2131886984;
                    final String text6 = D0.d_2.b0(composer6, intValue6);
                    int n6 = 0;
                    g2_2.b(text6, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, n6, n6, 131070);
                } else {
                    final androidx.compose.runtime.Composer composerImpl6 = (androidx.compose.runtime.Composer)composer6;
                    composerImpl6.skipToGroupEnd();
                }
                return na.B_2.a;
        }
    }

    public StringResourceContent(final int id) {
        this.id = id;
    }

    static {
        // Each constant's id fixes its branch; DreamThemeLambdas and StringLambdas read these
        // fields from their own static initializers.
        FIRST = new StringResourceContent(0);
        SECOND = new StringResourceContent(1);
        THIRD = new StringResourceContent(2);
        FOURTH = new StringResourceContent(3);
        FIFTH = new StringResourceContent(4);
        sixth = new StringResourceContent(5);
    }
}
