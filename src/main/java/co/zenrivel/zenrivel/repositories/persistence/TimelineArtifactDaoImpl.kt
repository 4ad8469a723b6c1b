package co.zenrivel.zenrivel.repositories.persistence

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData.ContentType
import co.zenrivel.zenrivel.models.Participant
import app.entity.TimelineArtifactEntity
import upload.Converters

internal class TimelineArtifactDaoImpl(
  __db: RoomDatabase,
) : TimelineArtifactDao {
  /**
   * Declared before init, so it is already set when the adapter built there reads it in bind().
   */
  internal val __converters: Converters = Converters()

  @JvmField val database: RoomDatabase

  internal val __insertionAdapterOfTimelineArtifactEntity: EntityInsertAdapter<TimelineArtifactEntity>
  init {
    this.database = __db
    this.__insertionAdapterOfTimelineArtifactEntity = TimelineArtifactInsertionAdapter(this)
  }

  /**
   * A stored string that matches no constant throws. Renaming or removing a ContentType constant
   * therefore breaks reading existing rows.
   */
  private fun __ContentType_stringToEnum(_value: String): ContentType = when (_value) {
    "ATTACHMENT" -> ContentType.ATTACHMENT
    "ACTIVITY" -> ContentType.ACTIVITY
    "TEXT" -> ContentType.TEXT
    "AUDIO" -> ContentType.AUDIO
    "VIDEO" -> ContentType.VIDEO
    "UNKNOWN" -> ContentType.UNKNOWN
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __Role_stringToEnum(_value: String): Participant.Role = when (_value) {
    "MEMBER" -> Participant.Role.MEMBER
    "SYSTEM" -> Participant.Role.SYSTEM
    "COACH" -> Participant.Role.COACH
    "UNKNOWN" -> Participant.Role.UNKNOWN
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * The stored text is the constant's name. It must stay in step with __ContentType_stringToEnum.
   */
  internal fun __ContentType_enumToString(_value: ContentType): String = when (_value) {
    ContentType.VIDEO -> "VIDEO"
    ContentType.AUDIO -> "AUDIO"
    ContentType.TEXT -> "TEXT"
    ContentType.ACTIVITY -> "ACTIVITY"
    ContentType.ATTACHMENT -> "ATTACHMENT"
    ContentType.UNKNOWN -> "UNKNOWN"
  }

  /**
   * Runs on the calling thread as a write (not read-only) inside a transaction.
   */
  public override fun insertArtifacts(artifacts: TimelineArtifactEntity): Unit =
      performBlocking(database, false, true) { _connection ->
    __insertionAdapterOfTimelineArtifactEntity.insert(_connection, artifacts)
  }
}
