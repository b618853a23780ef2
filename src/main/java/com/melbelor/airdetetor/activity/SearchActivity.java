/*
 * Lets the user type a search keyword and opens SearchResultActivity with it, offering saved past
 * keywords in a grid. onCreate loads the history through SharedPreferencesTool before building the
 * grid adapter, and pre-fills the input from a "titiles" extra. Tapping a history cell copies it
 * into the input. The clear button and placeholder icon swap visibility through
 * setClearButtonVisible, driven by the text watcher, history taps and the clear button.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.adapter.MyGridAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.SearchKeyword;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.ToastUtil;
import com.melbelor.airdetetor.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索关键字输入页面
 */
public class SearchActivity extends Activity implements View.OnClickListener {
	/**
	 * Starts empty and is replaced by the saved list when one exists, so the grid shows nothing
	 * when no history is stored.
	 */
	List<String> historyList = new ArrayList<String>();
	private ImageView backButton;
	private TextView searchButton;
	EditText keywordInput;
	private ImageView placeholderIcon;
	private ImageView clearButton;
	private MyGridView historyGrid;
	private String keyword;
	InputMethodManager inputMethodManager;
	int count;
	boolean hasInput;
	String lastKeyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initViews();
		SearchKeyword keyword = SharedPreferencesTool.getInstance().loadSearchKeyword(MyAPP.getInstance());
		if (keyword != null) {
			// historyList must be set before initListenersAndAdapter, which hands it to the grid
			// adapter.
			historyList = keyword.getData();
		}
		initListenersAndAdapter();
		// A place title tapped in the search results comes as "titiles" and fills the input.
		String title = getIntent().getStringExtra("titiles");
		if (title != null) {
			keywordInput.setText(title);
			keywordInput.setSelection(title.length());
		}
	}

	private void initViews() {
		historyGrid = (MyGridView) findViewById(R.id.my_grid);
		backButton = (ImageView) findViewById(R.id.search_back_button);
		searchButton = (TextView) findViewById(R.id.search_button);
		keywordInput = (EditText) findViewById(R.id.search_keyword_input);
		placeholderIcon = (ImageView) findViewById(R.id.search_placeholder_icon);
		clearButton = (ImageView) findViewById(R.id.search_text_clear);
		keywordInput.setFocusable(true);
		keywordInput.setFocusableInTouchMode(true);
		keywordInput.requestFocus();
	}

	private void initListenersAndAdapter() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		keywordInput.addTextChangedListener(textWatcher);
		placeholderIcon.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		historyGrid.setOnItemClickListener(itemClickListener);
		MyGridAdapter adapter = new MyGridAdapter(this);
		adapter.addData(historyList);
		historyGrid.setAdapter(adapter);
	}

	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Only text with a non-whitespace character shows the clear button: "  " hides it, "
			// a" shows it.
			if (s.toString().trim().length() > 0 && s.toString() != null && !"".equals(s.toString())) {
				setClearButtonVisible(true);
			} else {
				setClearButtonVisible(false);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String text = (String) parent.getAdapter().getItem(position);
			// Newlines are stripped from the cell text before it fills the input, and the cursor
			// then moves to the end.
			text = text.replace("\n", "");
			keywordInput.setText(text);
			Editable etext = keywordInput.getText();
			Selection.setSelection(etext, etext.length());
			setClearButtonVisible(true);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// The soft keyboard is requested one second after resume, for keywordInput, which took
		// focus in initViews.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				inputMethodManager.showSoftInput(keywordInput, 0);
			}
		}, 1000l);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_back_button:
			finish();
			break;
		case R.id.search_button:
			// The keyword is trimmed, so input of only spaces counts as empty and shows the toast
			// instead of searching.
			keyword = keywordInput.getText().toString().trim();
			Log.i("keyword", "-----//:" + keyword);
			if (keyword != null && (!"".equals(keyword))) {
				Intent intent = new Intent(this, SearchResultActivity.class);
				intent.putExtra("keyword", keyword);
				startActivity(intent);

			} else {
				ToastUtil.show(this, "写点什么再搜索吧~");
			}
			break;
		case R.id.search_text_clear:
			keywordInput.setText("");
			setClearButtonVisible(false);
			break;
		}
	}

	/**
	 * The clear button and placeholder icon always take opposite visibility.
	 */
	public void setClearButtonVisible(boolean isVisibility) {

		if (isVisibility) {
			clearButton.setVisibility(View.VISIBLE);
			placeholderIcon.setVisibility(View.GONE);
		} else {
			clearButton.setVisibility(View.GONE);
			placeholderIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns true at the first char isValidXmlChar rejects; an empty string returns false.
	 */
	public static boolean hasInvalidCharacter(String s) {
		boolean flag = false;
		int len = s.length();
		for (int i = 0; i < len; i++) {
			char c = s.charAt(i);
			if (!isValidXmlChar(c)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	private static boolean isValidXmlChar(char c) {
		Log.e("Test", Integer.toHexString(c));
		// Accepts NUL, tab, LF, CR, 0x20 to 0xD7FF except 0x263A, and 0xE000 to 0xFFFD, so 'A'
		// (0x41) passes while 0x263A and a surrogate such as 0xD800 fail; each checked char is
		// logged in hex first.
		if (c == 0x0 || c == 0x9 || c == 0xA || c == 0xD || (c >= 32 && c <= 0xD7FF && c != 0x263A)
				|| (c >= 0xE000 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0x10FFFF)) {
			return true;
		}
		return false;
	}
}
