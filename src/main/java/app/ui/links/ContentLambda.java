/*
 * Adapts one of two composable screens to a two-argument function of a composer and an integer, so
 * the call can be stored and run later. Each constructor captures every argument its target needs
 * and fixes the variant. The navigation-controller constructor sets 1 and targets
 * LinkScreens.LinkScreen, and the modifier constructor sets 0 and targets ResultKt.LinkContent. On
 * invoke, the stored host, source and extra content are cast back to the types that constructor
 * stored. Both integer flags are passed through ComposeRecomposeUtils.changedInstance, the first
 * with its lowest bit set.
 */
package app.ui.links;

import material.DreamSource;

import runtime.Composer;
import runtime.ComposeRecomposeUtils;

import androidx.compose.ui.Modifier;

import sources.SourceOption;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.subscription.ResultKt;

import navigation.NavController;

import screens.LinkScreens;

public final class ContentLambda implements Function2 {
    // 0 renders the link content, 1 renders the link screen
    public final int variant;
    /**
     * Holds a NavController in variant 1 and a Modifier in variant 0. invoke casts it by variant,
     * and each constructor sets the variant to match what it stored.
     */
    public final Object host;
    public final DreamViewModel viewModel;
    /**
     * A DreamSource in variant 1 and a SourceOption in variant 0, cast back the same way as host.
     */
    public final Object source;
    /**
     * A Function3 in variant 1 and a Function0 in variant 0. It goes fourth among LinkScreen's
     * arguments but last among LinkContent's callbacks.
     */
    public final Function extraContent;
    public final Function1 onContentChange;
    public final Function1 onItemClick;
    public final Function2 onEvent;
    public final Function1 onResult;
    public final Function0 onBack;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onOpen;
    public final Function0 onClose;
    /**
     * Integer flags taken from the caller. invoke never forwards them raw: it passes them through
     * changedInstance, with bit 0 of this one forced on.
     */
    public final int changed;
    public final int changedDefault;

    /**
     * Stores the callbacks in LinkScreen's parameter order and fixes the variant at 1.
     */
    public ContentLambda(NavController navController, DreamViewModel dreamViewModel, DreamSource dreamSource, Function3 function3, Function1 function1, Function1 function12, Function2 function2, Function1 function13, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i, int i2) {
        this.variant = 1;
        this.host = navController;
        this.viewModel = dreamViewModel;
        this.source = dreamSource;
        this.extraContent = function3;
        this.onContentChange = function1;
        this.onItemClick = function12;
        this.onEvent = function2;
        this.onResult = function13;
        this.onBack = function0;
        this.onConfirm = function02;
        this.onDismiss = function03;
        this.onOpen = function04;
        this.onClose = function05;
        this.changed = i;
        this.changedDefault = i2;
    }

    /**
     * Takes its callbacks in LinkContent's parameter order. The first three Function0 values land
     * in onBack, onConfirm and onDismiss, and the last one lands in extraContent, so the field
     * names follow variant 1's layout rather than this one's.
     */
    public ContentLambda(Modifier modifier, DreamViewModel dreamViewModel, SourceOption sourceOption, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function0 function04, Function1 function12, Function2 function2, Function1 function13, Function0 function05, Function0 function06, int i, int i2) {
        this.variant = 0;
        this.host = modifier;
        this.viewModel = dreamViewModel;
        this.source = sourceOption;
        this.onBack = function0;
        this.onConfirm = function02;
        this.onDismiss = function03;
        this.onContentChange = function1;
        this.onOpen = function04;
        this.onItemClick = function12;
        this.onEvent = function2;
        this.onResult = function13;
        this.onClose = function05;
        this.extraContent = function06;
        this.changed = i;
        this.changedDefault = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Integer) obj2).intValue();
                // Setting bit 0 before conversion means a stored value of 4, for example, is
                // passed in as 5. changedDefault is converted without change.
                int changedInstance = ComposeRecomposeUtils.changedInstance(this.changed | 1);
                int changedInstance2 = ComposeRecomposeUtils.changedInstance(this.changedDefault);
                ResultKt.LinkContent((Modifier) this.host, this.viewModel, (SourceOption) this.source, this.onBack, this.onConfirm, this.onDismiss, this.onContentChange, this.onOpen, this.onItemClick, this.onEvent, this.onResult, this.onClose, (Function0) this.extraContent, composer, changedInstance, changedInstance2);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int changedInstance3 = ComposeRecomposeUtils.changedInstance(this.changed | 1);
                int changedInstance4 = ComposeRecomposeUtils.changedInstance(this.changedDefault);
                // The same flag handling as variant 0, with the stored values cast to LinkScreen's
                // types and passed in its parameter order.
                LinkScreens.LinkScreen((NavController) this.host, this.viewModel, (DreamSource) this.source, (Function3) this.extraContent, this.onContentChange, this.onItemClick, this.onEvent, this.onResult, this.onBack, this.onConfirm, this.onDismiss, this.onOpen, this.onClose, composer, changedInstance3, changedInstance4);
                return Unit.INSTANCE;
        }
    }
}
