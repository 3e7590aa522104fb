/*
 * Supplies a card-scan form field that reports credit-card-number autofill, exposes a result flow
 * holding null, and copies a scanned card number into the field. onScanResult acts only on a
 * Completed result. It then casts this to CardScanViewModel, so any subclass that reaches that
 * branch must be that type or the cast throws.
 */
package app.model;

import androidx.compose.ui.autofill.AutofillType;
import app.forms.FormFieldState;
import app.forms.OtpInputState;
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult;
import flows.StateFlows;

import kotlinx.coroutines.flow.StateFlow;

public abstract class CardScanViewModelBase implements OtpInputState, FormFieldState {
    public final AutofillType panType;

    public CardScanViewModelBase() {
        this.panType = AutofillType.CreditCardNumber;
    }

    @Override
    public final AutofillType getImeAction() {
        return this.panType;
    }

    @Override
    public final StateFlow getResultFlow() {
        return StateFlows.stateFlowOf(null);
    }

    public final void onScanResult(final CardScanSheetResult result) {
        if (result instanceof CardScanSheetResult.Completed) {
            ((CardScanViewModel) this).updateValue(((CardScanSheetResult.Completed)result).getScannedCard().getPan());
        }
    }
}
