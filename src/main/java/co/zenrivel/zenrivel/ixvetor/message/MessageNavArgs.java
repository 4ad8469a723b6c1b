/*
 * Parcelable navigation arguments exposing an InsightPeek section and an EndComponent item.
 */
package co.zenrivel.zenrivel.ixvetor.message;

import android.os.Parcelable;

public interface MessageNavArgs extends Parcelable {
    InsightPeek getSection();

    EndComponent getItemData();
}
