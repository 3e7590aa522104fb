/*
 * Contract for a processing context that is also a coroutine scope: it exposes a target, a source,
 * a cache and a filter, and narrows the coroutine context's type to sa.i_2.
 */
package app.pipeline;

import U9.G_2;
import U9.r_2;
import U9.t_2;

import kotlinx.coroutines.CoroutineScope;

import sa.i_2;

public interface ProcessingScope extends r_2, CoroutineScope {
    public abstract t_2 getTarget();
    public abstract G_2 getSource();
    public abstract V9.f_2 getCache();
    public abstract Z9.g_2 getFilter();
    @Override
    public abstract i_2 getCoroutineContext();
}
