/*
 * Menu screen that opens SearchMeansActivity with one lookup type per tapped row. initViews binds
 * five row layouts, and initListeners routes their clicks to onClick. onClick maps each row id to
 * a type: 2 for the character dictionary, 1 for idioms, 3 for people, 4 for words and 5 for
 * compositions.
 */
package hs.hst.education.activity.tools;

import android.view.View;
import android.widget.LinearLayout;

import hs.hst.education.R;
import hs.hst.education.base.BaseActivity;
import hs.hst.education.util.LogUtil;

/**
 * 工具界面 功能:提供工具类列表
 *
 */
public class ToolsActivity extends BaseActivity { 
	
	/**
	 * 新华字典
	 */
	private LinearLayout newChineseBookLayout; 
	
	/**
	 * 成语字典
	 */
	private LinearLayout idiomDictionaryLayout; 
	
	/**
	 * 人物简介
	 */
	private LinearLayout peopleBiographyLayout;
	/**
	 * 词语字典
	 */
	private LinearLayout wordsDictionaryLayout;
	
	/**
	 * Composition collection row; opens type 5.
	 */
	private LinearLayout writeDictLayout;
	
	@Override
	protected void initViews() {
		LogUtil.info("ToolsActivity","onCreate");		
		setContentView(R.layout.tools_main_layout);	
		newChineseBookLayout =(LinearLayout) findViewById(R.id.new_chinese_book_layout);
		idiomDictionaryLayout =(LinearLayout) findViewById(R.id.idiom_dictionary_layout);
		peopleBiographyLayout =(LinearLayout) findViewById(R.id.people_biography_layout);
		wordsDictionaryLayout =(LinearLayout) findViewById(R.id.words_dictionary_layut);
		writeDictLayout =(LinearLayout) findViewById(R.id.write_dict);
	}
	
	@Override
	protected void initListeners() {
		newChineseBookLayout.setOnClickListener(this);
		idiomDictionaryLayout.setOnClickListener(this);
		peopleBiographyLayout.setOnClickListener(this);
		wordsDictionaryLayout.setOnClickListener(this);
		writeDictLayout.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
	}
	
	@Override
	public void onClick(View v) {
		// These numbers must match the cases in SearchMeansActivity, which picks its title, query
		// columns and suggestion columns from them.
		switch (v.getId()) {
		case R.id.new_chinese_book_layout: // 新华字典
			SearchMeansActivity.start(this,2);
			break;
		case R.id.idiom_dictionary_layout: // 成语词典
			SearchMeansActivity.start(this,1);
			break;
		case R.id.people_biography_layout: // 人物概述
			SearchMeansActivity.start(this,3);
			break;
		case R.id.words_dictionary_layut: // 词语字典
			SearchMeansActivity.start(this,4);
			break;
		case R.id.write_dict: // 作文大全
			SearchMeansActivity.start(this,5);
			break;

		default:
			break;
		}
		// BaseActivity's onClick still runs after a row has started its screen.
		super.onClick(v);
	}
}
