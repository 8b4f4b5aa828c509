/*
 * A bare record with package-level fields and no behavior; its users set and read the fields
 * directly.
 */
package com.lormerio.shequ.ui.lib.staggeredgrid;

import android.view.View;

/**
 * One header or footer of the grid: its view, the item HeaderFooterAdapter reports for it, and
 * whether it counts as enabled.
 */
class ViewInfo {
    View view;
    Object data;
    boolean enabled;
}
