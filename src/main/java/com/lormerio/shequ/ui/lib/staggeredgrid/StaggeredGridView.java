/*
 * Lays out adapter items in two equal columns. Each item goes under whichever column currently
 * ends higher, and footer positions span both columns under the taller one. One record per adapter
 * position (column, top and height in content coordinates) survives between layout passes;
 * contentOffset chooses the visible slice. Each layoutChildren call runs place again from position
 * 0 to find the visible range, reusing attached children and scrapped views, then positions the
 * children relative to the offset. Drags and flings become contentOffset changes through
 * scrollContentBy, which lays out at once, and adapter changes trim the records through the
 * observer.
 */
package com.lormerio.shequ.ui.lib.staggeredgrid;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Waterfall grid of two columns. Each item goes into the column that is shortest at that point;
 * footers span the full width below everything. The grid measures, places, recycles and scrolls
 * its children itself (AbsListView's own scrolling is never started) and reports every layout to
 * the OnScrollListener, the way ListView does.
 */
public class StaggeredGridView extends AbsListView {
    /**
     * Column width is the inner width divided by this with integer division, so a 721 px inner
     * width gives two 360 px columns and 1 px unused at the right.
     */
    private static final int COLUMN_COUNT = 2;

    /**
     * ViewInfo entries handed to HeaderFooterAdapter; their count also tells place and the
     * observer how many trailing adapter positions are footers.
     */
    private final ArrayList footers = new ArrayList();
    /** Where each item was placed in the last pass, by adapter position. */
    private final ArrayList<GridItemRecord> records = new ArrayList<GridItemRecord>();
    /**
     * Recycled item views by view type; obtainView takes the last view of the needed type as
     * convertView.
     */
    private final SparseArray<ArrayList<View>> scrap = new SparseArray<ArrayList<View>>();
    private final DataSetObserver observer = new GridDataObserver();
    private ListAdapter adapter;
    /**
     * Adapter count at the last setAdapter or change notice, compared with the new count to decide
     * whether records survive.
     */
    private int itemCount;
    /**
     * Set by the observer so the next layoutChildren recycles and detaches every attached child
     * before placing again.
     */
    private boolean dataChanged;
    /** Distance from the top of the content to the top of the visible area. */
    private int contentOffset;
    /**
     * Adapter position of child 0, so child i shows position firstPosition + i.
     */
    private int firstPosition;
    /**
     * First and last positions found on screen by the latest place call, or -1 when none;
     * layoutChildren keeps only children in this range.
     */
    private int placedFirst;
    private int placedLast;
    private OnScrollListener scrollListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float lastY;
    private boolean dragging;

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new Scroller(context);
        // AbsListView restores a selection on focus outside touch mode through a method that only
        // android.widget can implement, so the grid never takes focus.
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    /**
     * May be called before setAdapter: an adapter set afterwards shows the footer below its items.
     */
    public void addFooter(View view) {
        ViewInfo info = new ViewInfo();
        info.view = view;
        info.enabled = true;
        footers.add(info);
    }

    public int getHeaderViewsCount() {
        // this grid has no headers
        return 0;
    }

    public int getFooterViewsCount() {
        return footers.size();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        // With no footer yet the adapter is used unwrapped, so a footer added after this call does
        // not appear until setAdapter runs again.
        adapter = footers.isEmpty() || newAdapter == null ? newAdapter
                : new HeaderFooterAdapter(null, footers, newAdapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Records, scrap and offset belonged to the old adapter, so the new one starts at the top
        // with nothing to reuse; old children are removed without going to scrap.
        itemCount = adapter == null ? 0 : adapter.getCount();
        records.clear();
        scrap.clear();
        contentOffset = 0;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public void setSelection(int position) {
        // Scrolls so the item's recorded top is at the top of the view, for example offset 840 for
        // an item recorded at 840; a position not placed yet goes to the start, and position must
        // not be negative.
        contentOffset = position < records.size() ? records.get(position).top : 0;
        requestLayout();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    @Override
    public int getLastVisiblePosition() {
        // With no children this gives firstPosition - 1.
        return firstPosition + getChildCount() - 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes as given, whatever their mode, so the grid's size never depends on
        // its content.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void layoutChildren() {
        // Before the first layout there is no width to size columns from.
        if (getWidth() == 0) {
            return;
        }
        if (dataChanged) {
            // Recycled before removal so the same views can return through scrap as convertView
            // for the positions they showed.
            for (int i = 0; i < getChildCount(); i++) {
                recycle(getChildAt(i));
            }
            removeAllViewsInLayout();
            dataChanged = false;
        }
        // Views fetched during this layout, by position; shared by both place calls so an item is
        // never fetched twice in one pass.
        SparseArray<View> fresh = new SparseArray<View>();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int contentHeight = place(fresh, viewHeight);
        // scrolled past the end: pull the content back down and place again
        if (contentHeight >= 0 && contentOffset > Math.max(0, contentHeight - viewHeight)) {
            // For example content 1500, view 800 and offset 900 give offset 700, the last full
            // screen; content shorter than the view gives 0. A result of -1 means some items were
            // not placed, so the end is not yet in view.
            contentOffset = Math.max(0, contentHeight - viewHeight);
            place(fresh, viewHeight);
        }
        // drop the children that left the visible range, then insert the new ones in order
        for (int i = getChildCount() - 1; i >= 0; i--) {
            // The loop runs backwards so removing a child does not shift the indexes still to
            // visit; child i still means position firstPosition + i from the previous pass.
            int p = firstPosition + i;
            if (p < placedFirst || p > placedLast) {
                recycle(getChildAt(i));
                removeViewInLayout(getChildAt(i));
            }
        }
        // SparseArray iterates keys in ascending order, so each child is inserted at p -
        // placedFirst after all lower positions, keeping children in position order; views fetched
        // for positions that ended up off screen go straight to scrap.
        for (int i = 0; i < fresh.size(); i++) {
            int p = fresh.keyAt(i);
            View child = fresh.valueAt(i);
            if (p >= placedFirst && p <= placedLast) {
                addViewInLayout(child, p - placedFirst, child.getLayoutParams(), true);
            } else {
                recycle(child);
            }
        }
        // The max guards against placedFirst being -1 when nothing is visible, for example with an
        // empty adapter.
        firstPosition = Math.max(placedFirst, 0);
        int columnWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / COLUMN_COUNT;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // place rewrote this record in the current pass, so its column and top match the
            // current offset.
            GridItemRecord r = records.get(firstPosition + i);
            int left = getPaddingLeft() + r.column * columnWidth;
            // A content top of 900 with offset 700 and top padding 10 is laid out at y 210.
            int top = getPaddingTop() + r.top - contentOffset;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (scrollListener != null) {
            // Runs after every layout, scrolling included, and the total passed includes footer
            // positions.
            scrollListener.onScroll(this, firstPosition, getChildCount(), adapter == null ? 0 : adapter.getCount());
        }
    }

    /**
     * Places items from the first one down to the bottom of the visible area and keeps the first
     * and last visible positions. Items above that area keep their recorded height; the others
     * are measured. Returns the content height when every item was placed, otherwise -1.
     */
    private int place(SparseArray<View> fresh, int viewHeight) {
        int count = adapter == null ? 0 : adapter.getCount();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Running bottom of each column in content coordinates; a footer raises both.
        int[] bottoms = new int[COLUMN_COUNT];
        placedFirst = -1;
        placedLast = -1;
        for (int p = 0; p < count; p++) {
            // The last footers.size() positions are treated as footers and span both columns.
            boolean fullWidth = p >= count - footers.size();
            int column = 0;
            int bottom = 0;
            // Picks the column with the smaller bottom (the left one on a tie) and also finds the
            // taller bottom for footers; with bottoms {300, 250} an item goes to column 1 at top
            // 250, and a footer at top 300.
            for (int c = 0; c < COLUMN_COUNT; c++) {
                if (bottoms[c] < bottoms[column]) {
                    column = c;
                }
                bottom = Math.max(bottom, bottoms[c]);
            }
            int top = fullWidth ? bottom : bottoms[column];
            // An item starts at the shorter column's bottom, so once that is below the visible
            // area nothing later can be visible; later records keep their old values.
            if (top >= contentOffset + viewHeight) {
                return -1;
            }
            GridItemRecord r = p < records.size() ? records.get(p) : null;
            int attached = p - firstPosition;
            boolean isChild = attached >= 0 && attached < getChildCount();
            // Items wholly above the view that already have a record are neither fetched nor
            // measured; only their recorded height is reused to stack the ones below.
            if (r == null || isChild || placedFirst >= 0 || top + r.height > contentOffset) {
                // Prefers the attached child, then a view fetched earlier in this pass, and only
                // then asks the adapter.
                View child = isChild ? getChildAt(attached) : fresh.get(p);
                if (child == null) {
                    child = obtainView(p);
                    fresh.put(p, child);
                }
                // Only views that asked for layout are measured again; a reused child keeps its
                // earlier measurement.
                if (child.isLayoutRequested()) {
                    // Footers get the full inner width and items half of it.
                    measureItem(child, fullWidth ? width : width / COLUMN_COUNT);
                }
                if (r == null) {
                    r = new GridItemRecord();
                    // Every earlier position got a record in this loop, so the new one lands at
                    // index p.
                    records.add(r);
                }
                r.height = child.getMeasuredHeight();
            }
            r.column = fullWidth ? 0 : column;
            r.top = top;
            // The first item whose bottom passes the offset is the first visible one; every item
            // placed after it counts as visible until the loop stops.
            if (placedFirst < 0 && top + r.height > contentOffset) {
                placedFirst = p;
            }
            if (placedFirst >= 0) {
                placedLast = p;
            }
            for (int c = 0; c < COLUMN_COUNT; c++) {
                if (fullWidth || c == column) {
                    // A footer sets both bottoms to its own bottom, so anything after it starts
                    // below it.
                    bottoms[c] = top + r.height;
                }
            }
        }
        int height = 0;
        for (int c = 0; c < COLUMN_COUNT; c++) {
            height = Math.max(height, bottoms[c]);
        }
        // Reached only when every item was placed; bottoms {1200, 1350} give 1350.
        return height;
    }

    private View obtainView(int position) {
        int type = adapter.getItemViewType(position);
        // Negative view types never get a recycled view.
        ArrayList<View> views = type < 0 ? null : scrap.get(type);
        View convertView = views == null || views.isEmpty() ? null : views.remove(views.size() - 1);
        View child = adapter.getView(position, convertView, this);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // Every child ends up with GridLayoutParams so recycle can read viewType; other params are
        // converted through the copy constructor, keeping width and height.
        GridLayoutParams lp = params instanceof GridLayoutParams ? (GridLayoutParams) params
                : params == null ? new GridLayoutParams() : new GridLayoutParams(params);
        lp.viewType = type;
        child.setLayoutParams(lp);
        return child;
    }

    /** Headers and footers (negative view type) are not recycled. */
    private void recycle(View child) {
        // The cast relies on every child having come through obtainView.
        int type = ((GridLayoutParams) child.getLayoutParams()).viewType;
        if (type >= 0) {
            if (scrap.get(type) == null) {
                scrap.put(type, new ArrayList<View>());
            }
            scrap.get(type).add(child);
        }
    }

    private void measureItem(View child, int width) {
        int height = child.getLayoutParams().height;
        // Width is exact; a positive layout height is used exactly, and anything else
        // (wrap_content, match_parent or 0) lets the child choose its height.
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /** Returns false when the end or the start of the content stopped the scroll. */
    private boolean scrollContentBy(int dy) {
        int wanted = contentOffset + dy;
        // Only the top is clamped here and layoutChildren clamps the bottom, so comparing
        // afterwards catches both ends; at offset 680 with maximum 700, dy 50 wants 730, ends at
        // 700 and returns false.
        contentOffset = Math.max(0, wanted);
        // Layout runs synchronously instead of through requestLayout, so the clamped offset is
        // known before this returns.
        layoutChildren();
        invalidate();
        return contentOffset == wanted;
    }

    private void setScrollState(int state) {
        // The listener hears only real changes; repeating the current state does nothing.
        if (state != scrollState) {
            scrollState = state;
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a fling stops it at once.
                stopFling();
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                break;
            default:
                break;
        }
        // Children keep the gesture until it passes touch slop; after that the grid takes it, and
        // later events come to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        float y = ev.getY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                stopFling();
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(y);
                if (dragging) {
                    // A finger moving up gives a positive dy that moves the content up; lastY 400
                    // to y 370 scrolls 30 px, and the move that starts the drag scrolls 0 because
                    // startDragIfMoved already set lastY to y.
                    scrollContentBy((int) (lastY - y));
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Pixels per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // Negated because a finger moving down (positive velocity) moves the
                        // offset toward 0; maxY is unbounded, and computeScroll stops the fling
                        // where scrollContentBy clamps.
                        scroller.fling(0, contentOffset, 0, -velocity, 0, 0, 0, Integer.MAX_VALUE);
                        setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                        invalidate();
                    } else {
                        setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                    }
                } else {
                    // A gesture that never passed touch slop counts as a tap.
                    clickChildAt((int) ev.getX(), (int) y);
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                endTouch();
                break;
            default:
                break;
        }
        // Always true so the grid keeps getting the rest of the gesture, even over empty space.
        return true;
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
    }

    private void stopFling() {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
            setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        }
    }

    private void startDragIfMoved(float y) {
        if (!dragging && Math.abs(y - lastY) > touchSlop) {
            dragging = true;
            lastY = y;
            setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        }
    }

    private void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            // Released after every gesture, so velocity has to be read before endTouch.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void clickChildAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = firstPosition + i;
            // Both the event and the child bounds are in this view's coordinates; the first child
            // hit is clicked, and a disabled position gets no click.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()
                    && adapter.isEnabled(position)) {
                performItemClick(child, position, adapter.getItemId(position));
                return;
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Moves by the gap between the Scroller's position and the current offset; hitting
            // either end finishes the fling at once.
            if (!scrollContentBy(scroller.getCurrY() - contentOffset)) {
                scroller.forceFinished(true);
            }
            if (scroller.isFinished()) {
                setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
            } else {
                // Asks for another frame, whose drawing calls computeScroll again until the fling
                // is done.
                invalidate();
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        GridListSavedState state = new GridListSavedState(super.onSaveInstanceState());
        state.contentOffset = contentOffset;
        // Only the offset and records are saved, not views or scrap, so a restored grid rebuilds
        // its views from the records.
        state.records = records.toArray(new GridItemRecord[records.size()]);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        GridListSavedState saved = (GridListSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        contentOffset = saved.contentOffset;
        records.clear();
        // Records are back before any new measurement, so items above the restored offset keep
        // their saved heights without being fetched.
        Collections.addAll(records, saved.records);
        requestLayout();
    }

    /**
     * Items added behind the old ones keep the old places; fewer items start the grid over.
     */
    private class GridDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            int count = adapter.getCount();
            // A shrink, for example 30 items to 20 after a refresh, returns to the top with no
            // records.
            if (count < itemCount) {
                records.clear();
                contentOffset = 0;
            } else {
                // the footers move behind the new items
                int kept = Math.max(0, itemCount - footers.size());
                // With 20 items and 1 footer growing to 40 items, kept is 21 - 1 = 20, so records
                // 0 to 19 stay and the footer's record 20 is dropped.
                while (records.size() > kept) {
                    records.remove(records.size() - 1);
                }
            }
            itemCount = count;
            // Attached children may show old data, so the next layout recycles them all.
            dataChanged = true;
            requestLayout();
        }
    }

    /** Remembers the view type a child was made for, so it goes back to the right scrap list. */
    static class GridLayoutParams extends AbsListView.LayoutParams {
        int viewType;

        GridLayoutParams() {
            // Default for children with no params: full width, height of their own choosing.
            super(MATCH_PARENT, WRAP_CONTENT);
        }

        GridLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Column, top and height of one item, in content coordinates. */
    public static class GridItemRecord implements Parcelable {
        /**
         * writeToParcel and the Parcel constructor must keep the order column, top, height.
         */
        public static final Parcelable.Creator CREATOR = new GridItemRecordCreator();
        int column;
        int top;
        int height;

        GridItemRecord() {
        }

        GridItemRecord(Parcel in) {
            column = in.readInt();
            top = in.readInt();
            height = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(column);
            out.writeInt(top);
            out.writeInt(height);
        }
    }

    /** The scroll offset and the item places, so a restored grid shows the same part. */
    public static class GridListSavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new GridListSavedStateCreator();
        int contentOffset;
        GridItemRecord[] records;

        GridListSavedState(Parcelable superState) {
            super(superState);
        }

        GridListSavedState(Parcel in) {
            super(in);
            contentOffset = in.readInt();
            // Reads in the order writeToParcel writes: parent state, offset, then records.
            records = (GridItemRecord[]) in.createTypedArray(GridItemRecord.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(contentOffset);
            // writeTypedArray writes each record through its own writeToParcel.
            out.writeTypedArray(records, flags);
        }
    }
}
