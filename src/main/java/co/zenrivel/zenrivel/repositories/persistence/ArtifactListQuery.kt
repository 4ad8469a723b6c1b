/*
 * Loads the artifacts of one conversation that match a read flag, ordered by createdAt in either
 * direction, and turns SQLite rows back into IxveTorArtifactEntity objects. invoke binds four
 * parameters and passes the prepared statement to readRows, which ArtifactDaoImpl.getById also
 * calls for its lookup by id. readRows looks up every column index by name once, then steps
 * through the rows. For each row it rebuilds the two flattened nested objects and converts dates,
 * enum names, 1/0 flags, URIs and JSON back to their types. A row that fails any of these
 * conversions throws and aborts the whole read; the statement is closed by the caller's finally
 * block.
 */
package co.zenrivel.zenrivel.repositories.persistence

import android.net.Uri
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import co.zenrivel.zenrivel.ixvetor.model.ArtifactUploadPayload
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.ixvetor.model.UploadingState
import co.zenrivel.zenrivel.models.Participant
import co.zenrivel.zenrivel.network.data.responses.Xray
import co.zenrivel.zenrivel.network.GsonProvider
import com.google.gson.reflect.TypeToken
import app.entity.IxveTorArtifactEntity
import java.lang.reflect.Type
import java.util.Date

/**
 * The instance has the (SQLiteConnection) -> List shape of the block ArtifactDaoImpl passes to
 * performBlocking, so it can run as such a block. converters supplies dateConverter and is passed
 * through to readRows.
 */
