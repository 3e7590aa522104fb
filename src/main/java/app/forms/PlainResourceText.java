/*
 * Wraps a resource id with no format arguments as a non-success result that allows one retry.
 */
package app.forms;

public final class PlainResourceText extends ResourceText {

    public final int textId;

    public PlainResourceText(int textId) {
        super(textId, null);
        this.textId = textId;
    }

    @Override
    public final boolean isSuccess() {
        return false;
    }

    @Override
    public final boolean isRetryable(boolean retried) {
        // isRetryable(false) is true and isRetryable(true) is false.
        return !retried;
    }

    @Override
    public final int getResId() {
        return this.textId;
    }
}
