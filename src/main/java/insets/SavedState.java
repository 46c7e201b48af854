/*
 * Saved view state that stores one checked flag on top of the parent's state.
 */
package insets;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelCreator;
import savedstate.AbsSavedState2;

public final class SavedState extends AbsSavedState2 {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(9);
    public boolean checked;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The flag is read as an int, and any value other than 1 reads as false.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The parent state is written before the int, in the same order the parcel constructor
        // reads them back.
        parcel.writeParcelable(superState, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
