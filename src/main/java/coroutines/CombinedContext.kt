/*
 * Stores a coroutine context as a chain of nodes, each holding one element and the context to its
 * left, with the newest element outermost. Lookups walk from the outermost element inward, fold
 * visits elements from the innermost outward, and equality ignores order by checking that every
 * element of one chain is found in the other.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.*

internal class CombinedContext(val left: CoroutineContext, val element: CoroutineContext.Element) : CoroutineContext, Serializable {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override operator fun <E : CoroutineContext.Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    fun size(): Int {
        var cur = this
        // Counts this node's element plus a left that isn't a chain: for A, then B, then C added,
        // written ((A,B),C), it starts at 2, steps into (A,B) for 3, then stops at A.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean = get(element.key) == element

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext || other.size() != size()) return false

        // Every element of this chain must be present in the other context
        var cur = this
        while (true) {
            if (!other.contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return other.contains(next as CoroutineContext.Element)
            }
        }
    }

    // Sums the hashes of all elements, so chains holding the same elements in any order hash
    // alike.
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun plus(context: CoroutineContext): CoroutineContext {
        return if (context === EmptyCoroutineContext)
            this
        else
            super.plus(context)
    }

    // Example: removing B's key from ((A,B),C) misses C, the left returns A, and the result is
    // (A,C).
    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val new = left.minusKey(key)
        return when {
            new === left -> this
            new === EmptyCoroutineContext -> element
            else -> CombinedContext(new, element)
        }
    }

    override fun toString(): String {
        return "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
    }
}
