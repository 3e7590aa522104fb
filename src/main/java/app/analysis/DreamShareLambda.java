/*
 * Coroutine body that shares a dream. When run, it reads the current palette from
 * ColorUtils.currentPalette and calls IntMath.shareDream with the captured context, dream, item
 * list and that palette, then finishes with Unit without suspending.
 */
package app.analysis;

import android.content.Context;

import app.chart.ChartPalette;
import app.colors.ColorUtils;
import app.sharing.IntMath;

import com.galveren.app.core.data.model.Dream;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DreamShareLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Dream dream;
    public final List items;

    public DreamShareLambda(Context context, Dream dream, List items, Continuation completion) {
        // Arity 2 matches the scope and continuation that invoke takes.
        super(2, completion);
        this.context = context;
        this.dream = dream;
        this.items = items;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DreamShareLambda(this.context, this.dream, this.items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the new copy's body directly with Unit and returns Unit whatever that body
        // produced.
        DreamShareLambda create = (DreamShareLambda) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any sharing starts.
        ResultKt.throwOnFailure(result);
        ChartPalette.Scheme chartPalette = ChartPalette.DEFAULT;
        ChartPalette.Scheme palette = ColorUtils.currentPalette();
        IntMath.shareDream(this.context, this.dream, this.items, palette);
        return Unit.INSTANCE;
    }
}
