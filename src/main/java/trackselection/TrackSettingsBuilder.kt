package trackselection

import androidx.media3.common.TrackSelectionParameters

/** Changes a copy of the track selection settings [current]; [build] gives the result. */
class TrackSettingsBuilder(current: TrackSelectionParameters) {
    private val builder = current.buildUpon()

    /** Text selection flags the selection ignores. */
    var ignoredFlags: Int = current.ignoredTextSelectionFlags
        set(value) {
            field = value
            builder.setIgnoredTextSelectionFlags(value)
        }

    /** Role flags of the text tracks to prefer. */
    var preferredFlags: Int = current.preferredTextRoleFlags
        set(value) {
            field = value
            builder.setPreferredTextRoleFlags(value)
        }

    /** Drops the chosen tracks of [trackType]. */
    fun clearType(trackType: Int) {
        builder.clearOverridesOfType(trackType)
    }

    /** Lets tracks of [trackType] be selected again. */
    fun enableType(trackType: Int) {
        builder.setTrackTypeDisabled(trackType, false)
    }

    /** Prefers text in [languages]; none prefers no language. */
    fun setPreferredLanguages(vararg languages: String) {
        builder.setPreferredTextLanguages(*languages)
    }

    fun build(): TrackSelectionParameters = builder.build()
}
