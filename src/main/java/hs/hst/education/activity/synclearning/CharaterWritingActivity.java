/*
 * Runs a handwriting dictation drill. The word list for the unit given by ucode and inxCode is
 * loaded from the product's database, and each word's audio is played so the learner can write it
 * on the board. initData must fill ucode, inxCode and product before initViews calls startLoad,
 * because loadWords returns null when either code is empty. Handwriting input goes to a
 * CharacterBoxUpdater that fills the five candidate buttons. Tapping a candidate grades it against
 * the current word and adds one result row to resultLayout. currentIndex is the single cursor that
 * both paging and grading read.
 */
package hs.hst.education.activity.synclearning;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hs.hst.education.R;
import hs.hst.education.base.BaseActivity;
import hs.hst.education.db.DictionaryDatabase;
import hs.hst.education.helper.TextSpeaker;
import hs.hst.education.model.VocaBean;
import hs.hst.education.util.StringUtil;
import hs.hst.education.prefs.PreferenceStore;
import hs.hst.education.view.SelfAbsoluteLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Results are stored positionally: child i of resultLayout is the graded answer for word i. This
 * only holds while words are answered in order.
 */
public class CharaterWritingActivity extends BaseActivity {
	
	private String product;
	private SelfAbsoluteLayout writeBoard = null;
	private Button reWritingButton;
	private Button preButton;
	private Button nextButton;
	private String ucode = null;
	private String inxCode;
	
	private TextView pinyinView;
	private ImageView soundImage;
	private TextView wordInfoView;	
	Button wordOne;
	Button wordTwo;
	Button wordThree;
	Button wordFour;
	Button wordFive;
	private DictionaryDatabase database;
	private TextSpeaker wordSpeaker;
	/**
	 * Marked volatile so that an assignment made by another thread is visible when onDestroy
	 * releases it.
	 */
	volatile MediaPlayer mediaPlayer;
	private LinearLayout resultLayout;
	int currentIndex = 0;
	/** 翻页缓存器 */
	private List wordList = new ArrayList();	
	Handler handler = new CharaterWritingHandler(this);
	
