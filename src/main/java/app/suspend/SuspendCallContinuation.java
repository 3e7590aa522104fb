/*
 * Suspension frame for ConnectionState.connect, with slots for a config, request, index and
 * receiver besides the result and label. On resume it stores the result, sets the sign bit of
 * label and re-enters connect with null, null, 0 and itself.
 */
package app.suspend;

import app.config.ConnectionConfig;
import app.connection.ConnectionRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
   public ConnectionConfig savedConfig;
   public ConnectionRequest savedRequest;
   public int savedIndex;
   public ConnectionState receiver;
   public Object result;
   public int label;
   public final ConnectionState owner;

	public SuspendCallContinuation(ConnectionState owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.connect((ConnectionRequest)null, (ConnectionConfig)null, 0, this);
   }
}
