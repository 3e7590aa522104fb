/*
 * Composable content, shared through the single INSTANCE, that hands the filled Close icon, the
 * label "Close" and a color from t0.GraphicsKt.getE to l0_2.b.
 */
package app.analysis;

import X.l0_2;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseActionContent implements Function2 {
   public static final CloseActionContent INSTANCE = new CloseActionContent();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      Composer composerImpl;
      // Skips when the changed flags masked with 11 equal 2 and the composer is skipping, so a
      // value of 2 or 6 skips and 3 draws.
      if ((((Number) changedArg).intValue() & 11) == 2 && (composerImpl = composer).getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         l0_2.b(CloseKt.getClose(Icons.Filled.INSTANCE), "Close", null, t0.GraphicsKt.getE(Color.Companion), composer, 3120, 4);
      }
      return Unit.INSTANCE;
   }
}
