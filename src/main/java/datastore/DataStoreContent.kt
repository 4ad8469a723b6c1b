/*
 * Immutable pairing of an Int versionCode with nullable data, with value equality.
 */
package datastore

data class DataStoreContent(
    val versionCode: Int,
    val data: Any?
)
