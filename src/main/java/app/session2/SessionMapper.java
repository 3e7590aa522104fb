/*
 * Turns each incoming value into a SessionSync by pairing it with a new SessionLookup over the
 * session fixed at construction.
 */
package app.session2;

import app.parcel.SessionPayload;

import app.session.SessionLookup;
import app.session.SessionSync;

import com.stripe.android.financialconnections.model.FinancialConnectionsSession;

import kotlin.jvm.functions.Function1;

public final class SessionMapper implements Function1 {
    public final FinancialConnectionsSession session;

    public SessionMapper(FinancialConnectionsSession session) {
        this.session = session;
    }

    @Override
    public final Object invoke(Object uncheckedCast) {
        // A non-null argument that is not a SessionPayload throws ClassCastException here.
        return new SessionSync((SessionPayload) uncheckedCast, new SessionLookup(session), null);
    }
}
