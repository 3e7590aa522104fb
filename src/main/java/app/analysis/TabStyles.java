package app.analysis;

public abstract class TabStyles {
   public static final i0.b_2 selectedStyle;
   public static final i0.b_2 unselectedStyle;

   static {
      CloseActionContent closeAction = CloseActionContent.INSTANCE;
      // The close action backs the selected style and the plain button content backs the
      // unselected one.
      selectedStyle = new i0.b_2(false, -408808658, closeAction);
      ButtonContentLambda plainButtonContent = ButtonContentLambda.plainButtonContent;
      unselectedStyle = new i0.b_2(false, 265927035, plainButtonContent);
   }
}
