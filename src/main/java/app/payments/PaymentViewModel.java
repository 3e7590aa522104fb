/*
 * Holds the values handed to its constructor in final fields, with no further logic: a session
 * store, an action repository, an API client, two strings and a state handle.
 */
package app.payments;

import app.api.ApiClient;
import app.store.SessionStore;
import app.ui.actions.ActionRepository;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.s0_2;

public final class PaymentViewModel extends s0_2 {
   public final i0_2 stateHandle;
   public final String primaryValue;
   public final String secondaryValue;
   public final ActionRepository actionRepository;
   public final ApiClient apiClient;
   public final SessionStore sessionStore;

   /**
    * Assigns each argument as given; nothing is checked for null.
    */
   public PaymentViewModel(SessionStore sessionStore, ActionRepository actionRepository, ApiClient apiClient, String primaryValue, String secondaryValue, i0_2 stateHandle) {
      this.sessionStore = sessionStore;
      this.actionRepository = actionRepository;
      this.apiClient = apiClient;
      this.primaryValue = primaryValue;
      this.secondaryValue = secondaryValue;
      this.stateHandle = stateHandle;
   }
}
