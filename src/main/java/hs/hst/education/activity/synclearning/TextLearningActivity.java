/*
 * Shows one lesson text: start() packs title, lesson code and chapter into an intent, initData
 * reads them back and prepares the book model, dictionary database and audio URL, and initViews
 * binds the views, builds the word popup and starts TextLoader behind a progress dialog.
 * highlightText turns the loaded text into spans over words and names. Choosing search on a
 * selected word runs queryDictionary and hands the word and its result to handler as message 4096.
 * onDestroy closes the dialog, player and controller.
 */
package hs.hst.education.activity.synclearning;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hs.hst.education.R;
import hs.hst.education.base.BaseActivity;
import hs.hst.education.db.DictionaryDatabase;
import hs.hst.education.model.AuthorBean;
import hs.hst.education.model.BookBean;
import hs.hst.education.util.LogUtil;
import hs.hst.education.util.StringUtil;
import hs.hst.education.prefs.PreferenceStore;
import hs.hst.education.view.MessageDialog;
import hs.hst.education.view.SelectableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章学习
 */
public class TextLearningActivity extends BaseActivity {


    /**
     * 跳转到当前课文学习界面
     *
     * @param context 当前应用程序的上下文
     * @param title   当前章节名
     * @param ucode   文章编号
     * @param index   当前章节数
     */
    public static void start(Context context, String title, String ucode, String index) {
        // The three extras use the keys that initData reads back; index travels as a string and
        // ends up in the audio file name.
        Intent intent = new Intent(context, TextLearningActivity.class);
        intent.putExtra("TITLE_EXRTA", title);
        intent.putExtra("UCODE_EXRTA", ucode);
        intent.putExtra("INX_EXRTA", index);
        context.startActivity(intent);
    }

