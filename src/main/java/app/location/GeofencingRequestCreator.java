/*
 * Reads a GeofencingRequest back from a parcel by looping over field headers until end and
 * switching on each field id. Id 1 is the list of strings, id 2 the PendingIntent read with its
 * CREATOR, and id 3 the tag.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GeofencingRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        String string = "";
        // arrayList stays null if field 1 is absent; the GeofencingRequest constructor then
        // substitutes FrozenList.empty().
        ArrayList<String> arrayList = null;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.o(parcel);
            switch (SafeParcelReader.i(header)) {
            case 1:
                arrayList = SafeParcelReader.e(parcel, header);
                continue;
            case 2:
                pendingIntent = SafeParcelReader.c(parcel, header, PendingIntent.CREATOR);
                continue;
            case 3:
                string = SafeParcelReader.d(parcel, header);
                continue;
            }
            // Any other id falls out of the switch and reaches SafeParcelReader.v.
            SafeParcelReader.v(parcel, header);
        }
        SafeParcelReader.h(parcel, end);
        return new GeofencingRequest(arrayList, pendingIntent, string);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new GeofencingRequest[n];
    }
}
