/*
 * A coroutine body that reacts to each ActionResult value and keeps a selected CardBrand state in
 * step with it. create copies the view model, listener, callback and state holder into a fresh
 * instance and stores the incoming value in state, and invoke runs that instance's invokeSuspend
 * directly. A VisibleState runs the callback and clears the selection. A FormattedResourceText
 * carrying one fixed resource id reports and stores the provider's current brand, but only when it
 * differs from the selected one. Any other value clears the selection.
 */
package app.model;

import androidx.compose.runtime.MutableState;
import app.forms.ActionResult;
import app.forms.FormattedResourceText;
import app.forms.VisibleState;
import app.parcel.CardBrand;
import callbacks.BrandListener;
import callbacks.Callback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import selection.SelectionState;

public final class ScanStateCollector extends SuspendLambda implements Function2 {
    /**
     * Value given to create. invokeSuspend casts it to ActionResult, so another type throws, while
     * null falls to the last branch and clears the selection.
     */
    public Object state;
    public final Callback callback;
    public final CardScanViewModel viewModel;
    public final BrandListener brandListener;
    public final MutableState selectedBrand;

    public ScanStateCollector(final CardScanViewModel viewModel, final BrandListener brandListener, final Callback callback, final MutableState selectedBrand, final Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.viewModel = viewModel;
        this.brandListener = brandListener;
        this.selectedBrand = selectedBrand;
    }

    @Override
    public final Continuation create(final Object state, final Continuation continuation) {
        final BrandListener brandListener = this.brandListener;
        final MutableState selectedBrand = this.selectedBrand;
        final Callback callback = this.callback;
        final ScanStateCollector scanStateCollector = new ScanStateCollector(this.viewModel, brandListener, callback, selectedBrand, continuation);
        scanStateCollector.state = state;
        return scanStateCollector;
    }

    /**
     * Builds a fresh instance per value and runs it at once. Dropping the result of invokeSuspend
     * works because invokeSuspend has no suspension point and returns Unit on every path.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((ScanStateCollector)this.create((ActionResult)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is read.
        ResultKt.throwOnFailure(o);
        final ActionResult state = (ActionResult)this.state;
        if (state instanceof VisibleState) {
            this.callback.call();
            this.selectedBrand.setValue(null);
        }
        else if (state instanceof FormattedResourceText) {
            // The brand is reported only on change. If Unknown is selected and the provider yields
            // a different brand, onBrandChanged fires once and the new brand is stored, so a
            // repeat of the same value then does nothing. The provider is invoked separately for
            // the comparison, the listener and the store, so these agree only if it returns the
            // same brand each time.
            if (((FormattedResourceText)state).getText().resId == 2131887310 && (CardBrand)this.selectedBrand.getValue() != this.viewModel.selectionState.provider.invoke()) {
                final SelectionState selectionState = this.viewModel.selectionState;
                this.brandListener.onBrandChanged((CardBrand)selectionState.provider.invoke());
                this.selectedBrand.setValue((CardBrand)selectionState.provider.invoke());
            }
        }
        else {
            // States other than the two handled kinds, including null, reset the selection without
            // calling the callback or the listener.
            this.selectedBrand.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
