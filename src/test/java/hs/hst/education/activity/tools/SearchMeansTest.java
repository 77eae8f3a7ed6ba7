/*
 * Tests the tools tab and SearchMeansActivity. The five tool entries start the search screen with
 * action_to_type 1 to 5, and each type searches its own dictionary or essay list. open() starts a
 * type and waits until its suggestion adapter holds the given count, and search() types input and
 * waits for a new result. The last test calls DictionaryDatabase directly.
 */
package hs.hst.education.activity.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import hs.hst.education.Host;
import hs.hst.education.R;
import hs.hst.education.db.DictionaryDatabase;
import hs.hst.education.db.LessonData;

@RunWith(RobolectricTestRunner.class)
public class SearchMeansTest extends LessonData {
	private static SearchMeansActivity open(int type, int suggestions) {
		SearchMeansActivity search = Host.start(SearchMeansActivity.class, new Intent().putExtra("action_to_type", type));
		// A count of 0 skips the wait, as type 2 expects no suggestions; the null check keeps the
		// condition from failing before the adapter is set.
		Host.waitFor(() -> suggestions == 0 || search.adapter != null && search.adapter.getCount() == suggestions);
		return search;
	}

	/** Types the input and waits for the result text. */
	private static String search(SearchMeansActivity search, String input) {
		// Clearing first means only text produced by this input can end the wait below; otherwise
		// an earlier result would end it at once.
		search.resultContent.setText("");
		search.searchInput.setText(input);
		Host.waitFor(() -> search.resultContent.length() > 0);
		return search.resultContent.getText().toString();
	}

	@Test
	public void toolsTabOpensTheFiveTools() {
		ToolsActivity tools = Host.start(ToolsActivity.class, new Intent());
		// Entry order matches the type each passes, so entry i must send i + 1.
		int[] entries = {R.id.idiom_dictionary_layout, R.id.new_chinese_book_layout, R.id.people_biography_layout,
				R.id.words_dictionary_layut, R.id.write_dict};
		for (int i = 0; i < entries.length; i++) {
			tools.findViewById(entries[i]).performClick();
			assertEquals(i + 1, shadowOf(tools).getNextStartedActivity().getIntExtra("action_to_type", 0));
		}
	}

	@Test
	public void dictionariesSearchInputRefuseEmptyAndSayNotFound() {
		String[] titles = {"成语词典", "新华字典", "人物概述", "词语词典"};
		String[] inputs = {"鸟语", "春", "李白", "月光"};
		String[] found = {"[查询结果1]: 鸟语花香", "[查询结果1]: 春", "[查询结果1]: 李白", "[查询结果1]: 月光"};
		// Indexed by type - 1 like titles, inputs and found; the 0 makes open() skip its wait for
		// type 2.
		int[] suggestions = {5, 0, 3, 10};
		for (int type = 1; type <= 4; type++) {
			SearchMeansActivity search = open(type, suggestions[type - 1]);
			assertEquals(titles[type - 1], ((TextView) search.findViewById(R.id.search_type_title)).getText());
			assertTrue(search(search, inputs[type - 1]).contains(found[type - 1]));
			assertEquals("抱歉，没有查询到相关的内容:(", search(search, "子虚乌有"));
			// A single space counts as empty input: pressing confirm toasts a request for content.
			search.searchInput.setText(" ");
			search.findViewById(R.id.search_confirm_button).performClick();
			assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());
		}
		SearchMeansActivity words = open(4, 10);
		words.searchInput.setText("春天");
		words.findViewById(R.id.search_content_voice).performClick();
		assertTrue(words.app.speechSynthesizer.spokenTexts().contains("春天"));
	}

	@Test
	public void essayTitlesAreSuggestedAndAPickShowsTheEssay() {
		SearchMeansActivity search = open(5, 3);
		assertEquals("学包饺子", search.adapter.getItem(1));
		// Calling the suggestion listener directly with position 1 picks 学包饺子; the essay is
		// fetched with APPLY_WRITING carrying its code ZW002.
		search.searchInput.getOnItemClickListener().onItemClick(null, null, 1, 1);
		Host.waitFor(() -> search.resultContent.getText().toString().contains("星期天，妈妈教我包饺子"));
		assertEquals("ZW002", server.requests("APPLY_WRITING").get(0).get("WriteCode"));
	}

	@Test
	public void eachDictionaryHasItsFormat() {
		// Each match gets a numbered [查询结果n] heading followed by numbered fields, each framed by
		// blank lines. The fields differ by type: five for a type 2 character, one for a type 1
		// idiom.
		assertEquals("\n\n[查询结果1]: 春\n\n1.拼音: chūn\n\n2.结构: 上下结构\n\n3.部首: 日\n\n4.组词: 春天、春风、春雨\n\n"
				+ "5.释义: 一年的第一季；比喻生机。\n\n", open(2, 0).queryMeaning("春"));
		assertEquals("\n\n[查询结果1]: 花好月圆\n\n1.释义: 花儿正盛开，月亮正圆满。比喻美好圆满。\n\n",
				open(1, 5).queryMeaning("花好"));
		assertTrue(open(3, 3).queryMeaning("杜甫").startsWith("\n\n[查询结果1]: 杜甫\n\n1.简介: 杜甫（712—770）"));
		// Type 4 can return several matches for 月, numbered in order, with 明月 first and 月光 second.
		String words = open(4, 10).queryMeaning("月");
		assertTrue(words.startsWith("\n\n[查询结果1]: 明月\n\n1.释义: 明亮的月亮。\n\n2.近义词: 皓月\n\n3.反义词: 无\n\n"
				+ "4.造句: 一轮明月挂在天空。\n\n"));
		assertTrue(words.contains("[查询结果2]: 月光\n\n1.释义: 月亮的光。\n\n2.近义词: 月色\n\n3.反义词: 日光"));
	}

	@Test
	public void aMissingFileGivesNullAndAClosedDatabaseOpensAgain() {
		DictionaryDatabase database = new DictionaryDatabase(Host.app());
		// cn51rj was never copied into the files folder, so the query returns null rather than
		// throwing.
		assertNull(database.queryCourses("cht_service_cn51rj.db", 2));
		Cursor idioms = database.queryByType("cht_sys.db", 1, 1);
		assertEquals(5, idioms.getCount());
		idioms.close();
		database.close();
		// After close the same object answers a new query, so the database reopens on demand.
		Cursor lessons = database.queryCourses("cht_service_cn41rj.db", 2);
		assertEquals(2, lessons.getCount());
		lessons.close();
		database.close();
	}
}
