/*
 * Binds one IxveTorArtifactEntity to a 36-placeholder INSERT OR REPLACE, flattening its two nested
 * objects into prefixed columns. ArtifactDaoImpl.insertAll runs it, and bind calls back into that
 * DAO for date text and enum names. Parameter n in bind must line up with the n-th column name in
 * createQuery. ArtifactListQuery.readRows reads the same columns back by name, so a renamed or
 * reordered column has to change in all three places.
 */
package co.zenrivel.zenrivel.repositories.persistence

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import co.zenrivel.zenrivel.ixvetor.model.ArtifactUploadPayload
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.ixvetor.model.UploadingState
import co.zenrivel.zenrivel.network.GsonProvider
import app.entity.IxveTorArtifactEntity

public class ArtifactInsertAdapter(
  public val dao: ArtifactDaoImpl,
) : EntityInsertAdapter<IxveTorArtifactEntity>() {
  /**
   * Columns 1 to 5 hold the entity's own fields, 6 to 17 the uploadingState group and 18 to 36 the
   * artifactViewData group.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `IxveTorArtifactEntity` (`id`,`createdAt`,`conversationId`,`read`,`contentType`,`uploadingState_conversationId`,`uploadingState_memberId`,`uploadingState_createdAt`,`uploadingState_uploadAttempt`,`uploadingState_failed`,`uploadingState_file_uri`,`uploadingState_file_length`,`uploadingState_file_durationSeconds`,`uploadingState_file_contentType`,`uploadingState_file_mimeType`,`uploadingState_file_role`,`uploadingState_file_contextQuestion`,`artifactViewData_id`,`artifactViewData_avatarUrl`,`artifactViewData_conversationId`,`artifactViewData_createdAt`,`artifactViewData_attachmentUrl`,`artifactViewData_bodyText`,`artifactViewData_contentType`,`artifactViewData_contentTypeFormat`,`artifactViewData_isMine`,`artifactViewData_read`,`artifactViewData_readByRecipient`,`artifactViewData_xrays`,`artifactViewData_attachmentTitle`,`artifactViewData_attachmentDurationSeconds`,`artifactViewData_coachAvatar`,`artifactViewData_role`,`artifactViewData_senderRole`,`artifactViewData_senderName`,`artifactViewData_contextQuestion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: IxveTorArtifactEntity) {
    statement.bindText(1, entity.id)
    // createdAt is stored as the converter's string, so ArtifactListQuery's ORDER BY on this
    // column compares text.
    val _tmp: String? = dao.dateConverter.dateToString(entity.createdAt)
    if (_tmp == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmp)
    }
    statement.bindLong(3, entity.conversationId)
    // Booleans become 1 or 0, the same encoding the list and delete queries bind for their read=?
    // filter.
    val _tmp_1: Int = if (entity.read) 1 else 0
    statement.bindLong(4, _tmp_1.toLong())
    statement.bindText(5, dao.contentTypeToString(entity.contentType))
    val _tmpUploadingState: UploadingState? = entity.uploadingState
    if (_tmpUploadingState != null) {
      // This value is a non-null Long, so every row with an upload state has a non-null
      // uploadingState_conversationId. DeleteReadArtifactsQuery relies on that column to keep such
      // rows.
      statement.bindLong(6, _tmpUploadingState.conversationId)
      // memberId and uploadAttempt are Ints widened to Long here; readRows narrows them back with
      // toInt.
      statement.bindLong(7, _tmpUploadingState.memberId.toLong())
      val _tmp_2: String? = dao.dateConverter.dateToString(_tmpUploadingState.createdAt)
      if (_tmp_2 == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp_2)
      }
      statement.bindLong(9, _tmpUploadingState.uploadAttempt.toLong())
      val _tmp_3: Int = if (_tmpUploadingState.failed) 1 else 0
      statement.bindLong(10, _tmp_3.toLong())
      val _tmpFile: ArtifactUploadPayload = _tmpUploadingState.file
      // The Uri is kept as its string form and rebuilt with Uri.parse when read back.
      val _tmpUriText: String? = _tmpFile.uri.toString()
      if (_tmpUriText == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpUriText)
      }
      statement.bindLong(12, _tmpFile.length)
      val _tmpDurationSeconds: Long? = _tmpFile.durationSeconds
      if (_tmpDurationSeconds == null) {
        statement.bindNull(13)
      } else {
        statement.bindLong(13, _tmpDurationSeconds)
      }
      statement.bindText(14, dao.contentTypeToString(_tmpFile.contentType))
      val _tmpMimeType: String? = _tmpFile.mimeType
      if (_tmpMimeType == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpMimeType)
      }
      statement.bindText(16, dao.roleToString(_tmpFile.role))
      val _tmpContextQuestion: String? = _tmpFile.contextQuestion
      if (_tmpContextQuestion == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmpContextQuestion)
      }
    } else {
      // With no upload state, all twelve group columns get NULL. readRows turns the group back
      // into null only when every one of them is NULL, so a non-null value in any of them would
      // make it build an UploadingState from mostly NULL columns.
      statement.bindNull(6)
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
    }
    val _tmpArtifactViewData: IxveTorViewData? = entity.artifactViewData
    if (_tmpArtifactViewData != null) {
      statement.bindLong(18, _tmpArtifactViewData.id)
      val _tmpAvatarUrl: String? = _tmpArtifactViewData.avatarUrl
      if (_tmpAvatarUrl == null) {
        statement.bindNull(19)
      } else {
        statement.bindText(19, _tmpAvatarUrl)
      }
      statement.bindLong(20, _tmpArtifactViewData.conversationId)
      val _tmp_4: String? = dao.dateConverter.dateToString(_tmpArtifactViewData.createdAt)
      if (_tmp_4 == null) {
        statement.bindNull(21)
      } else {
        statement.bindText(21, _tmp_4)
      }
      val _tmpAttachmentUrl: String? = _tmpArtifactViewData.attachmentUrl
      if (_tmpAttachmentUrl == null) {
        statement.bindNull(22)
      } else {
        statement.bindText(22, _tmpAttachmentUrl)
      }
      val _tmpBodyText: String? = _tmpArtifactViewData.bodyText
      if (_tmpBodyText == null) {
        statement.bindNull(23)
      } else {
        statement.bindText(23, _tmpBodyText)
      }
      statement.bindText(24, dao.contentTypeToString(_tmpArtifactViewData.contentType))
      val _tmpContentTypeFormat: String? = _tmpArtifactViewData.contentTypeFormat
      if (_tmpContentTypeFormat == null) {
        statement.bindNull(25)
      } else {
        statement.bindText(25, _tmpContentTypeFormat)
      }
      val _tmp_5: Int = if (_tmpArtifactViewData.isMine) 1 else 0
      statement.bindLong(26, _tmp_5.toLong())
      val _tmp_6: Int = if (_tmpArtifactViewData.read) 1 else 0
      statement.bindLong(27, _tmp_6.toLong())
      val _tmp_7: Int = if (_tmpArtifactViewData.readByRecipient) 1 else 0
      statement.bindLong(28, _tmp_7.toLong())
      // xrays is stored as Gson JSON text, so this column is never NULL while view data is
      // present. A null list is written as the text null, which Gson parses back to null in
      // readRows.
      statement.bindText(29, GsonProvider.gson().toJson(_tmpArtifactViewData.xrays))
      val _tmpAttachmentTitle: String? = _tmpArtifactViewData.attachmentTitle
      if (_tmpAttachmentTitle == null) {
        statement.bindNull(30)
      } else {
        statement.bindText(30, _tmpAttachmentTitle)
      }
      // The Int duration is widened to Long for binding; readRows narrows it back with toInt.
      val _tmpAttachmentDurationSeconds: Int? = _tmpArtifactViewData.attachmentDurationSeconds
      if (_tmpAttachmentDurationSeconds == null) {
        statement.bindNull(31)
      } else {
        statement.bindLong(31, _tmpAttachmentDurationSeconds.toLong())
      }
      val _tmpCoachAvatar: String? = _tmpArtifactViewData.coachAvatar
      if (_tmpCoachAvatar == null) {
        statement.bindNull(32)
      } else {
        statement.bindText(32, _tmpCoachAvatar)
      }
      // role and senderRole are non-null enums, stored by name through roleToString.
      statement.bindText(33, dao.roleToString(_tmpArtifactViewData.role))
      statement.bindText(34, dao.roleToString(_tmpArtifactViewData.senderRole))
      val _tmpSenderName: String? = _tmpArtifactViewData.senderName
      if (_tmpSenderName == null) {
        statement.bindNull(35)
      } else {
        statement.bindText(35, _tmpSenderName)
      }
      val _tmpContextQuestion_1: String? = _tmpArtifactViewData.contextQuestion
      if (_tmpContextQuestion_1 == null) {
        statement.bindNull(36)
      } else {
        statement.bindText(36, _tmpContextQuestion_1)
      }
    } else {
      // Same rule as the upload group: all nineteen view-data columns must be NULL for readRows to
      // return a null artifactViewData.
      statement.bindNull(18)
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
      statement.bindNull(34)
      statement.bindNull(35)
      statement.bindNull(36)
    }
  }
}
