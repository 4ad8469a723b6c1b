package graph

import io.ktor.client.plugins.api.StateHolder

/** A node of a dependency graph; it hands each of its dependencies to the sorter's visit. */
interface DependencyNode {
    fun visitDependencies(sorter: StateHolder)
}