	/**
	 * The extra keys here must match the ones read back in initData.
	 */
	public static void start(Context context, String ucode, String inxCode) {
		Intent in = new Intent(context, CharaterWritingActivity.class);
		in.putExtra("UCODE_EXRTA", ucode);
		in.putExtra("INX_EXRTA", inxCode);
		context.startActivity(in);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.writing_layout);
		writeBoard = (SelfAbsoluteLayout) findViewById(R.id.write_board);
		reWritingButton = (Button) findViewById(R.id.re_writing);
		preButton = (Button) findViewById(R.id.pre_button);
		nextButton = (Button) findViewById(R.id.next_button);
		pinyinView = (TextView) findViewById(R.id.pin_yin);
		soundImage = (ImageView) findViewById(R.id.sound_image);	
		wordInfoView = (TextView) findViewById(R.id.word_info);
		wordOne = (Button) findViewById(R.id.word_one);
		wordOne.setTextSize(30F);
		wordTwo = (Button) findViewById(R.id.word_two);
		wordTwo.setTextSize(30F);
		wordThree = (Button) findViewById(R.id.word_three);
		wordThree.setTextSize(30F);
		wordFour = (Button) findViewById(R.id.word_four);
		wordFour.setTextSize(30F);
		wordFive = (Button) findViewById(R.id.word_five);
		wordFive.setTextSize(30F);
		resultLayout = (LinearLayout) findViewById(R.id.finish_lay);	
		database = new DictionaryDatabase(this);
		wordSpeaker = new TextSpeaker(context);
		startLoad(0);
	}

	/**
	 * The currentPosition argument is ignored. The dialog is shown here and the actual work runs
	 * in RefreshThread.
	 */
	protected void startLoad(int currentPosition) {
		showProgressDialog();
		// 后台加载生词
		new RefreshThread(this).start();
	}
	
	//获取文本地址并播放
	public void playSound(VocaBean bean) {
		// The URL is built from the word text. The word's pinyin and detail are set in
		// showCurrentWord, not here.
		String url = buildSoundUrl(bean.getName());
		new AudioPlayThread(this, url, bean).start();
	}
		
	//语音合成
	public void speak(String msg) {
		wordSpeaker.speak(msg);
	}

	@Override
	protected void initListeners() {
		reWritingButton.setOnClickListener(this);
		preButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		soundImage.setClickable(true);
		soundImage.setOnClickListener(this);
		wordOne.setOnClickListener(this);
		wordTwo.setOnClickListener(this);
		wordThree.setOnClickListener(this);
		wordFour.setOnClickListener(this);
		wordFive.setOnClickListener(this);
		writeBoard.setOnInputListener(new CharacterBoxUpdater(this));
	}
	
	//从数据库获取生词并加载
	public List loadWords(int currentPosition) {
		// Returns null without touching the database when either unit code is missing. It also
		// returns null when the query gives no cursor or no rows.
		if (StringUtil.isEmpty(ucode) || StringUtil.isEmpty(inxCode)) {
			return null;
		}
		// The database file name depends on the product setting read in initData, so the same unit
		// codes read a different file per product.
		Cursor wordSet = database.queryWords(
				"cht_service_" + product + ".db", 2, 1, ucode, inxCode);
		if (wordSet == null || wordSet.getCount() == 0) {
			if (wordSet != null) {
				wordSet.close();
			}
			return null;
		} else {	
			while (wordSet.moveToNext()) {
				VocaBean tempWord = new VocaBean();
				String wordName = wordSet.getString(wordSet.getColumnIndex("ALIAS"));
				tempWord.setName(wordName);
				// Only ALIAS is read from the cursor. The rest of the bean is filled by a second
				// lookup keyed on that name.
				database.fillWord(tempWord,wordName);
				wordList.add(tempWord);
			}
			wordSet.close();
		}
		return wordList;
	}
	
	//读取当前页面数据
	public void showCurrentWord() {
		// This throws if wordList is empty or currentIndex is out of range, so callers keep
		// currentIndex within the list. Every call replays the audio, which is how the sound icon
		// works.
		VocaBean word = (VocaBean) wordList.get(currentIndex);
		playSound(word);
		pinyinView.setText(word.getPinyin());
		wordInfoView.setText(word.getDetail());
	}
	
	//获取网络音频地址
	private String buildSoundUrl(String wordName){
		// For a word named 大 this gives HttpCenter + "/public/cnwordsound/大.mp3".
		return app.loginInfo.HttpCenter + "/public/cnwordsound/" + wordName + ".mp3";
	}
		
	private void checkAnswer(CharSequence charSequence) {
		// Empty candidate buttons, such as after clearInputs, produce no result.
		if (charSequence == null || charSequence.length() == 0) {
			return;
		}

		// 如果已经有结果了就不再做处理了
		if (currentIndex < resultLayout.getChildCount()) {
			Toast.makeText(CharaterWritingActivity.this, "该生字已做答", Toast.LENGTH_SHORT).show();
			return;
		}

		// 获取当前的生词
		String currentName = ((VocaBean) wordList.get(currentIndex)).getName();

		// 创建结果试图
		LinearLayout resultView = (LinearLayout) getLayoutInflater().inflate(R.layout.write_result, null);
		// 找到对应的控件
		ImageView imageView = (ImageView) resultView.findViewById(R.id.image_result);
		TextView myKeyView = (TextView) resultView.findViewById(R.id.my_key);
		TextView rightKeyView = (TextView) resultView.findViewById(R.id.right_key);

		// 判断结果并填充数据
		if (currentName.equals(charSequence)) {			
			imageView.setBackgroundResource(R.drawable.ic_right);
			myKeyView.setText("我的：" + charSequence);
			rightKeyView.setText("答案：" + currentName);
		} else {
			imageView.setBackgroundResource(R.drawable.ic_error);
			myKeyView.setText("我的：" + charSequence);
			rightKeyView.setText("答案：" + currentName);
			// On a wrong answer, the correct word is also read aloud through text-to-speech.
			speak(currentName);
		}
		resultLayout.addView(resultView);
	}
	
	//重新写
	private void clearInputs() {
		wordOne.setText("");
		wordTwo.setText("");
		wordThree.setText("");
		wordFour.setText("");
		wordFive.setText("");
		writeBoard.clear();
	}
	
	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			ucode = intent.getStringExtra("UCODE_EXRTA");
			inxCode = intent.getStringExtra("INX_EXRTA");
			product = PreferenceStore.getInstance(context).getString("setting_product", "");
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		// 点击重写
			case R.id.re_writing:
				clearInputs();
				writeBoard.clear();
				// Drops only this word's result row, so the word can be graded again.
				if (resultLayout.getChildCount() > currentIndex) {
					resultLayout.removeViewAt(currentIndex);
				}
				break;
			// 点击上一个
			case R.id.pre_button:
				// Clamped at 0, so pressing previous on the first word just replays it.
				currentIndex--;
				if (currentIndex < 0) {
					currentIndex = 0;
				}
				clearInputs();
				showCurrentWord();
				break;
			// 点击下一个
			case R.id.next_button:
				// Past the last word, the index is stepped back so it stays valid, and a finished
				// notice is shown instead.
				currentIndex++;
				// 判断是否需要终止
				if (currentIndex >= wordList.size()) {
					currentIndex--;
					new AlertDialog.Builder(context)
							.setTitle("警告")
							.setMessage("听写已结束")
							.setPositiveButton("确定", null).show();
					break;
				}
				clearInputs();
				showCurrentWord();
				break;
			// 听发音
			case R.id.sound_image:
				showCurrentWord();
				break;
			// 五个按键中的一个
			case R.id.word_one:
			case R.id.word_two:
			case R.id.word_three:
			case R.id.word_four:
			case R.id.word_five:
				checkAnswer(((Button) v).getText());
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Null until some audio has been played.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}
}
