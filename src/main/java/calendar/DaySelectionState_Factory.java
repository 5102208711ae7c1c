/*
 * Provider for DaySelectionState, which has no dependencies, so create, newInstance and get take
 * no providers and get simply delegates to newInstance.
 */
package calendar;

/**
 * Builds a new day selection on every get(), so each storyline view model keeps its own.
 */
public final class DaySelectionState_Factory implements javax.inject.Provider<DaySelectionState> {
    public static DaySelectionState_Factory create() {
        return new DaySelectionState_Factory();
    }

    public static DaySelectionState newInstance() {
        return new DaySelectionState();
    }

    @Override
    public DaySelectionState get() {
        return newInstance();
    }
}
