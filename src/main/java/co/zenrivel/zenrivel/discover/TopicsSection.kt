/*
 * A Discover section with the fixed id "Topics" and the constant 3, holding untyped topics;
 * equality and hashing depend on the topics list alone.
 */
package co.zenrivel.zenrivel.discover

public class TopicsSection(public val topics: List<kotlin.Any>) : DiscoverSection("Topics", 3) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsSection) return false
        return topics == other.topics
    }

    override fun hashCode(): Int {
        return topics.hashCode()
    }

    override fun toString(): String {
        return "Topics(topics=$topics)"
    }
}
