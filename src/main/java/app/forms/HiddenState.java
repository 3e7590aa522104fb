/*
 * Supplies the shared visibility state that always reports not visible.
 */
package app.forms;

public final class HiddenState extends VisibilityState {

    public static final HiddenState instance = new HiddenState();

    @Override
    public final boolean isVisible() {
        return false;
    }
}
