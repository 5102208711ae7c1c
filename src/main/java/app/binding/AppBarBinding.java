/*
 * Holds typed references to the views of an app bar layout. This class offers only bind, so the
 * view tree must already exist. bind treats the given view as the AppBarLayout, then finds the
 * calendar, the arrow, the toolbar, its container, the title and the month text in that order. The
 * first view not found stops the lookup, and the method throws a NullPointerException naming that
 * id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for the storyline app bar with its toolbar and the calendar that opens below it. The
 * app bar is the root itself.
 */
public final class AppBarBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as the root: bind assigns the cast root view to this field as well as to rootView.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CompactCalendarView calendarView;

  @NonNull
  public final ImageView datePickerArrow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView viewMonthText;

  private AppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CompactCalendarView calendarView, @NonNull ImageView datePickerArrow,
      @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarContainer,
      @NonNull TextView toolbarTitle, @NonNull TextView viewMonthText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.calendarView = calendarView;
    this.datePickerArrow = datePickerArrow;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
    this.viewMonthText = viewMonthText;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not an AppBarLayout fails with
      // ClassCastException instead of a missing-view error.
      AppBarLayout appBar = (AppBarLayout) rootView;

      // Order matters only for error reporting. If calendar_view and toolbar are both absent, the
      // message names calendar_view.
      id = R.id.calendar_view;
      CompactCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.date_picker_arrow;
      ImageView datePickerArrow = ViewBindings.findChildViewById(rootView, id);
      if (datePickerArrow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_month_text;
      TextView viewMonthText = ViewBindings.findChildViewById(rootView, id);
      if (viewMonthText == null) {
        break missingId;
      }

      // rootView is cast a second time here for the root field; the result is the same instance as
      // appBar.
      return new AppBarBinding((AppBarLayout) rootView, appBar, calendarView, datePickerArrow,
          toolbar, toolbarContainer, toolbarTitle, viewMonthText);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its full name, such as package:id/toolbar, so the
    // message is readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
