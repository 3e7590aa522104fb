/*
 * Exposes a form field's value, enabled, focus, label, placeholder, supporting text, visibility
 * and colors as StateFlows. It also has methods to select an option, set focus and map a string to
 * an ActionResult.
 */
package app.forms;

import kotlinx.coroutines.flow.StateFlow;

public interface FormFieldState extends OtpEditableState, DigitsRenderer {
    n0.m_2 getAutofillType();

    String getErrorText();

    boolean isValid();

    StateFlow getValueFlow();

    StateFlow getEnabledFlow();

    StateFlow getFocusedFlow();

    StateFlow getLabelFlow();

    StateFlow getPlaceholderFlow();

    int getMaxLines();

    StateFlow getContentDescription();

    void select(DropdownOption dropdownOption);

    void setFocused(boolean focused);

    int getMinLines();

    StateFlow getSupportingFlow();

    ActionResult findOption(String str);

    StateFlow getVisibleFlow();

    StateFlow getColorsFlow();
}
