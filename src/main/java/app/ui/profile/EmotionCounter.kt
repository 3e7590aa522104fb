/*
 * Keeps an ordered list of name and value string pairs, lets callers add, look up and remove them
 * by name without regard to case, and copies them into a HeaderList. add passes both strings to
 * the ScreenLayout checks first, while addLenient and addUnsafeNonAscii store them as given, apart
 * from trimming the value.
 */
package app.ui.profile

import http.HeaderList
import validation.ScreenLayout

// Names and values are stored alternately in [list].
public class EmotionCounter(public val list: ArrayList<String> = ArrayList(20)) : Grouping<String, String> {
    public override fun keyOf(element: String): String  = element

    /**
     * Yields every stored string, names and values alike, so a grouping over it counts both.
     */
    public override fun sourceIterator(): Iterator<String>  = list.iterator()

    public fun get(name: String): String? {
        // Search from the last name so the latest value wins
        for (i in list.size - 2 downTo 0 step 2) {
            if (name.equals(list.get(i), true)) {
                return list.get(i + 1)
            }
        }

        return null
    }

    public fun add(name: String, value: String) {
        ScreenLayout.checkName(name)

        ScreenLayout.checkValue(value, name)
        addUnsafeNonAscii(name, value)
    }

    public fun addLenient(line: String) {
        // The search starts at 1 so a leading colon stays in the name: "a: b" gives name "a" and,
        // after trimming, value "b".
        val index: Int = line.indexOf(':', 1)
        if (index != -1) {
            val name: String = line.substring(0, index)
            val value: String = line.substring(index + 1)
            addUnsafeNonAscii(name, value)
        } else {
            if (line.get(0) == ':') {
                val value: String = line.substring(1)
                addUnsafeNonAscii("", value)
            } else {
                addUnsafeNonAscii("", line)
            }
        }
    }

    public fun addUnsafeNonAscii(name: String, value: String) {
        list.add(name)
        list.add(value.trim())
    }

    public fun removeAll(name: String) {
        var index: Int = 0
        while (index < list.size) {
            if (name.equals(list.get(index), true)) {
                list.removeAt(index)
                list.removeAt(index)
                // Stepping back lets the += 2 below revisit the pair that slid into this slot.
                index -= 2
            }

            index += 2
        }
    }

    public fun build(): HeaderList  {
        val headers: Array<kotlin.String> = list.toTypedArray()
        return HeaderList(headers)
    }

}
