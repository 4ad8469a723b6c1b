package D4

/** The app's name for its SVG decoder factory. */
typealias c_2 = svg.SvgDecoderFactory
