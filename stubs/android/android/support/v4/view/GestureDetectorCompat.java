/*
 * Forwards touches only; the real class also has double-tap and long-press setters.
 */
package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Stand-in for the Support Library class of this name, which is not served: the calendar view
 * library (com.github.sundeepk:compact-calendar-view) detects its gestures through it. It hands
 * on to the platform's GestureDetector.
 */
public final class GestureDetectorCompat {
    private final GestureDetector detector;

    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new GestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
