/*
 * When resumed, re-enters SetupSession.sync, passing itself and null for the other three
 * arguments.
 */
package app.payments;

public final class SyncContinuation extends ua.c_2 {
   public Object result;
   public int label;
   public final SetupSession owner;

   public SyncContinuation(SetupSession owner, ua.c_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      value = this.owner.sync(null, null, null, this);
      // The suspension marker is returned as is; any other result is wrapped in a new na.o_2.
      return value == ta.a_2.COROUTINE_SUSPENDED ? value : new na.o_2(value);
   }
}
