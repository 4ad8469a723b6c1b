package streamsharing

/** The use case that shares one camera stream among several others; its options name it as their target class. */
class StreamSharingCase
