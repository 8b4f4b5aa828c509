/*
 * Wraps a ListAdapter so that header views come before its items and footer views after them,
 * giving the grid one flat range of positions. Each position is mapped by first subtracting the
 * header count and then the wrapped adapter's count, which decides whether it falls in the
 * headers, the wrapped data or the footers. Header and footer entries are cast to ViewInfo and
 * supply their view, data and enabled flag directly. Only positions inside the wrapped range are
 * passed down, and observers, filtering, stable ids and the view-type count all come from the
 * wrapped adapter.
 */
package com.lormerio.shequ.ui.lib.staggeredgrid;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class HeaderFooterAdapter implements Filterable, WrapperListAdapter {
    /**
     * Lists of ViewInfo entries, never null after construction because a null argument is replaced
     * by emptyList.
     */
    ArrayList footers;
    ArrayList headers;
    private final ListAdapter wrappedAdapter;
    /**
     * Checked once so getFilter can cast without testing the type again.
     */
    private final boolean wrappedIsFilterable;
    /**
     * True only when every header and footer ViewInfo is enabled; it is computed once in the
     * constructor, so later changes to the lists or their flags are not seen.
     */
    boolean allEnabled;
    /**
     * Shared by every instance that was built with a null header or footer list.
     */
    static final ArrayList emptyList = new ArrayList();

    public HeaderFooterAdapter(ArrayList headers, ArrayList footers, ListAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        this.wrappedIsFilterable = wrappedAdapter instanceof Filterable;
        if (headers == null) {
            this.headers = emptyList;
        } else {
            this.headers = headers;
        }
        if (footers == null) {
            this.footers = emptyList;
        } else {
            this.footers = footers;
        }
        allEnabled = checkAllEnabled(this.headers) && checkAllEnabled(this.footers);
    }

    /**
     * Returns false at the first ViewInfo whose enabled flag is false; an empty or null list
     * counts as all enabled.
     */
    private boolean checkAllEnabled(ArrayList list) {
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if (!((ViewInfo) iterator.next()).enabled) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // With no wrapped adapter this reports true even when a header or footer is disabled.
        return wrappedAdapter == null ? true : allEnabled && wrappedAdapter.areAllItemsEnabled();
    }

    public int getFooterCount() {
        return footers.size();
    }

    @Override
    public int getCount() {
        // Example: 2 headers, 10 wrapped items and 1 footer give 13.
        if (wrappedAdapter != null) {
            return getFooterCount() + getHeaderCount() + wrappedAdapter.getCount();
        } else {
            return getFooterCount() + getHeaderCount();
        }
    }

    @Override
    public Filter getFilter() {
        return wrappedIsFilterable ? ((Filterable) wrappedAdapter).getFilter() : null;
    }

    /**
     * Example with 2 headers and 10 wrapped items: position 1 is header 1, position 5 is wrapped
     * item 3, and position 12 is footer 0 (12 - 2 = 10, then 10 - 10 = 0); a position past the
     * last footer makes ArrayList.get throw.
     */
    @Override
    public Object getItem(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return ((ViewInfo) headers.get(position)).data;
        } else {
            int adjPosition = position - headerCount;

            int adaptersCount = 0;
            if (wrappedAdapter != null) {
                adaptersCount = wrappedAdapter.getCount();
                if (adjPosition < adaptersCount) {
                    return wrappedAdapter.getItem(adjPosition);
                }
            }
            return ((ViewInfo) footers.get(adjPosition - adaptersCount)).data;
        }
    }

    @Override
    public long getItemId(int position) {
        int headerCount = getHeaderCount();
        // Headers and footers fall through and report -1; wrapped items use the wrapped adapter's
        // id at the shifted position.
        if (wrappedAdapter != null && position >= headerCount) {
            int adjPosition = position - headerCount;
            if (adjPosition < wrappedAdapter.getCount()) {
                return wrappedAdapter.getItemId(position - headerCount);
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (wrappedAdapter != null && position >= headerCount) {
            int adjPosition = position - headerCount;
            if (adjPosition < wrappedAdapter.getCount()) {
                return wrappedAdapter.getItemViewType(adjPosition);
            }
        }
        // headers and footers are not recycled
        return -2;
    }

    /**
     * Header and footer views are returned as stored, ignoring convertView; only wrapped positions
     * receive the recycled view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return ((ViewInfo) headers.get(position)).view;
        } else {
            int adjPosition = position - headerCount;

            int adaptersCount = 0;
            if (wrappedAdapter != null) {
                adaptersCount = wrappedAdapter.getCount();
                if (adjPosition < adaptersCount) {
                    return wrappedAdapter.getView(adjPosition, convertView, parent);
                }
            }
            return ((ViewInfo) footers.get(adjPosition - adaptersCount)).view;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Headers and footers are not counted as a type, because getItemViewType gives them -2;
        // with no wrapped adapter one type is reported.
        return wrappedAdapter != null ? wrappedAdapter.getViewTypeCount() : 1;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    @Override
    public boolean hasStableIds() {
        return wrappedAdapter != null ? wrappedAdapter.hasStableIds() : false;
    }

    @Override
    public boolean isEmpty() {
        // Headers and footers are ignored here, so an adapter holding only headers and footers
        // still reports empty.
        return wrappedAdapter == null || wrappedAdapter.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        // Uses the same header, wrapped and footer mapping as getItem and getView.
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return ((ViewInfo) headers.get(position)).enabled;
        } else {

            int adjPosition = position - headerCount;

            int adaptersCount = 0;
            if (wrappedAdapter != null) {
                adaptersCount = wrappedAdapter.getCount();
                if (adjPosition < adaptersCount) {
                    return wrappedAdapter.isEnabled(adjPosition);
                }
            }
            return ((ViewInfo) footers.get(adjPosition - adaptersCount)).enabled;
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        // Only the wrapped adapter is observed; changes to the header or footer lists send no
        // notification through here.
        if (wrappedAdapter != null) {
            wrappedAdapter.registerDataSetObserver(dataSetObserver);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        if (wrappedAdapter != null) {
            wrappedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
    }
}
