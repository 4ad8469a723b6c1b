/*
 * Photo upload dialog with three sources: front camera, back camera and gallery. Both camera paths
 * call CameraCapture.captureRequest, store the returned file and Uri in uploadCallback and start
 * cameraLauncher. The back camera first goes through the camera permission requester, while the
 * front one calls captureRequest directly. Results go to UploadPhotoResultHandler, keyed 1 for
 * camera and 2 for gallery. uploadCallback is written to and read from instance state under
 * FILE_KEY and URI_KEY, and dismissListener hears of each dismissal before the base dismissal
 * runs.
 */
package co.zenrivel.zenrivel.views.widgets.dialogs

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.upload2.UploadPhotoResultHandler
import co.zenrivel.zenrivel.databinding.UploadPhotoBinding
import co.zenrivel.zenrivel.permissions.PermissionRequest2
import co.zenrivel.zenrivel.permissions.PermissionRequestFactory
import co.zenrivel.zenrivel.permissions.PermissionRequester
import co.zenrivel.zenrivel.permissions.PermissionWrapper
import co.zenrivel.zenrivel.utils.CaptureRequest2
import co.zenrivel.zenrivel.utils.DisplayTextResId
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.ErrorResult
import co.zenrivel.zenrivel.utils.FileAndUri
import co.zenrivel.zenrivel.utils.IntentLauncher
import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraCapture
import upload.DismissListener
import v3.PermissionUiHost
import v3.PermissionCallback
import views.setClickHandler
import java.io.File

/**
 * Hands the captured or picked photo to dismissListener (through UploadPhotoResultHandler), which
 * also hears of every dismissal.
 */
class UploadPhotoDialog : BaseDialog() {
  private var _binding: UploadPhotoBinding? = null
  /**
   * Throws when read outside the span from onCreateView to onDestroyView.
   */
  private val binding: UploadPhotoBinding get() = _binding!!

  /**
   * Replaced before each camera launch. Saved in instance state, so a photo that returns after
   * recreation still finds it.
   */
  internal var uploadCallback: FileAndUri? = null

  /**
   * Not kept in instance state, so after recreation it is null until set again, and dismissals
   * then go unreported.
   */
  var dismissListener: DismissListener? = null

  internal val errorLogger = ErrorLogger()

  internal val cameraPermissionLauncher: PermissionRequester =
    PermissionRequestFactory.factory(
      this,
      registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results -> cameraPermissionLauncher.onPermissionResult(results) },
      cameraPermission,
      PermissionUiHost(object : PermissionCallback {
        override fun a() {
          // Same call as the front camera button, but with false as the last argument.
          when (val result = CameraCapture.captureRequest(requireContext(), 4, false)) {
            is CaptureRequest2.CaptureRequest -> {
              // Replaced before the launch, so the result handler reads the file of this capture
              // and not an earlier one.
              uploadCallback = result.fileAndUri
              IntentLauncher.startIntentSafely(this@UploadPhotoDialog, result.intent, cameraLauncher)
            }
            is ErrorResult.Error<*> -> {
              // On failure nothing is launched and the dialog stays open.
              errorLogger.error(
                "could not launch camera",
                result.errorMessage,
                false
              )
            }
          }
        }

        override fun n() {}

        override fun s(): Context = requireContext()
      })
    )

  companion object {
    private val cameraPermission =
      PermissionRequest2(DisplayTextResId(2132018113), arrayOf(PermissionWrapper(Manifest.permission.CAMERA)), true)
  }

  private val cameraLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), UploadPhotoResultHandler(this, 1)::onActivityResult)

  /**
   * Hands a picked photo on; dismisses for every outcome, cancellation included.
   */
  private val galleryLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), UploadPhotoResultHandler(this, 2)::onActivityResult)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = UploadPhotoBinding.inflate(inflater, container, false)
    // Read back from onSaveInstanceState.
    savedInstanceState?.getString("FILE_KEY")?.let {
      // The !! relies on onSaveInstanceState writing URI_KEY whenever it writes FILE_KEY; a bundle
      // holding only the path would throw here.
      uploadCallback = FileAndUri(File(it), savedInstanceState.getParcelable<Uri>("URI_KEY")!!)
    }
    return binding.root
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    uploadCallback?.let {
      // Path and Uri are written as a pair, because the restore in onCreateView needs both.
      outState.putString("FILE_KEY", it.file.path)
      outState.putParcelable("URI_KEY", it.uri)
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    // Runs before the base dismissal, so the listener hears of it even when no photo was chosen.
    dismissListener?.onDismiss()
    super.onDismiss(dialog)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Goes straight to captureRequest, without the permission requester that cameraBack uses.
    binding.cameraFront.setClickHandler(false) {
      when (val result = CameraCapture.captureRequest(
        requireContext(),
        4,
        true
      )) {
        is CaptureRequest2.CaptureRequest -> {
          uploadCallback = result.fileAndUri
          IntentLauncher.startIntentSafely(this, result.intent, cameraLauncher)
        }
        is ErrorResult.Error<*> -> {
          errorLogger.error(
            "could not launch camera",
            result.errorMessage,
            false
          )
        }
      }
    }
    binding.cameraBack.setClickHandler(false) {
      // The capture starts from the requester's callback object, not from this handler.
      cameraPermissionLauncher.makePermissionRequest()
    }
    binding.gallery.setClickHandler(false) {
      // Image picker over external storage; its result reaches UploadPhotoResultHandler keyed 2.
      galleryLauncher.launch(
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
      )
    }
  }
}
