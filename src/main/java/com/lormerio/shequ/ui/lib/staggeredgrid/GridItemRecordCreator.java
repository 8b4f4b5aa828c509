package com.lormerio.shequ.ui.lib.staggeredgrid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates grid item records from a parcel.
 */
class GridItemRecordCreator implements Parcelable.Creator {

    /**
     * Delegates to the typed method so callers inside the package get a GridItemRecord without a
     * cast.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createItem(parcel);
    }

    public StaggeredGridView.GridItemRecord createItem(Parcel parcel) {
        return new StaggeredGridView.GridItemRecord(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newItemArray(size);
    }

    /**
     * The array's runtime type is GridItemRecord[], so casting the result of newArray works.
     */
    public StaggeredGridView.GridItemRecord[] newItemArray(int size) {
        return new StaggeredGridView.GridItemRecord[size];
    }
}
