/*
 * Holds one storyline entry as received, takes the user's corrections through its setters and maps
 * itself to a display label. The type checks look up the raw type string through
 * ModeLookup.findType on every call, and labels prefer the user's mode or purpose over the
 * detected one. copy makes a shallow clone: setters on the copy replace its own fields and leave
 * the original unchanged, while the Station and Geometry objects stay shared by both.
 */
package de.solvaren.solvaren.network.models.storyline;

import android.content.Context;

import app.util.ModeLookup;

import de.solvaren.solvaren.network.models.commons.Gap;
import de.solvaren.solvaren.network.models.commons.Label;
import de.solvaren.solvaren.network.models.commons.Mode;
import de.solvaren.solvaren.network.models.commons.Purpose;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import storyline.Storyline;

/**
 * One entry of a day's storyline: a stay, a track, a gap or the user's note on a gap. Times are ISO
 * offset date-times, length is in metres. The user's corrections are written into it before it is
 * sent back.
 */
public final class Story implements Serializable, Cloneable {
    private long id;
    private String uuid;
    private String type;
    private String startedAt;
    private String finishedAt;
    private String startedAtTimezone;
    private String finishedAtTimezone;
    private float length;
    private String mode;
    private String detectedMode;
    private String purpose;
    private String detectedPurpose;
    /**
     * Boxed, so a missing reason stays null rather than zero; equals compares it with
     * Objects.equals.
     */
    private Integer reason;
    private String comment;
    private boolean confirmed;
    private boolean misdetectedCompletely;
    private boolean belongsToPrevious;
    private boolean publicTransport;
    private String lineNumber;
    private Station startStation;
    private Station endStation;
    private String startStationName;
    private String endStationName;
    /**
     * Boxed like the next two, so null stays apart from false; UpdateStations copies all three as
     * they are.
     */
    private Boolean misdetectedStartStation;
    private Boolean misdetectedEndStation;
    private Boolean misdetectedLineNumber;
    private Geometry geometry;
    // The id of the story's polyline on the map; local only.
    private transient String mapId;

    public Story copy() {
        try {
            return (Story) clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; wrapping it in an unchecked
            // error lets copy declare no checked exception.
            throw new AssertionError(e);
        }
    }

