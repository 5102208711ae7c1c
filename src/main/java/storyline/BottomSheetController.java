/*
 * Drives a Material bottom sheet and reports whether it is expanded. attachTo sizes the view,
 * takes its BottomSheetBehavior, opens it expanded and registers this object as the callback. From
 * then on expand, collapse and toggleExpanded set the behavior's state. The expanded flag changes
 * only when the behavior reports a new state, and the single listener hears each real change once.
 * getTargetHeight picks the expanded height or the peek height from that flag.
 */
package storyline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;

import app.util.UiUtils;

import com.gfk.mobilitytracker.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetController extends BottomSheetBehavior.BottomSheetCallback {

    public static final Companion Companion = new Companion(null);
    public static final int SHEET_SPACING = 8;

    private final Context context;

    public interface SheetStateListener {
        void onExpanded();

        void onCollapsed();
    }

    /**
     * Null until attachTo runs, so expand and collapse do nothing before it.
     */
    private BottomSheetBehavior<View> behavior;
    /**
     * Starts true to match the expanded state attachTo sets. expand and collapse do not touch it,
     * so toggleExpanded acts on the last state the behavior reported.
     */
    private boolean expanded;
    private SheetStateListener listener;

    public BottomSheetController(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.expanded = true;
    }

    private int getActionBarSize() {
        int[] attrs = new int[]{android.R.attr.actionBarSize};
        TypedArray a = context.obtainStyledAttributes(attrs);
        Intrinsics.checkNotNullExpressionValue(a, "obtainStyledAttributes(...)");
        // Returns -1 if the theme lacks the attribute. recycle releases the TypedArray, so it must
        // not be read after this.
        int actionBarSize = a.getDimensionPixelSize(0, -1);
        a.recycle();
        return actionBarSize;
    }

    private int computeExpandedHeight() {
        int actionBarSize = getActionBarSize();
        int displayHeight = UiUtils.getDisplayHeight(context);

        // Make bottom sheet take between 50% and 60% of display
        float percent = 0.55f;
        // The product is truncated before the subtraction; e.g. a 2000 px display with a 112 px
        // action bar gives (int)1100.0 − 112 = 988 px.
        return (int) (displayHeight * percent) - actionBarSize;
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        // Dragging, settling and every other state are ignored. The flag checks mean a repeated
        // expanded or collapsed report does not call the listener again.
        switch (newState) {
            case BottomSheetBehavior.STATE_EXPANDED: {
                if (!expanded) {
                    expanded = true;
                    SheetStateListener listener = this.listener;
                    if (listener != null) listener.onExpanded();
                }
                break;
            }
            case BottomSheetBehavior.STATE_COLLAPSED: {
                if (expanded) {
                    expanded = false;
                    SheetStateListener listener = this.listener;
                    if (listener != null) listener.onCollapsed();
                }
                break;
            }
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
    }

    private int getPeekHeight() {
        return UiUtils.getDimensionPixelSize(context.getResources(), R.dimen.bottom_sheet_peek_height);
    }

    public final void attachTo(View bottomSheet) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
        // The view must already have layout params. Its height is fixed to the expanded height,
        // and requestLayout applies it.
        params.height = computeExpandedHeight();
        bottomSheet.requestLayout();

        // from throws unless the view is a CoordinatorLayout child with a BottomSheetBehavior.
        behavior = BottomSheetBehavior.from(bottomSheet);
        BottomSheetBehavior<View> behavior = this.behavior;
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.addBottomSheetCallback(this);
        }
    }

    public final void expand() {
        BottomSheetBehavior<View> behavior = this.behavior;
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public final void collapse() {
        BottomSheetBehavior<View> behavior = this.behavior;
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public final void toggleExpanded() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public final int getTargetHeight() {
        // E.g. when expanded on the 2000 px display above this returns 988; when collapsed it
        // returns the peek dimension resource in pixels.
        return expanded ? computeExpandedHeight() : getPeekHeight();
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final void clearListener() {
        listener = null;
    }

    public final void setListener(SheetStateListener delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        // Only one listener is held, so this replaces any earlier one; clearListener sets it back
        // to null.
        listener = delegate;
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
