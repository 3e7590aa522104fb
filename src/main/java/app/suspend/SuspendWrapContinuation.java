/*
 * Suspension frame for Typefaces.loadResult. It stores the resumed result, sets the sign bit of
 * label and re-enters loadResult with null and zero arguments and itself.
 */
package app.suspend;

import app.cache.FontCache;
import app.parcel.FontParcel;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final Typefaces owner;

	public SuspendWrapContinuation(Typefaces owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // If loadResult suspends again, the marker is returned as is so the caller stays suspended.
      Object value = this.owner.loadResult((FontParcel)null, (FontCache)null, null, 0, this);
      // A finished call is handed back wrapped in a Result.
      return value == CoroutineSingletons.COROUTINE_SUSPENDED?value:new Result(value);
   }
}