    public long getId() { return id; }
    public String getUuid() { return uuid; }
    public String getType() { return type; }
    public String getStartedAt() { return startedAt; }
    public String getFinishedAt() { return finishedAt; }
    public String getStartedAtTimezone() { return startedAtTimezone; }
    public String getFinishedAtTimezone() { return finishedAtTimezone; }
    public float getLength() { return length; }
    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }
    public String getDetectedMode() { return detectedMode; }
    public String getPurpose() { return purpose; }
    public void setPurpose(String purpose) { this.purpose = purpose; }
    public String getDetectedPurpose() { return detectedPurpose; }
    public Integer getReason() { return reason; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public boolean getConfirmed() { return confirmed; }
    public void setConfirmed(boolean confirmed) { this.confirmed = confirmed; }
    public boolean getMisdetectedCompletely() { return misdetectedCompletely; }
    public void setMisdetectedCompletely(boolean misdetectedCompletely) { this.misdetectedCompletely = misdetectedCompletely; }
    public boolean getBelongsToPrevious() { return belongsToPrevious; }
    public void setBelongsToPrevious(boolean belongsToPrevious) { this.belongsToPrevious = belongsToPrevious; }
    public boolean getPublicTransport() { return publicTransport; }
    public String getLineNumber() { return lineNumber; }
    public Station getStartStation() { return startStation; }
    public Station getEndStation() { return endStation; }
    public String getStartStationName() { return startStationName; }
    public String getEndStationName() { return endStationName; }
    public Boolean getMisdetectedStartStation() { return misdetectedStartStation; }
    public void setMisdetectedStartStation(Boolean misdetected) { this.misdetectedStartStation = misdetected; }
    public Boolean getMisdetectedEndStation() { return misdetectedEndStation; }
    public void setMisdetectedEndStation(Boolean misdetected) { this.misdetectedEndStation = misdetected; }
    public Boolean getMisdetectedLineNumber() { return misdetectedLineNumber; }
    public void setMisdetectedLineNumber(Boolean misdetected) { this.misdetectedLineNumber = misdetected; }
    public Geometry getGeometry() { return geometry; }
    public String getMapId() { return mapId; }
    public void setMapId(String mapId) { this.mapId = mapId; }

    /**
     * All four checks resolve the type again on each call; a type that findType maps to none of
     * these four makes every check false.
     */
    public boolean isStay() { return ModeLookup.findType(type) == Type.STAY; }
    public boolean isTrack() { return ModeLookup.findType(type) == Type.TRACK; }
    public boolean isGap() { return ModeLookup.findType(type) == Type.GAP; }
    public boolean isUserGapAnnotation() { return ModeLookup.findType(type) == Type.USERGAPANNOTATION; }

    /**
     * Null and empty both count as no comment, but a comment of only spaces counts as one.
     */
    public boolean hasComment() {
        return comment != null && !comment.isEmpty();
    }

    /**
     * A user's gap note names its stations; a detected track carries station objects.
     */
    public boolean hasStations() {
        // Both ends must be present: one missing end gives false, while a Station object whose
        // name is null still counts as present.
        return isUserGapAnnotation() ? startStationName != null && endStationName != null : startStation != null && endStation != null;
    }

    /**
     * The corrected mode wins over the detected one.
     */
    public Mode toMode(Context context, List<Mode> modes) {
        // A track or gap note with no corrected mode falls back to detectedMode; when both are
        // null, String.valueOf hands findMode the text null instead of a null reference.
        return ModeLookup.findMode(mode != null ? mode : String.valueOf(detectedMode), context, modes);
    }

    public Purpose toPurpose(Context context, List<Purpose> purposes) {
        // Same precedence as toMode: the corrected purpose first, otherwise detectedPurpose as
        // text.
        return ModeLookup.findPurpose(purpose != null ? purpose : String.valueOf(detectedPurpose), context, purposes);
    }

    /**
     * Since && binds before ||, a track always goes to toMode even without a corrected mode. Stays
     * get a purpose, and everything else, gaps included, gets a new Gap object on each call.
     */
    public Label toLabel(Context context, Storyline storyline) {
        // A user's gap note that names a mode is labelled like a track; one without stays a gap.
        if (isTrack() || isUserGapAnnotation() && mode != null) {
            return toMode(context, storyline.getModes());
        }
        if (isStay()) {
            return toPurpose(context, storyline.getPurposes());
        }
        return new Gap();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Story)) return false;
        Story story = (Story) other;
        // Compares identity, times, length, the user's corrections and the flags, but not detected
        // values, time zones, stations, geometry, the station flags or mapId, so stories that
        // differ only there are equal. Float.compare treats NaN lengths as equal.
        return id == story.id && Float.compare(length, story.length) == 0 && confirmed == story.confirmed
                && misdetectedCompletely == story.misdetectedCompletely && belongsToPrevious == story.belongsToPrevious
                && publicTransport == story.publicTransport && Objects.equals(uuid, story.uuid)
                && Objects.equals(type, story.type) && Objects.equals(startedAt, story.startedAt)
                && Objects.equals(finishedAt, story.finishedAt) && Objects.equals(mode, story.mode)
                && Objects.equals(purpose, story.purpose) && Objects.equals(comment, story.comment)
                && Objects.equals(lineNumber, story.lineNumber) && Objects.equals(reason, story.reason);
    }

    @Override
    public int hashCode() {
        // Hashes only id, uuid, type and both times, which equals also compares, so equal stories
        // hash alike; edits through the setters never change the hash.
        return Objects.hash(id, uuid, type, startedAt, finishedAt);
    }
}
