/*
 * Wraps an owner and its ViewModelStore in a P2.d_2; owner must implement ViewModelStoreOwner.
 */
package app.viewmodel;

import androidx.lifecycle.F_2;
import androidx.lifecycle.ViewModelStoreOwner;

import P2.d_2;

public abstract class ViewModelHelper {
    public static d_2 createProvider(F_2 owner) {
        return new d_2(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
