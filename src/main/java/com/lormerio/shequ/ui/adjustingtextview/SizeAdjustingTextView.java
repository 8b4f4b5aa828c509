/*
 * Shrinks the text one pixel at a time until the wrapped text fits the view's height, never going
 * below a minimum size. Each text change restores the size last set through setTextSize, which is
 * kept in originalTextSize, and raises needsRefit. setText then refits at once with the current
 * size. onLayout refits again when the bounds changed or needsRefit is still set. All sizes are in
 * pixels, since the result is applied with COMPLEX_UNIT_PX.
 */
package com.lormerio.shequ.ui.adjustingtextview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class SizeAdjustingTextView extends TextView {

    private boolean addEllipsis;
    private float lineSpacingMultiplier;
    private float lineSpacingExtra;
    private float maxTextSize;
    private float minTextSize;
    /**
     * Raised by size and text changes and cleared only after a fit runs, so onLayout refits even
     * when its changed flag is false.
     */
    private boolean needsRefit;

    public SizeAdjustingTextView(Context context) {
        this(context, null);
    }

    public SizeAdjustingTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SizeAdjustingTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        needsRefit = false;
        maxTextSize = 0.0f;
        // In pixels; findOptimalTextSize stops at this size even if the text still overflows.
        minTextSize = 20f;
        lineSpacingMultiplier = 1.0f;
        lineSpacingExtra = 0.0f;
        addEllipsis = true;
        // If the superclass constructor calls setText, originalTextSize is still 0 at that point,
        // so adjustTextSize skips the fit until this line has run.
        originalTextSize = getTextSize();
    }

    /**
     * Measures on a copy of the paint, so the view's own paint is unchanged until the result is
     * applied. Example: starting at 40 px with a 20 px minimum, it stops at the first size whose
     * text fits in height. If the text is still too tall, it stops at 20.
     */
    private float findOptimalTextSize(int width, int height, CharSequence text) {
        TextPaint paint = new TextPaint(getPaint());
        float size = paint.getTextSize();
        int textHeight = measureTextHeight(text, paint, width, size);
        do {
            if (textHeight <= height || size <= minTextSize)
                break;
            // Steps of 1 px, clamped at the minimum. From 24.5 with a minimum of 20, the sizes go
            // 23.5, 22.5, 21.5 and 20.5, then 20 rather than 19.5.
            size = Math.max(size - 1.0F, minTextSize);
            textHeight = measureTextHeight(text, paint, width, size);
        } while (true);

        return size;
    }

    private int measureTextHeight(CharSequence text, TextPaint paint, int width, float size) {
        paint.setTextSize(size);
        // Wraps the text at the given width with the view's stored line spacing and includes font
        // padding, so the measured height counts spacing and padding.
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
        return layout.getHeight();
    }

    private void setAdjustedTextSize(float size) {
        // This bypasses the override, so originalTextSize keeps the size that resetTextSize
        // restores.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // Goes through the override below, which keeps the fields used by measureTextHeight equal
        // to the spacing the view draws with.
        setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
    }

    public void resetTextSize() {
        // Uses super.setTextSize so originalTextSize is not overwritten. Does nothing while no
        // size has been recorded.
        if (this.originalTextSize > 0.0f) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.originalTextSize);
            maxTextSize = this.originalTextSize;
        }
    }

    public void adjustTextSize(int width, int height) {
        CharSequence text = getText();
        // Returns without a fit for empty text, non-positive space or an unrecorded original size.
        // needsRefit then stays set, so a later layout pass retries.
        if (text != null && text.length() != 0 && height > 0 && width > 0 && this.originalTextSize != 0.0f) {
            setAdjustedTextSize(findOptimalTextSize(width, height, text));
            needsRefit = false;
        }
    }

    public void refit() {
        // Before the view is laid out, its width and height are 0, so these values are not
        // positive and the fit is left to onLayout.
        int height = (getHeight() - getPaddingBottom()) - getPaddingTop();
        int width = (getWidth() - getPaddingLeft()) - getPaddingRight();
        adjustTextSize(width, height);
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
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed || needsRefit) {
            int viewWidth = right - left;
            // Compound padding also subtracts space taken by compound drawables, whereas refit
            // subtracts only plain padding.
            int width = (viewWidth - getCompoundPaddingLeft()) - getCompoundPaddingRight();
            int viewHeight = bottom - top;
            int height = (viewHeight - getCompoundPaddingBottom()) - getCompoundPaddingTop();
            adjustTextSize(width, height);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only flags the change; the fit itself happens in the next onLayout.
        if (w != oldw || h != oldh)
            needsRefit = true;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        needsRefit = true;
        // Restores the starting size before the next fit, so text that got shorter can grow back
        // instead of keeping an earlier shrunken size.
        resetTextSize();
    }

    public void setAddEllipsis(boolean addEllipsis) {
        this.addEllipsis = addEllipsis;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }

    public void setMaxTextSize(float size) {
        maxTextSize = size;
        requestLayout();
        invalidate();
    }

    public void setMinTextSize(float size) {
        // requestLayout does not set needsRefit, so onLayout uses the new minimum only when the
        // bounds changed or a refit is already pending.
        minTextSize = size;
        requestLayout();
        invalidate();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // super.setText triggers onTextChanged, which resets the size and sets needsRefit before
        // this refit measures.
        refit();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // getTextSize returns pixels, so a size given in another unit is stored after conversion.
        originalTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        originalTextSize = getTextSize();
    }

    private float originalTextSize;
}
