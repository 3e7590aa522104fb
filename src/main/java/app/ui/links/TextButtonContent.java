/*
 * Builds a modal bottom sheet screen from a sheet state, a view model, a navigation controller, a
 * coroutine scope and a set of callbacks. Variant 0 lays out a full-screen ModalBottomSheetLayout
 * using the stored sheet content or a default, a copied sheet shape and the theme's scrim color.
 * Its body is built by TextButtonContentLambda from the remaining values. Any other variant
 * rebuilds this class as variant 0 with the same values and places it inside
 * FeatureScreens.Container. Both variants return early when the composer can skip.
 */
package app.ui.links;

import material.DreamSource;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.CompositionLocal;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.ModalBottomSheetKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

import composable.ComposableLambda;
import composable.ComposableLambdas;

import feature.FeatureScreens;

import modifier.ModifierCompanion;

import navigation.NavController;

import shape.BorderStroke;
import shape.CornerSize;

import style.ButtonColorsHolder;
import style.SurfaceHolder;

public final class TextButtonContent implements Function2 {
    public final DreamSource sheetState;
    public final Function1 onItemClick;
    public final Function0 onBack;
    public final NavController navController;
    public final CoroutineScope scope;
    public final Function0 onConfirm;
    public final Function1 onResult;
    public final Function0 onOpen;
    public final Function2 onEvent;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final DreamViewModel viewModel;
    /**
     * May be null. Variant 0 then substitutes a default before building the sheet.
     */
    public final Function3 sheetContent;
    public final Function0 onClose;
    // 0 renders the bottom sheet layout, otherwise the container around it
    public final int variant;

    /**
     * Parameter order differs from field order, with the variant last. The rebuild in invoke
     * passes its values in this constructor order, so any reordering here must be matched there.
     */
    public TextButtonContent(Function3 function3, DreamSource dreamSource, Function1 function1, DreamViewModel dreamViewModel, Function0 function0, CoroutineScope coroutineScope, Function1 function12, NavController navController, Function0 function02, Function0 function03, Function2 function2, Function1 function13, Function0 function04, Function0 function05, int i) {
        this.variant = i;
        this.sheetContent = function3;
        this.sheetState = dreamSource;
        this.onItemClick = function1;
        this.viewModel = dreamViewModel;
        this.onBack = function0;
        this.scope = coroutineScope;
        this.onResult = function12;
        this.navController = navController;
        this.onConfirm = function02;
        this.onDismiss = function03;
        this.onEvent = function2;
        this.onSelect = function13;
        this.onOpen = function04;
        this.onClose = function05;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                // Only the low two bits of the integer are checked. A value of 2 combined with a
                // skipping composer ends the group without drawing anything.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                Function3 icon = this.sheetContent;
                // A null sheetContent falls back to DreamInsertionAdapter.DefaultIcon, so the
                // layout always gets non-null sheet content.
                Function3 content = icon == null ? DreamInsertionAdapter.DefaultIcon : icon;
                Modifier modifier = SizeKt.fillMaxSize(ModifierCompanion.INSTANCE, 1.0f);
                CompositionLocal compositionLocal = SurfaceHolder.LocalSurface;
                BorderStroke baseShape = ButtonColorsHolder.sheetShape;
                float f = 0;
                CornerSize corner = new CornerSize(f);
                // Copies the shared sheet shape and gives two of its corner slots zero-size
                // corners. The other two copy arguments are passed as null.
                BorderStroke shape = BorderStroke.copy(baseShape, null, null, new CornerSize(f), corner, 3);
                // The scrim drawn behind the open sheet comes from the surface colors read through
                // the composer.
                long scrim = SurfaceHolder.colors(composer).scrim;
                Function0 function0 = this.onOpen;
                Function0 function02 = this.onClose;
                Function1 function1 = this.onItemClick;
                DreamViewModel dreamViewModel = this.viewModel;
                Function0 function03 = this.onBack;
                CoroutineScope coroutineScope = this.scope;
                DreamSource dreamSource = this.sheetState;
                Function1 function12 = this.onResult;
                NavController navController = this.navController;
                Function0 function04 = this.onConfirm;
                Function0 function05 = this.onDismiss;
                Function2 function2 = this.onEvent;
                Function1 function13 = this.onSelect;
                // The body captures every callback, the scope, the controller and the sheet state,
                // but not sheetContent, which is used only for the sheet itself.
                ComposableLambda body = ComposableLambdas.rememberLambda(628994683, composer, new TextButtonContentLambda(function1, dreamViewModel, function03, coroutineScope, dreamSource, function12, navController, function04, function05, function2, function13, function0, function02));
                // In androidx material's parameter order, the stored sheet state controls this
                // layout and the fourth argument, false, is the sheet-gestures flag. The body
                // lambda fills the screen content slot.
                ModalBottomSheetKt.ModalBottomSheetLayout(content, modifier, this.sheetState, false, shape, 0.0f, 0L, 0L, scrim, body, composer, 805306928, 232);
                return unit;
            }
            default: {
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer3;
                    if (composerImpl2.isSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return unit;
                    }
                }
                Function0 function06 = this.onOpen;
                Function0 function07 = this.onClose;
                Function3 icon2 = this.sheetContent;
                DreamSource dreamSource2 = this.sheetState;
                Function1 function14 = this.onItemClick;
                DreamViewModel dreamViewModel2 = this.viewModel;
                Function0 function08 = this.onBack;
                CoroutineScope coroutineScope2 = this.scope;
                Function1 function15 = this.onResult;
                NavController navController2 = this.navController;
                Function0 function09 = this.onConfirm;
                Function0 function010 = this.onDismiss;
                Function2 function22 = this.onEvent;
                Function1 function16 = this.onSelect;
                // Passes the fields in constructor order with variant 0, so the inner instance
                // takes the bottom-sheet branch. Container receives nulls and zeros for all of its
                // other arguments.
                FeatureScreens.Container(null, null, 0L, 0L, null, 0.0f, ComposableLambdas.rememberLambda(429886658, composer3, new TextButtonContent(icon2, dreamSource2, function14, dreamViewModel2, function08, coroutineScope2, function15, navController2, function09, function010, function22, function16, function06, function07, 0)), composer3, 1572864, 63);
                return unit;
            }
        }
    }
}
