/*
 * Guards the search keyword box against emoji input and toggles its clear button. Before each edit
 * it saves the cursor position and the text. After a pure insertion it checks only the inserted
 * characters and, if they are invalid, restores the saved text. The hasInput flag marks that
 * restore, so the watcher skips the change event caused by its own setText.
 */
package com.melbelor.airdetetor.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;
	
	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (activity.hasInput == false) {
			// The selection end before the edit is the point where inserted characters will start.
			activity.count = activity.keywordInput.getSelectionEnd();
			activity.lastKeyword = s.toString();
		}
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (activity.hasInput == false) {
			// before == 0 means nothing was replaced, so the new characters sit at s[count, count
			// + count). With the cursor at 3 and two characters typed, that is 3 to 5.
			if (before == 0) {
				String input = s.subSequence(activity.count, activity.count + count).toString();
				
				if (SearchActivity.hasInvalidCharacter(input)) {
					// Set before setText, so the nested change event that setText triggers resets
					// the flag instead of checking the text again.
					activity.hasInput = true;
					Toast.makeText(activity, "不支持输入表情符号", Toast.LENGTH_SHORT).show();
					activity.keywordInput.setText(activity.lastKeyword);
					Editable editable = activity.keywordInput.getText();
					if (editable instanceof Spannable) {
						Spannable spanText = (Spannable)editable;
						Selection.setSelection(spanText, spanText.length());
					}
				}
			}
		} else {
			activity.hasInput = false;
		}
		
		// Runs on every change and keeps the cursor at the end of the text.
		Editable editable = activity.keywordInput.getText();
		if (editable instanceof Spannable) {
			Spannable spanText = (Spannable)editable;
			Selection.setSelection(spanText,spanText.length());
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		Log.i("search", "...." + "/" + activity.keywordInput.getText());
		
		// Empty text hides the clear button; any text shows it.
		if (activity.keywordInput.getText() == null
				|| activity.keywordInput.getText().toString().equals("")) {
			Log.i("search", "666");
			activity.setClearButtonVisible(false);
		} else {
			Log.i("search", "555");
			activity.setClearButtonVisible(true);
		}
	}
}
