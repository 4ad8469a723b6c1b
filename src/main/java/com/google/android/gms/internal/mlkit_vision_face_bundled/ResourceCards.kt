package com.google.android.gms.internal.mlkit_vision_face_bundled

import co.zenrivel.zenrivel.discover.CardItem
import co.zenrivel.zenrivel.models.ResourceDto

/** Resources shown as cards. */
object ResourceCards {
    /** One card per resource, in the same order; a card opens its resource. */
    @JvmStatic
    fun of(resources: List<*>): List<CardItem> = resources.map {
        val resource = it as ResourceDto
        CardItem(
            resource.id,
            resource.type.dtoName,
            resource.title,
            resource.description,
            resource.imageUrl,
            resource.duration,
            resource.verb.drawableResId,
            resource.verb.stringResId,
            resourceDto = resource,
        )
    }
}
