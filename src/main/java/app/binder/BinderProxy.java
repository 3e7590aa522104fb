/*
 * Returns whatever IBinder is stored in its public field, which is null until assigned.
 */
package app.binder;

import android.os.IBinder;

public final class BinderProxy implements BinderInterface {
   public IBinder binder;

   @Override
   public final IBinder asBinder() {
      return binder;
   }
}
