/*
 * Creates one shared i0.b_2 at class initialization, wrapping the dialogContent lambda with a
 * fixed key and false.
 */
package app.subscription;

public abstract class DialogComposables {
    public static final i0.b_2 cachedLambda1;

    static {
        ComposableLambdas dialogContent = ComposableLambdas.dialogContent;
        cachedLambda1 = new i0.b_2(false, 533052735, dialogContent);
    }
}
