/*
 * Holds two shared composable wrappers around PreviewLambdas variants 0 and 1, each under its own
 * fixed key.
 */
package ui.forms;

import lambda.ComposableLambda;

public abstract class ComposableLambdas {
    public static final ComposableLambda firstLambda = new ComposableLambda(false, -38240459, PreviewLambdas.emptyPreview);

    public static final ComposableLambda secondLambda = new ComposableLambda(false, 694470000, PreviewLambdas.filledPreview);
}
