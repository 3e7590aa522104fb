/*
 * Compose VisualTransformation with two modes fixed by the constructor used. Pattern mode lays the
 * input onto a PatternPhoneFormatter's metadata pattern. Format mode uppercases the input and adds
 * a space after the third character when the PhoneFormat is also a LanguageProvider; otherwise it
 * leaves the text as is. Each mode pairs its output with its own OffsetMapping.
 */
package app.forms

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.delegates.TaggedDelegate

class PhoneVisualTransformation : VisualTransformation {
    private val kind: Int
    private val owner: Any

    constructor(format: PhoneFormat) {
        kind = 1
        owner = format
    }

    constructor(owner: PatternPhoneFormatter) {
        kind = 0
        this.owner = owner
    }

    override fun filter(text: AnnotatedString): TransformedText {
        return when (kind) {
            0 -> {
                val patternOwner = owner as PatternPhoneFormatter
                var filteredInput = text.text
                // A null pattern leaves the input unchanged.
                patternOwner.metadata.pattern?.let { mask ->
                    filteredInput = buildString {
                        var inputIndex = 0
                        // Pattern "(###) ###" turns "12345" into "(123) 45". Input "123" gives
                        // "(123", because the loop stops before the next literal once input runs
                        // out.
                        for (patternIndex in mask.indices) {
                            if (inputIndex >= filteredInput.length) {
                                break
                            }
                            val patternSymbol = mask[patternIndex]
                            val symbol =
                                if (patternSymbol == '#') filteredInput[inputIndex++]
                                else patternSymbol
                            append(symbol)
                        }
                        // Characters beyond the pattern's slots are kept after a single space, so
                        // "1234567" becomes "(123) 456 7".
                        if (inputIndex < filteredInput.length) {
                            append(' ')
                            append(filteredInput.substring(inputIndex).toCharArray())
                        }
                    }
                }
                // TaggedDelegate(patternOwner, 5) is the offset mapping between the raw and the
                // patterned text.
                TransformedText(AnnotatedString(filteredInput), TaggedDelegate(patternOwner, 5))
            }
            else -> {
                if (owner is LanguageProvider) {
                    var formattedText = ""
                    val input = text.text
                    // "ab1cd" becomes "AB1 CD", while "abc" becomes "ABC " with a trailing space.
                    for (i in input.indices) {
                        formattedText += input[i].uppercaseChar()
                        if (i == 2) {
                            formattedText += " "
                        }
                    }
                    TransformedText(AnnotatedString(formattedText), Typefaces(4))
                } else {
                    // Text and cursor positions pass through unchanged.
                    TransformedText(text, OffsetMapping.Identity)
                }
            }
        }
    }
}
