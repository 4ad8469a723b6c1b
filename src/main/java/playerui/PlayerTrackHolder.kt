package playerui

/** The "off" entry of the text track list; [controlView] is the popup it belongs to. */
class PlayerTrackHolder(@JvmField val controlView: PlayerSettingsPanel)
