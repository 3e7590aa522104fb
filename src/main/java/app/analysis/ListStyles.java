package app.analysis;

public abstract class ListStyles {
   /**
    * Each style pairs a fixed composable key with its content lambda; the key must stay stable
    * across builds or recomposition state is lost.
    */
   public static final i0.b_2 headerStyle;
   public static final i0.b_2 itemStyle;

   static {
      ButtonContentLambda textButtonContent = ButtonContentLambda.textButtonContent;
      headerStyle = new i0.b_2(false, -1797000519, textButtonContent);
      ButtonContentLambda primaryButtonContent = ButtonContentLambda.primaryButtonContent;
      itemStyle = new i0.b_2(false, -1647669297, primaryButtonContent);
   }
}
