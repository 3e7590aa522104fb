package app.payments2;

// Composable lambda singletons used by the wallet menu.
public abstract class WalletMenuCaches {
    public static final i0.b_2 primaryCache =
            new i0.b_2(false, -633232380, AnimatedVisibilityLambda.ENTER_CONTENT);
    public static final i0.b_2 secondaryCache =
            new i0.b_2(false, 629401301, WalletEmptyStateContent.INSTANCE);
}
