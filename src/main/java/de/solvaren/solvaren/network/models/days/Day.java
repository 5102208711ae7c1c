/*
 * Keeps the date string exactly as received and derives time values from it only on demand. Only
 * the unconfirmed flag can change after construction, through its setter.
 */
package de.solvaren.solvaren.network.models.days;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;

/**
 * One tracked day; date is yyyy-MM-dd, and the day starts at midnight in the device's zone.
 */
public final class Day implements Serializable {
    private final String date;
    private boolean hasUnconfirmedStorylineItems;

    public Day(String date, boolean hasUnconfirmedStorylineItems) {
        this.date = date;
        this.hasUnconfirmedStorylineItems = hasUnconfirmedStorylineItems;
    }

    public String getDate() {
        return date;
    }

    public ZonedDateTime getDateTime() {
        // Parses on every call and reads the current default zone each time, so a zone change
        // alters the result; a date not in ISO form throws DateTimeParseException.
        return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault());
    }

    public long getTimestamp() {
        // Epoch milliseconds of that local midnight: in a zone one hour ahead of UTC, it is one
        // hour earlier than UTC midnight of the same date.
        return getDateTime().toInstant().toEpochMilli();
    }

    public boolean getHasUnconfirmedStorylineItems() {
        return hasUnconfirmedStorylineItems;
    }

    public void setHasUnconfirmedStorylineItems(boolean hasUnconfirmedStorylineItems) {
        this.hasUnconfirmedStorylineItems = hasUnconfirmedStorylineItems;
    }
}
