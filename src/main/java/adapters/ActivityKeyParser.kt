/*
 * Each function reads one launch argument by its key and the class it must have, through the
 * class-checked getters, and returns it, or null when the key is missing or holds another class.
 * Video arguments can come from an Intent extra or a Bundle, both under the VideoFragment key; the
 * others come only from bundles. Those getters exist only from API 33, so callers must run on that
 * level.
 */
package adapters

import android.content.Intent
import android.os.Bundle
import co.zenrivel.zenrivel.analytics.events.ArtifactSource
import co.zenrivel.zenrivel.ixvetor.message.TextPage
import co.zenrivel.zenrivel.ixvetor.model.IxveTorViewData
import co.zenrivel.zenrivel.models.ActivityKey
import co.zenrivel.zenrivel.ui.VideoFragment
import co.zenrivel.zenrivel.ui.VideoViewArgs

/** Typed (API 33+) reads of the screens' launch arguments, each under the key its screen writes. */
object ActivityKeyParser {
    /**
     * Intent form of the Bundle read below, under the same key.
     */
    @JvmStatic
    fun getSerializable(intent: Intent): VideoViewArgs? =
        intent.getSerializableExtra(VideoFragment.VIDEO_ARGS, VideoViewArgs::class.java)

    @JvmStatic
    fun getSerializable(bundle: Bundle): VideoViewArgs? =
        bundle.getSerializable(VideoFragment.VIDEO_ARGS, VideoViewArgs::class.java)

    @JvmStatic
    fun parse(bundle: Bundle): ActivityKey? = bundle.getSerializable("ACTIVITY_KEY", ActivityKey::class.java)

    @JvmStatic
    fun getVideoArgs(bundle: Bundle): IxveTorViewData? = bundle.getParcelable("ASYNC_VIDEO_ARGS", IxveTorViewData::class.java)

    @JvmStatic
    fun getAudioArgs(bundle: Bundle): IxveTorViewData? = bundle.getParcelable("ASYNC_AUDIO_ARGS", IxveTorViewData::class.java)

    @JvmStatic
    fun getTextArgs(bundle: Bundle): TextPage? = bundle.getParcelable("ASYNC_TEXT_ARGS", TextPage::class.java)

    @JvmStatic
    fun getArtifactSource(bundle: Bundle): ArtifactSource? =
        bundle.getSerializable("ARTIFACT_SOURCE_KEY", ArtifactSource::class.java)
}
