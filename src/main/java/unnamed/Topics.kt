/*
 * Wraps a list whose equality ignores order and repeats: two lists are equal when they have the
 * same size and the same set of elements. The hash is taken from that set, so it agrees with
 * equals; for example, [x, x, y] equals [x, y, y].
 */
package unnamed

import java.util.Objects

class Topics {
    val topics: List<*>

    constructor(topicList: List<*>) {
        topics = topicList
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topics) return false
        if (topics.size != other.topics.size) return false
        val a: Set<Any?> = HashSet(topics)
        val b: Set<Any?> = HashSet(other.topics)
        return a == b
    }

    override fun hashCode(): Int {
        return Objects.hash(HashSet<Any?>(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
