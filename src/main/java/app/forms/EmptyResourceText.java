/*
 * Provides one shared result that counts as success and never offers a retry.
 */
package app.forms;

public final class EmptyResourceText extends ResourceText {

    /**
     * Its format arguments are null, so getResult carries null args.
     */
    public static final EmptyResourceText instance = new EmptyResourceText(2131887282, null);

    @Override
    public final boolean isSuccess() {
        return true;
    }

    @Override
    public final boolean isRetryable(boolean retried) {
        return false;
    }

    public EmptyResourceText(int resId, Object[] objArr) {
        super(resId, objArr);
    }
}
