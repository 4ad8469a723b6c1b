/*
 * Holds the views of the schedule calendar screen: a month title over a CalendarView, the country
 * rows, and the selected-date area with its holiday tag, TagView and two dividers. It stores the
 * thirteen views handed to its constructor and returns the ConstraintLayout root from getRoot. It
 * performs no lookups of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import co.zenrivel.zenrivel.views.widgets.TagView;

import com.kizitonwose.calendar.view.CalendarView;

import viewbinding.ViewBinding;

/**
 * Binds the schedule calendar screen (schedule_calendar) on its ConstraintLayout root. Fields are
 * named after their role on the screen; the constructor takes the views in layout order.
 */
public final class ScheduleCalendarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView monthTitle;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final TextView countryTitle;

    @NonNull
    public final ImageView countryInfoIcon;

    @NonNull
    public final TextView countryLabel;

    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility changes the views it
     * references by id in the layout.
     */
    @NonNull
    public final Group countryGroup;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView selectedDateIcon;

    @NonNull
    public final TextView holidayTag;

    @NonNull
    public final TagView tagView;

    /**
     * Both dividers are typed as plain View, so any view class in the layout fits them.
     */
    @NonNull
    public final View holidayDivider;

    @NonNull
    public final View secondDivider;

    /**
     * Several neighbouring parameters share a type (TextView, ImageView, View), so passing two in
     * the wrong order compiles and only shows up on screen.
     */
    public ScheduleCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView monthTitle,
            @NonNull CalendarView calendarView, @NonNull TextView countryTitle,
            @NonNull ImageView countryInfoIcon, @NonNull TextView countryLabel,
            @NonNull Group countryGroup, @NonNull TextView subtitle,
            @NonNull ImageView selectedDateIcon, @NonNull TextView holidayTag,
            @NonNull TagView tagView, @NonNull View holidayDivider, @NonNull View secondDivider) {
        this.rootView = rootView;
        this.monthTitle = monthTitle;
        this.calendarView = calendarView;
        this.countryTitle = countryTitle;
        this.countryInfoIcon = countryInfoIcon;
        this.countryLabel = countryLabel;
        this.countryGroup = countryGroup;
        this.subtitle = subtitle;
        this.selectedDateIcon = selectedDateIcon;
        this.holidayTag = holidayTag;
        this.tagView = tagView;
        this.holidayDivider = holidayDivider;
        this.secondDivider = secondDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
