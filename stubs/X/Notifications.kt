// Bridge: minified members of material3's ColorScheme (R8 field order), as packed Color values.
package X

import androidx.compose.material3.ColorScheme

/** secondary (the sixth colour of the scheme's constructor). */
val ColorScheme.f: Long get() = secondary.value.toLong()

/** error. */
val ColorScheme.w: Long get() = error.value.toLong()
