/*
 * Wraps an inflated reason group whose root is a RadioGroup and exposes its five radio buttons.
 * bind resolves them one by one beneath the root. It either returns a binding holding the group
 * and all five buttons or throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * Binding for the five reasons of the gap annotation dialog, one radio button each, in the order of
 * the reason codes 1 to 5.
 */
public final class ReasonBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton reasonFive;

  @NonNull
  public final RadioButton reasonFour;

  @NonNull
  public final RadioButton reasonOne;

  @NonNull
  public final RadioButton reasonThree;

  @NonNull
  public final RadioButton reasonTwo;

  private ReasonBinding(@NonNull RadioGroup rootView, @NonNull RadioButton reasonFive,
      @NonNull RadioButton reasonFour, @NonNull RadioButton reasonOne,
      @NonNull RadioButton reasonThree, @NonNull RadioButton reasonTwo) {
    this.rootView = rootView;
    this.reasonFive = reasonFive;
    this.reasonFour = reasonFour;
    this.reasonOne = reasonOne;
    this.reasonThree = reasonThree;
    this.reasonTwo = reasonTwo;
  }

  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Buttons are looked up in alphabetical order of their names (five, four, one, three, two),
      // not in reason order. With reason_one and reason_two both absent the error names
      // reason_one; if reason_four is absent as well, it names reason_four.
      id = R.id.reason_five;
      RadioButton reasonFive = ViewBindings.findChildViewById(rootView, id);
      if (reasonFive == null) {
        break missingId;
      }

      id = R.id.reason_four;
      RadioButton reasonFour = ViewBindings.findChildViewById(rootView, id);
      if (reasonFour == null) {
        break missingId;
      }

      id = R.id.reason_one;
      RadioButton reasonOne = ViewBindings.findChildViewById(rootView, id);
      if (reasonOne == null) {
        break missingId;
      }

      id = R.id.reason_three;
      RadioButton reasonThree = ViewBindings.findChildViewById(rootView, id);
      if (reasonThree == null) {
        break missingId;
      }

      id = R.id.reason_two;
      RadioButton reasonTwo = ViewBindings.findChildViewById(rootView, id);
      if (reasonTwo == null) {
        break missingId;
      }

      // The arguments follow the same alphabetical order as the constructor's parameters. Because
      // all five share one type, swapping two would still compile but bind the wrong button to a
      // field.
      return new ReasonBinding((RadioGroup) rootView, reasonFive, reasonFour, reasonOne,
          reasonThree, reasonTwo);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break. A root that is not a RadioGroup instead throws
    // ClassCastException at the return above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
