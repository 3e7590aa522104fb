package app.defaults;

import app.common.FormAction;

public abstract class ConstantsHolder {

    /**
     * Shared instance created once when the class loads; 23 is passed to FormAction unchanged.
     */
    public static final FormAction DEFAULT_CONFIG = new FormAction(23);
}
