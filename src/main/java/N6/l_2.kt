package N6

/** The encoded payload of a transport event. */
class l_2
