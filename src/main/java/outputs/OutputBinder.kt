package outputs

import processing.OutputSurface

/** Binds an output surface to the entry it serves. */
fun interface OutputBinder {
    fun bind(surface: OutputSurface?, entry: Map.Entry<*, *>?)
}
