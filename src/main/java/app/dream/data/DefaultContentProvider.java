/*
 * Creates one static a0.C_2 at class load, from a LocalKeyFactory built with 29 and from W_2.o.
 */
package app.dream.data;

import a0.W_2;

import locals.LocalKeyFactory;

public abstract class DefaultContentProvider {
    public static final a0.C_2 defaultStyle;

    static {
        LocalKeyFactory factory = new LocalKeyFactory(29);
        W_2 empty = W_2.o;
        defaultStyle = new a0.C_2(factory, empty);
    }
}
