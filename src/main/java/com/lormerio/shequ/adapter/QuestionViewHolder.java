/*
 * Caches one question row's three text views for reuse on recycled rows.
 */
package com.lormerio.shequ.adapter;

import android.widget.TextView;

class QuestionViewHolder {
    TextView questionView;
    TextView writerView;
    TextView timeView;
}
