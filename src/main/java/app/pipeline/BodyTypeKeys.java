/*
 * Holds one shared static key, built once at class load, labelled BodyTypeAttributeKey.
 */
package app.pipeline;

public abstract class BodyTypeKeys {
    public static final Z9.a_2 bodyTypeAttributeKey;

    static {
        bodyTypeAttributeKey = new Z9.a_2("BodyTypeAttributeKey");
    }
}
