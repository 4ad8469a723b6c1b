/*
 * Tracks scope qualifiers and live scopes by id in concurrent collections, and registers the root
 * scope under "_root_" as soon as the registry is built. closeScope first drops the scope's
 * instances from every ScopeDefinition in the koin instance registry, then forgets the scope's id.
 */
package koin

import app.ui.binding.AuthorizationRequest
import definition.BeanDefinition
import definition.ScopeDefinition
import scope.Scope2
import token.PlainToken

import io.ktor.client.plugins.api.c_2

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(val koin: AuthorizationRequest) {

    val qualifiers: MutableSet<PlainToken> = Collections.newSetFromMap(ConcurrentHashMap())
    val scopesById = ConcurrentHashMap<String, Scope2>()
    val rootScope: Scope2 = Scope2(ROOT_QUALIFIER, ROOT_SCOPE_ID, null, koin)

    init {
        qualifiers.add(ROOT_QUALIFIER)
        scopesById[ROOT_SCOPE_ID] = rootScope
    }

    /**
     * Drops the scope's instances from every scoped definition and unregisters the scope.
     */
    fun closeScope(scope: Scope2) {
        // The definition map's values are copied to an array before filtering, so the loop works
        // on a snapshot.
        val registry = koin.instanceRegistry as c_2

        (registry.d as ConcurrentHashMap<*, BeanDefinition>).values.toTypedArray()
            .filterIsInstance<ScopeDefinition>()
            .forEach { scopeDefinition ->
                scopeDefinition.instances.remove(scope.id)
            }

        // Only the id mapping is removed; qualifiers keeps every entry it was given.
        scopesById.remove(scope.id)
    }

    companion object {
        const val ROOT_SCOPE_ID = "_root_"
        val ROOT_QUALIFIER = PlainToken(ROOT_SCOPE_ID)
    }
}
