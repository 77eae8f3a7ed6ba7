/*
 * Lists a lesson's new characters or words and expands a row to show its dictionary entry.
 * onResume reloads the list each time, through VocabularyLoadTask when a product is set and
 * wordType is not 3, or through VocabularyLoader otherwise. Expanding a row starts WordQueryTask,
 * which calls queryVocabulary off the UI thread and writes the detail back into words; a word with
 * no entry is reported to the server when a network is connected.
 */
package hs.hst.education.activity.synclearning;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hs.hst.education.R;
import hs.hst.education.adapter.VocabularyAdapter;
import hs.hst.education.adapter.VocabularyListener;
import hs.hst.education.net.ApiClient;
import hs.hst.education.base.BaseActivity;
import hs.hst.education.db.DictionaryDatabase;
import hs.hst.education.db.WordBook;
import hs.hst.education.model.ApplyWritingAck;
import hs.hst.education.model.NoticeLost;
import hs.hst.education.model.VocaBean;
import hs.hst.education.util.DeviceUtil;
import hs.hst.education.util.LogUtil;
import hs.hst.education.util.StringUtil;
import hs.hst.education.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class VocabularyStudy extends BaseActivity implements
		AdapterView.OnItemClickListener, VocabularyListener {

	/**
	 * 生词学习界面
	 *
	 * @param context  当前的应用程序环境
	 * @param wordType 要学习的单词类型,1代表生字,2代表生词
	 * @param unitName 要查询的单元名称
	 * @param textName 要查询的课文名称
	 */
	public static void start(Context context, int wordType, String unitName, String textName) {
		Intent starter = new Intent(context, VocabularyStudy.class);
		// wordType is stored as an int extra and read back with getIntExtra, defaulting to 0.
		starter.putExtra("word_type_tag_string", wordType);
		starter.putExtra("text_unit_name_string", unitName);
		starter.putExtra("text_name_tag_string", textName);
		context.startActivity(starter);
	}

	/**
	 * 列表适配器
	 */
	VocabularyAdapter adapter;
	/**
	 * 消息处理器
	 */
	Handler handler = new VocabularyHandler(this);
	/**
	 * 所有生词的Vocabean列表
	 */
	List<VocaBean> words = new ArrayList<VocaBean>();
	/**
	 * 数据库查询结果列表集合
	 */
	List<String> contents;
	/**
	 * Word book storage whose content column VocabularyLoadTask reads into contents.
	 */
	WordBook contentHelper;
	private WordQueryTask queryTask;
	private VocabularyLoadTask loadTask;
	/**
	 * 当前点击单词的位置
	 */
	int position;
	/**
	 * 数据库句柄
	 */
	private DictionaryDatabase dbHelper;
	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	/**
	 * 标题栏文字描述
	 */
	private TextView titleView;
	/**
	 * 列表视图
	 */
	private ListView listView;
	/**
	 * 产品名称
	 */
	private String productName;
	/**
	 * 要查询的单元名
	 */
	private String unitName;
	/**
	 * 要查询的课文名
	 */
	private String textName;
	/**
	 * 生词类型标识
	 */
	private int wordType;
	/**
	 * 跳转Intent
	 */
	private Intent intent;

	@Override
	protected void initViews() {
		setContentView(R.layout.vocabulary_main_layout);
		productName = PreferenceStore.getInstance(this).getString("setting_product", null);
		LogUtil.info("VocabularyStudy", "mProductName: " + productName);
		backButton = (ImageView) findViewById(R.id.voc_info_back);
		titleView = (TextView) findViewById(R.id.voc_info_title);
		listView = (ListView) findViewById(R.id.voc_content_list);
		// Takes wordType and the contents list from initData; words and contents are later
		// refilled in place by VocabularyLoadTask rather than replaced.
		adapter = new VocabularyAdapter(this, words,wordType, contents);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		// 1 titles the screen for characters, 2 for words; any other value, including the default
		// 0, shows the word book title and hides the back button.
		if (wordType == 1) {
			titleView.setText("生字学习");
		} else if (wordType == 2) {
			titleView.setText("生词学习");
		} else {
			titleView.setText("生字本");
			backButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onToggleDetail(int position, boolean expanded) {
		// position is read by WordQueryTask when its query finishes, not captured at launch. A
		// collapsed row starts a query with its name and wordType as a string; an expanded row is
		// only marked hidden and redrawn.
		this.position = position;
		if (!expanded) {
			queryTask = (WordQueryTask) new WordQueryTask(this)
					.execute(words.get(position).getName(), String.valueOf(wordType));
		} else {
			words.get(this.position).setShow(false);
			adapter.notifyDataSetChanged();
		}
	}

	private void loadWords() {
		showProgressDialog();
		new VocabularyLoader(this).start();
	}

	public void reportLostWord(NoticeLost lostContent) {
		// With no connection the report is dropped, not queued.
		if (DeviceUtil.isAnyNetworkConnected(this)) {
			ApiClient.execute(new ApplyWritingAck(), new LostNoticeTask(
					this, lostContent));
		}
	}

	@Override
	public void onSpeak(final String text) {
		LogUtil.debug("VocabularyStudy", "mess:" + text);
		DeviceUtil.speak(app, text);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		intent = getIntent();
		if (intent != null) {
			// Missing extras leave wordType 0 and the names null, which makes fetchWords return
			// null.
			wordType = intent.getIntExtra("word_type_tag_string", 0);
			unitName = intent.getStringExtra("text_unit_name_string");
			textName = intent.getStringExtra("text_name_tag_string");
		}
		dbHelper = new DictionaryDatabase(this);
		contents = new ArrayList<String>();
		contentHelper = new WordBook(context);
	}

	/**
	 * 从数据库中查询列表中的所有生词
	 */
	public List<VocaBean> fetchWords() {
		// Returns null when unitName or textName is empty or no row matches, otherwise one
		// VocaBean per row named from ALIAS; e.g. product p reads cht_service_p.db.
		List<VocaBean> totalWords = null;
		if (!StringUtil.isEmpty(unitName) && !StringUtil.isEmpty(textName)) {
			// 获取对应课文所有生字的相关信息
			String serviceName = "cht_service_" + productName + ".db";
			Cursor cursor = dbHelper.queryWords(serviceName, 2,
					wordType, unitName, textName);
			if (cursor != null && cursor.getCount() != 0) {
				totalWords = new ArrayList<VocaBean>();
				while (cursor.moveToNext()) {
					VocaBean bean = new VocaBean();
					bean.setName(cursor.getString(cursor
							.getColumnIndex("ALIAS")));
					totalWords.add(bean);
				}
			}
			// Closed whether or not rows were read.
			if (cursor != null) {
				cursor.close();
			}
		}
		return totalWords;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.voc_info_back:
				finish();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dbHelper.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Log.i("VocabularyStudy", "POSITION: " + position);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so returning to the screen reloads the list; productName is null
		// when the setting_product preference is unset.
		if (productName != null && wordType != 3) {
			loadTask = (VocabularyLoadTask) new VocabularyLoadTask(this)
					.execute();
		} else {
			loadWords();
		}
		super.onResume();
	}

	public String queryVocabulary(String word, String type) {
		// 默认查询词语字典，生字或单个字查询新华字典
		int queryType = 4;
		// Type 1 uses the Xinhua table (2); other types except 2 also use it for a single
		// character; everything else uses the word table (4). E.g. type 2 with 春天 gives 4, type 3
		// with 春 gives 2, type 3 with 春天 gives 4. A non-numeric type throws NumberFormatException.
		if (Integer.parseInt(type) == 1)
			queryType = 2;
		else if (Integer.parseInt(type) != 2
				&& word.length() == 1) {
			queryType = 2;
		}
		String dbType = "cht_sys.db";
		Cursor cursor = dbHelper.queryWord(dbType,
				2, word, queryType);
		// No cursor or no rows returns null, which WordQueryTask treats as a lost word.
		if (cursor == null || cursor.getCount() == 0) {
			if (cursor != null) {
				cursor.close();
			}
			return null;
		}
		int index = 1;
		StringBuilder resultBuilder = new StringBuilder();
		// Only types 2 and 4 can be chosen above, so every row adds a numbered block: character
		// details for 2, and meaning, synonyms, antonyms and a sentence for 4.
		while (cursor.moveToNext()) {
			switch (queryType) {
			case 2:
				LogUtil.info("VocabularyStudy", "新华字典查询");
				resultBuilder.append("\n\n");
				resultBuilder.append("[查询结果" + index + "]: "
						+ cursor.getString(cursor
								.getColumnIndex("NAME"))
						+ "\n\n");
				resultBuilder.append("1.拼音: "
						+ cursor.getString(cursor
								.getColumnIndex("PINYIN"))
						+ "\n\n");
				resultBuilder.append("2.结构: "
						+ cursor.getString(cursor
								.getColumnIndex("STRUCT"))
						+ "\n\n");
				resultBuilder.append("3.部首: "
						+ cursor.getString(cursor
								.getColumnIndex("RADICAL"))
						+ "\n\n");
				resultBuilder.append("4.组词: "
						+ cursor.getString(cursor
								.getColumnIndex("WORDS"))
						+ "\n\n");
				resultBuilder.append("5.释义: "
						+ cursor.getString(cursor
								.getColumnIndex("INFO"))
						+ "\n\n");
				++index;
				break;
			case 4:
				LogUtil.info("VocabularyStudy", "词语字典查询");
				resultBuilder.append("\n\n");
				resultBuilder.append("[查询结果" + index + "]: "
						+ cursor.getString(cursor
								.getColumnIndex("ALIAS"))
						+ "\n\n");
				resultBuilder.append("1.释义: "
						+ cursor.getString(cursor
								.getColumnIndex("INFO"))
						+ "\n\n");
				resultBuilder.append("2.近义词: "
						+ cursor.getString(cursor
								.getColumnIndex("WSYNONYM"))
						+ "\n\n");
				resultBuilder.append("3.反义词: "
						+ cursor.getString(cursor
								.getColumnIndex("WANTONYMS"))
						+ "\n\n");
				resultBuilder.append(cursor.getString(cursor
						.getColumnIndex("SENTENCE1"))
						+ "\n\n");
				++index;
				break;
			}
		}
		LogUtil.info("VocabularyStudy", "查询的结果为:" + resultBuilder.toString());
		if (cursor != null) {
			cursor.close();
		}
		// dbHelper is closed after each successful lookup as well as in onDestroy.
		dbHelper.close();
		return resultBuilder.toString();
	}

}
