package app.payments;

import com.stripe.android.model.StripeIntent$Status;

public abstract class StripeStatusSwitchMap {
   // Maps status ordinals to the case numbers used when switching on the status.
   public static final int[] $SwitchMap$com$stripe$android$model$StripeIntent$Status;

   static {
      // Sized to the enum so every ordinal has a slot; unset slots stay 0 and match no case.
      int[] map = new int[StripeIntent$Status.values().length];
      try {
         x7.e_2 status = StripeIntent$Status.k;
         map[5] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         x7.e_2 status = StripeIntent$Status.k;
         map[6] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$stripe$android$model$StripeIntent$Status = map;
   }
}
