// Bridge: minified name of Compose runtime's EffectsKt (LaunchedEffect, DisposableEffect, createCompositionCoroutineScope).
package a0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class K_2 {
    private K_2() {}

    /** LaunchedEffect(key1, block); the decompiled order is (block, composer, key1). */
    public static void d(Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, Composer composer, Object key1) {
        // The $changed argument is always 0 here, where the library's LaunchedEffect receives its
        // caller's flags.
        EffectsKt.LaunchedEffect(key1, block, composer, 0);
    }

    /** DisposableEffect(key1, effect). */
    public static void b(Object key1, Function1<? super DisposableEffectScope, ? extends DisposableEffectResult> effect, Composer composer) {
        // DisposableEffect's $changed is fixed at 0 in the same way.
        EffectsKt.DisposableEffect(key1, effect, composer, 0);
    }

    /** createCompositionCoroutineScope(EmptyCoroutineContext, composer) (rememberCoroutineScope). */
    public static CoroutineScope g(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }
}
