package app.dispatch2

import registry.ContentType

/** A registered component and the [contentType] it handles. */
class ContentTypeEntry(@JvmField val contentType: ContentType)
