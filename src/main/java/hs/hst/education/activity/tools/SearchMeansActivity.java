/*
 * Looks up entries of one type, taken from the launch intent, in a local database and shows them
 * as numbered text. initData reads the type and creates the database helper and the suggestion
 * lists. initViews sets the title and starts SuggestionLoadTask to fill the autocomplete box.
 * initListeners wires typing and the confirm button to SearchTask, and suggestion taps to a
 * network request for type 5. The query and load methods run on background threads, and the UI
 * thread later reads the fields they fill.
 */
package hs.hst.education.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import hs.hst.education.R;
import hs.hst.education.base.BaseActivity;
import hs.hst.education.db.DictionaryDatabase;
import hs.hst.education.model.ApplyWriting;
import hs.hst.education.model.ApplyWritingAck;
import hs.hst.education.net.ApiClient;
import hs.hst.education.util.DeviceUtil;
import hs.hst.education.util.LogUtil;
import hs.hst.education.util.StringUtil;

import java.util.ArrayList;

public class SearchMeansActivity extends BaseActivity{
	
	private Intent intent;
	/**
	 * Lookup type set by the caller: 1 idiom, 2 character, 3 person, 4 word, 5 composition, as the
	 * titles in initViews show; it is -1 when the intent lacks the extra.
	 */
	int actionType;
	private TextView typeTitle;
	
	private ImageView backButton;
	
	AutoCompleteTextView searchInput;
	/**
	 * 语音按钮
	 */
	private ImageView voiceButton;
	
	/**
	 * 确认按钮
	 */
	private Button confirmButton; 
	
	private TextView resultTitle;
	TextView resultContent;
	private DictionaryDatabase dbHelper;
	/**
	 * Parallel lists filled by loadItems: for type 5, index i of codes holds the CODE of the title
	 * at index i of names; other types fill only names.
	 */
	ArrayList names;
	ArrayList codes;
	
