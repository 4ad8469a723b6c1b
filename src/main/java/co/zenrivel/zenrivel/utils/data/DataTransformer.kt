package co.zenrivel.zenrivel.utils.data

/** Marks the owner of a list transformation. */
interface DataTransformer
