package com.lormerio.shequ.ui.lib.staggeredgrid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates saved grid list states from a parcel.
 */
class GridListSavedStateCreator implements Parcelable.Creator {

    /**
     * Delegates to the typed method so callers inside the package get a GridListSavedState without
     * a cast.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createListState(parcel);
    }

    public StaggeredGridView.GridListSavedState createListState(Parcel parcel) {
        return new StaggeredGridView.GridListSavedState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newListStateArray(size);
    }

    /**
     * The array's runtime type is GridListSavedState[], so casting the result of newArray works.
     */
    public StaggeredGridView.GridListSavedState[] newListStateArray(int size) {
        return new StaggeredGridView.GridListSavedState[size];
    }
}
