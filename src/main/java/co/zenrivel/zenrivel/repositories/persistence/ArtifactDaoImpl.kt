/*
 * Stores, fetches and deletes IxveTorArtifactEntity rows through Room's performBlocking, and keeps
 * the text forms of the two enums used on both the write and read paths. Writes go through
 * insertAdapter, which calls back into this object for dateConverter and the to-string mappings.
 * Reads hand a prepared statement to ArtifactListQuery.readRows with this object as its
 * converters, and the companion's toContentType and toRole turn the stored names back into enums.
 */
package co.zenrivel.zenrivel.repositories.persistence

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData.ContentType
import co.zenrivel.zenrivel.models.Participant.Role
import app.entity.IxveTorArtifactEntity
import upload.Converters

/**
 * Room DAO for IxveTorArtifactEntity. It also holds the date converter and the enum-to-text
 * mappings shared by ArtifactInsertAdapter and ArtifactListQuery.
 */
public class ArtifactDaoImpl(
  @JvmField val database: RoomDatabase,
) : ArtifactDao {
  /**
   * The adapter gets this before dateConverter is assigned. That works only because the adapter
   * reads dao.dateConverter inside bind, never in its constructor.
   */
  internal val insertAdapter: EntityInsertAdapter<IxveTorArtifactEntity> = ArtifactInsertAdapter(this)

  /**
   * The adapter uses this one instance when writing and readRows uses it when reading, so both
   * sides share the same string form for dates.
   */
  public val dateConverter: Converters = Converters(5)

  /**
   * Runs as a write inside a transaction. The adapter's INSERT OR REPLACE overwrites a row that
   * conflicts on a key instead of failing.
   */
  public override fun insertAll(artifacts: IxveTorArtifactEntity): Unit = performBlocking(database, false,
      true) { _connection ->
    insertAdapter.insert(_connection, artifacts)
  }

  /**
   * Read-only and outside a transaction. first() throws NoSuchElementException when no row has
   * this id, so a missing artifact never comes back as null.
   */
  public override fun getById(id: String): IxveTorArtifactEntity =
      performBlocking(database, true, false) { _connection ->
    val _stmt = _connection.prepare("SELECT * FROM IxveTorArtifactEntity WHERE id=?")
    try {
      _stmt.bindText(1, id)
      ArtifactListQuery.readRows(_stmt, this).first()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Write in a transaction; an id with no row deletes nothing and raises no error.
   */
  public override fun deleteById(id: String): Unit =
      performBlocking(database, false, true) { _connection ->
    val _stmt = _connection.prepare("DELETE FROM IxveTorArtifactEntity WHERE id=?")
    try {
      _stmt.bindText(1, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The when has no else branch, so a new ContentType constant stops compilation until it gets a
   * name here. Each name must equal the text toContentType accepts, or rows written with it cannot
   * be read back.
   */
  public fun contentTypeToString(type: ContentType): String {
    val _result: String = when(type) {
      ContentType.VIDEO -> "VIDEO"
      ContentType.AUDIO -> "AUDIO"
      ContentType.TEXT -> "TEXT"
      ContentType.ACTIVITY -> "ACTIVITY"
      ContentType.ATTACHMENT -> "ATTACHMENT"
      ContentType.UNKNOWN -> "UNKNOWN"
    }
    return _result
  }

  public fun roleToString(role: Role): String {
    val _result: String = when(role) {
      Role.COACH -> "COACH"
      Role.MEMBER -> "MEMBER"
      Role.SYSTEM -> "SYSTEM"
      Role.UNKNOWN -> "UNKNOWN"
    }
    return _result
  }

  public companion object {
    /**
     * Matches the stored text exactly and case-sensitively. "video", or any name not listed,
     * throws IllegalArgumentException, and that aborts the whole readRows call; toRole follows the
     * same rule.
     */
    public fun toContentType(`value`: String): ContentType {
      val _result: ContentType = when (value) {
                "VIDEO" -> ContentType.VIDEO
                "AUDIO" -> ContentType.AUDIO
                "TEXT" -> ContentType.TEXT
                "ACTIVITY" -> ContentType.ACTIVITY
                "ATTACHMENT" -> ContentType.ATTACHMENT
                "UNKNOWN" -> ContentType.UNKNOWN
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
            }
      return _result
    }

    public fun toRole(`value`: String): Role {
      val _result: Role = when (value) {
                "COACH" -> Role.COACH
                "MEMBER" -> Role.MEMBER
                "SYSTEM" -> Role.SYSTEM
                "UNKNOWN" -> Role.UNKNOWN
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
            }
      return _result
    }
  }
}
