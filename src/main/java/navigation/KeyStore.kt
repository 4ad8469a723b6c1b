package navigation

/** Saved state kept by key; [keys] names what is stored. */
interface KeyStore {
    fun keys(): Set<String>
}
