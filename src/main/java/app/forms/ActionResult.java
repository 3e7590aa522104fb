/*
 * Reports an action's loading, success, failure and retry state and its result value.
 */
package app.forms;

public interface ActionResult {
    boolean isLoading();

    boolean isSuccess();

    boolean isRetryable(boolean retried);

    boolean isFailed();

    ValueWithArgs getResult();
}
