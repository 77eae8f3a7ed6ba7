/*
 * Acts as the menu for one lesson, identified by title, ucode and inxCode from the launching
 * intent. Each tile forwards those values to a study screen: vocabulary, text, exercise or
 * handwriting. The video tile instead builds an mp4 URL and hands it to any app that can view
 * video. initData has to run before initViews, because the title is only set there.
 */
package hs.hst.education.activity.synclearning;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hs.hst.education.R;
import hs.hst.education.base.BaseActivity;
import hs.hst.education.prefs.PreferenceStore;

public class TextClassifyActivity extends BaseActivity {

	private TextView titleView;
	private LinearLayout characterLayout;
	private LinearLayout wordLayout;
	private LinearLayout textLayout;
	private LinearLayout exerciseLayout;
	private LinearLayout videoLayout;
	private LinearLayout writingLayout;
	private ImageView backButton;
	private String title;
	private String ucode, inxCode;
	
	/**
	 * The extra keys must match those read in initData.
	 */
	public static void start(Context context, String title, String ucode, String inxCode) {
		Intent in = new Intent(context, TextClassifyActivity.class);
		in.putExtra("TITLE_EXRTA", title);
		in.putExtra("UCODE_EXRTA", ucode);
		in.putExtra("INX_EXRTA", inxCode);
		context.startActivity(in);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.text_classify_activity);
		titleView = (TextView) findViewById(R.id.tv_title);
		backButton = (ImageView) findViewById(R.id.search_back);
		characterLayout = (LinearLayout) findViewById(R.id.ll_character_learn);
		wordLayout = (LinearLayout) findViewById(R.id.ll_word_learn);
		textLayout = (LinearLayout) findViewById(R.id.ll_text_learn);
		exerciseLayout = (LinearLayout) findViewById(R.id.ll_exercise_learn);
		videoLayout = (LinearLayout) findViewById(R.id.ll_video);
		writingLayout = (LinearLayout) findViewById(R.id.ll_writepra);
		titleView.setText(title);
	}

	@Override
	protected void initListeners() {
		characterLayout.setOnClickListener(this);
		wordLayout.setOnClickListener(this);
		textLayout.setOnClickListener(this);
		exerciseLayout.setOnClickListener(this);
		videoLayout.setOnClickListener(this);
		writingLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			ucode = intent.getStringExtra("UCODE_EXRTA");
			inxCode = intent.getStringExtra("INX_EXRTA");
			title = intent.getStringExtra("TITLE_EXRTA");
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.search_back:
			finish();
			break;
		case R.id.ll_character_learn:
			// The character and word tiles open the same screen and differ only in the int passed,
			// 1 here and 2 below.
			VocabularyStudy.start(TextClassifyActivity.this, 1 ,ucode, inxCode);
			break;
		case R.id.ll_word_learn:
			VocabularyStudy.start(TextClassifyActivity.this, 2, ucode, inxCode);
			break;
		case R.id.ll_text_learn:
			TextLearningActivity.start(context, title, ucode, inxCode);
			break;
		case R.id.ll_exercise_learn:
			ExerciseActivity.start(context, title, ucode, inxCode);
			break;
		case R.id.ll_video:
			// This builds HttpCenter + "/cht-service/" + product + "/" + ucode + "-" + inxCode +
			// ".mp4". The product is read again from preferences at click time, not cached.
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(app.loginInfo.HttpCenter).append("/")
				.append("cht-service").append("/")
				.append(PreferenceStore.getInstance(context).getString("setting_product", ""))
				.append("/").append(ucode).append("-").append(inxCode).append(".mp4");
			Uri uri = Uri.parse(urlBuilder.toString());
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "video/*");
			startActivity(intent);
			break;
		case R.id.ll_writepra:
			CharaterWritingActivity.start(context, ucode, inxCode);
			break;
		}
	}
}
