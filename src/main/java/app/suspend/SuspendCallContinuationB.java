/*
 * Suspension frame for ConnectionState.connectWith, with the same config, request, index and
 * receiver slots as the connect frame. On resume it stores the result, sets the sign bit of label
 * and re-enters connectWith with null, null, 0, null and itself.
 */
package app.suspend;

import app.config.ConnectionConfig;
import app.connection.ConnectionRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuationB extends ContinuationImpl {
   public ConnectionConfig savedConfig;
   public ConnectionRequest savedRequest;
   public int savedIndex;
   public ConnectionState receiver;
   public Object result;
   public int label;
   public final ConnectionState owner;

	public SuspendCallContinuationB(ConnectionState owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.connectWith((ConnectionRequest)null, (ConnectionConfig)null, 0, null, this);
   }
}
