package app.dispatch

/** Loads emoji metadata and tells [LoaderCallback] how it went. */
interface MetadataLoader {
    fun load(callback: LoaderCallback)
}
