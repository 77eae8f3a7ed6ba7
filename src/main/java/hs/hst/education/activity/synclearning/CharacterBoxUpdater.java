/*
 * Receives recognized characters and writes up to five of them, in order, into the activity's
 * wordOne to wordFive text boxes.
 */
package hs.hst.education.activity.synclearning;

import hs.hst.education.view.OnInputListener;

class CharacterBoxUpdater implements OnInputListener {

	final CharaterWritingActivity activity;

	CharacterBoxUpdater(CharaterWritingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Locations outside 0 to 4 are ignored.
	 */
	private void setCharacterAt(String text, int location) {
		if (location == 0) {
			activity.wordOne.setText(text);
		} else if (location == 1) {
			activity.wordTwo.setText(text);
		} else if (location == 2) {
			activity.wordThree.setText(text);
		} else if (location == 3) {
			activity.wordFour.setText(text);
		} else if (location == 4) {
			activity.wordFive.setText(text);
		}
	}

	/**
	 * 设置汉字文本框中对应的汉字 这里由于只显示5个汉字，因在list超过5个时，将不做处理
	 * 
	 * @param arrayCharacter 存储识别汉字的字符数组
	 */
	@Override
	public void onInput(char arrayCharacter[]) {
		// Stops at the fifth character or at the first one that trims to empty; e.g. ['山', ' ',
		// '水'] fills box 0 with 山 and stops, leaving boxes 1 and up unchanged.
		for (int i = 0; i < arrayCharacter.length && i <= 4; ++i) {
			String charcter = String.valueOf(arrayCharacter[i]);
			if (charcter == null) {
				break;
			}
			charcter = charcter.trim();
			if (charcter.equals("")) {
				break;
			}
			setCharacterAt(charcter, i);
		}
	}

}
