/*
 * Coroutine body that renders a dream through DreamRenderer.render with
 * ColorUtils.secondaryPalette(), taking the analyses from a Compose MutableState holding a
 * DreamDetailUiState. invoke creates a copy bound to the given continuation and runs it at once;
 * the body does not suspend. A failed result is rethrown by throwOnFailure before anything is
 * drawn.
 */
package app.ui.analysis;

import android.content.Context;

import app.chart.ChartPalette;
import colors.ColorUtils;
import render.DreamRenderer;

import com.galveren.app.core.data.model.Dream;

import kotlinx.coroutines.CoroutineScope;

public final class DreamSyncAltJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final Dream dream;
    public final androidx.compose.runtime.MutableState state;

    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        final ChartPalette defaultPalette = ChartPalette.INSTANCE;
        // The state is read when the job runs, not when it is built, so analyses set in between
        // are rendered; the value must be a DreamDetailUiState or the cast throws.
        DreamRenderer.render(this.context, this.dream, ((DreamDetailUiState)this.state.getValue()).getAnalyses(), ColorUtils.secondaryPalette());
        return na.B_2.a;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        // Passes the same MutableState reference rather than a snapshot of its value.
        return new DreamSyncAltJob(this.context, this.dream, this.state, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((DreamSyncAltJob) this.create((CoroutineScope)o, (kotlin.coroutines.Continuation)o2)).invokeSuspend(na.B_2.a);
    }

    public DreamSyncAltJob(final Context context, final Dream dream, final androidx.compose.runtime.MutableState state, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.dream = dream;
        this.state = state;
    }
}
