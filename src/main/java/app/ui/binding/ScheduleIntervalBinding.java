/*
 * Holds the views of the repeat-interval screen. There are four option rows (daily, weekdays,
 * weekly, monthly), each made of a TextView label, an ImageView check and a View row. The rest are
 * the time section, title, subtitle, separator, save button and a toolbar binding of type v_2. It
 * offers only a constructor and getRoot, so the caller supplies all twenty-one values.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;
import com.google.common.reflect.v_2;

import viewbinding.ViewBinding;

/** Views of the repeat-interval screen; ScheduleIntervalFragment looks them up itself. */
public final class ScheduleIntervalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView weekdaysLabel;

    @NonNull
    public final ImageView weekdaysCheck;

    /**
     * The rows are typed as plain View, so the layout may use any view class for them.
     */
    @NonNull
    public final View weekdaysRow;

    /**
     * saveButton and timeButton are both RoundedButton and sit next to each other in the
     * constructor, so swapping them compiles.
     */
    @NonNull
    public final RoundedButton saveButton;

    @NonNull
    public final RoundedButton timeButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView monthlyLabel;

    @NonNull
    public final ImageView monthlyCheck;

    @NonNull
    public final View monthlyRow;

    @NonNull
    public final TextView dailyLabel;

    @NonNull
    public final ImageView dailyCheck;

    @NonNull
    public final View dailyRow;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView timeTitle;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView weeklyLabel;

    @NonNull
    public final ImageView weeklyCheck;

    @NonNull
    public final View weeklyRow;

    /**
     * Unlike the other fields this holds an object of type v_2 rather than a view, and it is
     * passed last.
     */
    @NonNull
    public final v_2 toolbarBinding;

    /**
     * Parameters follow neither screen order nor grouping: the weekdays trio comes first and
     * weekly last, so match this order exactly when constructing.
     */
    public ScheduleIntervalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView weekdaysLabel, @NonNull ImageView weekdaysCheck, @NonNull View weekdaysRow, @NonNull RoundedButton saveButton, @NonNull RoundedButton timeButton, @NonNull TextView titleText, @NonNull TextView monthlyLabel, @NonNull ImageView monthlyCheck, @NonNull View monthlyRow, @NonNull TextView dailyLabel, @NonNull ImageView dailyCheck, @NonNull View dailyRow, @NonNull View separator, @NonNull TextView timeTitle, @NonNull TextView timeText, @NonNull TextView subtitleText, @NonNull TextView weeklyLabel, @NonNull ImageView weeklyCheck, @NonNull View weeklyRow, @NonNull v_2 toolbarBinding) {
        this.rootView = rootView;
        this.weekdaysLabel = weekdaysLabel;
        this.weekdaysCheck = weekdaysCheck;
        this.weekdaysRow = weekdaysRow;
        this.saveButton = saveButton;
        this.timeButton = timeButton;
        this.titleText = titleText;
        this.monthlyLabel = monthlyLabel;
        this.monthlyCheck = monthlyCheck;
        this.monthlyRow = monthlyRow;
        this.dailyLabel = dailyLabel;
        this.dailyCheck = dailyCheck;
        this.dailyRow = dailyRow;
        this.separator = separator;
        this.timeTitle = timeTitle;
        this.timeText = timeText;
        this.subtitleText = subtitleText;
        this.weeklyLabel = weeklyLabel;
        this.weeklyCheck = weeklyCheck;
        this.weeklyRow = weeklyRow;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
