/*
 * Suspension frame for MappingCollector.emit. On resume it keeps the incoming result, sets the
 * sign bit of label and calls emit again with a null value and itself as the continuation.
 */
package app.forms;

import app.analysis.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final MappingCollector owner;

	public EmitContinuation(MappingCollector owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit((Object)null, this);
   }
}
