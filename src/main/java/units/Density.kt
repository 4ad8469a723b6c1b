package units

/** Screen density, under the name the drawing helpers use. */
typealias Density = androidx.compose.ui.unit.Density
