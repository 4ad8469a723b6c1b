/*
 * Holds permission callbacks keyed by a type name and a qualifier. Its identity comes from an id
 * generated at construction, so two registries are equal only when they share that id, whatever
 * their contents.
 */
package mapping.registry

import com.google.android.gms.internal.mlkit_vision_common.G_2
import permissions.PermissionCallback
import requests.MappingRequest
import tokens.TokenFactory

class MappingRegistry {
    val id: String = G_2.b()
    val keys: MutableSet<Any> = LinkedHashSet<Any>()
    val mappings: LinkedHashMap<String, PermissionCallback> = LinkedHashMap<String, PermissionCallback>()
    val seenKeys: MutableSet<Any> = LinkedHashSet<Any>()
    val entries: MutableList<Any> = ArrayList<Any>()

    fun addMapping(mapping: PermissionCallback) {
        val request: MappingRequest = mapping.request
        // A later mapping with the same type name and qualifier replaces the earlier one. For
        // example, type name Camera with qualifier front is stored under Camera::front.
        this.mappings[TokenFactory.nameOf(request.type) + "::" + request.qualifier] = mapping
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MappingRegistry) {
            return false
        }
        return this.id == other.id
    }

    override fun hashCode(): Int {
        return this.id.hashCode()
    }
}
