package co.zenrivel.zenrivel.settings.subscription;

import android.view.View;

import co.zenrivel.zenrivel.models.ConsumerProduct;
import co.zenrivel.zenrivel.models.ProductPrice;

import com.appboy.models.cards.Card;
import com.braze.ui.actions.UriAction;
import com.courier.android.ui.preferences.CourierSheetItem;
import com.courier.android.ui.preferences.SheetItemViewHolder;

import callbacks.SheetItemCallback;

/**
 * One listener for three unrelated click targets; kind decides how target, item and extra are
 * cast.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;
    public final Object extra;

    public ActionClickListener(Object target, int kind, Object item, Object extra) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 reports the product and billing cycle, kind 1 a preference sheet row, any other
        // value a content card. If kind and the argument types disagree, the click fails with
        // ClassCastException.
        switch (kind) {
            case 0:
                ((ConsumerProductViewHolder) target).onProductClicked.invoke((ConsumerProduct) item, (ProductPrice.BillingCycle) extra);
                return;
            case 1:
                SheetItemViewHolder.a((SheetItemViewHolder) target, (CourierSheetItem) item, (SheetItemCallback) extra, view);
                return;
            default:
                // A content card's click, as the card view handles it: logged, then its link opened.
                ((Card) item).logClick();
                if (extra != null) {
                    ((UriAction) extra).execute(view.getContext());
                }
                return;
        }
    }
}
