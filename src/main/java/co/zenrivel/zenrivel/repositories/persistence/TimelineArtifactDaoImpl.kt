/*
 * Reads and writes TimelineArtifactEntity rows in the TimelineArtifactEntity table, where two
 * nested objects are flattened into prefixed columns. Writes go through the insertion adapter
 * built in init, which calls back into this class for the converters and the ContentType text
 * mapping. Reads prepare a SELECT and hand the statement to readRows, which turns each row back
 * into an entity. Every public method runs its work through performBlocking on the supplied
 * database, and each prepared statement is closed in a finally block. Enum values are stored by
 * their exact names, so the text and enum mappings here and in the adapter must stay in step.
 */
package co.zenrivel.zenrivel.repositories.persistence

import android.net.Uri
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import co.zenrivel.zenrivel.ixvetor.model.ArtifactUploadPayload
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.ixvetor.model.UploadingState
import co.zenrivel.zenrivel.models.Link
import co.zenrivel.zenrivel.network.data.responses.TimelineArtifact
import database.DatabaseStatement
import java.util.Date
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData.ContentType
import co.zenrivel.zenrivel.models.Participant
import app.entity.TimelineArtifactEntity
import upload.Converters

internal class TimelineArtifactDaoImpl(
  __db: RoomDatabase,
) : TimelineArtifactDao {
  /**
   * Shared with the insertion adapter, which reaches it through its dao reference. It supplies the
   * date, URI and links conversions used on write and the date conversion readRows uses on read.
   */
  internal val __converters: Converters = Converters()

  @JvmField val database: RoomDatabase

  internal val __insertionAdapterOfTimelineArtifactEntity: EntityInsertAdapter<TimelineArtifactEntity>
  init {
    this.database = __db
    // The adapter receives this DAO so its bind can reach __converters and
    // __ContentType_enumToString. __converters is declared above, so it is already set when the
    // adapter is built here.
    this.__insertionAdapterOfTimelineArtifactEntity = TimelineArtifactInsertionAdapter(this)
  }

  /**
   * The match is exact and case-sensitive, so stored text such as "video" throws
   * IllegalArgumentException and aborts the whole read rather than skipping the row.
   */
  internal fun __ContentType_stringToEnum(_value: String): ContentType = when (_value) {
    "ATTACHMENT" -> ContentType.ATTACHMENT
    "ACTIVITY" -> ContentType.ACTIVITY
    "TEXT" -> ContentType.TEXT
    "AUDIO" -> ContentType.AUDIO
    "VIDEO" -> ContentType.VIDEO
    "UNKNOWN" -> ContentType.UNKNOWN
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Reads back the role names the insertion adapter writes inline. Any other text throws
   * IllegalArgumentException, and this string match is not checked against the enum, so a new role
   * also needs a branch here.
   */
  internal fun __Role_stringToEnum(_value: String): Participant.Role = when (_value) {
    "MEMBER" -> Participant.Role.MEMBER
    "SYSTEM" -> Participant.Role.SYSTEM
    "COACH" -> Participant.Role.COACH
    "UNKNOWN" -> Participant.Role.UNKNOWN
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Exhaustive over ContentType, so adding an enum constant fails to compile until it gets a
   * branch. The text written here must be one of the names __ContentType_stringToEnum accepts.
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
   * Runs writable (read-only false) inside a transaction (true). Because the adapter uses INSERT
   * OR REPLACE, inserting an entity that conflicts with a stored row replaces that row instead of
   * failing.
   */
  public override fun insertArtifacts(artifacts: TimelineArtifactEntity): Unit =
      performBlocking(database, false, true) { _connection ->
    __insertionAdapterOfTimelineArtifactEntity.insert(_connection, artifacts)
  }

  /**
   * Read-only and outside a transaction. readRows returns every matching row, and first() takes
   * one and throws NoSuchElementException when no row has this id, so callers never get null for a
   * missing artifact.
   */
  public override fun getById(id: String): TimelineArtifactEntity =
      performBlocking(database, true, false) { _connection ->
    val _stmt = _connection.prepare("SELECT * FROM TimelineArtifactEntity WHERE id=?")
    try {
      // Parameter indexes start at 1, matching the single ? in the query.
      _stmt.bindText(1, id)
      readRows(_stmt).first()
    } finally {
      // Closing in finally releases the statement even when binding, mapping or first() throws.
      _stmt.close()
    }
  }

  /**
   * Writable and in a transaction, like insertArtifacts. Deleting an id that has no row changes
   * nothing and does not throw.
   */
  public override fun deleteById(id: String): Unit =
      performBlocking(database, false, true) { _connection ->
    val _stmt = _connection.prepare("DELETE FROM TimelineArtifactEntity WHERE id=?")
    try {
      _stmt.bindText(1, id)
      // A DELETE yields no rows, so one step executes it and its returned flag is ignored.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /** Reads every row of a prepared `SELECT * FROM TimelineArtifactEntity` statement. */
  internal fun readRows(_stmt: DatabaseStatement): List<TimelineArtifactEntity> {
    // mapper keeps a handle to the DAO because the with block below rebinds this to the
    // converters, so the enum helpers are reached as mapper members.
    val mapper = this
// Each index is resolved once, before any row is stepped. getColumnIndexOrThrow throws if the
// statement lacks a column, so this reader only works with queries that return every column of the
// table.
val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
val _columnIndexOfMemberId: Int = getColumnIndexOrThrow(_stmt, "memberId")
val _columnIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "read")
val _columnIndexOfIsMine: Int = getColumnIndexOrThrow(_stmt, "isMine")
val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
val _columnIndexOfUploadingStateConversationId: Int = getColumnIndexOrThrow(_stmt,
        "uploadingState_conversationId")
val _columnIndexOfUploadingStateMemberId: Int = getColumnIndexOrThrow(_stmt, "uploadingState_memberId")
val _columnIndexOfUploadingStateCreatedAt: Int = getColumnIndexOrThrow(_stmt,
        "uploadingState_createdAt")
val _columnIndexOfUploadingStateUploadAttempt: Int = getColumnIndexOrThrow(_stmt, "uploadingState_uploadAttempt")
val _columnIndexOfUploadingStateFailed: Int = getColumnIndexOrThrow(_stmt, "uploadingState_failed")
val _columnIndexOfUploadingStateFileUri: Int = getColumnIndexOrThrow(_stmt, "uploadingState_file_uri")
val _columnIndexOfUploadingStateFileLength: Int = getColumnIndexOrThrow(_stmt,
        "uploadingState_file_length")
val _columnIndexOfUploadingStateFileDurationSeconds: Int =
        getColumnIndexOrThrow(_stmt, "uploadingState_file_durationSeconds")
val _columnIndexOfUploadingStateFileContentType: Int =
        getColumnIndexOrThrow(_stmt, "uploadingState_file_contentType")
val _columnIndexOfUploadingStateFileMimeType: Int =
        getColumnIndexOrThrow(_stmt, "uploadingState_file_mimeType")
val _columnIndexOfUploadingStateFileRole: Int = getColumnIndexOrThrow(_stmt,
        "uploadingState_file_role")
val _columnIndexOfUploadingStateFileContextQuestion: Int =
        getColumnIndexOrThrow(_stmt, "uploadingState_file_contextQuestion")
val _columnIndexOfTimelineArtifactId: Int = getColumnIndexOrThrow(_stmt, "timelineArtifact_id")
val _columnIndexOfTimelineArtifactTypeInternal: Int =
        getColumnIndexOrThrow(_stmt, "timelineArtifact_typeInternal")
val _columnIndexOfTimelineArtifactArtifactId: Int =
        getColumnIndexOrThrow(_stmt, "timelineArtifact_artifactId")
val _columnIndexOfTimelineArtifactArtifactTypeInternal: Int =
        getColumnIndexOrThrow(_stmt, "timelineArtifact_artifactTypeInternal")
val _columnIndexOfTimelineArtifactSubtype: Int =
        getColumnIndexOrThrow(_stmt, "timelineArtifact_subtype")
val _columnIndexOfTimelineArtifactCreatedAt: Int =
        getColumnIndexOrThrow(_stmt, "timelineArtifact_createdAt")
val _columnIndexOfTimelineArtifactActorId: Int =
        getColumnIndexOrThrow(_stmt, "timelineArtifact_actorId")
val _columnIndexOfTimelineArtifactActor: Int = getColumnIndexOrThrow(_stmt, "timelineArtifact_actor")
val _columnIndexOfTimelineArtifactDuration: Int =
        getColumnIndexOrThrow(_stmt, "timelineArtifact_duration")
val _columnIndexOfTimelineArtifactAnnotateForInternal: Int =
        getColumnIndexOrThrow(_stmt, "timelineArtifact_annotateForInternal")
val _columnIndexOfTimelineArtifactImageUrl: Int =
        getColumnIndexOrThrow(_stmt, "timelineArtifact_imageUrl")
val _columnIndexOfTimelineArtifactViewed: Int =
        getColumnIndexOrThrow(_stmt, "timelineArtifact_viewed")
val _columnIndexOfTimelineArtifactTitle: Int =
        getColumnIndexOrThrow(_stmt, "timelineArtifact_title")
val _columnIndexOfTimelineArtifactThumbnailText: Int =
        getColumnIndexOrThrow(_stmt, "timelineArtifact_thumbnailText")
val _columnIndexOfTimelineArtifactLinks: Int =
        getColumnIndexOrThrow(_stmt, "timelineArtifact_links")
// Stays empty when the statement returns no rows, so readRows itself never fails on an empty
// result.
val _result: MutableList<TimelineArtifactEntity> = mutableListOf<TimelineArtifactEntity>()
// The converters become the receiver, so this.toDate below resolves to
// mapper.__converters.
with(mapper.__converters) {
    // step() moves to the next row and returns false after the last one, so each pass of the loop
    // builds exactly one entity.
    while (_stmt.step()) {
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpCreatedAt: Date?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null
        } else {
            _tmp = _stmt.getText(_columnIndexOfCreatedAt)
        }
        // A NULL column reaches toDate as null. A null Date stops the read with
        // IllegalStateException, so this reader treats the row's createdAt as required.
        val _tmp_1: Date? = this.toDate(_tmp)
        if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        }
        _tmpCreatedAt = _tmp_1
        val _tmpMemberId: Int
        // Stored as a 64-bit integer and narrowed with toInt, which keeps only the low 32 bits of
        // values outside the Int range.
        _tmpMemberId = _stmt.getLong(_columnIndexOfMemberId).toInt()
        val _tmpRead: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfRead).toInt()
        // The adapter stores booleans as 1 or 0. Any nonzero value reads as true, so 1 gives true
        // and 0 gives false.
        _tmpRead = _tmp_2 != 0
        val _tmpIsMine: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsMine).toInt()
        _tmpIsMine = _tmp_3 != 0
        val _tmpContentType: IxveTorViewData.ContentType
        val _tmp_4: String
        _tmp_4 = _stmt.getText(_columnIndexOfContentType)
        // Text outside the six names throws IllegalArgumentException, ending the whole read.
        _tmpContentType = mapper.__ContentType_stringToEnum(_tmp_4)
        // The adapter writes NULL to all twelve uploadingState columns when the state is null. The
        // state is read back as null only when every one of those columns is NULL.
        val _tmpUploadingState: UploadingState?
        if (_stmt.isNull(_columnIndexOfUploadingStateConversationId)
                && _stmt.isNull(_columnIndexOfUploadingStateMemberId)
                && _stmt.isNull(_columnIndexOfUploadingStateCreatedAt)
                && _stmt.isNull(_columnIndexOfUploadingStateUploadAttempt)
                && _stmt.isNull(_columnIndexOfUploadingStateFailed)
                && _stmt.isNull(_columnIndexOfUploadingStateFileUri)
                && _stmt.isNull(_columnIndexOfUploadingStateFileLength)
                && _stmt.isNull(_columnIndexOfUploadingStateFileDurationSeconds)
                && _stmt.isNull(_columnIndexOfUploadingStateFileContentType)
                && _stmt.isNull(_columnIndexOfUploadingStateFileMimeType)
                && _stmt.isNull(_columnIndexOfUploadingStateFileRole)
                && _stmt.isNull(_columnIndexOfUploadingStateFileContextQuestion)) {
            _tmpUploadingState = null
        } else {
            // Once any column in the group is non-NULL the whole object is rebuilt. A NULL
            // createdAt or file URI in this group then throws below, while the other required
            // columns are read without a NULL check.
            val _tmpConversationId: Long
            _tmpConversationId =
                _stmt.getLong(_columnIndexOfUploadingStateConversationId)
            val _tmpMemberId_1: Int
            _tmpMemberId_1 = _stmt.getLong(_columnIndexOfUploadingStateMemberId).toInt()
            val _tmpCreatedAt_1: Date?
            val _tmp_5: String?
            if (_stmt.isNull(_columnIndexOfUploadingStateCreatedAt)) {
                _tmp_5 = null
            } else {
                _tmp_5 = _stmt.getText(_columnIndexOfUploadingStateCreatedAt)
            }
            // Same required-date rule as the row's createdAt, applied to the upload's own
            // timestamp.
            val _tmp_6: Date? = this.toDate(_tmp_5)
            if (_tmp_6 == null) {
                error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            }
            _tmpCreatedAt_1 = _tmp_6
            val _tmpUploadAttempt: Int
            _tmpUploadAttempt =
                _stmt.getLong(_columnIndexOfUploadingStateUploadAttempt).toInt()
            val _tmpFailed: Boolean
            val _tmp_7: Int
            _tmp_7 = _stmt.getLong(_columnIndexOfUploadingStateFailed).toInt()
            _tmpFailed = _tmp_7 != 0
            val _tmpFile: ArtifactUploadPayload
            val _tmpUri: Uri
            val _tmp_8: String?
            if (_stmt.isNull(_columnIndexOfUploadingStateFileUri)) {
                _tmp_8 = null
            } else {
                _tmp_8 = _stmt.getText(_columnIndexOfUploadingStateFileUri)
            }
            // The column holds the text the adapter got from fromUri, and here it is parsed with
            // Uri.parse. A NULL column stays null and throws just below.
            val _tmpParsedUri: Uri? = if (_tmp_8 == null) null else Uri.parse(_tmp_8)
            if (_tmpParsedUri == null) {
                error("Expected NON-NULL 'android.net.Uri', but it was NULL.")
            }
            _tmpUri = _tmpParsedUri
            val _tmpLength: Long
            _tmpLength = _stmt.getLong(_columnIndexOfUploadingStateFileLength)
            // Optional fields such as the duration, mime type and context question keep NULL as
            // null instead of taking a default.
            val _tmpDurationSeconds: Long?
            if (_stmt.isNull(_columnIndexOfUploadingStateFileDurationSeconds)) {
                _tmpDurationSeconds = null
            } else {
                _tmpDurationSeconds =
                    _stmt.getLong(_columnIndexOfUploadingStateFileDurationSeconds)
            }
            val _tmpContentType_1: IxveTorViewData.ContentType
            val _tmp_9: String
            // The file's content type is required text and goes through the same exact-name
            // mapping as the row's own content type.
            _tmp_9 = _stmt.getText(_columnIndexOfUploadingStateFileContentType)
            _tmpContentType_1 =
                mapper.__ContentType_stringToEnum(_tmp_9)
            val _tmpMimeType: String?
            if (_stmt.isNull(_columnIndexOfUploadingStateFileMimeType)) {
                _tmpMimeType = null
            } else {
                _tmpMimeType = _stmt.getText(_columnIndexOfUploadingStateFileMimeType)
            }
            val _tmpRole: Participant.Role
            val _tmp_10: String
            _tmp_10 = _stmt.getText(_columnIndexOfUploadingStateFileRole)
            _tmpRole = mapper.__Role_stringToEnum(_tmp_10)
            val _tmpContextQuestion: String?
            if (_stmt.isNull(_columnIndexOfUploadingStateFileContextQuestion)) {
                _tmpContextQuestion = null
            } else {
                _tmpContextQuestion =
                    _stmt.getText(_columnIndexOfUploadingStateFileContextQuestion)
            }
            // Arguments are positional, so their order must match the ArtifactUploadPayload and
            // UploadingState constructors.
            _tmpFile =
                ArtifactUploadPayload(_tmpUri, _tmpLength, _tmpDurationSeconds,
                        _tmpContentType_1, _tmpMimeType, _tmpRole, _tmpContextQuestion)
            _tmpUploadingState =
                UploadingState(_tmpConversationId, _tmpMemberId_1, _tmpFile,
                        _tmpCreatedAt_1, _tmpUploadAttempt, _tmpFailed)
        }
        // Same all-NULL rule as uploadingState, applied across the fifteen timelineArtifact
        // columns.
        val _tmpTimelineArtifact: TimelineArtifact?
        if (_stmt.isNull(_columnIndexOfTimelineArtifactId)
                && _stmt.isNull(_columnIndexOfTimelineArtifactTypeInternal)
                && _stmt.isNull(_columnIndexOfTimelineArtifactArtifactId)
                && _stmt.isNull(_columnIndexOfTimelineArtifactArtifactTypeInternal)
                && _stmt.isNull(_columnIndexOfTimelineArtifactSubtype)
                && _stmt.isNull(_columnIndexOfTimelineArtifactCreatedAt)
                && _stmt.isNull(_columnIndexOfTimelineArtifactActorId)
                && _stmt.isNull(_columnIndexOfTimelineArtifactActor)
                && _stmt.isNull(_columnIndexOfTimelineArtifactDuration)
                && _stmt.isNull(_columnIndexOfTimelineArtifactAnnotateForInternal)
                && _stmt.isNull(_columnIndexOfTimelineArtifactImageUrl)
                && _stmt.isNull(_columnIndexOfTimelineArtifactViewed)
                && _stmt.isNull(_columnIndexOfTimelineArtifactTitle)
                && _stmt.isNull(_columnIndexOfTimelineArtifactThumbnailText)
                && _stmt.isNull(_columnIndexOfTimelineArtifactLinks)) {
            _tmpTimelineArtifact = null
        } else {
            val _tmpId_1: String
            // typeInternal, artifactTypeInternal and subtype are kept as raw text, with no enum
            // mapping applied here.
            _tmpId_1 = _stmt.getText(_columnIndexOfTimelineArtifactId)
            val _tmpTypeInternal: String
            _tmpTypeInternal = _stmt.getText(_columnIndexOfTimelineArtifactTypeInternal)
            val _tmpArtifactId: Long
            _tmpArtifactId = _stmt.getLong(_columnIndexOfTimelineArtifactArtifactId)
            val _tmpArtifactTypeInternal: String
            _tmpArtifactTypeInternal =
                _stmt.getText(_columnIndexOfTimelineArtifactArtifactTypeInternal)
            val _tmpSubtype: String
            _tmpSubtype = _stmt.getText(_columnIndexOfTimelineArtifactSubtype)
            val _tmpCreatedAt_2: Date?
            val _tmp_11: String?
            if (_stmt.isNull(_columnIndexOfTimelineArtifactCreatedAt)) {
                _tmp_11 = null
            } else {
                _tmp_11 = _stmt.getText(_columnIndexOfTimelineArtifactCreatedAt)
            }
            val _tmp_12: Date? = this.toDate(_tmp_11)
            if (_tmp_12 == null) {
                error("Expected NON-NULL 'java.util.Date', but it was NULL.")
            }
            _tmpCreatedAt_2 = _tmp_12
            val _tmpActorId: Int
            _tmpActorId = _stmt.getLong(_columnIndexOfTimelineArtifactActorId).toInt()
            val _tmpActor: String
            _tmpActor = _stmt.getText(_columnIndexOfTimelineArtifactActor)
            val _tmpDuration: Int?
            if (_stmt.isNull(_columnIndexOfTimelineArtifactDuration)) {
                _tmpDuration = null
            } else {
                // Narrowed from Long to Int, like the other integer columns.
                _tmpDuration = _stmt.getLong(_columnIndexOfTimelineArtifactDuration).toInt()
            }
            val _tmpAnnotateForInternal: String?
            if (_stmt.isNull(_columnIndexOfTimelineArtifactAnnotateForInternal)) {
                _tmpAnnotateForInternal = null
            } else {
                _tmpAnnotateForInternal =
                    _stmt.getText(_columnIndexOfTimelineArtifactAnnotateForInternal)
            }
            val _tmpImageUrl: String?
            if (_stmt.isNull(_columnIndexOfTimelineArtifactImageUrl)) {
                _tmpImageUrl = null
            } else {
                _tmpImageUrl = _stmt.getText(_columnIndexOfTimelineArtifactImageUrl)
            }
            val _tmpViewed: Boolean
            val _tmp_13: Int
            _tmp_13 = _stmt.getLong(_columnIndexOfTimelineArtifactViewed).toInt()
            _tmpViewed = _tmp_13 != 0
            val _tmpTitle: String?
            if (_stmt.isNull(_columnIndexOfTimelineArtifactTitle)) {
                _tmpTitle = null
            } else {
                _tmpTitle = _stmt.getText(_columnIndexOfTimelineArtifactTitle)
            }
            val _tmpThumbnailText: String?
            if (_stmt.isNull(_columnIndexOfTimelineArtifactThumbnailText)) {
                _tmpThumbnailText = null
            } else {
                _tmpThumbnailText =
                    _stmt.getText(_columnIndexOfTimelineArtifactThumbnailText)
            }
            // The Links wrapper is always built, even when the column is NULL, so a rebuilt
            // artifact never has null links and only the inner Link can be null.
            val _tmpLinks: TimelineArtifact.Links
            val _tmp_14: String?
            if (_stmt.isNull(_columnIndexOfTimelineArtifactLinks)) {
                _tmp_14 = null
            } else {
                _tmp_14 = _stmt.getText(_columnIndexOfTimelineArtifactLinks)
            }
            // Non-NULL text is passed whole to the Link constructor. On write, the adapter
            // produces that text through converters.fromLinks.
            val _tmp_15:
                    Link? = if (_tmp_14 != null) Link(_tmp_14) else null
            _tmpLinks = TimelineArtifact.Links(_tmp_15)
            _tmpTimelineArtifact =
                TimelineArtifact(_tmpId_1, _tmpTypeInternal, _tmpArtifactId,
                        _tmpArtifactTypeInternal, _tmpSubtype, _tmpCreatedAt_2,
                        _tmpActorId, _tmpActor, _tmpDuration, _tmpAnnotateForInternal,
                        _tmpImageUrl, _tmpViewed, _tmpTitle, _tmpThumbnailText,
                        _tmpLinks)
        }
        // Arguments are positional in the entity's constructor order. The two nested values are
        // null when their column groups were all NULL.
        val _item =
            TimelineArtifactEntity(_tmpId, _tmpCreatedAt, _tmpMemberId, _tmpRead,
                    _tmpIsMine, _tmpContentType, _tmpUploadingState,
                    _tmpTimelineArtifact)
        _result.add(_item)
    }
}
// The list holds the rows in the order the statement returned them.
return _result
  }
}
