/*
 * Parent of today list entries; each stores its int view type.
 */
package co.zenrivel.zenrivel.home.todayItems;

public abstract class TodayItemBase {
    public final int viewType;

    public TodayItemBase(int viewType) {
        this.viewType = viewType;
    }
}
