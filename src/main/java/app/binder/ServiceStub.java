/*
 * Abstract Binder base for BinderInterface services, with a defaultCode constant of 0.
 */
package app.binder;

import android.os.Binder;

public abstract class ServiceStub extends Binder implements BinderInterface {
   public static final int defaultCode;

   static {
      defaultCode = 0;
   }
}
