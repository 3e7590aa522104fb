/*
 * Builds seven i0.b_2 instances once at class initialization, each wrapping a different
 * ComposableLambdas singleton with its own fixed int key and false as first argument. Callers
 * share these static instances instead of creating new ones.
 */
package app.subscription;

public abstract class AppComposables {
    public static final i0.b_2 cachedLambda1;
    public static final i0.b_2 cachedLambda2;
    public static final i0.b_2 cachedLambda3;
    public static final i0.b_2 cachedLambda4;
    public static final i0.b_2 cachedLambda5;
    public static final i0.b_2 cachedLambda6;
    public static final i0.b_2 cachedLambda7;

    static {
        // Reading this field initializes ComposableLambdas first; each field here is assigned on
        // its own, so the order of these pairs has no effect.
        ComposableLambdas appFirst = ComposableLambdas.appFirst;
        cachedLambda1 = new i0.b_2(false, 1684133693, appFirst);
        ComposableLambdas appSecond = ComposableLambdas.appSecond;
        cachedLambda2 = new i0.b_2(false, -819537434, appSecond);
        ComposableLambdas appThird = ComposableLambdas.appThird;
        cachedLambda3 = new i0.b_2(false, -1719677068, appThird);
        ComposableLambdas appFourth = ComposableLambdas.appFourth;
        cachedLambda4 = new i0.b_2(false, 1310899094, appFourth);
        ComposableLambdas appFifth = ComposableLambdas.appFifth;
        cachedLambda5 = new i0.b_2(false, -404699497, appFifth);
        ComposableLambdas appSixth = ComposableLambdas.appSixth;
        cachedLambda6 = new i0.b_2(false, 651756971, appSixth);
        ComposableLambdas appSeventh = ComposableLambdas.appSeventh;
        cachedLambda7 = new i0.b_2(false, 865020450, appSeventh);
    }
}
