/*
 * Draws one digit box of an OTP input. It reads that digit's state flow and builds a modifier
 * chain of height, autofill, focus properties, key handling, a tag and semantics. It then passes
 * the current digit to FontRequestCallback.digitField. The autofill, focus-property, key and
 * semantics lambdas are kept across runs and rebuilt only when their inputs report a change. The
 * index picks both the flow and the tag, and decides whether the shared focus requester is
 * attached.
 */
package app.forms;

import androidx.compose.ui.Modifier;

import app.data.FontRequestCallback;
import lambdas.SemanticsBlock;
import references.MethodReference;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;

public final class OtpDigitField implements Da.o_2 {
    public final OtpScreenState $screenState;
    public final int $digitIndex;
    public final boolean $isError;
    public final r0.j $focusManager;
    public final r0.r_2 $focusRequester;
    public final W0.N_2 $textStyle;
    public final boolean $isEnabled;
    public final OtpElementColors $colors;
    public final String $label;
    public final a0.g0_2 $focusState;

    /**
     * digitIndex must be a valid index into the controller's digitFlows list, or get throws
     * IndexOutOfBoundsException.
     */
    public OtpDigitField(OtpScreenState otpScreenState, int digitIndex, boolean isError, r0.j focusManager, r0.r_2 focusRequester, W0.N_2 textStyle, boolean isEnabled, OtpElementColors otpElementColors, String label, a0.g0_2 focusState) {
        this.$screenState = otpScreenState;
        this.$digitIndex = digitIndex;
        this.$isError = isError;
        this.$focusManager = focusManager;
        this.$focusRequester = focusRequester;
        this.$textStyle = textStyle;
        this.$isEnabled = isEnabled;
        this.$colors = otpElementColors;
        this.$label = label;
        this.$focusState = focusState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a0.m_2 composer = (a0.m_2) obj;
        a0.q_2 skippingComposer;
        if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (a0.q_2) composer).B()) {
            skippingComposer.R();
        } else {
            OtpScreenState otpScreenState = this.$screenState;
            ArrayList digitFlows = otpScreenState.controller.digitFlows;
            int digitIndex = this.$digitIndex;
            a0.b0_2 digitState = W3.A_2.p((StateFlow) digitFlows.get(digitIndex), composer, 0);
            Modifier fieldHeight = androidx.compose.foundation.layout.c_2.f(m0.o_2.a, 56);
            // Autofill is requested for SMS OTP codes only, through a one-element list.
            List autofillTypes = W3.r_2.M(n0.m_2.SmsOtpCode);
            a0.q_2 composerImpl = (a0.q_2) composer;
            composerImpl.Z(448323188);
            OtpController otpController = otpScreenState.controller;
            boolean controllerChanged = composerImpl.i(otpController);
            Object autofillCallback = composerImpl.L();
            a0.W_2 empty = a0.l_2.a;
            // The reference to onAutofillDigit is reused from L() unless i(otpController) is true
            // or the stored value is the a0.l_2.a sentinel. In those cases a new reference is
            // built and stored with j0.
            if (controllerChanged || autofillCallback == empty) {
                MethodReference reference = new MethodReference(1, otpController, OtpController.class, "onAutofillDigit", "onAutofillDigit(Ljava/lang/String;)V", 0, 13);
                composerImpl.j0(reference);
                autofillCallback = reference;
            }
            Ka.g_2 autofillFunction = (Ka.g_2) autofillCallback;
            composerImpl.p(false);
            Modifier autofillModifier = FontRequestCallback.autofill(fieldHeight, autofillTypes, (Function1) autofillFunction, composerImpl, 54);
            composerImpl.Z(448326491);
            boolean indexChanged = composerImpl.e(digitIndex);
            boolean isError = this.$isError;
            // Bitwise | rather than || makes both e(digitIndex) and h(isError) run on every pass,
            // so neither check is skipped when the first already reports true.
            boolean focusPropertiesChanged = indexChanged | composerImpl.h(isError);
            Object focusProperties = composerImpl.L();
            if (focusPropertiesChanged || focusProperties == empty) {
                // $focusState is not among the checked inputs, so a new focus state alone does not
                // rebuild this block.
                focusProperties = new DigitFocusProperties(digitIndex, isError, this.$focusState);
                composerImpl.j0(focusProperties);
            }
            Function1 focusPropertiesBlock = (Function1) focusProperties;
            composerImpl.p(false);
            Modifier focusModifier = androidx.compose.ui.focus.a_2.c(autofillModifier, focusPropertiesBlock);
            composerImpl.Z(448337676);
            boolean keyInputsChanged = composerImpl.e(digitIndex) | composerImpl.g(digitState);
            r0.j focusManager = this.$focusManager;
            // The key handler depends on the index, the digit state, the focus manager and the
            // screen state, and a change in any one of them rebuilds it.
            boolean keyHandlerChanged = keyInputsChanged | composerImpl.i(focusManager) | composerImpl.i(otpScreenState);
            Object keyHandler = composerImpl.L();
            if (keyHandlerChanged || keyHandler == empty) {
                keyHandler = new DigitKeyHandler(digitIndex, focusManager, otpScreenState, digitState);
                composerImpl.j0(keyHandler);
            }
            Function1 keyHandlerBlock = (Function1) keyHandler;
            composerImpl.p(false);
            // Key handling is applied to the focus modifier, then a tag of "OTP-" plus the index
            // is added, so index 3 gives "OTP-3".
            Modifier taggedModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.ui.input.key.a_2.b(focusModifier,
                    keyHandlerBlock), "OTP-" + digitIndex);
            composerImpl.Z(448360784);
            Object semantics = composerImpl.L();
            // The semantics block has no inputs, so it is built once and then reused while the
            // slot holds it.
            if (semantics == empty) {
                semantics = new SemanticsBlock(19);
                composerImpl.j0(semantics);
            }
            Function1 semanticsBlock = (Function1) semantics;
            composerImpl.p(false);
            Modifier semanticsModifier = T0.k.a(taggedModifier, false, semanticsBlock);
            // only the first digit takes the initial focus request
            Modifier fieldModifier = digitIndex == 0 ? androidx.compose.ui.focus.a_2.b(semanticsModifier, this.$focusRequester) : semanticsModifier;
            String value = (String) digitState.getValue();
            boolean isEnabled = this.$isEnabled;
            OtpElementColors colors = this.$colors;
            // The drawn value is the digit state's current value cast to String, passed together
            // with the fully built fieldModifier.
            FontRequestCallback.digitField(value, this.$isError, this.$textStyle, this.$screenState, this.$digitIndex, this.$focusManager, fieldModifier, isEnabled, colors, this.$label, composerImpl, 0);
        }
        return na.B_2.a;
    }
}
