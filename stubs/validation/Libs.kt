// Bridge: made-up name of OkHttp's private Headers.checkName/checkValue, run through Headers.Builder.add, which makes the same checks.
package validation

object ScreenLayout {
    fun checkName(name: String) {
        okhttp3.Headers.Builder().add(name, "")
    }

    fun checkValue(value: String, name: String) {
        // Unlike OkHttp's checkValue, an invalid name also throws here.
        okhttp3.Headers.Builder().add(name, value)
    }
}
