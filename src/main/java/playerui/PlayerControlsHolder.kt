package playerui

/** The audio entry of the settings list; [controlView] is the popup it belongs to. */
class PlayerControlsHolder(@JvmField val controlView: PlayerSettingsPanel)
