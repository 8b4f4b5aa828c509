/*
 * Footer states: Idle hides it, Loading shows progress, and TheEnd shows the end message.
 */
package com.lormerio.shequ.ui.lib.staggeredgrid.my;

public enum LoadState {
    Idle,TheEnd,Loading;

}
