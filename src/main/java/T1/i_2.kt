package T1

/** One navigation entry, handed on by a navigation step. */
class i_2
