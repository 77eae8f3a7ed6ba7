/*
 * Drives the lesson list, its purchase gate and the lesson menu on the data LessonData installs
 * before each test. Each test starts an activity with Host.start and waits with Host.waitFor until
 * data has loaded. It then reads rows through the adapter and checks the intents the activity
 * started, using Robolectric's shadow of that activity.
 */
package hs.hst.education.activity.synclearning;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hs.hst.education.Host;
import hs.hst.education.R;
import hs.hst.education.db.LessonData;
import hs.hst.education.model.ProductBean;
import hs.hst.education.prefs.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class SyncLessonTest extends LessonData {
	/**
	 * Loading is asynchronous, so this waits until the adapter holds the two lessons of the cn41rj
	 * file that LessonData copied before anything reads the rows.
	 */
	private SyncLearningActivity lessons() {
		SyncLearningActivity sync = Host.start(SyncLearningActivity.class, new Intent());
		Host.waitFor(() -> sync.adapter.getCount() == 2);
		return sync;
	}

	/**
	 * Builds a fresh row with no view to reuse and no parent, so the name checked is the one the
	 * adapter binds for that position.
	 */
	private String name(SyncLearningActivity sync, int position) {
		View item = sync.adapter.getView(position, null, null);
		return ((TextView) item.findViewById(R.id.tv_synclearning_name)).getText().toString();
	}

	@Test
	public void syncTabShowsSetProductOrTheGradeAndItsLessons() {
		// An empty setting overrides the cn41rj that LessonData stored, so the screen shows the
		// product button and hides the list.
		PreferenceStore.getInstance(Host.app()).putString("setting_product", "");
		SyncLearningActivity empty = Host.start(SyncLearningActivity.class, new Intent());
		assertEquals(View.VISIBLE, empty.findViewById(R.id.btn_setting_product).getVisibility());
		assertEquals(View.GONE, empty.findViewById(R.id.lv_synclearing).getVisibility());

		PreferenceStore.getInstance(Host.app()).putString("setting_product", "cn41rj");
		SyncLearningActivity sync = lessons();
		assertEquals("小学四年级下（人教版）", ((TextView) sync.findViewById(R.id.tv_synclearning_title)).getText());
		assertEquals(View.GONE, sync.findViewById(R.id.btn_setting_product).getVisibility());
		assertEquals("春晓", name(sync, 0));
		assertEquals("静夜思", name(sync, 1));
	}

	@Test
	public void onlyTheFirstLessonIsFreeAndATapOpensTheTappedLesson() {
		SyncLearningActivity sync = lessons();
		ListView list = (ListView) sync.findViewById(R.id.lv_synclearing);
		// With no product bought, tapping the second lesson starts nothing and only toasts a text
		// containing 购买, while the first lesson opens freely.
		list.performItemClick(null, 1, 1);
		assertNull(shadowOf(sync).getNextStartedActivity());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("购买"));
		list.performItemClick(null, 0, 0);
		assertEquals("春晓", shadowOf(sync).getNextStartedActivity().getStringExtra("TITLE_EXRTA"));

		// A ProductBean in loginInfo.Product whose ECode matches the chosen product unlocks the
		// lesson, so the same tap on the second lesson now starts it with unit U01 and index "2".
		ProductBean bought = new ProductBean();
		bought.ECode = "cn41rj";
		Host.app().loginInfo.Product = new ArrayList();
		Host.app().loginInfo.Product.add(bought);
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(sync).getNextStartedActivity();
		assertEquals("静夜思", next.getStringExtra("TITLE_EXRTA"));
		assertEquals("U01", next.getStringExtra("UCODE_EXRTA"));
		assertEquals("2", next.getStringExtra("INX_EXRTA"));
	}

	@Test
	public void lessonMenuOpensEachPartAndTheVideo() {
		Intent open = new Intent().putExtra("TITLE_EXRTA", "春晓").putExtra("UCODE_EXRTA", "U01").putExtra("INX_EXRTA", "1");
		TextClassifyActivity menu = Host.start(TextClassifyActivity.class, open);
		assertEquals("春晓", ((TextView) menu.findViewById(R.id.tv_title)).getText());
		// parts and screens are parallel arrays: a click on parts[i] must start screens[i]. The
		// first two entries both open VocabularyStudy and differ only by word_type_tag_string, 1
		// and 2.
		int[] parts = {R.id.ll_character_learn, R.id.ll_word_learn, R.id.ll_text_learn, R.id.ll_exercise_learn, R.id.ll_writepra};
		Class[] screens = {VocabularyStudy.class, VocabularyStudy.class, TextLearningActivity.class, ExerciseActivity.class,
				CharaterWritingActivity.class};
		for (int i = 0; i < parts.length; i++) {
			menu.findViewById(parts[i]).performClick();
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (i < 2)
				assertEquals(i + 1, next.getIntExtra("word_type_tag_string", 0));
		}

		menu.findViewById(R.id.ll_video).performClick();
		Intent video = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		// The video address joins the login's HttpCenter, the product code and the unit and index
		// extras, giving U01-1.mp4 for this lesson.
		assertEquals(Host.app().loginInfo.HttpCenter + "/cht-service/cn41rj/U01-1.mp4", video.getData().toString());
		menu.findViewById(R.id.search_back).performClick();
		assertTrue(menu.isFinishing());
	}
}
