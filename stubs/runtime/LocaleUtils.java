// Bridge: made-up name of Kotlin's Result.throwOnFailure (kotlin.ResultKt), the first step of every compiled suspend lambda.
package runtime;

public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static void before(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
