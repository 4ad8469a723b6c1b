package subtitle

/** Options of one subtitle parse. */
class ParseOptions
