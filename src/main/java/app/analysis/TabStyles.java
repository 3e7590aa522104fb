/*
 * Creates two composable lambdas once, at class load. selectedStyle wraps the shared
 * CloseActionContent and unselectedStyle wraps the plain button content from ButtonContentLambda,
 * each under its own fixed key with tracking off.
 */
package app.analysis;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;

public abstract class TabStyles {
   public static final ComposableLambda selectedStyle;
   public static final ComposableLambda unselectedStyle;

   static {
      CloseActionContent closeAction = CloseActionContent.INSTANCE;
      selectedStyle = ComposableLambdaKt.composableLambdaInstance(-408808658, false, closeAction);
      Function3 plainButtonContent = ButtonContentLambda.INSTANCE.getButtonContent();
      unselectedStyle = ComposableLambdaKt.composableLambdaInstance(265927035, false, plainButtonContent);
   }
}
