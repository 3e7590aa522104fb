/*
 * Shows the link screen with its extra content taken from a shared state holder. On each
 * composition it reads the current Function3 from that state and remembers a StateUpdateLambda
 * built around the same state. It then hands both to LinkScreens.LinkScreen, together with the
 * stored navigation controller, view model, source and callbacks. Composition is skipped when the
 * integer's low two bits equal 2 and the composer is skipping.
 */
package app.ui.links;

import material.DreamSource;

import runtime.Composer;
import runtime.ComposerConstants;
import runtime.ComposerImpl;
import runtime.MutableState;

import app.analysis.StateUpdateLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import navigation.NavController;

import screens.LinkScreens;

public final class RememberedContentLambda implements Function2 {
    public final NavController navController;
    public final DreamViewModel viewModel;
    public final DreamSource source;
    public final Function1 onItemClick;
    public final Function2 onEvent;
    public final Function1 onResult;
    public final Function0 onBack;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onOpen;
    public final Function0 onClose;
    /**
     * The holder whose current value is passed to LinkScreen as content, and around which the
     * remembered update lambda is built.
     */
    public final MutableState sheetContent;

    public RememberedContentLambda(NavController navController, DreamViewModel dreamViewModel, DreamSource dreamSource, Function1 function1, Function2 function2, Function1 function12, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, MutableState mutableState) {
        this.navController = navController;
        this.viewModel = dreamViewModel;
        this.source = dreamSource;
        this.onItemClick = function1;
        this.onEvent = function2;
        this.onResult = function12;
        this.onBack = function0;
        this.onConfirm = function02;
        this.onDismiss = function03;
        this.onOpen = function04;
        this.onClose = function05;
        this.sheetContent = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        MutableState mutableState = this.sheetContent;
        // The value is read fresh on every call to invoke, so LinkScreen gets whatever the state
        // holds at that moment. A value that is not a Function3 would fail this cast.
        Function3 value = (Function3) mutableState.getValue();
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        composerImpl2.startRestartGroup(-645267166);
        Object rememberedValue = composerImpl2.rememberedValue();
        // The update lambda is created only when the slot is empty, on first composition. Later
        // compositions reuse the stored instance, so LinkScreen receives the same object each
        // time.
        if (rememberedValue == ComposerConstants.Empty) {
            rememberedValue = new StateUpdateLambda(mutableState, 15);
            composerImpl2.updateRememberedValue(rememberedValue);
        }
        Function1 function1 = (Function1) rememberedValue;
        composerImpl2.endRestartGroup();
        // The update lambda goes in the fifth position, the slot ContentLambda fills with
        // onContentChange. The flag arguments are fixed constants here rather than taken from a
        // caller.
        LinkScreens.LinkScreen(this.navController, this.viewModel, this.source, value, function1, this.onItemClick, this.onEvent, this.onResult, this.onBack, this.onConfirm, this.onDismiss, this.onOpen, this.onClose, composerImpl2, 25088, 0);
        return Unit.INSTANCE;
    }
}
