/*
 * Builds a session on each get() call: a PaymentSession when variant is 0 and a SetupSession
 * otherwise. Both receive the same five arguments. The context and callback come from field e of
 * their q9.e_2 holders; the actions, settings and config are fetched through get() on their
 * providers.
 */
package app.payments;

import app.settings.SettingsStore;
import app.ui.actions.ActionsProvider;
import app.ui.actions.ActionsStore;

import android.content.Context;

public final class ProviderFactory implements q9.d_2 {
   public final q9.h_2 settingsStoreProvider;
   public final q9.e_2 callbackFactory;
   public final ActionsProvider actionsProvider;
   public final q9.e_2 contextFactory;
   public final q9.h_2 configProvider;
   // Selects which session type get() builds.
   public final int variant;

   public ProviderFactory(q9.e_2 contextFactory, q9.e_2 callbackFactory, ActionsProvider actionsProvider, q9.h_2 settingsStoreProvider, q9.h_2 configProvider, int variant) {
      this.variant = variant;
      this.contextFactory = contextFactory;
      this.callbackFactory = callbackFactory;
      this.actionsProvider = actionsProvider;
      this.settingsStoreProvider = settingsStoreProvider;
      this.configProvider = configProvider;
   }

   /**
    * A new session object is created on every call. Nothing is cached, and the three providers are
    * queried again each time.
    */
   @Override
   public final Object get() {
      Object session;
      switch(this.variant) {
      case 0:
         session = new PaymentSession((Context)this.contextFactory.e, (Da.a_2)this.callbackFactory.e, (ActionsStore)this.actionsProvider.get(), (SettingsStore)this.settingsStoreProvider.get(), (sa.i_2)this.configProvider.get());
         break;
      // Any variant other than 0, such as 1 or -1, builds a SetupSession.
      default:
         session = new SetupSession((Context)this.contextFactory.e, (Da.a_2)this.callbackFactory.e, (ActionsStore)this.actionsProvider.get(), (SettingsStore)this.settingsStoreProvider.get(), (sa.i_2)this.configProvider.get());
      }

      return session;
   }
}
