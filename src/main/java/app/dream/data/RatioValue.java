/*
 * Returns the stored integer divided by ten as a boxed Float on every invoke; for example, 25
 * gives 2.5 and -3 gives -0.3.
 */
package app.dream.data;

public final class RatioValue implements kotlin.jvm.functions.Function0 {
    public final int tenths;

    public RatioValue(int tenths) {
        this.tenths = tenths;
    }

    @Override
    public final Object invoke() {
        int value = this.tenths;
        return Float.valueOf(value / 10.0f);
    }
}
