/*
 * A ViewModel that owns an S container. When cleared, it nulls the first m slots of the
 * container's array l, then sets m to 0 and e to false.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import t.S;

public class PooledViewModel extends ViewModel {

    /**
     * One shared PoolKey built with 0, created when the class is initialized.
     */
    public static final PoolKey DEFAULT_KEY = new PoolKey(0);

    public final S entries = new S(0);

    @Override
    public final void onCleared() {
        if (this.entries.h() > 0) {
            this.entries.j(0).getClass();
            throw new ClassCastException();
        }
        S s = this.entries;
        int i = s.m;
        Object[] objArr = s.l;
        // release all pooled values
        for (int i2 = 0; i2 < i; i2++) {
            objArr[i2] = null;
        }
        s.m = 0;
        s.e = false;
    }

}
