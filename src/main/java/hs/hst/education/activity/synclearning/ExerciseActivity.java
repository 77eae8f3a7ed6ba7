/*
 * Runs a multiple-choice quiz for the unit given by ucode and inxCode. ExerciseLoader fills
 * questions after initData has created the lists and database. Each question is shown as one row
 * per option, and every row gets an AnswerClickListener bound to that option and question.
 * rightCount, wrongCount, currentIndex and total are package-visible so those helpers can update
 * them. The next button renders whatever question currentIndex points to, or the summary once the
 * index reaches the end of the list.
 */
package hs.hst.education.activity.synclearning;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hs.hst.education.R;
import hs.hst.education.base.BaseActivity;
import hs.hst.education.net.ApiClient;
import hs.hst.education.db.DictionaryDatabase;
import hs.hst.education.model.ExerciseBean;
import hs.hst.education.model.ExerciseOptionBean;
import hs.hst.education.model.NoticeErrorQuestion;
import hs.hst.education.model.NoticeErrorQuestionAck;
import hs.hst.education.util.DeviceUtil;
import hs.hst.education.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class ExerciseActivity extends BaseActivity {
		
	private ImageView backButton;
	private TextView titleView;
	private LinearLayout optionContainer;
	private TextView questionTitleView;
	ImageView resultIcon;
	TextView resultTextView;
	Button nextButton;
	private LinearLayout resultLayout;
	private TextView totalView;
	private TextView rightWrongView;
	private TextView levelView;
	private Button completeButton;
	String product;
	private String title;
	String ucode, inxCode;
	List questions;
	List<View> optionViews;
	int total;
	int rightCount = 0;
	int wrongCount = 0;
	int currentIndex = 0;	
	DictionaryDatabase database;
	MediaPlayer mediaPlayer;	
	Handler handler = new ExerciseHandler(this);
	
	public static void start(Context context, String title, String ucode, String inxCode) {
		Intent intent = new Intent(context, ExerciseActivity.class);
		intent.putExtra("TITLE_EXRTA", title);
		intent.putExtra("UCODE_EXRTA", ucode);
		intent.putExtra("INX_EXRTA", inxCode);
		context.startActivity(intent);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.exercise_activity);
		backButton = (ImageView) findViewById(R.id.search_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		// title is only set if initData has already run, otherwise the header stays blank.
		titleView.setText(title);
		optionContainer = (LinearLayout) findViewById(R.id.ll_container);
		questionTitleView = (TextView) findViewById(R.id.tv_question_title);
		
		resultIcon = (ImageView) findViewById(R.id.iv_result);
		resultTextView = (TextView) findViewById(R.id.tv_result);
		nextButton = (Button) findViewById(R.id.btn_next);
		resultLayout = (LinearLayout) findViewById(R.id.ll_result);
		totalView = (TextView) findViewById(R.id.tv_total);
		rightWrongView = (TextView) findViewById(R.id.tv_right_wrong);
		levelView = (TextView) findViewById(R.id.tv_level);
		completeButton = (Button) findViewById(R.id.btn_complete);
		loadData(0);		
	}	

	@Override
	protected void initListeners() {
		nextButton.setOnClickListener(this);	
		backButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
	}

	/**
	 * The argument is ignored. Loading is handed to ExerciseLoader after the progress dialog is
	 * shown.
	 */
	protected void loadData(int arg) {
		showProgressDialog();
		new ExerciseLoader(this).start();
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// The database and both lists are created only when an intent is present. Without one,
		// questions stays null.
		if (intent != null) {
			ucode = intent.getStringExtra("UCODE_EXRTA");
			inxCode = intent.getStringExtra("INX_EXRTA");
			title = intent.getStringExtra("TITLE_EXRTA");
			database = new DictionaryDatabase(context);
			questions = new ArrayList();
			product = PreferenceStore.getInstance(context).getString("setting_product", "");
			optionViews = new ArrayList();
		}
	}
	
	final void showQuestion() {
		ExerciseBean question = (ExerciseBean) questions.get(currentIndex);
		// The number shown is 1-based, so index 0 is displayed as "1:" followed by the question
		// text.
		questionTitleView.setText((currentIndex + 1) + ":" + question.INFO);
		for (ExerciseOptionBean answerBean : (List<ExerciseOptionBean>) question.answers) {
			View view = View.inflate(context, R.layout.option_item, null);
			ImageView selectImage = (ImageView) view.findViewById(R.id.iv_select);
			TextView answerTextView = (TextView) view.findViewById(R.id.tv_select);
			// Each option reads as its index label, a colon, then its text.
			answerTextView.setText(answerBean.INDX + ":" + answerBean.ITEMVALUE);
			optionContainer.addView(view);
			optionViews.add(view);
			// The listener gets this option's select image, so it can mark the chosen row without
			// searching optionContainer.
			view.setOnClickListener(new AnswerClickListener(this, selectImage, answerBean, question));
		}
	}
	
	public void reportError(NoticeErrorQuestion question) {
		// The request goes out only when some network is connected. The question itself is handed
		// to NoticeErrorTask, not placed in the request object.
		if (DeviceUtil.isAnyNetworkConnected(this)) {
			NoticeErrorQuestionAck requestParam = new NoticeErrorQuestionAck();
			ApiClient.execute(requestParam,
					new NoticeErrorTask(this, question));
		} else {
			showToast("网络连接不可用，请检查你的网络连接");
		}
	}
	
	/** 刷新答对、答错题数 */
	void refreshResult() {
		rightWrongView.setText("答对" + rightCount + "题，答错" + wrongCount + "题");
	}

	/**
	 * The thresholds are right/total: at least 0.9 is 优, 0.75 to below 0.9 is 良, 0.60 to below
	 * 0.75 is 中, and anything else is 差. For example, 3 right out of 4 gives 0.75, which is 良.
	 * With total 0 and no right answers, 0f/0 is NaN, which fails every comparison and gives 差.
	 */
	private String getLevel() {
		String result = "差";
		float levelValue = (float) rightCount / total;
		if (levelValue >= 0.9) {
			result = "优";
		} else if (0.75 <= levelValue && levelValue < 0.9) {
			result = "良";
		} else if (0.60 <= levelValue && levelValue < 0.75) {
			result = "中";
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.search_back:
			finish();
			break;
		case R.id.btn_next:			
			// Clears the previous question's option rows and feedback before anything new is
			// drawn. This branch does not move currentIndex.
			nextButton.setVisibility(View.GONE);
			optionContainer.removeAllViews();
			resultTextView.setVisibility(View.GONE);
			resultIcon.setVisibility(View.GONE);
			if (currentIndex < questions.size()) {
				showQuestion();
			} else {				
				questionTitleView.setVisibility(View.GONE);
				resultLayout.setVisibility(View.VISIBLE);
				totalView.setText("总共" + total + "题");
				refreshResult();
				levelView.setText("测试结果:" + getLevel());
			}
			break;
		case R.id.btn_complete:
			finish();
			break;
		}
	}
}
