/*
 * Rebuilds StaggeredGridView.GridListSavedState objects from a Parcel, serving as the
 * Parcelable.Creator that restores the grid's saved state.
 */
package com.lormerio.shequ.ui.lib.staggeredgrid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates saved grid list states from a parcel.
 */
class GridListSavedStateCreator implements Parcelable.Creator<StaggeredGridView.GridListSavedState> {
    @Override
    public StaggeredGridView.GridListSavedState createFromParcel(Parcel parcel) {
        // All field reading is left to the saved state's own Parcel constructor.
        return new StaggeredGridView.GridListSavedState(parcel);
    }

    @Override
    public StaggeredGridView.GridListSavedState[] newArray(int size) {
        return new StaggeredGridView.GridListSavedState[size];
    }
}
