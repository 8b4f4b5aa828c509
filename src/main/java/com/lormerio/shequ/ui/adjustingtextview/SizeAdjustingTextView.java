package com.lormerio.shequ.ui.adjustingtextview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shrinks the text size 1 px at a time until the wrapped text fits the available height, but never
 * below minTextSize.
 */
public class SizeAdjustingTextView extends TextView {

    private boolean addEllipsis;
    private float lineSpacingMultiplier;
    private float lineSpacingExtra;
    private float maxTextSize;
    private float minTextSize;
    private boolean needsRefit;

    public SizeAdjustingTextView(Context context) {
        this(context, null);
    }

    public SizeAdjustingTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SizeAdjustingTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        needsRefit = false;
        maxTextSize = 0.0f;
        minTextSize = 20f;
        lineSpacingMultiplier = 1.0f;
        lineSpacingExtra = 0.0f;
        addEllipsis = true;
        // Can run after the super constructor has already called setText and setTextSize. This
        // line overwrites whatever those calls stored.
        originalTextSize = getTextSize();
    }

    /**
     * Measures on a copy of the paint, so the view's own paint is unchanged until the result is
     * applied. Example: starting at 40 px with a 20 px minimum, it stops at the first size whose
     * height is at most j. If the text is still too tall, it stops at 20.
     */
    private float findOptimalTextSize(int i, int j, CharSequence charsequence) {
        TextPaint textpaint = new TextPaint(getPaint());
        float f = textpaint.getTextSize();
        int k = measureTextHeight(charsequence, textpaint, i, f);
        do {
            if (k <= j || f <= minTextSize)
                break;
            // Clamps the last step, for example 20.5 becomes 20 rather than 19.5.
            f = Math.max(f - 1.0F, minTextSize);
            k = measureTextHeight(charsequence, textpaint, i, f);
        } while (true);

        return f;
    }

    private int measureTextHeight(CharSequence charsequence, TextPaint textpaint, int i, float f) {
        textpaint.setTextSize(f);
        // Uses the view's own line spacing so the measured height matches the drawn height.
        StaticLayout staticlayout = new StaticLayout(charsequence, textpaint, i, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
        return staticlayout.getHeight();
    }

    private void setAdjustedTextSize(float f) {
        // Unit 0 means pixels. This bypasses the override, so originalTextSize keeps the size that
        // resetTextSize restores.
        super.setTextSize(0, f);
        setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
    }

    public void resetTextSize() {
        // During construction this can run before originalTextSize is set. The > 0 check skips the
        // reset in that case.
        if (this.originalTextSize > 0.0f) {
            super.setTextSize(0, this.originalTextSize);
            maxTextSize = this.originalTextSize;
        }
    }

    public void adjustTextSize(int i, int j) {
        CharSequence charsequence = getText();
        // Does nothing when there is no text or no usable space, for example before the first
        // layout. needsRefit is cleared only when a fit actually ran.
        if (charsequence != null && charsequence.length() != 0 && j > 0 && i > 0 && this.originalTextSize != 0.0f) {
            setAdjustedTextSize(findOptimalTextSize(i, j, charsequence));
            needsRefit = false;
        }
    }

    public void refit() {
        int i = (getHeight() - getPaddingBottom()) - getPaddingTop();
        int j = (getWidth() - getPaddingLeft()) - getPaddingRight();
        adjustTextSize(j, i);
    }

    public boolean getAddEllipsis() {
        return addEllipsis;
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    @Override
    protected void onLayout(boolean flag, int i, int j, int k, int l) {
        if (flag || needsRefit) {
            int i1 = k - i;
            // Compound padding also covers any compound drawables. The fit happens before super
            // lays out the text.
            int j1 = (i1 - getCompoundPaddingLeft()) - getCompoundPaddingRight();
            int k1 = l - j;
            int l1 = (k1 - getCompoundPaddingBottom()) - getCompoundPaddingTop();
            adjustTextSize(j1, l1);
        }
        super.onLayout(flag, i, j, k, l);
    }

    @Override
    protected void onSizeChanged(int i, int j, int k, int l) {
        if (i != k || j != l)
            needsRefit = true;
    }

    @Override
    protected void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        needsRefit = true;
        resetTextSize();
    }

    public void setAddEllipsis(boolean flag) {
        addEllipsis = flag;
    }

    @Override
    public void setLineSpacing(float f, float f1) {
        super.setLineSpacing(f, f1);
        lineSpacingMultiplier = f1;
        lineSpacingExtra = f;
    }

    public void setMaxTextSize(float f) {
        maxTextSize = f;
        requestLayout();
        invalidate();
    }

    public void setMinTextSize(float f) {
        minTextSize = f;
        requestLayout();
        invalidate();
    }

    @Override
    public void setText(CharSequence charsequence, android.widget.TextView.BufferType buffertype) {
        super.setText(charsequence, buffertype);
        refit();
    }

    @Override
    public void setTextSize(float f) {
        super.setTextSize(f);
        originalTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int i, float f) {
        super.setTextSize(i, f);
        originalTextSize = getTextSize();
    }

    private float originalTextSize;
}
