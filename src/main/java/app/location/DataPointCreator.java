/*
 * Rebuilds a DataPoint from a parcel of numbered fields. It loops while the position is below end
 * and switches on the id taken from each header. It then passes all nine values to the DataPoint
 * constructor.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataPointCreator implements Parcelable.Creator {

    @Override
	public final Object createFromParcel(final Parcel parcel) {
		String text = null;
		int end = SafeParcelReader.w(parcel);
		double firstDouble = 0.0;
		double secondDouble = 0.0;
		int firstInt = 0;
		short shortValue = 0;
		int secondInt = 0;
		// thirdInt starts at -1 while every other field starts at zero or null, so a parcel
		// without field 9 yields a DataPoint whose last argument is -1.
		int thirdInt = -1;
		long longValue = 0L;
		float floatValue = 0.0f;
		while (parcel.dataPosition() < end) {
			final int header = SafeParcelReader.o(parcel);
			switch (SafeParcelReader.i(header)) {
			case 1:
				text = SafeParcelReader.d(parcel, header);
				continue;
			case 2:
				longValue = SafeParcelReader.s(parcel, header);
				continue;
			case 3:
				shortValue = SafeParcelReader.t(parcel, header);
				continue;
			case 4:
				firstDouble = SafeParcelReader.l(parcel, header);
				continue;
			case 5:
				secondDouble = SafeParcelReader.l(parcel, header);
				continue;
			case 6:
				floatValue = SafeParcelReader.m(parcel, header);
				continue;
			case 7:
				firstInt = SafeParcelReader.q(parcel, header);
				continue;
			case 8:
				secondInt = SafeParcelReader.q(parcel, header);
				continue;
			case 9:
				thirdInt = SafeParcelReader.q(parcel, header);
				continue;
			}
			// Ids other than 1 to 9 leave the switch and reach SafeParcelReader.v; matched ids
			// continue the loop and never get here.
			SafeParcelReader.v(parcel, header);
		}
		SafeParcelReader.h(parcel, end);
        // Argument order differs from id order; for example, firstInt (id 7) goes second and
        // longValue (id 2) goes seventh.
        return new DataPoint(text, firstInt, shortValue, firstDouble, secondDouble, floatValue, longValue, secondInt, thirdInt);
	}

	@Override
	public final Object[] newArray(final int n) {
		return new DataPoint[n];
	}
}
