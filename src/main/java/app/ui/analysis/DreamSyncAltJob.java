package app.ui.analysis;

import android.content.Context;

import app.chart.ChartPalette;
import colors.ColorUtils;
import render.DreamRenderer;

import com.galveren.app.core.data.model.Dream;

import kotlinx.coroutines.CoroutineScope;

public final class DreamSyncAltJob extends ua.i_2 implements Da.o_2 {
    public final Context context;
    public final Dream dream;
    public final a0.b0_2 state;

    @Override
    public final Object invokeSuspend(final Object o) {
        final ta.a_2 coroutine_SUSPENDED = ta.a_2.COROUTINE_SUSPENDED;
        W3.r_2.V(o);
        final ChartPalette defaultPalette = ChartPalette.DEFAULT;
        // Same as DreamSyncJob but with the secondary palette. Analyses are read from the state
        // when the job runs.
        DreamRenderer.render(this.context, this.dream, ((DreamDetailUiState)this.state.getValue()).analyses, ColorUtils.secondaryPalette());
        return na.B_2.a;
    }

    @Override
    public final sa.d_2 create(final Object o, final sa.d_2 continuation) {
        // A new instance per run keeps the same context, dream and state holder, bound to the new
        // continuation.
        return new DreamSyncAltJob(this.context, this.dream, this.state, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((DreamSyncAltJob) this.create((CoroutineScope)o, (sa.d_2)o2)).invokeSuspend(na.B_2.a);
    }

    public DreamSyncAltJob(final Context context, final Dream dream, final a0.b0_2 state, final sa.d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.dream = dream;
        this.state = state;
    }
}
