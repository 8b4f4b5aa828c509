/*
 * Builds its two children in code, a small TextView label above a full-width EditText, and copies
 * the hint, input type and initial text from the layout attributes. The view listens to its own
 * EditText. Each change shows the label when there is text and hides it when the field is empty.
 */
package com.lormerio.shequ.ui.etfloatlabel;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带浮动标签的输入框：标签显示提示文字，输入框有内容时出现在输入框上方。
 * 布局里写在本控件上的android:text、android:hint和android:inputType交给内部的EditText。
 */
public class FloatLabel extends LinearLayout implements TextWatcher {

	// obtainStyledAttributes要求属性按id从小到大排列
	private static final int[] ATTRS = { android.R.attr.text, android.R.attr.hint, android.R.attr.inputType };

	/**
	 * Shows the same hint text as the EditText, so the hint is still visible once typing hides the
	 * EditText's own hint.
	 */
	private final TextView labelView;
	private final EditText editText;

	public FloatLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		labelView = new TextView(context);
		labelView.setTextSize(12);
		editText = new EditText(context);
		addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// The indexes 0, 1 and 2 read below follow ATTRS order: text, hint, inputType.
		TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
		CharSequence hint = a.getText(1);
		editText.setHint(hint);
		labelView.setText(hint);
		if (a.hasValue(2)) {
			// Applied only when the layout sets it, so otherwise the EditText keeps its default
			// input type.
			editText.setInputType(a.getInt(2, 0));
		}
		editText.setText(a.getText(0));
		a.recycle();

		editText.addTextChangedListener(this);
		// setText ran before the listener was added and did not reach it, so this call sets the
		// label's starting state, for example visible when the layout gives initial text.
		afterTextChanged(editText.getText());
	}

	public EditText getEditText() {
		return editText;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// INVISIBLE rather than GONE keeps the label's space, so the field does not move when the
		// first character is typed or the last one is deleted.
		labelView.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
