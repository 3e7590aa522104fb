/*
 * Creates two composable lambdas once, when the class loads, wrapping the text-button and
 * accent-button content from ButtonContentLambda. Each gets its own fixed key and false for the
 * tracked flag, and the shared instances are reused after that.
 */
package app.analysis;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;

public abstract class ListStyles {
   public static final ComposableLambda headerStyle;
   public static final ComposableLambda itemStyle;

   static {
      Function3 textButtonContent = ButtonContentLambda.INSTANCE.getTextButtonContent();
      headerStyle = ComposableLambdaKt.composableLambdaInstance(-1797000519, false, textButtonContent);
      Function3 primaryButtonContent = ButtonContentLambda.INSTANCE.getAccentButtonContent();
      itemStyle = ComposableLambdaKt.composableLambdaInstance(-1647669297, false, primaryButtonContent);
   }
}
