package datasource

/** A source of bytes that a stream input reads from. */
interface ByteReader
