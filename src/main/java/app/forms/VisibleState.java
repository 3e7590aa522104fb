/*
 * Supplies the shared visibility state that always reports visible.
 */
package app.forms;

public final class VisibleState extends VisibilityState {

    public static final VisibleState instance = new VisibleState();

    @Override
    public final boolean isVisible() {
        return true;
    }
}
