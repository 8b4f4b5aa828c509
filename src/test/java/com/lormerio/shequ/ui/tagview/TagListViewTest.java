/*
 * Checks that tapping one tag in a TagListView reports that tag, and only that tag, to the click
 * listener. The listener receives both the TagView and its TagItem, and the view must show the
 * same text as the item. Three checked tags are set before the listener, so the listener has to
 * reach tag views that already exist.
 */
package com.lormerio.shequ.ui.tagview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagListViewTest {

	@Test
	public void tagClickReachesListenerWithItsText() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Built in code with a null AttributeSet, so no XML attributes feed the view.
		TagListView tagListView = new TagListView(activity, null);
		List<TagItem> tags = new ArrayList<TagItem>();
		for (String name : new String[] { "低保", "医疗救助", "廉租房" }) {
			TagItem tag = new TagItem();
			tag.setChecked(true);
			tag.setText(name);
			tags.add(tag);
		}
		tagListView.setTags(tags);
		final List<String> clicked = new ArrayList<String>();
		// Registered after setTags, so the click listener must be applied to views that were
		// created earlier.
		tagListView.setOnTagClickListener(new OnTagClickListener() {
			@Override
			public void onTagClick(TagView tagView, TagItem tag) {
				clicked.add(tagView.getText() + "/" + tag.getText());
			}
		});

		// Child 1 is the second tag only if setTags adds one child per tag, in order, with no
		// other children ahead of them.
		tagListView.getChildAt(1).performClick();

		// Exactly one entry must appear, and the view text must equal the item text.
		assertEquals(Arrays.asList("医疗救助/医疗救助"), clicked);
	}
}