public class ArtifactListQuery(
  private val conversationId: Long,
  private val read: Boolean,
  private val ascending: Boolean,
  private val converters: ArtifactDaoImpl,
) : Function1<SQLiteConnection, List<IxveTorArtifactEntity>> {
  /**
   * Prepares, binds and reads in one pass on the given connection. The statement never outlives
   * this call, because finally closes it whether readRows returns or throws.
   */
  public override operator fun invoke(_connection: SQLiteConnection):
      List<IxveTorArtifactEntity> {
    // read is matched as 1 or 0, the encoding ArtifactInsertAdapter writes. If ascending is true,
    // parameters 3 and 4 are 1, so the first CASE yields createdAt and the second yields NULL for
    // every row, and only the ascending key orders anything. If it is false, the roles swap and
    // rows come last-first by createdAt's stored text.
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM IxveTorArtifactEntity WHERE conversationId=? AND read=? ORDER BY CASE WHEN ? = 1 THEN createdAt END ASC, CASE WHEN ? = 0 THEN createdAt END DESC")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, conversationId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, if (read) 1L else 0L)
      // The same flag feeds both CASE clauses: one orders ascending, the other descending.
      _argIndex = 3
      // bindBoolean binds true as 1 and false as 0, the values both CASE tests compare against.
      _stmt.bindBoolean(_argIndex, ascending)
      _argIndex = 4
      _stmt.bindBoolean(_argIndex, ascending)
      // readRows runs before finally closes the statement, so every row is read while the
      // statement is still open.
      return readRows(_stmt, converters)
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /** Reads every row of a prepared `SELECT * FROM IxveTorArtifactEntity` statement. */
    public fun readRows(_stmt: SQLiteStatement, converters: ArtifactDaoImpl): List<IxveTorArtifactEntity> {
    // getColumnIndexOrThrow fails here, before any row is read, if the statement lacks one of
    // these 36 columns. Any SELECT handed to readRows must therefore return every column under its
    // exact name, as SELECT * does. Indices are resolved once and reused for every row.
    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
    val _cursorIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
    val _cursorIndexOfRead: Int = getColumnIndexOrThrow(_stmt, "read")
    val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
    val _cursorIndexOfUploadingStateConversationId: Int =
        getColumnIndexOrThrow(_stmt, "uploadingState_conversationId")
    val _cursorIndexOfUploadingStateMemberId: Int =
        getColumnIndexOrThrow(_stmt, "uploadingState_memberId")
    val _cursorIndexOfUploadingStateCreatedAt: Int =
        getColumnIndexOrThrow(_stmt, "uploadingState_createdAt")
    val _cursorIndexOfUploadingStateUploadAttempt: Int =
        getColumnIndexOrThrow(_stmt, "uploadingState_uploadAttempt")
    val _cursorIndexOfUploadingStateFailed: Int =
        getColumnIndexOrThrow(_stmt, "uploadingState_failed")
    val _cursorIndexOfUploadingStateFileUri: Int =
        getColumnIndexOrThrow(_stmt, "uploadingState_file_uri")
    val _cursorIndexOfUploadingStateFileLength: Int =
        getColumnIndexOrThrow(_stmt, "uploadingState_file_length")
    val _cursorIndexOfUploadingStateFileDurationSeconds: Int =
        getColumnIndexOrThrow(_stmt, "uploadingState_file_durationSeconds")
    val _cursorIndexOfUploadingStateFileContentType: Int =
        getColumnIndexOrThrow(_stmt, "uploadingState_file_contentType")
    val _cursorIndexOfUploadingStateFileMimeType: Int =
        getColumnIndexOrThrow(_stmt, "uploadingState_file_mimeType")
    val _cursorIndexOfUploadingStateFileRole: Int =
        getColumnIndexOrThrow(_stmt, "uploadingState_file_role")
    val _cursorIndexOfUploadingStateFileContextQuestion: Int =
        getColumnIndexOrThrow(_stmt, "uploadingState_file_contextQuestion")
    val _cursorIndexOfArtifactViewDataId: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_id")
    val _cursorIndexOfArtifactViewDataAvatarUrl: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_avatarUrl")
    val _cursorIndexOfArtifactViewDataConversationId: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_conversationId")
    val _cursorIndexOfArtifactViewDataCreatedAt: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_createdAt")
    val _cursorIndexOfArtifactViewDataAttachmentUrl: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_attachmentUrl")
    val _cursorIndexOfArtifactViewDataBodyText: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_bodyText")
    val _cursorIndexOfArtifactViewDataContentType: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_contentType")
    val _cursorIndexOfArtifactViewDataContentTypeFormat: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_contentTypeFormat")
    val _cursorIndexOfArtifactViewDataIsMine: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_isMine")
    val _cursorIndexOfArtifactViewDataRead: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_read")
    val _cursorIndexOfArtifactViewDataReadByRecipient: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_readByRecipient")
    val _cursorIndexOfArtifactViewDataXrays: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_xrays")
    val _cursorIndexOfArtifactViewDataAttachmentTitle: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_attachmentTitle")
    val _cursorIndexOfArtifactViewDataAttachmentDurationSeconds: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_attachmentDurationSeconds")
    val _cursorIndexOfArtifactViewDataCoachAvatar: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_coachAvatar")
    val _cursorIndexOfArtifactViewDataRole: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_role")
    val _cursorIndexOfArtifactViewDataSenderRole: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_senderRole")
    val _cursorIndexOfArtifactViewDataSenderName: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_senderName")
    val _cursorIndexOfArtifactViewDataContextQuestion: Int =
        getColumnIndexOrThrow(_stmt, "artifactViewData_contextQuestion")
    // An empty result gives an empty list, and ArtifactDaoImpl.getById then throws from first().
    val _result: MutableList<IxveTorArtifactEntity> = mutableListOf()
    // step returns true while a row is available and false after the last one, which ends the
    // loop.
    while (_stmt.step()) {
      val _item: IxveTorArtifactEntity
      val _tmpId: String
      _tmpId = _stmt.getText(_cursorIndexOfId)
      val _tmpCreatedAt: Date
      val _tmp: String?
      if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
        _tmp = null
      } else {
        _tmp = _stmt.getText(_cursorIndexOfCreatedAt)
      }
      // If the converter yields null, error throws IllegalStateException. That ends the whole read
      // rather than skipping this row.
      val _tmpDate: Date? = converters.dateConverter.stringToDate(_tmp)
      if (_tmpDate == null) {
        error("Expected NON-NULL 'java.util.Date', but it was NULL.")
      } else {
        _tmpCreatedAt = _tmpDate
      }
      val _tmpConversationId: Long
      _tmpConversationId = _stmt.getLong(_cursorIndexOfConversationId)
      val _tmpRead: Boolean
      val _tmp_1: Int
      _tmp_1 = _stmt.getLong(_cursorIndexOfRead).toInt()
      // Any nonzero stored value counts as true, so both 1 and 2 read as read.
      _tmpRead = _tmp_1 != 0
      val _tmpContentType: IxveTorViewData.ContentType
      // Text outside the names ArtifactDaoImpl.toContentType knows raises
      // IllegalArgumentException.
      _tmpContentType = ArtifactDaoImpl.toContentType(_stmt.getText(_cursorIndexOfContentType))
      // The upload group is null only when all twelve of its columns are NULL, which is what
      // ArtifactInsertAdapter writes for a missing uploadingState. If even one column holds a
      // value, the object is built, and a NULL in its required date or Uri column then throws.
      val _tmpUploadingState: UploadingState?
      if (_stmt.isNull(_cursorIndexOfUploadingStateConversationId) &&
          _stmt.isNull(_cursorIndexOfUploadingStateMemberId) &&
          _stmt.isNull(_cursorIndexOfUploadingStateCreatedAt) &&
          _stmt.isNull(_cursorIndexOfUploadingStateUploadAttempt) &&
          _stmt.isNull(_cursorIndexOfUploadingStateFailed) &&
          _stmt.isNull(_cursorIndexOfUploadingStateFileUri) &&
          _stmt.isNull(_cursorIndexOfUploadingStateFileLength) &&
          _stmt.isNull(_cursorIndexOfUploadingStateFileDurationSeconds) &&
          _stmt.isNull(_cursorIndexOfUploadingStateFileContentType) &&
          _stmt.isNull(_cursorIndexOfUploadingStateFileMimeType) &&
          _stmt.isNull(_cursorIndexOfUploadingStateFileRole) &&
          _stmt.isNull(_cursorIndexOfUploadingStateFileContextQuestion)) {
        _tmpUploadingState = null
      } else {
        val _tmpConversationId_1: Long
        _tmpConversationId_1 = _stmt.getLong(_cursorIndexOfUploadingStateConversationId)
        val _tmpMemberId: Int
        // memberId is stored as a Long and narrowed with toInt, which keeps only the low 32 bits
        // of a value outside Int range.
        _tmpMemberId = _stmt.getLong(_cursorIndexOfUploadingStateMemberId).toInt()
        val _tmpCreatedAt_1: Date
        val _tmp_2: String?
        if (_stmt.isNull(_cursorIndexOfUploadingStateCreatedAt)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfUploadingStateCreatedAt)
        }
        val _tmpDate_1: Date? = converters.dateConverter.stringToDate(_tmp_2)
        if (_tmpDate_1 == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpCreatedAt_1 = _tmpDate_1
        }
        val _tmpUploadAttempt: Int
        _tmpUploadAttempt = _stmt.getLong(_cursorIndexOfUploadingStateUploadAttempt).toInt()
        val _tmpFailed: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_cursorIndexOfUploadingStateFailed).toInt()
        _tmpFailed = _tmp_3 != 0
        val _tmpFile: ArtifactUploadPayload
        val _tmpUri: Uri
        val _tmpUriText: String?
        if (_stmt.isNull(_cursorIndexOfUploadingStateFileUri)) {
          _tmpUriText = null
        } else {
          _tmpUriText = _stmt.getText(_cursorIndexOfUploadingStateFileUri)
        }
        // A NULL Uri column maps to null and then to error, because ArtifactUploadPayload is given
        // a non-null Uri.
        val _tmpParsedUri: Uri? = if (_tmpUriText == null) null else Uri.parse(_tmpUriText)
        if (_tmpParsedUri == null) {
          error("Expected NON-NULL 'android.net.Uri', but it was NULL.")
        } else {
          _tmpUri = _tmpParsedUri
        }
        val _tmpLength: Long
        _tmpLength = _stmt.getLong(_cursorIndexOfUploadingStateFileLength)
        val _tmpDurationSeconds: Long?
        if (_stmt.isNull(_cursorIndexOfUploadingStateFileDurationSeconds)) {
          _tmpDurationSeconds = null
        } else {
          _tmpDurationSeconds = _stmt.getLong(_cursorIndexOfUploadingStateFileDurationSeconds)
        }
        val _tmpContentType_1: IxveTorViewData.ContentType
        _tmpContentType_1 =
            ArtifactDaoImpl.toContentType(_stmt.getText(_cursorIndexOfUploadingStateFileContentType))
        val _tmpMimeType: String?
        if (_stmt.isNull(_cursorIndexOfUploadingStateFileMimeType)) {
          _tmpMimeType = null
        } else {
          _tmpMimeType = _stmt.getText(_cursorIndexOfUploadingStateFileMimeType)
        }
        val _tmpRole: Participant.Role
        // The payload's role is required. Its stored name must be one that toRole accepts, or the
        // read throws IllegalArgumentException.
        _tmpRole = ArtifactDaoImpl.toRole(_stmt.getText(_cursorIndexOfUploadingStateFileRole))
        val _tmpContextQuestion: String?
        if (_stmt.isNull(_cursorIndexOfUploadingStateFileContextQuestion)) {
          _tmpContextQuestion = null
        } else {
          _tmpContextQuestion = _stmt.getText(_cursorIndexOfUploadingStateFileContextQuestion)
        }
        _tmpFile =
            ArtifactUploadPayload(_tmpUri,_tmpLength,_tmpDurationSeconds,_tmpContentType_1,_tmpMimeType,_tmpRole,_tmpContextQuestion)
        // UploadingState takes file before createdAt, which differs from the column order, so this
        // argument list cannot simply follow the columns.
        _tmpUploadingState =
            UploadingState(_tmpConversationId_1,_tmpMemberId,_tmpFile,_tmpCreatedAt_1,_tmpUploadAttempt,_tmpFailed)
      }
      // The same all-NULL rule applies to the nineteen view-data columns. ArtifactInsertAdapter
      // always writes text to xrays when this group is present, so a written view data never meets
      // this test by accident.
      val _tmpArtifactViewData: IxveTorViewData?
      if (_stmt.isNull(_cursorIndexOfArtifactViewDataId) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataAvatarUrl) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataConversationId) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataCreatedAt) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataAttachmentUrl) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataBodyText) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataContentType) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataContentTypeFormat) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataIsMine) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataRead) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataReadByRecipient) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataXrays) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataAttachmentTitle) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataAttachmentDurationSeconds) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataCoachAvatar) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataRole) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataSenderRole) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataSenderName) &&
          _stmt.isNull(_cursorIndexOfArtifactViewDataContextQuestion)) {
        _tmpArtifactViewData = null
      } else {
        val _tmpId_1: Long
        _tmpId_1 = _stmt.getLong(_cursorIndexOfArtifactViewDataId)
        val _tmpAvatarUrl: String?
        if (_stmt.isNull(_cursorIndexOfArtifactViewDataAvatarUrl)) {
          _tmpAvatarUrl = null
        } else {
          _tmpAvatarUrl = _stmt.getText(_cursorIndexOfArtifactViewDataAvatarUrl)
        }
        val _tmpConversationId_2: Long
        _tmpConversationId_2 = _stmt.getLong(_cursorIndexOfArtifactViewDataConversationId)
        val _tmpCreatedAt_2: Date
        val _tmp_4: String?
        if (_stmt.isNull(_cursorIndexOfArtifactViewDataCreatedAt)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_cursorIndexOfArtifactViewDataCreatedAt)
        }
        val _tmpDate_2: Date? = converters.dateConverter.stringToDate(_tmp_4)
        if (_tmpDate_2 == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpCreatedAt_2 = _tmpDate_2
        }
        val _tmpAttachmentUrl: String?
        if (_stmt.isNull(_cursorIndexOfArtifactViewDataAttachmentUrl)) {
          _tmpAttachmentUrl = null
        } else {
          _tmpAttachmentUrl = _stmt.getText(_cursorIndexOfArtifactViewDataAttachmentUrl)
        }
        val _tmpBodyText: String?
        if (_stmt.isNull(_cursorIndexOfArtifactViewDataBodyText)) {
          _tmpBodyText = null
        } else {
          _tmpBodyText = _stmt.getText(_cursorIndexOfArtifactViewDataBodyText)
        }
        val _tmpContentType_2: IxveTorViewData.ContentType
        _tmpContentType_2 =
            ArtifactDaoImpl.toContentType(_stmt.getText(_cursorIndexOfArtifactViewDataContentType))
        val _tmpContentTypeFormat: String?
        if (_stmt.isNull(_cursorIndexOfArtifactViewDataContentTypeFormat)) {
          _tmpContentTypeFormat = null
        } else {
          _tmpContentTypeFormat = _stmt.getText(_cursorIndexOfArtifactViewDataContentTypeFormat)
        }
        val _tmpIsMine: Boolean
        val _tmp_5: Int
        // isMine, read and readByRecipient use the same rule as the top-level read flag: nonzero
        // is true.
        _tmp_5 = _stmt.getLong(_cursorIndexOfArtifactViewDataIsMine).toInt()
        _tmpIsMine = _tmp_5 != 0
        val _tmpRead_1: Boolean
        val _tmp_6: Int
        _tmp_6 = _stmt.getLong(_cursorIndexOfArtifactViewDataRead).toInt()
        _tmpRead_1 = _tmp_6 != 0
        val _tmpIsReadByRecipient: Boolean
        val _tmp_7: Int
        _tmp_7 = _stmt.getLong(_cursorIndexOfArtifactViewDataReadByRecipient).toInt()
        _tmpIsReadByRecipient = _tmp_7 != 0
        val _tmpXrays: List<Xray>?
        val _tmp_8: String?
        if (_stmt.isNull(_cursorIndexOfArtifactViewDataXrays)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getText(_cursorIndexOfArtifactViewDataXrays)
        }
        // A NULL column gives a null list without calling Gson.
        _tmpXrays = if (_tmp_8 == null) {
          null
        } else {
          // The anonymous TypeToken subclass keeps the element type List<Xray> at runtime. Without
          // it, Gson would not know to build Xray objects for the list elements.
          val _type: Type = object : TypeToken<List<Xray>>() {
          }.type
          // Malformed JSON makes Gson throw here, which, like the other conversion failures,
          // aborts the whole list.
          GsonProvider.gson().fromJson<List<Xray>>(_tmp_8, _type)
        }
        val _tmpAttachmentTitle: String?
        if (_stmt.isNull(_cursorIndexOfArtifactViewDataAttachmentTitle)) {
          _tmpAttachmentTitle = null
        } else {
          _tmpAttachmentTitle = _stmt.getText(_cursorIndexOfArtifactViewDataAttachmentTitle)
        }
        val _tmpAttachmentDurationSeconds: Int?
        if (_stmt.isNull(_cursorIndexOfArtifactViewDataAttachmentDurationSeconds)) {
          _tmpAttachmentDurationSeconds = null
        } else {
          _tmpAttachmentDurationSeconds =
              _stmt.getLong(_cursorIndexOfArtifactViewDataAttachmentDurationSeconds).toInt()
        }
        val _tmpCoachAvatar: String?
        if (_stmt.isNull(_cursorIndexOfArtifactViewDataCoachAvatar)) {
          _tmpCoachAvatar = null
        } else {
          _tmpCoachAvatar = _stmt.getText(_cursorIndexOfArtifactViewDataCoachAvatar)
        }
        val _tmpRole_1: Participant.Role
        // role and senderRole are both required, and each must hold a name toRole accepts. Since
        // they share a type, swapping the two would still compile.
        _tmpRole_1 =
            ArtifactDaoImpl.toRole(_stmt.getText(_cursorIndexOfArtifactViewDataRole))
        val _tmpSenderRole: Participant.Role
        _tmpSenderRole =
            ArtifactDaoImpl.toRole(_stmt.getText(_cursorIndexOfArtifactViewDataSenderRole))
        val _tmpSenderName: String?
        if (_stmt.isNull(_cursorIndexOfArtifactViewDataSenderName)) {
          _tmpSenderName = null
        } else {
          _tmpSenderName = _stmt.getText(_cursorIndexOfArtifactViewDataSenderName)
        }
        val _tmpContextQuestion_1: String?
        if (_stmt.isNull(_cursorIndexOfArtifactViewDataContextQuestion)) {
          _tmpContextQuestion_1 = null
        } else {
          _tmpContextQuestion_1 =
              _stmt.getText(_cursorIndexOfArtifactViewDataContextQuestion)
        }
        // Positional, in IxveTorViewData constructor order, which here follows the column order
        // from id to contextQuestion. Swapping two arguments of the same type, such as the String
        // fields, would compile and silently mix the values.
        _tmpArtifactViewData =
            IxveTorViewData(_tmpId_1,_tmpAvatarUrl,_tmpConversationId_2,_tmpCreatedAt_2,_tmpAttachmentUrl,_tmpBodyText,_tmpContentType_2,_tmpContentTypeFormat,_tmpIsMine,_tmpRead_1,_tmpIsReadByRecipient,_tmpXrays,_tmpAttachmentTitle,_tmpAttachmentDurationSeconds,_tmpCoachAvatar,_tmpRole_1,_tmpSenderRole,_tmpSenderName,_tmpContextQuestion_1)
      }
      // Positional arguments; they must follow the IxveTorArtifactEntity constructor
      // order.
      _item = IxveTorArtifactEntity(
          _tmpId,
          _tmpCreatedAt,
          _tmpConversationId,
          _tmpRead,
          _tmpContentType,
          _tmpUploadingState,
          _tmpArtifactViewData)
      // Rows are added in the order step returns them, so the ORDER BY in invoke decides the list
      // order.
      _result.add(_item)
    }
    return _result
    }
  }
}
