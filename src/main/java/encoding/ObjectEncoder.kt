package encoding

/** Encodes an object's fields. */
interface ObjectEncoder : Encoder
