/*
 * Lists the five statistic kinds. Each kind is tied to a position and three Android string
 * resource ids: a unit label, a subtitle for record values and a subtitle for totals. getEntries
 * hands out a Kotlin EnumEntries list built once from values(), in declaration order.
 */
package de.solvaren.solvaren.network.models.statistics;

import com.gfk.mobilitytracker.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AttributeType {
    COUNT(0, R.string.statistics_unit_trips, R.string.statistics_record_trips, R.string.statistics_total_tracks),
    LENGTH(1, R.string.statistics_unit_length, R.string.statistics_record_length, R.string.statistics_total_length),
    DURATION(2, R.string.statistics_unit_duration, R.string.statistics_record_duration, R.string.statistics_total_duration),
    SPEED(3, R.string.statistics_unit_speed, R.string.statistics_record_speed, R.string.statistics_total_speed),
    CO2(4, R.string.statistics_unit_co2, R.string.statistics_record_co2, R.string.statistics_total_co2);

    private static final EnumEntries<AttributeType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Position runs 0 to 4 in declaration order, so it equals ordinal() for every constant; it is
     * set by hand, so reordering the constants does not change it.
     */
    private final int position;
    private final int unit;
    private final int recordSubtitle;
    private final int totalSubtitle;

    private AttributeType(int position, int unit, int recordSubtitle, int totalSubtitle) {
        this.position = position;
        this.unit = unit;
        this.recordSubtitle = recordSubtitle;
        this.totalSubtitle = totalSubtitle;
    }

    public static EnumEntries<AttributeType> getEntries() {
        return $ENTRIES;
    }

    public final int getPosition() {
        return this.position;
    }

    public final int getUnit() {
        return this.unit;
    }

    public final int getRecordSubtitle() {
        return this.recordSubtitle;
    }

    public final int getTotalSubtitle() {
        return this.totalSubtitle;
    }
}
