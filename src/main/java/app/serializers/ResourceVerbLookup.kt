/*
 * Looks up a ResourceVerb by its dtoName, taking the first matching entry and falling back to
 * TO_DO when none matches.
 */
package app.serializers

import co.zenrivel.zenrivel.models.ResourceVerb
import kotlinx.serialization.KSerializer

object ResourceVerbLookup {
    fun fromDtoName(dtoName: String?): ResourceVerb =
        ResourceVerb.entries.find { it.dtoName == dtoName } ?: ResourceVerb.TO_DO

    fun serializer(): KSerializer<ResourceVerb> =
        ResourceVerb.serializer()
}
