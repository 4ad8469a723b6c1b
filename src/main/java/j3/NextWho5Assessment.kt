package j3

/** The server's note of the next WHO-5 assessment ("next_who_5"); nothing reads its fields. */
class NextWho5Assessment
