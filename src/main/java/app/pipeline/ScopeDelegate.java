/*
 * Implements ProcessingScope by unpacking the parts of one Q9.e_2 composite into final fields at
 * construction and handing them back from the getters. Only the coroutine context is not copied:
 * it is read from the wrapped H9.c_2 scope on every call.
 */
package app.pipeline;

import U9.G_2;
import U9.l_2;
import U9.n_2;
import U9.t_2;

import sa.i_2;

public final class ScopeDelegate implements ProcessingScope {
    public final H9.c_2 scope;
    public final t_2 source;
    public final G_2 sourceStream;
    public final V9.f_2 viewFlow;
    public final n_2 store;
    public final Z9.g_2 filter;

    public ScopeDelegate(H9.c_2 scope, Q9.e_2 composite) {
        this.scope = scope;
        // Composite field b becomes the target and field a the source, so getTarget returns the
        // source field and getSource returns sourceStream.
        this.source = composite.b;
        this.sourceStream = composite.a;
        this.viewFlow = composite.d;
        this.store = composite.c;
        this.filter = composite.f;
    }

    @Override
    public final t_2 getTarget() {
        return this.source;
    }

    /**
     * Returns the n_2 store through the l_2 return type that r_2 declares.
     */
    @Override
    public final l_2 a() {
        return this.store;
    }

    @Override
    public final V9.f_2 getCache() {
        return this.viewFlow;
    }

    @Override
    public final Z9.g_2 getFilter() {
        return this.filter;
    }

    @Override
    public final i_2 getCoroutineContext() {
        // Delegates on every call rather than storing the context when the object is built.
        return this.scope.getCoroutineContext();
    }

    @Override
    public final G_2 getSource() {
        return this.sourceStream;
    }
}
