package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/** A one-line text input with its label, as the sign-in cards use it; a password is shown masked. */
@Composable
fun TextInput(value: String, onValueChange: (String) -> Unit, label: String, readOnly: Boolean, password: Boolean) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        readOnly = readOnly,
        label = { Text(label) },
        visualTransformation = if (password) PasswordVisualTransformation() else VisualTransformation.None,
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}

/** The card's main button: a spinner while loading, otherwise its label; disabled unless enabled. */
@Composable
fun ActionButton(label: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, isLoading: Boolean) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled && !isLoading) {
        if (isLoading) CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp) else Text(label)
    }
}