    /**
     * Wraps each word in a LookupSpan and each name in a TranslateSpan, over its first occurrence
     * only; e.g. text 春眠不觉晓 with word 不觉 gives indexOf 2, so the span covers 2 to 4. Entries not
     * found are skipped, and text that StringUtil.isEmpty rejects yields an empty SpannableString
     * with no spans.
     */
    final SpannableString highlightText(String orgText, List<String> words, List<String> names) {
        SpannableString str;
        if (!StringUtil.isEmpty(orgText)) {
            str = new SpannableString(orgText);
            //highlight words
            for (String word : words) {
                final int loc = orgText.indexOf(word);
                if (loc != -1) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at
                    // its edges.
                    str.setSpan(new LookupSpan(this, word),
                            loc, word.length() + loc, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            //highlight names
            for (String name : names) {
                // Names are spanned after words, so a name that matches the same range as a word
                // gets a second span rather than replacing the first.
                final int loc = orgText.indexOf(name);
                if (loc != -1) {
                    str.setSpan(new TranslateSpan(this, name),
                            loc, name.length() + loc, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            str = new SpannableString("");
        }
        return str;
    }

    /**
     * 查询种类：新华字典
     */
    int queryType = 2;
    /**
     * Receives message 4096 carrying the selected word and its dictionary text from
     * onSearchDictionary.
     */
    Handler handler = new TextHandler(this);
    /**
     * Created in initData with author linked in, so filling author also fills book.author, which
     * the author dialog reads.
     */
    BookBean book;
    private TextView titleView; // 标题
    private ImageView readButton; // 朗读按钮
    private String title; // 课文名
    private ImageView searchBack; //返回
    SelectableTextView contentView;
    TextView authorView; // 作者
    TextView objectiveView; // 目标
    TextView impressionsView;
    MessageDialog infoDialog;
    DictionaryDatabase dbHelper;
    MediaController mediaController;
    MediaPlayer mediaPlayer;
    String ucode;
    String index;
    String productName;
    private AuthorBean author;
    List<String> annotations;
    List<String> references;
    String audioUrl;
    String selectedWord;
    PopupWindow wordMenu;
    RelativeLayout container;
    boolean pendingSearch = false;

    @Override
    protected void initViews() {
        setContentView(R.layout.text_learning_activity);
        titleView = (TextView) findViewById(R.id.tv_title);
        container = (RelativeLayout) findViewById(R.id.rl_container);
        readButton = (ImageView) findViewById(R.id.btn_read);
        contentView = (SelectableTextView) findViewById(R.id.tv_content);
        // LinkMovementMethod lets the clickable spans from highlightText react to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        authorView = (TextView) findViewById(R.id.tv_author);
        searchBack = (ImageView) findViewById(R.id.search_back);
        objectiveView = (TextView) findViewById(R.id.tv_objective);
        impressionsView = (TextView) findViewById(R.id.tv_impressions);
        infoDialog = new MessageDialog(context);
        initWordMenu();
        // Uses title, read from the intent in initData, for the heading.
        loadData(0);
    }

    /**
     * Builds the popup once and reuses it; a call while it is showing only dismisses it.
     */
    private void initWordMenu() {
        if (wordMenu == null) {
            View view = getLayoutInflater()
                    .inflate(R.layout.view_word_menu, null);
            wordMenu = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        if (wordMenu.isShowing()) {
            wordMenu.dismiss();
        }

    }

    /**
     * pos is not used; the text is loaded by TextLoader on its own thread after the progress
     * dialog is shown.
     */
    protected void loadData(int pos) {
        titleView.setText(title);
        showProgressDialog();
        new TextLoader(this).start();
    }

    @Override
    protected void initListeners() {
        readButton.setOnClickListener(this);
        authorView.setOnClickListener(this);
        searchBack.setOnClickListener(this);
        contentView.setOnSelectedListener(new WordSelectListener(this));
        contentView.setOnClickListener(new PopupCloseClickListener(this));
    }

    @Override
    protected void initData() {
        Intent it = getIntent();
        // Without an intent every field below stays null.
        if (it != null) {
            ucode = it.getStringExtra("UCODE_EXRTA");
            index = it.getStringExtra("INX_EXRTA");
            title = it.getStringExtra("TITLE_EXRTA");
            // An unset product preference gives an empty string, which still produces an audio
            // path.
            productName = PreferenceStore.getInstance(context).getString(
                    "setting_product", "");
            mediaController = new MediaController(context);
            dbHelper = new DictionaryDatabase(context);
            book = new BookBean();
            author = new AuthorBean();
            book.author = author;
            annotations = new ArrayList<String>();
            references = new ArrayList<String>();
            // e.g. product p, ucode u1 and index 3 give <HttpCenter>/cht-service/p/u1-3.mp3.
            audioUrl = app.loginInfo.HttpCenter + "/cht-service/" + productName + "/"
                    + ucode + "-" + index + ".mp3";
            mediaPlayer = new MediaPlayer();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_read:
                // Toggles the playback controls; the controller is null only if initData found no
                // intent.
                if (mediaController != null) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                    } else {
                        mediaController.show();
                    }
                }
                break;
            case R.id.tv_author:
                // The message comes from book.author, the same object as author, so it shows
                // whatever info that object holds at click time.
                infoDialog.show();
                infoDialog
                        .setTitle("作者简介");
                infoDialog.setMessage(book.author.info);
                break;
            case R.id.search_back:
                finish();

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dialog, player and controller are torn down before super.onDestroy; the player is
        // stopped, released and nulled so it is not reused.
        if (infoDialog != null) {
            infoDialog.dismiss();
            infoDialog = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaController != null && mediaController.isShowing()) {
            mediaController.hide();
        }
        super.onDestroy();
    }

    /**
     * 按当前查询种类查询给定的词组在字典中的信息
     *
     * @param word 词组
     * @return 词组信息
     */
    public String queryDictionary(String word) {
        //在字典中查询该词组
        Cursor cursor = dbHelper.queryWord("cht_sys.db", 1, word, queryType);
        // A null cursor or zero rows returns null; otherwise each row adds a block numbered from
        // 1, with fields chosen by queryType: 2 gives name, pinyin, structure, radical, words and
        // meaning, 4 gives meaning, synonyms, antonyms and a sample sentence, 3 and 1 give a short
        // info text. Any other type reads the rows but returns an empty string.
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
        // This local index counts result blocks and hides the index field that holds the chapter
        // number.
        int index = 1;
        StringBuilder resultBuilder = new StringBuilder();
        while (cursor.moveToNext()) {
            switch (queryType) {
                case 2:
                    LogUtil.info("TextLearningActivity", "新华字典查询");
                    resultBuilder.append("\n\n");
                    resultBuilder.append("[查询结果" + index
                            + "]: "
                            + cursor.getString(cursor
                            .getColumnIndex("NAME"))
                            + "\n\n");
                    resultBuilder.append("1.拼音: "
                            + cursor.getString(cursor
                            .getColumnIndex("PINYIN")) + "\n\n");
                    resultBuilder.append("2.结构: "
                            + cursor.getString(cursor
                            .getColumnIndex("STRUCT")) + "\n\n");
                    resultBuilder.append("3.部首: "
                            + cursor.getString(cursor
                            .getColumnIndex("RADICAL")) + "\n\n");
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
                    LogUtil.info("TextLearningActivity", "词语字典查询");
                    resultBuilder.append("\n\n");
                    resultBuilder.append("[查询结果" + index + "]: "
                                    + cursor.getString(cursor
                                    .getColumnIndex("ALIAS"))
                                    + "\n\n");
                    resultBuilder.append("1.释义: "
                            + cursor.getString(cursor
                            .getColumnIndex("INFO")) + "\n\n");
                    resultBuilder.append("2.近义词: "
                            + cursor.getString(cursor
                            .getColumnIndex("WSYNONYM")) + "\n\n");
                    resultBuilder.append("3.反义词: "
                            + cursor.getString(cursor
                            .getColumnIndex("WANTONYMS")) + "\n\n");
                    resultBuilder.append(cursor.getString(cursor
                            .getColumnIndex("SENTENCE1"))
                            + "\n\n");
                    ++index;
                    break;
                case 3:
                    LogUtil.info("TextLearningActivity", "人物详情查询");
                    resultBuilder.append("\n\n");
                    resultBuilder.append("[查询结果"
                            + index + "]: "
                            + cursor.getString(cursor
                            .getColumnIndex("ALIAS"))
                            + "\n\n");
                    resultBuilder.append("1.简介: "
                            + cursor.getString(cursor
                            .getColumnIndex("INFO")) + "\n\n");
                    ++index;
                    break;
                case 1:
                    LogUtil.info("TextLearningActivity", "成语词典查询");
                    resultBuilder.append("\n\n");
                    resultBuilder.append("[查询结果" + index + "]: "
                                    + cursor.getString(cursor
                                    .getColumnIndex("ALIAS"))
                                    + "\n\n");
                    resultBuilder.append("1.释义: "
                            + cursor.getString(cursor
                            .getColumnIndex("INFO")) + "\n\n");
                    ++index;
                    break;
            }
        }
        LogUtil.info("TextLearningActivity", "查询的结果为:" + resultBuilder.toString());
        // The cursor is closed on both return paths.
        cursor.close();
        return resultBuilder.toString();
    }

    /**
     * Closes the popup, looks up selectedWord in the Xinhua table under a lock on the activity,
     * and posts the word with its result, which may be null, to handler as message 4096.
     */
    public void onSearchDictionary(View view) {
        wordMenu.dismiss();
        String[] results;
        // The lock keeps queryType at 2 for this lookup against other code synchronized on the
        // activity.
        synchronized (this) {
            queryType = 2;
            results = new String[] {selectedWord, queryDictionary(selectedWord)};
        }
        Message m = Message.obtain();
        // obj holds a two-element array: the word first, then its formatted text.
        m.obj = results;
        m.what = 4096;
        handler.sendMessage(m);
    }
}
