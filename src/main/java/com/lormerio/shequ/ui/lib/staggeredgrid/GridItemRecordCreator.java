/*
 * Rebuilds StaggeredGridView.GridItemRecord objects from a Parcel, serving as the
 * Parcelable.Creator for grid item records.
 */
package com.lormerio.shequ.ui.lib.staggeredgrid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates grid item records from a parcel.
 */
class GridItemRecordCreator implements Parcelable.Creator<StaggeredGridView.GridItemRecord> {
    @Override
    public StaggeredGridView.GridItemRecord createFromParcel(Parcel parcel) {
        // All field reading is left to the record's own Parcel constructor.
        return new StaggeredGridView.GridItemRecord(parcel);
    }

    @Override
    public StaggeredGridView.GridItemRecord[] newArray(int size) {
        return new StaggeredGridView.GridItemRecord[size];
    }
}
