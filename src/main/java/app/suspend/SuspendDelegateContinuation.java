/*
 * Suspension frame for Typefaces.refresh. On resume it keeps the result, sets the sign bit of
 * label and calls refresh again with itself.
 */
package app.suspend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendDelegateContinuation extends ContinuationImpl {
   public Typefaces receiver;
   public Object result;
   public int label;
   public final Typefaces owner;

	public SuspendDelegateContinuation(Typefaces owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.refresh(this);
   }
}
