/*
 * Parcelable snapshot of a bottom sheet's state, peek height and its fitToContents, hideable and
 * skipCollapsed flags, taken from a BottomSheetBehavior and written to or read from a Parcel.
 */
package ui.bottomsheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import parcel.ParcelCreator;

public final class BottomSheetSavedState
extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new ParcelCreator(7);
    public final boolean fitToContents;
    public final boolean hideable;
    public final int peekHeight;
    public final boolean skipCollapsed;
    public final int state;

    /**
     * Must read in the order writeToParcel writes: super state, state, peekHeight, then the three
     * flags as ints. Only 1 reads as true; any other int reads as false.
     */
    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.state = parcel.readInt();
        this.peekHeight = parcel.readInt();
        boolean fallback = false;
        boolean flag = parcel.readInt() == 1;
        this.fitToContents = flag;
        flag = parcel.readInt() == 1;
        this.hideable = flag;
        flag = fallback;
        if (parcel.readInt() == 1) {
            flag = true;
        }
        this.skipCollapsed = flag;
    }

    /**
     * Copies the five fields from the behavior at the moment of saving; later changes to the
     * behavior are not reflected.
     */
    public BottomSheetSavedState(AbsSavedState absSavedState, BottomSheetBehavior bottomSheetBehavior) {
        super(absSavedState);
        this.state = bottomSheetBehavior.state;
        this.peekHeight = bottomSheetBehavior.peekHeight;
        this.fitToContents = bottomSheetBehavior.fitToContents;
        this.hideable = bottomSheetBehavior.hideable;
        this.skipCollapsed = bottomSheetBehavior.skipCollapsed;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The super state goes first because the parcel constructor's super call reads it before
        // any field.
        parcel.writeParcelable(this.superState, flags);
        parcel.writeInt(this.state);
        parcel.writeInt(this.peekHeight);
        flags = this.fitToContents ? 1 : 0;
        parcel.writeInt(flags);
        flags = this.hideable ? 1 : 0;
        parcel.writeInt(flags);
        flags = this.skipCollapsed ? 1 : 0;
        parcel.writeInt(flags);
    }
}
