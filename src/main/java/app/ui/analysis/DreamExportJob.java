package app.ui.analysis;

import android.content.Context;

import app.chart.ChartPalette;
import colors.ColorUtils;
import render.DreamRenderer;

import com.galveren.app.core.data.model.Dream;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class DreamExportJob extends ua.i_2 implements Da.o_2 {
    public final Context context;
    public final Dream dream;
    public final List analyses;

    @Override
    public final Object invokeSuspend(final Object o) {
        // Nothing here suspends, so the marker is never returned. Rendering runs once, to
        // completion, on the caller's thread.
        final ta.a_2 coroutine_SUSPENDED = ta.a_2.COROUTINE_SUSPENDED;
        W3.r_2.V(o);
        final ChartPalette defaultPalette = ChartPalette.DEFAULT;
        // This job draws with the primary palette. DreamArchiveJob is the same job but uses the
        // secondary palette.
        DreamRenderer.render(this.context, this.dream, this.analyses, ColorUtils.primaryPalette());
        return na.B_2.a;
    }

    @Override
    public final sa.d_2 create(final Object o, final sa.d_2 continuation) {
        return new DreamExportJob(this.context, this.dream, this.analyses, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each call builds a new instance bound to the given continuation, then runs it once with
        // Unit.
        return ((DreamExportJob) this.create((CoroutineScope)o, (sa.d_2)o2)).invokeSuspend(na.B_2.a);
    }

    public DreamExportJob(final Context context, final Dream dream, final List analyses, final sa.d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.dream = dream;
        this.analyses = analyses;
    }
}
