package app.payments2;

// Composable lambda singleton wrapping AnimatedVisibilityLambda.EXIT_CONTENT.
public abstract class WalletStateCache {
    public static final i0.b_2 cache =
            new i0.b_2(false, -572610879, AnimatedVisibilityLambda.EXIT_CONTENT);
}
