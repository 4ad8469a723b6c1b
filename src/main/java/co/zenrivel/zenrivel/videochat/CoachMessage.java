/*
 * Holds an immutable pair of a numeric id and a DisplayTextString with value equality. Two
 * messages are equal when both id and message match, and hashCode combines the same two fields so
 * equal messages hash alike.
 */
package co.zenrivel.zenrivel.videochat;

import co.zenrivel.zenrivel.utils.DisplayTextString;

public final class CoachMessage {
    public final long id;

    public final DisplayTextString message;

    public CoachMessage(long id, DisplayTextString message) {
        this.id = id;
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CoachMessage) {
                CoachMessage randomKey = (CoachMessage)other;
                if (this.id == randomKey.id && this.message.equals(randomKey.message)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("CoachMessage(id=").append(this.id).append(", message=").append(this.message).append(")").toString();
    }

    @Override
    public int hashCode() {
        // message must be non-null here and in equals. For example, id 1 gives 1 * 31 plus the
        // message's hash.
        return (Long.hashCode(this.id) * 31 + this.message.hashCode());
    }
}
