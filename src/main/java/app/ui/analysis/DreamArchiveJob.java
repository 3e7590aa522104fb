/*
 * Coroutine body that renders one dream and a list of analyses through DreamRenderer.render, using
 * the palette from ColorUtils.secondaryPalette(). invoke(scope, continuation) builds a fresh copy
 * bound to that continuation through create and runs its invokeSuspend at once. invokeSuspend
 * never suspends: it rethrows a failed result, renders, and returns na.B_2.a.
 */
package app.ui.analysis;

import android.content.Context;

import app.chart.ChartPalette;
import colors.ColorUtils;
import render.DreamRenderer;

import com.galveren.app.core.data.model.Dream;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class DreamArchiveJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final Dream dream;
    public final List analyses;

    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        final ChartPalette defaultPalette = ChartPalette.INSTANCE;
        DreamRenderer.render(this.context, this.dream, this.analyses, ColorUtils.secondaryPalette());
        return na.B_2.a;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new DreamArchiveJob(this.context, this.dream, this.analyses, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The scope argument is only cast, not kept; the new instance carries the same context,
        // dream and analyses.
        return ((DreamArchiveJob) this.create((CoroutineScope)o, (kotlin.coroutines.Continuation)o2)).invokeSuspend(na.B_2.a);
    }

    public DreamArchiveJob(final Context context, final Dream dream, final List analyses, final kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.context = context;
        this.dream = dream;
        this.analyses = analyses;
    }
}