	/**
	 * Set by SuggestionLoadTask only when suggestions loaded; SuggestionItemClickListener reads
	 * the tapped text from it.
	 */
	ArrayAdapter adapter;
	/**
	 * The type travels as the "action_to_type" extra that initData reads back.
	 */
	public static void start(Context context,int type) {
		Intent intent = new Intent(context, SearchMeansActivity.class);
		intent.putExtra("action_to_type", type);
		context.startActivity(intent);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.search_means_layout);
		typeTitle = (TextView) findViewById(R.id.search_type_title);
		backButton = (ImageView) findViewById(R.id.search_back);
		searchInput = (AutoCompleteTextView) findViewById(R.id.search_content_input_edit);
		voiceButton = (ImageView) findViewById(R.id.search_content_voice);
		confirmButton = (Button) findViewById(R.id.search_confirm_button);
		resultTitle = (TextView) findViewById(R.id.search_result_title);
		resultContent = (TextView) findViewById(R.id.search_result_content);
		// Reads actionType, so initData must already have run; a type outside 1 to 5 leaves the
		// layout's own title.
		if (actionType==2) {
			typeTitle.setText("新华字典");
		}else if (actionType==1) {
			typeTitle.setText("成语词典");
		}else if (actionType==3) {
			typeTitle.setText("人物概述");
		}else if (actionType==4) {
			typeTitle.setText("词语词典");
		}
		else if (actionType==5) {
			typeTitle.setText("作文大全");
		}
		// Started after every view lookup, because the task's onPostExecute attaches its adapter
		// to searchInput.
		new SuggestionLoadTask(this).execute();
	}
	
	/**
	 * Runs on SearchTask's background thread and returns null when nothing matches, otherwise one
	 * block per row; e.g. two idiom rows give blocks headed [查询结果1] and [查询结果2], each with ALIAS
	 * and INFO. Type 5 has no case here, so its rows add nothing and the result is an empty
	 * string.
	 */
	public String queryMeaning(String content){
		Cursor cursor = dbHelper.queryByKeyword("cht_sys.db",1,content,actionType);
		int i=1;
		if (cursor == null || cursor.getCount() == 0) { 
			if (cursor != null) {
				cursor.close();
			}
			return null;
		} else {
			StringBuilder builder = new StringBuilder();
			
			while(cursor.moveToNext()){
				switch (actionType) {
				case 1:
					LogUtil.info("BaseActivity", "成语词典查询");
					builder.append("\n\n");
					
					builder.append("[查询结果"+i+"]: "+
							cursor.getString(cursor.getColumnIndex("ALIAS"))+"\n\n");
					builder.append("1.释义: "+
							cursor.getString(cursor.getColumnIndex("INFO"))+"\n\n");
					i++;
					break;
				case 2:
					LogUtil.info("BaseActivity", "新华字典查询");
					builder.append("\n\n");
					builder.append("[查询结果"+i+"]: "+
							cursor.getString(cursor.getColumnIndex("NAME"))+"\n\n");
					builder.append("1.拼音: "+
							cursor.getString(cursor.getColumnIndex("PINYIN"))+"\n\n");
					builder.append("2.结构: "+
							cursor.getString(cursor.getColumnIndex("STRUCT"))+"\n\n");
					builder.append("3.部首: "+
							cursor.getString(cursor.getColumnIndex("RADICAL"))+"\n\n");
					builder.append("4.组词: "+
							cursor.getString(cursor.getColumnIndex("WORDS"))+"\n\n");
					builder.append("5.释义: "+
							cursor.getString(cursor.getColumnIndex("INFO"))+"\n\n");
					i++;
					
					break;
				case 3:
					LogUtil.info("BaseActivity", "人物详情查询");
					builder.append("\n\n");
					
					builder.append("[查询结果"+i+"]: "+
							cursor.getString(cursor.getColumnIndex("ALIAS"))+"\n\n");
					builder.append("1.简介: "+
							cursor.getString(cursor.getColumnIndex("INFO"))+"\n\n");
					
					i++;
					break;
				case 4:
					LogUtil.info("BaseActivity", "词语字典查询");
					builder.append("\n\n");
					
					builder.append("[查询结果"+i+"]: "+
							cursor.getString(cursor.getColumnIndex("ALIAS"))+"\n\n");
					builder.append("1.释义: "+
							cursor.getString(cursor.getColumnIndex("INFO"))+"\n\n");
					builder.append("2.近义词: "+
							cursor.getString(cursor.getColumnIndex("WSYNONYM"))+"\n\n");
					builder.append("3.反义词: "+
							cursor.getString(cursor.getColumnIndex("WANTONYMS"))+"\n\n");

					builder.append("4.造句: "+
							cursor.getString(cursor.getColumnIndex("SENTENCE1"))+"\n\n");
					builder.append(""+
							cursor.getString(cursor.getColumnIndex("SENTENCE2"))+"\n\n");

					i++;
					break;
				default:
					break;
				}
				
			}
			
			if (cursor != null) {
				cursor.close();
			}
			// The helper is closed after each query that found rows; the empty path above closes
			// only the cursor.
			dbHelper.close();
			return builder.toString();

		}
	}
	/**
	 * The type argument selects the rows, but the switch below keys on actionType, and
	 * SuggestionLoadTask passes that same field. Type 2 has no case, so it yields an empty list,
	 * which SuggestionLoadTask ignores.
	 */
	public ArrayList loadItems(int type){
		Cursor cursor = dbHelper.queryByType("cht_sys.db",1,type);
		
		if (cursor == null || cursor.getCount() == 0) { 
			LogUtil.info("BaseActivity", "getDifferentStateDBdata cusor is NULL!");
			if (cursor != null) {
				cursor.close();
			}
			return null;
		} else {
			String name;
			while (cursor.moveToNext()) {
				switch (actionType) {
				case 1:
					name=cursor.getString(cursor.getColumnIndex("ALIAS"));
					names.add(name);
					break;
				case 3:
					name=cursor.getString(cursor.getColumnIndex("ALIAS"));
					names.add(name);
					break;
				case 4:
					name=cursor.getString(cursor.getColumnIndex("ALIAS"));
					names.add(name);
					break;
				case 5:
					name=cursor.getString(cursor.getColumnIndex("TITLE"));
					String code=cursor.getString(cursor.getColumnIndex("CODE"));
					codes.add(code);
					names.add(name);
					break;

				default:
					break;
				}

			}
		
			if (cursor != null) {
				cursor.close();
		}
			dbHelper.close();
			// Returns the names field itself, so the adapter and the click lookup share one list;
			// a second call would append to it again.
			return names;
		}
	}
	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnItemClickListener(new SuggestionItemClickListener(this));
	}
	
	@Override
	protected void initData() {
		intent = getIntent();
		if(intent != null){
			// -1 matches no type case in this class.
			actionType = intent.getIntExtra("action_to_type", -1);
		}
		dbHelper = new DictionaryDatabase(this);
		names =new ArrayList();
		codes =new ArrayList();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_back:
			finish();
			break;
		case R.id.search_confirm_button:
			if (StringUtil.isEmpty(searchInput.getText().toString().trim())) {
				showToast("请输入搜索的内容");
				return;
			}else {
				String content = searchInput.getText().toString().trim();
				// Inner spaces are dropped too, e.g. "一 心" becomes "一心"; the text watcher trims
				// only the ends.
				content = content.replace(" ", "");
				SearchTask task =new SearchTask(this);
				task.execute(content);
			}
			break;
		case R.id.search_content_voice:
			String content = searchInput.getText().toString().trim();
			if (!StringUtil.isEmpty(content)) {
				DeviceUtil.speak(app, content);
			}
			break;

		default:
			break;
		}
		super.onClick(v);
	}
	/**
	 * Sends the request only when a network is connected; otherwise the tap does nothing and no
	 * message is shown.
	 */
	public void submitWriting (ApplyWriting writing){
		if (DeviceUtil.isAnyNetworkConnected(this)) {
			ApiClient.execute(new ApplyWritingAck(),
					new SubmitWritingCallback(this, writing));
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the helper whether or not a query already did so.
		dbHelper.close();
	}
}
