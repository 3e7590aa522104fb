/*
 * Builds a graph of flow providers for one screen from one of three dependency holders, and
 * records in variant which constructor ran. All three constructors wire the same shape and differ
 * only in where their inputs come from. Each provider is wrapped by q9.c_2.b, and later providers
 * take earlier ones as inputs. Content and toolbar feed result. Bottom bar reads the environment.
 * Bottom bar, result and nav feed an intermediate provider, and that provider feeds uiFlow.
 * getResult reads resultFlow and casts its value to e7.r_2.
 */
package app.screen;

import app.parcel3.SceneConfig;

public final class ScreenComponent {
    public final int variant;
    public final SceneConfig environment;
    public final q9.e_2 environmentState;
    public final q9.h_2 contentFlow;
    public final q9.h_2 toolbarFlow;
    public final q9.h_2 resultFlow;
    public final q9.h_2 bottomBarFlow;
    public final q9.h_2 navFlow;
    public final q9.h_2 uiFlow;
    public final q9.e_2 scopeFlow;

    public ScreenComponent(ScreenDependencies deps, SceneConfig env) {
        this.variant = 0;
        this.environment = env;
        // Wrapping env with q9.e_2.a gives the result, bottom-bar, ui and scope constructors a
        // q9.e_2 value to take as input.
        this.environmentState = q9.e_2.a(env);
        // pagerState stays local because only contentFlow consumes it.
        q9.h_2 pagerState = q9.c_2.b(new P6.q_2(deps.k, P7.b_2.a, 2));
        this.contentFlow = q9.c_2.b(new Z7.i_2(deps.i, deps.s, deps.y, deps.w, pagerState, P7.b_2.a, deps.M, deps.x, 1));
        this.toolbarFlow = q9.c_2.b(new R7.d_2(deps.l, deps.t, deps.x, P7.b_2.a, deps.k, P7.b_2.c));
        // Order matters here: resultFlow needs contentFlow and toolbarFlow already assigned, and
        // uiFlow later needs result, nav and bottom bar.
        this.resultFlow = q9.c_2.b(new M7.g_2(deps.J, this.environmentState, this.contentFlow, this.toolbarFlow, deps.x, 5));
        this.bottomBarFlow = q9.c_2.b(new D6.a_2(this.environmentState, 8));
        this.navFlow = q9.c_2.b(new P7.h_2(deps.i, 9));
        // The intermediate provider d is not stored; uiFlow is its only consumer.
        q9.h_2 d = q9.c_2.b(new M7.g_2(this.bottomBarFlow, this.resultFlow, this.navFlow, deps.x, new D6.a_2(deps.i, 0), 6));
        this.uiFlow = q9.c_2.b(new E7.V(this.bottomBarFlow, d, this.navFlow, this.resultFlow, this.environmentState, deps.x, P7.b_2.a, 1));
        Eb.v_2 r = new Eb.v_2(this.environmentState, this.resultFlow, this.toolbarFlow, deps.k, 18);
        // Unlike the other providers, the scope is wrapped by j7.c_2 and then q9.e_2.a rather than
        // by q9.c_2.b.
        this.scopeFlow = q9.e_2.a(new j7.c_2(r));
    }

    /**
     * Fields of Eb.j are cast to the types the same constructors expect, so a holder field of
     * another type fails with ClassCastException during construction.
     */
    public ScreenComponent(Eb.j deps, SceneConfig env) {
        this.variant = 1;
        this.environment = env;
        this.environmentState = q9.e_2.a(env);
        // deps.d takes the slot that the constant P7.b_2.a fills in variant 0, and deps.k_2 later
        // replaces P7.b_2.c.
        q9.h_2 pagerState = q9.c_2.b(new P6.q_2((q9.h_2) deps.c, (q9.h_2) deps.d, 2));
        this.contentFlow = q9.c_2.b(new Z7.i_2((q9.e_2) deps.r, (l8.k) deps.h, (l8.k) deps.s, (E7.V) deps.m, pagerState, (q9.h_2) deps.d, (q9.h_2) deps.t, (P6.q_2) deps.n, 1));
        this.toolbarFlow = q9.c_2.b(new R7.d_2((P6.q_2) deps.e, (E7.c_2) deps.j_2, (P6.q_2) deps.n, (q9.h_2) deps.d, (q9.h_2) deps.c, (q9.h_2) deps.k_2));
        this.resultFlow = q9.c_2.b(new M7.g_2((q9.h_2) deps.q, this.environmentState, this.contentFlow, this.toolbarFlow, (P6.q_2) deps.n, 5));
        this.bottomBarFlow = q9.c_2.b(new D6.a_2(this.environmentState, 8));
        this.navFlow = q9.c_2.b(new P7.h_2((q9.e_2) deps.r, 9));
        q9.h_2 d = q9.c_2.b(new M7.g_2(this.bottomBarFlow, this.resultFlow, this.navFlow, (P6.q_2) deps.n, new D6.a_2((q9.e_2) deps.r, 0), 6));
        this.uiFlow = q9.c_2.b(new E7.V(this.bottomBarFlow, d, this.navFlow, this.resultFlow, this.environmentState, (P6.q_2) deps.n, (q9.h_2) deps.d, 1));
        Eb.v_2 r = new Eb.v_2(this.environmentState, this.resultFlow, this.toolbarFlow, (q9.h_2) deps.c, 18);
        this.scopeFlow = q9.e_2.a(new j7.c_2(r));
    }

    /**
     * The l8.h_2 holder's fields are passed directly, with no casts.
     */
    public ScreenComponent(l8.h_2 deps, SceneConfig env) {
        this.variant = 2;
        this.environment = env;
        this.environmentState = q9.e_2.a(env);
        q9.h_2 pagerState = q9.c_2.b(new P6.q_2(deps.e, deps.f, 2));
        this.contentFlow = q9.c_2.b(new Z7.i_2(deps.h, deps.j_2, deps.F, deps.r, pagerState, deps.f, deps.G, deps.p, 1));
        this.toolbarFlow = q9.c_2.b(new R7.d_2(deps.g, deps.l, deps.p, deps.f, deps.e, deps.m));
        this.resultFlow = q9.c_2.b(new M7.g_2(deps.E, this.environmentState, this.contentFlow, this.toolbarFlow, deps.p, 5));
        this.bottomBarFlow = q9.c_2.b(new D6.a_2(this.environmentState, 8));
        this.navFlow = q9.c_2.b(new P7.h_2(deps.h, 9));
        q9.h_2 d = q9.c_2.b(new M7.g_2(this.bottomBarFlow, this.resultFlow, this.navFlow, deps.p, new D6.a_2(deps.h, 0), 6));
        this.uiFlow = q9.c_2.b(new E7.V(this.bottomBarFlow, d, this.navFlow, this.resultFlow, this.environmentState, deps.p, deps.f, 1));
        Eb.v_2 r = new Eb.v_2(this.environmentState, this.resultFlow, this.toolbarFlow, deps.e, 18);
        this.scopeFlow = q9.e_2.a(new j7.c_2(r));
    }

    public final e7.r_2 getResult() {
        // All three branches are identical, so the result never depends on variant; a stored value
        // that is not an e7.r_2 throws ClassCastException.
        switch (this.variant) {
            case 0:
                return (e7.r_2) resultFlow.get();
            case 1:
                return (e7.r_2) resultFlow.get();
            default:
                return (e7.r_2) resultFlow.get();
        }
    }
}
