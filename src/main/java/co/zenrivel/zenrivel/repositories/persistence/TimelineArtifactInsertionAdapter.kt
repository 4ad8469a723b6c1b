/*
 * Binds one TimelineArtifactEntity to an INSERT OR REPLACE statement that writes all 33 columns,
 * so a row that conflicts with a stored one replaces it. bind takes the converters and the
 * ContentType mapping from the DAO passed in and writes the nested uploadingState and
 * timelineArtifact fields into their prefixed columns. When a nested object is null, every one of
 * its columns is bound to NULL, which is the condition TimelineArtifactDaoImpl.readRows checks to
 * restore that object as null.
 */
package co.zenrivel.zenrivel.repositories.persistence

import android.net.Uri
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import co.zenrivel.zenrivel.ixvetor.model.ArtifactUploadPayload
import co.zenrivel.zenrivel.ixvetor.model.UploadingState
import co.zenrivel.zenrivel.models.Participant
import co.zenrivel.zenrivel.network.data.responses.TimelineArtifact
import app.entity.TimelineArtifactEntity

internal class TimelineArtifactInsertionAdapter(
    private val dao: TimelineArtifactDaoImpl,
) : EntityInsertAdapter<TimelineArtifactEntity>() {
  /**
   * Columns and placeholders line up one to one, and a column's position in this list is the index
   * bind uses. For example, uploadingState_file_uri is the twelfth column and is bound at 12.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `TimelineArtifactEntity` (`id`,`createdAt`,`memberId`,`read`,`isMine`,`contentType`,`uploadingState_conversationId`,`uploadingState_memberId`,`uploadingState_createdAt`,`uploadingState_uploadAttempt`,`uploadingState_failed`,`uploadingState_file_uri`,`uploadingState_file_length`,`uploadingState_file_durationSeconds`,`uploadingState_file_contentType`,`uploadingState_file_mimeType`,`uploadingState_file_role`,`uploadingState_file_contextQuestion`,`timelineArtifact_id`,`timelineArtifact_typeInternal`,`timelineArtifact_artifactId`,`timelineArtifact_artifactTypeInternal`,`timelineArtifact_subtype`,`timelineArtifact_createdAt`,`timelineArtifact_actorId`,`timelineArtifact_actor`,`timelineArtifact_duration`,`timelineArtifact_annotateForInternal`,`timelineArtifact_imageUrl`,`timelineArtifact_viewed`,`timelineArtifact_title`,`timelineArtifact_thumbnailText`,`timelineArtifact_links`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Every index from 1 to 33 is bound on each path through this method, including the branches
   * that write NULL for an absent nested object.
   */
  public override fun bind(statement: SQLiteStatement, entity: TimelineArtifactEntity) {
    statement.bindText(1, entity.id)
    // If fromDate returns null, NULL is stored, and readRows rejects that row with an error when
    // it reads it back.
    val _tmp: String? = dao.__converters.fromDate(entity.createdAt)
    if (_tmp == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmp)
    }
    statement.bindLong(3, entity.memberId.toLong())
    // Booleans are written as 1 or 0, and readRows turns them back by testing for nonzero.
    val _tmp_1: Int = if (entity.read) 1 else 0
    statement.bindLong(4, _tmp_1.toLong())
    val _tmp_2: Int = if (entity.isMine) 1 else 0
    statement.bindLong(5, _tmp_2.toLong())
    statement.bindText(6, dao.__ContentType_enumToString(entity.contentType))
    val _uploadingState: UploadingState? = entity.uploadingState
    // The uploadingState fields occupy columns 7 to 18.
    if (_uploadingState != null) {
      statement.bindLong(7, _uploadingState.conversationId)
      statement.bindLong(8, _uploadingState.memberId.toLong())
      val _tmp_3: String? = dao.__converters.fromDate(_uploadingState.createdAt)
      if (_tmp_3 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp_3)
      }
      statement.bindLong(10, _uploadingState.uploadAttempt.toLong())
      val _tmp_4: Int = if (_uploadingState.failed) 1 else 0
      statement.bindLong(11, _tmp_4.toLong())
      val _file: ArtifactUploadPayload = _uploadingState.file
      val _tmpUri: Uri = _file.uri
      // If fromUri returns null, NULL is stored. readRows refuses that row whenever the rest of
      // the uploadingState group is present.
      val _tmp_5: String? = dao.__converters.fromUri(_tmpUri)
      if (_tmp_5 == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmp_5)
      }
      statement.bindLong(13, _file.length)
      val _tmpDurationSeconds: Long? = _file.durationSeconds
      if (_tmpDurationSeconds == null) {
        statement.bindNull(14)
      } else {
        statement.bindLong(14, _tmpDurationSeconds)
      }
      statement.bindText(15, dao.__ContentType_enumToString(_file.contentType))
      val _tmpMimeType: String? = _file.mimeType
      if (_tmpMimeType == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpMimeType)
      }
      // Role names are written inline and must match the strings __Role_stringToEnum in the DAO
      // accepts. The when is exhaustive, so a new role needs a branch before this compiles.
      val _tmpRole: String = when (_file.role) {
        Participant.Role.MEMBER -> "MEMBER"
        Participant.Role.COACH -> "COACH"
        Participant.Role.SYSTEM -> "SYSTEM"
        Participant.Role.UNKNOWN -> "UNKNOWN"
      }
      statement.bindText(17, _tmpRole)
      val _tmpContextQuestion: String? = _file.contextQuestion
      if (_tmpContextQuestion == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmpContextQuestion)
      }
    } else {
      // All twelve columns set to NULL is what makes readRows return a null uploadingState.
      statement.bindNull(7)
      statement.bindNull(8)
      statement.bindNull(9)
      statement.bindNull(10)
      statement.bindNull(11)
      statement.bindNull(12)
      statement.bindNull(13)
      statement.bindNull(14)
      statement.bindNull(15)
      statement.bindNull(16)
      statement.bindNull(17)
      statement.bindNull(18)
    }
    val _timelineArtifact: TimelineArtifact? = entity.timelineArtifact
    // The timelineArtifact fields occupy columns 19 to 33.
    if (_timelineArtifact != null) {
      statement.bindText(19, _timelineArtifact.id)
      statement.bindText(20, _timelineArtifact.typeInternal)
      statement.bindLong(21, _timelineArtifact.artifactId)
      statement.bindText(22, _timelineArtifact.artifactTypeInternal)
      statement.bindText(23, _timelineArtifact.subtype)
      val _tmp_6: String? = dao.__converters.fromDate(_timelineArtifact.createdAt)
      if (_tmp_6 == null) {
        statement.bindNull(24)
      } else {
        statement.bindText(24, _tmp_6)
      }
      statement.bindLong(25, _timelineArtifact.actorId.toLong())
      statement.bindText(26, _timelineArtifact.actor)
      val _tmpDuration: Int? = _timelineArtifact.duration
      if (_tmpDuration == null) {
        statement.bindNull(27)
      } else {
        statement.bindLong(27, _tmpDuration.toLong())
      }
      val _tmpAnnotateForInternal: String? = _timelineArtifact.annotateForInternal
      if (_tmpAnnotateForInternal == null) {
        statement.bindNull(28)
      } else {
        statement.bindText(28, _tmpAnnotateForInternal)
      }
      val _tmpImageUrl: String? = _timelineArtifact.imageUrl
      if (_tmpImageUrl == null) {
        statement.bindNull(29)
      } else {
        statement.bindText(29, _tmpImageUrl)
      }
      val _tmp_7: Int = if (_timelineArtifact.viewed) 1 else 0
      statement.bindLong(30, _tmp_7.toLong())
      val _tmpTitle: String? = _timelineArtifact.title
      if (_tmpTitle == null) {
        statement.bindNull(31)
      } else {
        statement.bindText(31, _tmpTitle)
      }
      val _tmpThumbnailText: String? = _timelineArtifact.thumbnailText
      if (_tmpThumbnailText == null) {
        statement.bindNull(32)
      } else {
        statement.bindText(32, _tmpThumbnailText)
      }
      // The links object is serialized by the converters. readRows rebuilds it by passing the
      // stored text to Link.
      val _tmp_8: String? = dao.__converters.fromLinks(_timelineArtifact.links)
      if (_tmp_8 == null) {
        statement.bindNull(33)
      } else {
        statement.bindText(33, _tmp_8)
      }
    } else {
      // Fifteen NULLs form the all-NULL pattern that readRows maps back to a null
      // timelineArtifact. Columns such as viewed, which always hold 1 or 0 when an artifact
      // exists, are NULL here too.
      statement.bindNull(19)
      statement.bindNull(20)
      statement.bindNull(21)
      statement.bindNull(22)
      statement.bindNull(23)
      statement.bindNull(24)
      statement.bindNull(25)
      statement.bindNull(26)
      statement.bindNull(27)
      statement.bindNull(28)
      statement.bindNull(29)
      statement.bindNull(30)
      statement.bindNull(31)
      statement.bindNull(32)
      statement.bindNull(33)
    }
  }
}
