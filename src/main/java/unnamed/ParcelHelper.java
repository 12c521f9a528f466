package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads values written the AIDL way.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    /** Reads a presence flag (0 means null) followed by the object. */
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // The flag comes before the object. The writer must put a nonzero int ahead of a non-null
        // value.
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }
}
