package audio

/** One audio renderer event, passed on to its listener. */
class AudioEvent
