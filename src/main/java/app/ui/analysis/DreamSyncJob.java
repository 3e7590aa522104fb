package app.ui.analysis;

import android.content.Context;

import app.chart.ChartPalette;
import colors.ColorUtils;
import render.DreamRenderer;

import com.galveren.app.core.data.model.Dream;

import kotlinx.coroutines.CoroutineScope;

public final class DreamSyncJob extends ua.i_2 implements Da.o_2 {
    public final Context context;
    public final Dream dream;
    public final a0.b0_2 state;

    @Override
    public final Object invokeSuspend(final Object o) {
        final ta.a_2 coroutine_SUSPENDED = ta.a_2.COROUTINE_SUSPENDED;
        W3.r_2.V(o);
        final ChartPalette defaultPalette = ChartPalette.DEFAULT;
        // Analyses are read from the state at run time rather than captured, so the render uses
        // the latest list. The primary palette is used.
        DreamRenderer.render(this.context, this.dream, ((DreamDetailUiState)this.state.getValue()).analyses, ColorUtils.primaryPalette());
        return na.B_2.a;
    }

    @Override
    public final sa.d_2 create(final Object o, final sa.d_2 continuation) {
        // The state holder is passed on, not its value, so each new run reads its own value.
        return new DreamSyncJob(this.context, this.dream, this.state, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((DreamSyncJob) this.create((CoroutineScope)o, (sa.d_2)o2)).invokeSuspend(na.B_2.a);
    }

    public DreamSyncJob(final Context context, final Dream dream, final a0.b0_2 state, final sa.d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.dream = dream;
        this.state = state;
    }
}
