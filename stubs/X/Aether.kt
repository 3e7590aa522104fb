// Bridge: minified member of Material3's Typography (fields a..o in declaration order; h is titleMedium).
package X

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

val Typography.h: TextStyle get() = titleMedium
