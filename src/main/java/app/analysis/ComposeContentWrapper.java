/*
 * Packs the arguments of one of three composable calls into a single two-argument lambda. A
 * constructor stores up to eight values plus repeatCount, and invoke later casts them back and
 * calls the function that classId chooses, with the composer it receives. Case 0 calls D0.d_2.a,
 * case 1 calls FontRequestCallback.Screen, and any other classId calls ob.f_2.l. Every call also
 * gets a0.c_2.w applied to repeatCount with its lowest bit set.
 */
package app.analysis;

import androidx.compose.ui.Modifier;

import app.soldanex.SoldaNexViewModel;
import app.navigation.NavigationCallback;
import app.navigation.NavigationCallbacks;
import app.data.FontRequestCallback;
import app.settings.AuthViewModel;
import app.subscription.SubscriptionViewModel;

import com.galveren.app.core.data.model.AnalysisType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentWrapper implements Function2 {
    // selects which composable this lambda renders
    public final int classId;
    /**
     * The eight argument slots are held as Object, and only the casts in invoke for the chosen
     * classId fix their real types, so a value of the wrong type fails there with
     * ClassCastException.
     */
    public final Object eighth;
    public final Object fifth;
    public final Object first;
    public final Object fourth;
    /**
     * Passed on as repeatCount | 1, so 6 becomes 7 and 7 stays 7.
     */
    public final int repeatCount;
    public final Object second;
    public final Object seventh;
    public final Object sixth;
    public final Object third;

    /**
     * Stores the eight values in order into first through eighth, so cases 0 and 2 read them back
     * in the order they were given.
     */
    public ComposeContentWrapper(Object owner, Object itemIndex, Object itemScope, Object fourth,
                          Object mainOwner, Object fourth2, Object fifth, Object fifth2, int i, int classId) {
        this.classId = classId;
        this.first = owner;
        this.second = itemIndex;
        this.third = itemScope;
        this.fourth = fourth;
        this.fifth = mainOwner;
        this.sixth = fourth2;
        this.seventh = fifth;
        this.eighth = fifth2;
        this.repeatCount = i;
    }

    public ComposeContentWrapper(NavigationCallback owner, NavigationCallback itemIndex,
                          Function0 itemScope, Function0 fourth, Function0 mainOwner,
                          AuthViewModel fourth2, SoldaNexViewModel fifth,
                          SubscriptionViewModel fifth2, int i) {
        // Fixed to case 1. The third to fifth arguments go into fifth, third and fourth, and case
        // 1 reads those fields in that same order, so Screen gets the three Function0 values in
        // the order passed here. Changing only one side reorders them.
        this.classId = 1;
        this.first = owner;
        this.second = itemIndex;
        this.fifth = itemScope;
        this.third = fourth;
        this.fourth = mainOwner;
        this.sixth = fourth2;
        this.seventh = fifth;
        this.eighth = fifth2;
        this.repeatCount = i;
    }

    @Override
    public final Object invoke(Object composer, Object noName1) {
        switch (this.classId) {
            case 0:
                D0.d_2.a(
                        (String) this.first,
                        (AnalysisType) this.second,
                        (NavigationCallbacks) this.third,
                        (NavigationCallbacks) this.fourth,
                        (Function0) this.fifth,
                        (Function1) this.sixth,
                        (AnalysisViewModel) this.seventh,
                        (SubscriptionViewModel) this.eighth,
                        (a0.m_2) composer,
                        a0.c_2.w(this.repeatCount | 1));
                return Unit.INSTANCE;
            case 1:
                FontRequestCallback.Screen(
                        (NavigationCallback) this.first,
                        (NavigationCallback) this.second,
                        (Function0) this.fifth,
                        (Function0) this.third,
                        (Function0) this.fourth,
                        (AuthViewModel) this.sixth,
                        (SoldaNexViewModel) this.seventh,
                        (SubscriptionViewModel) this.eighth,
                        (a0.m_2) composer,
                        a0.c_2.w(this.repeatCount | 1));
                return Unit.INSTANCE;
            default:
                ob.f_2.l(
                        (A8.g_2) this.first,
                        (Q6.c_2) this.second,
                        (w8.U) this.third,
                        (w8.Q_2) this.fourth,
                        (Q6.c_2) this.fifth,
                        (n8.s_2) this.sixth,
                        (m8.c_2) this.seventh,
                        (Modifier) this.eighth,
                        (a0.m_2) composer,
                        a0.c_2.w(this.repeatCount | 1));
                return Unit.INSTANCE;
        }
    }
}
