/*
 * Compares two values under one rule picked by kind, which is fixed at construction. The rules
 * are: byte arrays by length and then element by element; several types by a single key field;
 * string forms; a difference of two numeric fields; or the callbacks in SortCallbacks. Both
 * arguments are cast to the type the kind expects, so mixing types or kinds throws
 * ClassCastException.
 */
package app.sorting

import H.E_2
import L0.I_2
import a0.P_2
import na.l_2
import callbacks.SortCallbacks
import callbacks.RefreshSubscriptionAction

class SortKeyComparator(@JvmField val kind: Int) : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int {
        return when (kind) {
            0 -> {
                val a = left as ByteArray
                val b = right as ByteArray
                when {
                    // Length wins over contents, so [9] sorts before [0, 0] because 1 - 2 = -1.
                    a.size != b.size -> a.size - b.size
                    else -> {
                        for (i in a.indices) {
                            // Bytes are signed, so 0x80 (-128) sorts before 0x01. The byte
                            // difference widens to Int and cannot overflow.
                            val d = a[i] - b[i]
                            if (d != 0) return d
                        }
                        0
                    }
                }
            }
            // compareValues orders null before any non-null index.
            1 -> compareValues(
                (left as E_2).index,
                (right as E_2).index
            )
            2 -> {
                val a = left as I_2
                val b = right as I_2
                val aKey = a.P.p.N
                val bKey = b.P.p.N
                // Equal keys fall back to the secondary order.
                if (aKey == bKey) {
                    // The secondary order uses w() and also places null first.
                    compareValues(a.w(), b.w())
                } else {
                    aKey.compareTo(bKey)
                }
            }
            // Kotlin renders a null argument as "null", so null sorts as that text.
            3 -> left.toString().compareTo(right.toString())
            4 -> {
                val l = left as l_2
                val r = right as l_2
                (l.k as Number).toInt() -
                    (l.e as Number).toInt() -
                    ((r.k as Number).toInt() - (r.e as Number).toInt())
            }
            5 -> compareValues(
                (left as P_2).b,
                (right as P_2).b
            )
            // Both callbacks must return a Number, which is narrowed to Int.
            6 -> (SortCallbacks.primary.invoke(left, right) as Number).toInt()
            7 -> (SortCallbacks.secondary.invoke(left, right) as Number).toInt()
            else -> {
                // Kinds 8 and above, and any negative kind, compare by sortKey.
                val a = left as RefreshSubscriptionAction
                val b = right as RefreshSubscriptionAction
                a.sortKey.compareTo(b.sortKey)
            }
        }
    }
}
