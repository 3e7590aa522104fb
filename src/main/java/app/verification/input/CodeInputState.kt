/*
 * Holds the typed code in Compose state, so every change recomposes whatever reads code.
 */
package app.verification.input

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The code typed into the verification content's input field. */
class CodeInputState {
    var code: String by mutableStateOf("")
}
