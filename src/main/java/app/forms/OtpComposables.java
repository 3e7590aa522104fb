/*
 * Holds one shared i0.b_2 built around IconContent's single instance.
 */
package app.forms;

public abstract class OtpComposables {
    public static final i0.b_2 composable = new i0.b_2(false, 549433638, IconContent.instance);
}
