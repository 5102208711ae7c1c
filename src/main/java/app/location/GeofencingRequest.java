/*
 * Parcelable request made of a geofence list, an optional PendingIntent and a tag. These are
 * written as fields 1 to 3, which GeofencingRequestCreator reads back into the package-private
 * constructor.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Repräsentiert eine Geofencing-Anfrage.
 */
public final class GeofencingRequest extends j7.a_2 {
    public static final Parcelable.Creator<GeofencingRequest> CREATOR = new GeofencingRequestCreator();
    private final List geofences;
    private final PendingIntent pendingIntent;
    private final String tag;

    GeofencingRequest(final List list, final PendingIntent pendingIntent, final String tag) {
        Object geofences;
        // A null list is replaced by FrozenList.empty(); any other list goes through
        // FrozenList.copyOf instead of being stored as given.
        if (list == null) {
            geofences = FrozenList.empty();
        }
        else {
            geofences = FrozenList.copyOf(list);
        }
        this.geofences = (List)geofences;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }

    public static GeofencingRequest fromIds(final List list) {
        i7.p_2.m(list, "geofence can't be null.");
        i7.p_2.b(!list.isEmpty(), "Geofences must contains at least one id.");
        return new GeofencingRequest(list, (PendingIntent)null, "");
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final List geofences = this.geofences;
        // The three fields are written between j7.b_2.a and j7.b_2.b, and b receives a's result.
        // Ids 1 to 3 must stay in step with GeofencingRequestCreator.
        final int a = j7.b_2.a(parcel);
        j7.b_2.q(parcel, 1, geofences, false);
        j7.b_2.n(parcel, 2, (Parcelable)this.pendingIntent, n, false);
        j7.b_2.p(parcel, 3, this.tag, false);
        j7.b_2.b(parcel, a);
    }
}
