package registry

/** A kind of content one registered component handles. */
class ContentType
