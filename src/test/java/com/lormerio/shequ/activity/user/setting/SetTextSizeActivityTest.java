/*
 * Checks that the text size picked in settings is used by question detail screens. The size screen
 * closes as soon as a size is tapped, and a detail screen built afterwards must draw its question
 * at that size.
 */
package com.lormerio.shequ.activity.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.activity.qa.QAMingZhengDetailActivity;
import com.lormerio.shequ.activity.user.SettingActivity;
import com.lormerio.shequ.model.Consultation;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 字体设置：选中的字号保存后，详情页的问答按它显示 */
public class SetTextSizeActivityTest extends WithServer {

	@Test
	public void theChosenSizeIsUsedByTheDetailScreens() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		tap(settings, R.id.setting_activtiy_settext);
		SetTextSizeActivity sizes = Robolectric
				.buildActivity(SetTextSizeActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		tap(sizes, R.id.setting_textsize_20);
		// Picking a size closes the screen straight away, with no confirm step.
		assertTrue(sizes.isFinishing());

		Consultation qa = new Consultation();
		qa.setCivilAffairsAsk("怎样申请助餐？");
		// The detail screen reads its content from the "QAMingZhengBean" extra.
		Intent detail = new Intent().putExtra("QAMingZhengBean", qa);
		QAMingZhengDetailActivity screen = Robolectric.buildActivity(QAMingZhengDetailActivity.class, detail).setup()
				.get();
		// `getTextSize` is in pixels, so this check relies on a display density of 1, where 20 sp
		// is 20 px.
		assertEquals(20f, ((TextView) screen.findViewById(R.id.qa_mingzheng_detail_question)).getTextSize(), 0.01);
	}
}
