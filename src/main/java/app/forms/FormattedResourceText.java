/*
 * Carries a resource id, format arguments and a failed flag for a result that is never a success
 * but is always retryable.
 */
package app.forms;

public final class FormattedResourceText extends ResourceText {

    public final int textId;
    public final Object[] formatArgs;
    public final boolean failed;

    // bit 4 of the mask drops the failed flag, bit 2 drops the format arguments
    public FormattedResourceText(int textId, Object[] objArr, boolean failed, int mask) {
        // Arguments are reordered for the three-argument constructor. Mask 6 with failed true
        // gives failed false and null arguments, while mask 0 keeps both.
        this(textId, (mask & 4) != 0 ? false : failed, (mask & 2) != 0 ? null : objArr);
    }

    public FormattedResourceText(int textId, boolean failed, Object[] objArr) {
        super(textId, objArr);
        this.textId = textId;
        this.formatArgs = objArr;
        this.failed = failed;
    }

    @Override
    public final boolean isSuccess() {
        return false;
    }

    @Override
    public final boolean isRetryable(boolean retried) {
        return true;
    }

    @Override
    public final boolean isFailed() {
        return this.failed;
    }

    /**
     * getResId and getArgs override the base, so getResult reads these fields.
     */
    @Override
    public final int getResId() {
        return this.textId;
    }

    @Override
    public final Object[] getArgs() {
        return this.formatArgs;
    }
}
