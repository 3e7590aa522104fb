// Bridge support: calls a library @Composable by its lowered JVM name, for bridges whose callers are lowered code.
package bridges;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The decompiled UI code calls library composables as the Compose compiler lowered them: explicit
 * Composer, $changed and $default ints. Where the lowered name carries a value-class suffix
 * (Text--4IGK_g), Java source can't name it and Kotlin can't call it outside a @Composable, so the
 * bridge hands the caller's arguments on unchanged to that method, found once by name.
 */
public final class Lowered {
    private Lowered() {}

    /** The lowered method name(types) of owner (the Kotlin file class of the library composable). */
    public static Method method(Class<?> owner, String name, Class<?>... types) {
        try {
            return owner.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("no lowered method " + name + " in " + owner.getName(), e);
        }
    }

    /** Calls the lowered method with the caller's arguments (an instance method's receiver first). */
    public static Object call(Method method, Object... args) {
        try {
            // An instance method (CardDefaults.cardColors, ButtonDefaults.buttonColors) takes its receiver first.
            if (!java.lang.reflect.Modifier.isStatic(method.getModifiers())) return method.invoke(args[0], java.util.Arrays.copyOfRange(args, 1, args.length));
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
