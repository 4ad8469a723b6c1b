/*
 * Audio is captured with a MediaRecorder, and the shared IxveTorRecordingViewModel decides what
 * the screen shows. controlsState turns the single action button into a record button, a stop
 * button or a hidden button. Each mode change updates the image and is passed to
 * AudioRecordingCallback. stopRecording ends a take in one of two ways: it reports the file's Uri
 * and size, or it resets the mode to INITIALIZED when stopping fails.
 */
package co.zenrivel.zenrivel.ixvetor.recording

import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import co.zenrivel.zenrivel.R
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import app.ui.binding.AudioRecordingBinding
import java.io.File

/**
 * Records microphone audio into a new file of the app's async-videos folder, then reports the
 * finished file back to the view model.
 */
class AudioRecordingFragment : LoadingFragment<AudioRecordingBinding, IxveTorRecordingViewModel>() {

    /**
     * Null when no recorder is held. stopRecording clears it on both paths, so a second call, such
     * as the one from onDestroy, does nothing.
     */
    var mediaRecorder: MediaRecorder? = null
    /**
     * Must be assigned before stopRecording reaches the success path, which reads its Uri and
     * length; reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var audioRecordingFile: File

    /**
     * One button serves both actions: each call replaces its description, icon and click listener,
     * so only the latest action runs on a tap.
     */
    fun showActionButton(@StringRes descriptionId: Int, @DrawableRes iconId: Int, action: (View) -> Unit) {
        binding!!.actionButton.visibility = View.VISIBLE
        binding!!.actionButton.contentDescription = getString(descriptionId)
        h6_2.a(iconId, binding!!.actionButton)
        binding!!.actionButton.setOnClickListener { action(it) }
    }

    fun stopRecording() {
        mediaRecorder?.run {
            try {
                stop()
            } catch (e: RuntimeException) {
                // No audio data arrived before the stop, so there is no file to report and the
                // controls go back to recording
                release()
                mediaRecorder = null
                // Closes the model's timer so the clock does not keep running after a failed take;
                // a null timer is skipped.
                model.timer?.close()
                model.setMode(IxveTorRecordingViewModel.Mode.INITIALIZED)
                return
            }
            release()
            val audioUri = Uri.fromFile(audioRecordingFile)
            // length() gives the file size in bytes, or 0 if the file does not exist.
            model.onRecordingCompleted(audioUri, audioRecordingFile.length(), IxveTorViewData.ContentType.AUDIO)
            mediaRecorder = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AudioRecordingBinding.inflate(inflater, container, false)
        // The view model is shared with the parent fragment when there is one
        val parent = parentFragment
        model = viewModels<IxveTorRecordingViewModel>(
            ownerProducer = { parent ?: this },
            factoryProducer = { viewModelFactory { initializer { createModel() } } },
        ).value
        return binding!!.root
    }

    override fun onDestroy() {
        // Runs before super so a recorder still held is stopped and released when the fragment is
        // destroyed.
        stopRecording()
        super.onDestroy()
    }

    /**
     * Called only if the owner's store has no model yet; it then throws IllegalStateException with
     * this message.
     */
    override fun createModel(): IxveTorRecordingViewModel = error("ViewModel provided from parent fragment")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.controlsState.observe(viewLifecycleOwner, ::handleButtonStates)
        model.contextQuestion.observe(viewLifecycleOwner) { binding!!.question.text = it }
        model.mode.observe(viewLifecycleOwner) { binding!!.image.setImageResource(it.icon) }
        model.mode.observe(viewLifecycleOwner) { AudioRecordingCallback(4, this)(it) }
    }

    private fun handleButtonStates(buttonStates: ButtonStates) {
        // Record is checked first, so if both flags are true the record button wins. With neither
        // flag set, the button becomes INVISIBLE and keeps its layout space.
        when {
            // Recording also starts the model's clock, which brings the stop button.
            buttonStates.recordButtonEnabled -> showActionButton(R.string.record, R.drawable.ic_rectangle) { AudioRecordingCallback(0, this)(it) }
            buttonStates.stopButtonEnabled -> showActionButton(R.string.stop, R.drawable.ic_stop) { AudioRecordingCallback(1, this)(it) }
            else -> binding!!.actionButton.visibility = View.INVISIBLE
        }
    }
}
