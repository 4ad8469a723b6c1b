package http

/** Tells which content types a converter handles. */
interface ContentTypeMatcher {
    fun contains(contentType: ContentType): Boolean
}
