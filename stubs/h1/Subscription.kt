// Bridge: minified name of Compose's TextAlign boxed from its int (h1.k(3) = TextAlign.Center), callable from Java.
@file:JvmName("TextAlignBox")

package h1

import androidx.compose.ui.text.style.TextAlign

/** The boxed TextAlign of [value] (a nullable inline-class return is boxed for Java callers). */
fun k(value: Int): TextAlign? = k.invoke(value)
