/*
 * Holds four ComposableLambda values built at class initialization by i0.LambdasKt.b_2, one for
 * each ScreenComposables instance, each with its own fixed key.
 */
package app.subscription;

public abstract class ToastComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda cachedLambda1;
    public static final androidx.compose.runtime.internal.ComposableLambda cachedLambda2;
    public static final androidx.compose.runtime.internal.ComposableLambda cachedLambda3;
    public static final androidx.compose.runtime.internal.ComposableLambda cachedLambda4;

    static {
        // Reading screenOne initializes ScreenComposables first, so all four shared instances
        // exist before any wrapper is made.
        ScreenComposables screenComposables = ScreenComposables.screenOne;
        cachedLambda1 = i0.LambdasKt.b_2(false, 536008053, screenComposables);
        ScreenComposables screenComposables2 = ScreenComposables.screenTwo;
        cachedLambda2 = i0.LambdasKt.b_2(false, -905746314, screenComposables2);
        ScreenComposables screenComposables3 = ScreenComposables.screenThree;
        cachedLambda3 = i0.LambdasKt.b_2(false, -1120575467, screenComposables3);
        ScreenComposables screenComposables4 = ScreenComposables.screenFour;
        cachedLambda4 = i0.LambdasKt.b_2(false, -1335404620, screenComposables4);
    }
}
