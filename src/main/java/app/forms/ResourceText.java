/*
 * Base for all resource-text results: never loading, not failed unless overridden, with the result
 * built from getResId and getArgs.
 */
package app.forms;

public abstract class ResourceText implements ActionResult {
    public final int resId;
    public final Object[] args;

    public ResourceText(int resId, Object[] objArr) {
        this.resId = resId;
        this.args = objArr;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public boolean isFailed() {
        return false;
    }

    public int getResId() {
        return this.resId;
    }

    public Object[] getArgs() {
        return this.args;
    }

    @Override
    public final ValueWithArgs getResult() {
        // A new ValueWithArgs is made on each call through the overridable getters, not from the
        // fields directly.
        return new ValueWithArgs(getResId(), getArgs());
    }
}
