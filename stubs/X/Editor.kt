// Bridge: minified name of material3 TextFieldColors (the dream editor's text field colours).
package X

import androidx.compose.material3.TextFieldColors

typealias U1_2 = TextFieldColors

/** Typography's bodySmall under its minified name (the editor's notice text). */
val androidx.compose.material3.Typography.l: androidx.compose.ui.text.TextStyle get() = bodySmall
