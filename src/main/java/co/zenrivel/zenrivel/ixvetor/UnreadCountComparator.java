/*
 * Comparator for ConversationRow objects that puts higher unread counts first. Both branches of
 * compare do the same, so caseIndex has no effect. Arguments of another type throw
 * ClassCastException.
 */
package co.zenrivel.zenrivel.ixvetor;

import co.zenrivel.zenrivel.utils.ExtensionsKt;

import app.serializers.ConversationRow;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class UnreadCountComparator implements Comparator {

    public final int caseIndex;

    public UnreadCountComparator(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    // Compares rows by unread message count, a missing count counting as zero
    @Override
    public final int compare(Object t, Object t2) {
        int i = this.caseIndex;

        switch (i) {
            case 0:
                // t2's count is taken first and compared against t's, which reverses natural
                // order: t with 5 and t2 with no count gives compareValues(0, 5), which is
                // negative, so t sorts ahead.
                ConversationRow conversationRow1 = (ConversationRow) t2;
                Integer num2 = conversationRow1.conversation.getUnreadMessageCount();

                Integer num = 0;
                kotlin.Lazy requestCache = ExtensionsKt.getRequestCache();

                Integer value = num2 == null ? num : num2;
                Integer unreadMessageCount2 = ((ConversationRow) t).conversation.getUnreadMessageCount();
                if (unreadMessageCount2 != null) {
                    num = unreadMessageCount2;
                }
                // compareValues on two non-null Integers uses compareTo, so equal counts return 0
                // and keep their relative order in a stable sort.
                return ComparisonsKt.compareValues(value, num);
            default:

                ConversationRow r2 = (ConversationRow) t2;
                Integer count2 = r2.conversation.getUnreadMessageCount();

                Integer num3 = 0;
                kotlin.Lazy requestCache2 = ExtensionsKt.getRequestCache();
                Integer value2 = count2 == null ? num3 : count2;


                Integer count1 = ((ConversationRow) t).conversation.getUnreadMessageCount();
                if (count1 != null) {
                    num3 = count1;
                }

                return ComparisonsKt.compareValues(value2, num3);
        }
    }
}
