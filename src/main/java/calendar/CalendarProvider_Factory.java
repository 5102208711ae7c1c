package calendar;

/**
 * Builds a new day selection on every get(), so each storyline view model keeps its own.
 */
public final class CalendarProvider_Factory implements javax.inject.Provider<DaySelectionState> {
    public static CalendarProvider_Factory create() {
        return new CalendarProvider_Factory();
    }

    public static DaySelectionState newInstance() {
        return new DaySelectionState();
    }

    @Override
    public DaySelectionState get() {
        return newInstance();
    }
}
