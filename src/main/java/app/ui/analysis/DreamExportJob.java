/*
 * Coroutine body that renders one dream and a captured list of analyses through
 * DreamRenderer.render, using ColorUtils.primaryPalette(). Each invoke makes a new instance bound
 * to the given continuation through create and runs invokeSuspend on it immediately. Nothing in
 * the body suspends; a failed result passed in is rethrown before rendering, and na.B_2.a is
 * returned otherwise.
 */
package app.ui.analysis;

import android.content.Context;

import app.chart.ChartPalette;
import colors.ColorUtils;
import render.DreamRenderer;

import com.galveren.app.core.data.model.Dream;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class DreamExportJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final Dream dream;
    public final List analyses;

    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        final ChartPalette defaultPalette = ChartPalette.INSTANCE;
        // The analyses are those captured when the job was built, so later changes to the screen
        // state are not reflected.
        DreamRenderer.render(this.context, this.dream, this.analyses, ColorUtils.primaryPalette());
        return na.B_2.a;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new DreamExportJob(this.context, this.dream, this.analyses, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Only the continuation is new; context, dream and analyses are copied as references from
        // this instance.
        return ((DreamExportJob) this.create((CoroutineScope)o, (kotlin.coroutines.Continuation)o2)).invokeSuspend(na.B_2.a);
    }

    public DreamExportJob(final Context context, final Dream dream, final List analyses, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.dream = dream;
        this.analyses = analyses;
    }
}
