/*
 * Coroutine body that renders a dream through DreamRenderer.render with
 * ColorUtils.primaryPalette(), reading the analyses from a Compose MutableState of
 * DreamDetailUiState. invoke builds a copy tied to the supplied continuation via create and runs
 * invokeSuspend directly. Nothing suspends, and a failure result passed in is rethrown before
 * rendering.
 */
package app.ui.analysis;

import android.content.Context;

import app.chart.ChartPalette;
import colors.ColorUtils;
import render.DreamRenderer;

import com.galveren.app.core.data.model.Dream;

import kotlinx.coroutines.CoroutineScope;

public final class DreamSyncJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final Dream dream;
    public final androidx.compose.runtime.MutableState state;

    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        final ChartPalette defaultPalette = ChartPalette.INSTANCE;
        // Analyses come from the state's value at run time; the dream itself is the one captured
        // at construction.
        DreamRenderer.render(this.context, this.dream, ((DreamDetailUiState)this.state.getValue()).getAnalyses(), ColorUtils.primaryPalette());
        return na.B_2.a;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        // Shares the MutableState with this instance, so both copies see the same current value.
        return new DreamSyncJob(this.context, this.dream, this.state, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((DreamSyncJob) this.create((CoroutineScope)o, (kotlin.coroutines.Continuation)o2)).invokeSuspend(na.B_2.a);
    }

    public DreamSyncJob(final Context context, final Dream dream, final androidx.compose.runtime.MutableState state, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.dream = dream;
        this.state = state;
    }
}
