/*
 * Upload dialog that offers camera capture, gallery pick, file pick and cancel, and turns the
 * chosen content into an UploadPayload. Camera paths run prepareCameraUpload, which gets a capture
 * intent and a target Uri, stores the Uri in fileUri and starts cameraLauncher. fileUri is kept in
 * instance state, so it survives recreation while the camera app is open. Activity results go to
 * UploadDialogResultHandler, keyed 2 for camera and 3 for gallery. submitAttachment reads the name
 * and size, builds the payload, passes an UploadDialogDismissEvent to a_2.L and dismisses.
 */
package co.zenrivel.zenrivel.views.widgets.dialogs

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import co.zenrivel.zenrivel.GeneralUtils
import co.zenrivel.zenrivel.R
import app.upload2.UploadDialogClickHandler
import app.upload2.UploadDialogResultHandler
import app.settings.ScreenBinding
import co.zenrivel.zenrivel.permissions.PermissionRequest2
import co.zenrivel.zenrivel.permissions.PermissionRequestFactory
import co.zenrivel.zenrivel.permissions.PermissionRequester
import co.zenrivel.zenrivel.permissions.PermissionWrapper
import co.zenrivel.zenrivel.repositories.UploadPayload
import co.zenrivel.zenrivel.settings.subscription.CompatibilityUtils
import co.zenrivel.zenrivel.utils.CaptureRequest2
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ErrorResult
import co.zenrivel.zenrivel.utils.IntentLauncher
import com.datadog.android.rum.tracking.a_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraCapture
import app.upload.UploadDialogDismissEvent
import v3.PermissionUiHost
import v3.PermissionCallback
import views.setClickHandler

class UploadDialog : BaseDialog() {
  private var _binding: ScreenBinding? = null
  /**
   * Non-null only between onCreateView and onDestroyView; reading it elsewhere throws.
   */
  private val binding: ScreenBinding get() = _binding!!
  internal var fileUri: Uri? = null
  internal val errorLogger = ErrorLogger()

  internal val cameraPermissionLauncher: PermissionRequester =
    PermissionRequestFactory.factory(
      this,
      registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results -> cameraPermissionLauncher.onPermissionResult(results) },
      cameraPermission,
      PermissionUiHost(object : PermissionCallback {
        // Starts the camera path with false as the frontFacing flag.
        override fun a() = prepareCameraUpload(this@UploadDialog, false)

        override fun n() {}

        override fun s(): Context = requireContext()
      })
    )

  internal val storagePermissionLauncher: PermissionRequester =
    PermissionRequestFactory.factory(
      this,
      registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results -> storagePermissionLauncher.onPermissionResult(results) },
      cameraPermission,
      PermissionUiHost(object : PermissionCallback {
        // Built like the requester above, but its callback passes true to prepareCameraUpload.
        override fun a() = prepareCameraUpload(this@UploadDialog, true)

        override fun n() {}

        override fun s(): Context = requireContext()
      })
    )

  private val cameraLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), UploadDialogResultHandler(this, 2)::onActivityResult)

  internal val galleryLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), UploadDialogResultHandler(this, 3)::onActivityResult)

  companion object {

    private val cameraPermission = PermissionRequest2(DisplayTextResId(2132018114), arrayOf(PermissionWrapper(Manifest.permission.CAMERA)), true)

    fun prepareCameraUpload(dialog: UploadDialog, frontFacing: Boolean) {
      // A CaptureRequest result carries both the intent and the target file and Uri; an Error
      // carries only a message.
      when (val result = CameraCapture.captureRequest(dialog.requireContext(), 4, frontFacing)) {
        is CaptureRequest2.CaptureRequest -> {
          // Stored before launching, so the Uri outlives the trip to the camera app, including a
          // recreation through onSaveInstanceState.
          dialog.fileUri = result.fileAndUri.uri
          IntentLauncher.startIntentSafely(dialog, result.intent, dialog.cameraLauncher)
        }
        is ErrorResult.Error<*> -> {
          // On failure nothing is launched and the dialog stays open; the error is only logged.
          dialog.errorLogger.error("Unable to create file for camera upload", result.errorMessage, false)
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = ScreenBinding.inflate(inflater, container, false)
    savedInstanceState?.let {
      // From API 33 the Uri is read through CompatibilityUtils. Older versions use the untyped
      // getParcelable, whose as? cast gives null for anything that is not a Uri.
      var uploadUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        CompatibilityUtils.getUri(savedInstanceState) as Uri?
      } else {
        savedInstanceState.getParcelable<Parcelable>("URI_KEY") as? Uri
      }
      // fileUri only changes when a Uri was found, so a missing entry leaves it as it is.
      uploadUri?.let { nonNullUri ->
        fileUri = nonNullUri
      }
    }
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Nothing is written when fileUri is null, so the restore in onCreateView finds no entry.
    fileUri?.let {
      outState.putParcelable("URI_KEY", it)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (binding.state as View).setClickHandler(false) { cameraPermissionLauncher.makePermissionRequest() }
    (binding.pending as View).setClickHandler(false) { storagePermissionLauncher.makePermissionRequest() }
    (binding.extra as View).setClickHandler(false) { prepareCameraUpload(this, true) }
    (binding.values as View).setClickHandler(false) {
      // Opens the system image picker over external images; the result goes to the handler keyed
      // 3.
      galleryLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
    }
    // Any file through the system picker, and a row that closes the dialog.
    view.findViewById<View>(R.id.uploadFile).setClickHandler(false, UploadDialogClickHandler(this, 2))
    view.findViewById<View>(R.id.uploadCancel).setClickHandler(false, UploadDialogClickHandler(this, 3))
  }

  /**
   * Resolves a display name and size for uri, then hands the upload on. The query uses a null
   * projection, so all columns come back, and use closes the cursor.
   */
  fun submitAttachment(uri: Uri) {
    a_2.E()
    val nameSizePair =
      requireContext().contentResolver.query(uri, null, null, null, null)
        ?.use { cursor ->
          val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
          val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
          // An empty cursor or a missing column yields null, as does a null cursor from query.
          // Both lead to the fallback below.
          if (!cursor.moveToFirst() || nameIndex < 0 || sizeIndex < 0) return@use null
          val displayName =
            cursor.getString(nameIndex)
          val sizeBytes = cursor.getLong(sizeIndex)
          displayName to sizeBytes
        }
        ?: run {
          // The fallback reports the failure with the uri, then goes on with a name made from the
          // current time in milliseconds plus ".file" and a length of 0. For example, a provider
          // without a SIZE column gives a sizeIndex of -1 and lands here.
          analytics.trackEventWithProperties(
            "Attachment Name Resolution Failure",
            GeneralUtils.singletonPairMap("uri", uri.toString()) as MutableMap<String?, Any?>
          )
          val fakeDisplayName = "${System.currentTimeMillis()}.file"
          fakeDisplayName to 0L
        }

    val (displayName, sizeBytes) = nameSizePair
    // uriPath holds the uri's string form, not a file path. length is 0 whenever the fallback ran.
    val uploadPayload = UploadPayload(
      name = displayName,
      uriPath = uri.toString(),
      length = sizeBytes
    )

    // Emit this
    val uploadDismiss = UploadDialogDismissEvent(
      uploadPayload = uploadPayload
    )

    // The event is handed to a_2.L before dismiss closes the dialog.
    a_2.L(uploadDismiss)
    dismiss()
  }
}
