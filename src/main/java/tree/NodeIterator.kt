/*
 * Walks a navigation graph's nodes by position and can remove the last node returned. index points
 * at that node, starting at -1 before the first next, and remove is allowed once per next call.
 */
package tree

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph as NavHostState

public class NodeIterator(public val owner: NavHostState) : MutableIterator<NavDestination> {
    public var index: Int = -1

    public var hasPendingRemove: Boolean = false

    public override fun hasNext(): Boolean  {
        return index + 1 < owner.nodes.size()
    }

    public override fun next(): NavDestination  {
        if (!hasNext()) {
            throw NoSuchElementException()
        }

        hasPendingRemove = true
        index += 1
        return owner.nodes.valueAt(index) as NavDestination
    }

    public override fun remove() {
        if (!hasPendingRemove) {
            throw IllegalStateException("You must call next() before you can remove an element")
        }

        // Detach the node from its graph before dropping it from the collection
        owner.nodes.valueAt(index).parent = null
        owner.nodes.removeAt(index)
        // Stepping back by one makes the next call read this same position again.
        index -= 1
        hasPendingRemove = false
    }

}
