package app.defaults;

import common.IndexedLambda;

public abstract class ConstantsHolder {

    /**
     * Shared instance created once when the class loads; 23 is passed to IndexedLambda unchanged.
     */
    public static final IndexedLambda DEFAULT_CONFIG = new IndexedLambda(23);
}
