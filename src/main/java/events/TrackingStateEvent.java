/*
 * Carries one flag that never changes after construction: true when tracking started, false when
 * it stopped.
 */
package events;

/**
 * Posted on the app's event bus whenever tracking starts or stops.
 */
public final class TrackingStateEvent {
    private final boolean trackingActive;

    public TrackingStateEvent(boolean trackingActive) {
        this.trackingActive = trackingActive;
    }

    public boolean isTrackingActive() {
        return trackingActive;
    }
}
