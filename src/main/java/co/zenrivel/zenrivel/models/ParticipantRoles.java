/*
 * Looks up the role of the conversation participant whose user id equals the given number. Every
 * failed step falls back to Participant.Role.UNKNOWN, so callers never get null.
 */
package co.zenrivel.zenrivel.models;

import java.util.Iterator;
import java.util.List;

public abstract class ParticipantRoles {
    public static final Participant.Role getParticipantRole(IxveTorConversation conversation, int i) {
        Object next;
        if (conversation != null) {
            List<Participant> participants = conversation.getParticipants();
            if (participants != null) {
                Iterator<Participant> it = participants.iterator();
                // This is a linear scan that stops at the first match. With duplicate user ids,
                // the earliest participant in the list wins, and an empty list ends with next set
                // to null.
                while (true) {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                    if (((Participant) next).getUserId() == i) {
                        break;
                    }
                }
                Participant participant = (Participant) next;
                if (participant != null) {
                    Participant.Role role = participant.getRole();
                    if (role != null) {
                        return role;
                    }
                }
            }
        }
        // This fallback is reached when the conversation or its participant list is null, when no
        // participant matches, or when the matching participant has a null role.
        return Participant.Role.UNKNOWN;
    }
}
