/*
 * Lets code refer to Room's RoomOpenDelegateMarker by a name in this package.
 */
package delegates

typealias OpenDelegateMarker = androidx.room.RoomOpenDelegateMarker
