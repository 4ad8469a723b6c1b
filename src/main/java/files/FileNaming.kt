package files

/** How stored files are named: the first [PREFIX_LENGTH] characters of a name sort it. */
object FileNaming {
    const val PREFIX_LENGTH = 13
}
