/*
 * Describes OTP input settings and state, such as digit flows, focused index, digit count,
 * timeout, SMS code and string helpers. It can also create an ActionResult from a string.
 */
package app.forms;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface OtpInputState2 {
    ActionResult createFieldState(String str);

    Integer getMaxLength();

    MutableStateFlow getDigits();

    MutableStateFlow getFocusedIndex();

    b1.G_2 getSettings();

    String getSmsCode();

    String formatText(String str);

    int getDigitCount();

    String translate(String str);

    int getTimeout();

    String resolveString(String str);
}
