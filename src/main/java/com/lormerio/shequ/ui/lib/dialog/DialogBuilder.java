/*
 * Builds a Dialog whose content is a white vertical panel made in code: title, message with space
 * above and below, and a right-aligned row of two buttons. Each setter changes those views at once
 * and returns this, so calls can be chained, and the order of setter calls does not matter. show
 * displays the dialog and then runs the chosen EffectType on the panel. The same builder object
 * later closes the dialog through dismiss.
 */
package com.lormerio.shequ.ui.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带标题、内容和两个按钮的对话框，设置方法可以连着调用。按钮设置了文字才显示，点击只调用设置的监听，
 * 关闭由监听自己调用dismiss()。
 */
public class DialogBuilder {

	private final Dialog dialog;
	private final LinearLayout contentView;
	private final TextView titleView;
	private final TextView messageView;
	private final Button button1;
	private final Button button2;
	private EffectType effect;

	/**
	 * Private, so create is the only way to get a builder.
	 */
	private DialogBuilder(Context context) {
		dialog = new Dialog(context);
		// Has to come before setContentView, since a window feature cannot be requested once
		// content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 16 dp in pixels, truncated by the cast; a density of 1.5 gives 24 px.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		contentView = new LinearLayout(context);
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setBackgroundColor(Color.WHITE);
		contentView.setPadding(padding, padding, padding, padding);
		titleView = new TextView(context);
		titleView.setTextSize(18);
		titleView.setTextColor(Color.BLACK);
		messageView = new TextView(context);
		messageView.setTextColor(Color.DKGRAY);
		messageView.setPadding(0, padding, 0, padding);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.RIGHT);
		button1 = new Button(context);
		button2 = new Button(context);
		// GONE rather than INVISIBLE, so a dialog with only one button leaves no gap where the
		// other would be.
		button1.setVisibility(View.GONE);
		button2.setVisibility(View.GONE);
		buttons.addView(button1);
		buttons.addView(button2);
		contentView.addView(titleView);
		contentView.addView(messageView);
		contentView.addView(buttons);
		dialog.setContentView(contentView);
	}

	public static DialogBuilder create(Context context) {
		return new DialogBuilder(context);
	}

	public DialogBuilder setTitle(String title) {
		titleView.setText(title);
		return this;
	}

	public DialogBuilder setMessage(CharSequence message) {
		messageView.setText(message);
		return this;
	}

	public DialogBuilder setEffect(EffectType effect) {
		this.effect = effect;
		return this;
	}

	public DialogBuilder setButton1Text(CharSequence text) {
		button1.setText(text);
		button1.setVisibility(View.VISIBLE);
		return this;
	}

	public DialogBuilder setButton2Text(CharSequence text) {
		button2.setText(text);
		button2.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * Replaces any listener set earlier; the listener must call dismiss itself to close the
	 * dialog.
	 */
	public DialogBuilder setButton1Click(View.OnClickListener listener) {
		button1.setOnClickListener(listener);
		return this;
	}

	public DialogBuilder setButton2Click(View.OnClickListener listener) {
		button2.setOnClickListener(listener);
		return this;
	}

	public void show() {
		dialog.show();
		// With no effect the panel appears unanimated; the animation is started only after the
		// dialog is shown.
		if (effect != null) {
			effect.start(contentView);
		}
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
