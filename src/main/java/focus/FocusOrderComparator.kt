package focus

import node.FocusModifier
import node.findFocusModifier

/**
 * Orders two [ModifierNodeRef]s by the placement order of their first differing ancestors. Nodes that take part in
 * focus come before nodes that don't.
 */
internal object FocusOrderComparator : Comparator<ModifierNodeRef> {
    /**
     * Focus nodes sort before non-focus nodes. Two non-focus nodes compare equal, as do two nodes
     * with the same focus modifier.
     */
    override fun compare(first: ModifierNodeRef, second: ModifierNodeRef): Int {
        return if (first.isFocusNode && second.isFocusNode) {
            val firstModifier = first.findFocusModifier
            val secondModifier = second.findFocusModifier

            if (firstModifier != secondModifier) {
                val ancestors = mutableListOf<FocusModifier>()
                var currOfCurr: FocusModifier? = firstModifier
                while (currOfCurr != null) {
                    // walk up to the root, inserting at the front so the list runs from the root down.
                    ancestors.add(0, currOfCurr)
                    currOfCurr = currOfCurr.parent()
                }
                val otherAncestors = mutableListOf<FocusModifier>()
                var otherCurr: FocusModifier? = secondModifier
                while (otherCurr != null) {
                    otherAncestors.add(0, otherCurr)
                    otherCurr = otherCurr.parent()
                }

                // Index 0 is the root, so the first index that differs is where the paths split.
                // For example, [R, A, B] against [R, C] compares A with C. If one chain is a
                // prefix of the other, nothing differs and the call throws.
                for (i in 0..minOf(ancestors.lastIndex, otherAncestors.lastIndex)) {
                    val myAncestor = ancestors[i]
                    val otherAncestor = otherAncestors[i]

                    if (myAncestor != otherAncestor) {
                        // Only the zIndex of the two ancestors at the split decides the order.
                        return myAncestor.zIndex.compareTo(otherAncestor.zIndex)
                    }
                }
                // If we can't find a common ancestor, something has gone wrong
                error(
                    "Could not find a common ancestor between the two FocusModifiers.",
                )
            } else {
                0
            }
        } else if (first.isFocusNode) {
            -1
        } else if (second.isFocusNode) {
            1
        } else 0
    }
}
