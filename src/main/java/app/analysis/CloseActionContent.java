package app.analysis;

import X.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseActionContent implements Function2 {
   public static final CloseActionContent INSTANCE = new CloseActionContent();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      a0.m_2 composer = (a0.m_2) composerArg;
      a0.q_2 composerImpl;
      // Bit 1 set with bits 0 and 3 clear in the changed mask means no inputs changed, so when the
      // composer can skip, the body is skipped.
      if ((((Number) changedArg).intValue() & 11) == 2 && (composerImpl = (a0.q_2) composer).B()) {
         composerImpl.R();
      } else {
         // Draws the close icon with a fixed tint; 3120 and 4 are the changed and default masks
         // passed through.
         l0_2.b(Ac.m_2.t(), "Close", null, t0.q_2.e, composer, 3120, 4);
      }
      return Unit.INSTANCE;
   }
}
