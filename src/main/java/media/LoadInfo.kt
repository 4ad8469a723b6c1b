package media

/** What a media load reported. */
class LoadInfo
