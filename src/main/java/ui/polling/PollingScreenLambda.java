/*
 * Builds the polling screen as three nested composable layers around one PollingActivity. Variant
 * 2 calls X8.l_2.a with a variant-1 lambda. Variant 1 collects the view model's uiState, remembers
 * callbacks and an effect keyed on that state and the activity, and calls Ac.m_2.b with a
 * variant-0 lambda. Variant 0 calls J_2.p with the view model. Every layer reads the view model
 * from activity.m. Each remembered value is read with L and stored with j0, between a Y call with
 * a fixed key and p(false).
 */
package ui.polling;

import a0.K_2;
import a0.W_2;
import a0.b0_2;

import androidx.compose.runtime.Composer;

import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import oa.J_2;

public final class PollingScreenLambda implements Function2 {
    public final int variant;
    public final PollingActivity activity;

    public PollingScreenLambda(PollingActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    a0.q_2 impl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (impl = (a0.q_2) composer).B()) {
                        impl.R();
                    } else {
                        J_2.p((ProgressViewModel) this.activity.m.getValue(), null, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    a0.q_2 impl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (impl = (a0.q_2) composer).B()) {
                        impl.R();
                    } else {
                        PollingActivity activity = this.activity;
                        // The state comes from W3.A_2.p applied to uiState and keys everything
                        // remembered below, so each item is rebuilt whenever the composer's g
                        // reports that it changed.
                        b0_2 state = W3.A_2.p(((ProgressViewModel) activity.m.getValue()).uiState, composer, 0);
                        a0.q_2 composerImpl = (a0.q_2) composer;
                        composerImpl.Y(1911403227);
                        boolean stateChanged = composerImpl.g(state);
                        Object changeCallback = composerImpl.L();
                        W_2 empty = a0.l_2.a;
                        // The callback is rebuilt when the state changed or when L returns
                        // a0.l_2.a, the empty marker; otherwise the one stored on an earlier pass
                        // is reused.
                        if (stateChanged || changeCallback == empty) {
                            changeCallback = new J3.h_2(state, 16);
                            composerImpl.j0(changeCallback);
                        }
                        Function1 function = (Function1) changeCallback;
                        composerImpl.p(false);
                        // screenState is built from that callback, then keys the effect and is
                        // also passed to Ac.m_2.b.
                        b9.q_2 screenState = W1.b_2.K0(function, composerImpl, 1);
                        composerImpl.Y(1911414252);
                        // The non-short-circuit | makes both g(state) and i(activity) run on every
                        // pass, whatever the first one returns.
                        boolean actionChanged = composerImpl.g(state) | composerImpl.i(activity);
                        Object actionCallback = composerImpl.L();
                        if (actionChanged || actionCallback == empty) {
                            actionCallback = new kc.y_2(9, activity, state);
                            composerImpl.j0(actionCallback);
                        }
                        Function0 action = (Function0) actionCallback;
                        composerImpl.p(false);
                        // W2.B_2.a receives true and the remembered action, which captures both
                        // the activity and the state.
                        W2.B_2.a(true, action, composerImpl, 6, 0);
                        // The current status is read on each pass and passed with the effect to
                        // K_2.d.
                        ProgressStatus status = ((ProgressState) state.getValue()).status;
                        composerImpl.Y(1911424500);
                        boolean effectChanged = composerImpl.g(state) | composerImpl.i(activity) | composerImpl.i(screenState);
                        Object effectBlock = composerImpl.L();
                        if (effectChanged || effectBlock == empty) {
                            // StatusChangeEffect gets the activity, screenState, state and a null
                            // continuation; it is rebuilt when any of those three keys changes.
                            effectBlock = new StatusChangeEffect(activity, screenState, state, null);
                            composerImpl.j0(effectBlock);
                        }
                        Function2 effect = (Function2) effectBlock;
                        composerImpl.p(false);
                        K_2.d(effect, composerImpl, status);
                        composerImpl.Y(1911435679);
                        // No key is compared here, so the close callback is created on the first
                        // pass that finds the slot empty and reused from then on.
                        Object closeCallback = composerImpl.L();
                        if (closeCallback == empty) {
                            closeCallback = new C7.c_2(2);
                            composerImpl.j0(closeCallback);
                        }
                        Function0 close = (Function0) closeCallback;
                        composerImpl.p(false);
                        // The variant-0 lambda captures this same activity, so the inner layer
                        // reads the same view model from activity.m.
                        Ac.m_2.b(screenState, null, close, i0.c_2.e(-246136616, composerImpl, new PollingScreenLambda(activity, 0)), composerImpl, 3464);
                    }
                    return Unit.INSTANCE;
                }
            // Any variant other than 0 or 1 is the outermost layer; it builds the variant-1
            // lambda.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    a0.q_2 impl;
                    if ((((Number) changedArg).intValue() & 3) == 2 && (impl = (a0.q_2) composer).B()) {
                        impl.R();
                    } else {
                        X8.l_2.a(null, null, null, i0.c_2.e(1217612191, composer, new PollingScreenLambda(this.activity, 1)), composer, 3072, 7);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
