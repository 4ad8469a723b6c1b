package drawing

/** The transform of a draw scope held by [owner]. */
class DrawTransformAdapter(@JvmField val owner: Any?, @JvmField val kind: Int)
