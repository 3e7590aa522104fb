/*
 * Builds errorLambda, a shared composable wrapper around ErrorLambda.instance, once when the class
 * is first initialized.
 */
package ui.forms;

import lambda.ComposableLambda;

public abstract class ErrorComposableLambdas {
    public static final ComposableLambda errorLambda;

    static {
        errorLambda = new ComposableLambda(false, -1188167286, ErrorLambda.instance);
        new ComposableLambda(false, -549453615, PreviewLambdas.remainingFieldsPreview);
    }
}
