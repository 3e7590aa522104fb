/*
 * Forwards a composer to one of four functions, chosen by variant, through a two-argument invoke.
 * The constructors only store fields. invoke casts argument to the type the chosen function
 * expects, passes flag unchanged and changed with its low bit set, and always returns na.B_2.a.
 */
package app.model;

import app.content.Content;
import app.features.FeatureScreens;
import app.forms.ComposerState;
import app.subscription.MapUtils;
import app.subscription.UiError;
import app.theme.Theme;
import kotlin.jvm.functions.Function1;

public final class SwitchingFunction implements Da.o_2 {
   /**
    * Cast in invoke to Function1, ComposerState, String or Content for variant 0, 1, 2 or any
    * other value. A mismatched type throws ClassCastException.
    */
   public final Object argument;
   public final boolean flag;
   /**
    * Passed on as changed | 1, so an input of 4 becomes 5 before a0.c_2.w receives it.
    */
   public final int changed;
   // Selects which composable invoke() renders.
   public final int variant;

   public SwitchingFunction(Object argument, boolean flag, int changed, int variant) {
      super();
      this.variant = variant;
      this.argument = argument;
      this.flag = flag;
      this.changed = changed;
   }

   /**
    * Sets the same fields as the other constructor; only the parameter order differs.
    */
   public SwitchingFunction(boolean flag, Object argument, int changed, int variant) {
      super();
      this.variant = variant;
      this.flag = flag;
      this.argument = argument;
      this.changed = changed;
   }

   /**
    * changedObject is dereferenced in every branch, so a null throws NullPointerException.
    */
   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      a0.m_2 composer = (a0.m_2)composerObject;
      Integer changedFlags = (Integer)changedObject;
      Object result;
      switch(this.variant) {
      case 0:
         changedFlags.intValue();
         FeatureScreens.show(this.flag, (Function1)this.argument, composer, a0.c_2.w(this.changed | 1));
         result = na.B_2.a;
         break;
      case 1:
         changedFlags.intValue();
         UiError.render((ComposerState)this.argument, this.flag, composer, a0.c_2.w(this.changed | 1));
         result = na.B_2.a;
         break;
      case 2:
         changedFlags.getClass();
         MapUtils.map((String)this.argument, this.flag, composer, a0.c_2.w(this.changed | 1));
         result = na.B_2.a;
         break;
      // Every variant other than 0, 1 and 2, including negatives, lands here.
      default:
         changedFlags.intValue();
         Theme.apply(this.flag, (Content)this.argument, composer, a0.c_2.w(this.changed | 1));
         result = na.B_2.a;
      }

      return result;
   }
}
