/*
 * Suspension frame for Typefaces.load, with slots for a FontCache, FontParcel, index and receiver.
 * On resume it stores the result, sets the sign bit of label and re-enters load with a null parcel
 * and itself.
 */
package app.suspend;

import app.cache.FontCache;
import app.parcel.FontParcel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuationP extends ContinuationImpl {
   public FontCache savedCache;
   public FontParcel savedParcel;
   public int savedIndex;
   public Typefaces receiver;
   public Object result;
   public int label;
   public final Typefaces owner;

	public SuspendCallContinuationP(Typefaces owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.load((FontParcel)null, this);
   }
}
