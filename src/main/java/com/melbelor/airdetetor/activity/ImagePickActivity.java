/*
 * Lets the user pick an image from external storage, grouped by folder, or take one with the
 * camera. onCreate creates the fade animations, finds the views, configures the image loader and
 * the pick limit, then calls loadImages. loadImages scans media on a background MediaScanTask
 * thread behind a loading dialog. buildFolderList turns the folder-to-paths map into a list of
 * ImageFolder entries headed by an all-photos entry. A camera result goes back to the caller as a
 * "pic_paths" string list in the result Intent.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import imagepicker.ImageFolder;
import imagepicker.ImageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImagePickActivity extends Activity {
	com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private Button confirmButton;
	RelativeLayout rootLayout;
	RelativeLayout emptyLayout;
	ListView folderList;
	FolderAdapter pickerAdapter;
	GridView imageGrid;
	TextView countText;
	TextView cancelText;
	ArrayList<String> imagePaths;
	/**
	 * Maps a folder path to the image paths in it; buildFolderList needs each list to hold at
	 * least one path.
	 */
	HashMap<String, ArrayList<String>> folderImages = new HashMap<String, ArrayList<String>>();
	ArrayList<ImageFolder> folders = new ArrayList<ImageFolder>();
	com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	Animation showAnim;
	Animation hideAnim;
	private String logTag = "ImagePickActivity";
	Animation fadeIn;
	Animation fadeOut;
	String currentPath = "";
	ArrayList<String> selectedPaths = new ArrayList<String>();
	Handler loadHandler = new ImagePickLoadHandler(this);
	ArrayList<String> tempPaths = null;

	Handler updateHandler = new PickCountHandler(this);
	ProgressDialog loadingDialog;
	ProgressDialog progressDialog;
	/**
	 * 存入选中图片的角标
	 */
	ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();

	/**
	 * The pick limit, computed in initImageLoader from how many images UserInforActivity.imageList
	 * already holds.
	 */
	int maxCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent mPushAgent = PushAgent
				.getInstance(MyAPP.getInstance().getApplicationContext());
		mPushAgent.onAppStart();
		setContentView(R.layout.activity_imagepick);
		// The animations are created before initViews because initViews attaches listeners to
		// fadeIn and fadeOut; reversing the order would throw NullPointerException.
		fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(500);
		fadeOut = new AlphaAnimation(1f, 0f);
		fadeOut.setDuration(500);
		// initViews must run first, because initImageLoader writes to countText and bindListeners
		// uses the views found there.
		initViews();
		initImageLoader();
		bindListeners();

	}

	private void bindListeners() {

		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		countText.setOnClickListener(new PickCountClickListener(this));
		cancelText.setOnClickListener(new FolderToggleClickListener(this));
		folderList.setOnItemClickListener(new FolderItemClickListener(this));
		imageGrid.setOnItemClickListener(new CameraClickListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// handleCameraResult receives an empty File as its origin.
		File origin = new File("");
		// Only RESULT_OK with request code 201 is handled; any other result or code does nothing
		// and leaves the activity open.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
			case 201:
				ImageHelper.getInstance().handleCameraResult(this, data, origin);
				ArrayList<String> paths = new ArrayList<String>();
				// The returned list holds the single path stored in currentPath, which is an empty
				// string until something assigns it.
				paths.add(currentPath);
				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putStringArrayList("pic_paths", paths);
				intent.putExtras(b);
				this.setResult(RESULT_OK, intent);
				this.finish();
			}
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		// Both the root layout and the empty layout start GONE, so no picker content is visible
		// until they are made visible.
		rootLayout.setVisibility(View.GONE);
		imageGrid = (GridView) findViewById(R.id.imageGrid);
		cancelText = (TextView) findViewById(R.id.txt_cancel);
		countText = (TextView) findViewById(R.id.txt_count);
		folderList = (ListView) findViewById(R.id.float_layout_folders);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		fadeOut.setAnimationListener(new HideAnimationListener(this));
		fadeIn.setAnimationListener(new ShowAnimationListener(this));
		emptyLayout = (RelativeLayout) findViewById(R.id.relative_empty);
		emptyLayout.setVisibility(View.GONE);

	}

	private void initImageLoader() {
		// 默认存入角标 0
		selectedIndexes.add(0);
		// The loader caches in memory and on disc, using a weak-reference memory cache capped at 2
		// * 1024 * 1024 bytes (2 MB). init runs before the instance is stored, so display calls go
		// through this configuration.
		com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc().build();
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(options).memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
				.memoryCacheSize(2 * 1024 * 1024).build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(configuration);
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// Per-image options: the same placeholder drawable is shown while loading, for an empty
		// URI, and on failure.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheOnDisc()
				.showImageForEmptyUri(R.drawable.adchoices_l).showImageOnFail(R.drawable.adchoices_l)
				.showImageOnLoading(R.drawable.adchoices_l).build();
		// 281 is only an initial capacity; the list starts empty.
		imagePaths = new ArrayList<String>(281);
		tempPaths = new ArrayList<String>();
		// With an empty UserInforActivity.imageList the limit is 1 and the counter reads "0/1张";
		// with one image there it is 0, and with more it goes negative.
		maxCount = 1 - UserInforActivity.imageList.size();
		countText.setText("0/" + maxCount + "张");
		showAnim = AnimationUtils.loadAnimation(this, R.anim.menu_show);
		hideAnim = AnimationUtils.loadAnimation(this, R.anim.menu_hide);
		// 加载照片
		loadImages();

	}

	/**
	 * 加载照片
	 */
	final void loadImages() {
		// Without mounted external storage, a toast is shown and no dialog or scan thread is
		// started.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "2",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is shown on the UI thread before the scan thread starts.
		loadingDialog = ProgressDialog.show(this, null,
				"3");
		new Thread(new MediaScanTask(this)).start();
	}

	final ArrayList<ImageFolder> buildFolderList(
			HashMap<String, ArrayList<String>> folderImages) {
		// An empty map returns null rather than an empty list, so callers must check for null.
		if (folderImages.size() == 0) {
			return null;
		} else {
			ArrayList<ImageFolder> folders = new ArrayList<ImageFolder>();
			Iterator iterator = folderImages.entrySet().iterator();
			Map.Entry folderImage;
			// 填充相册文件夹数据
			ImageFolder folder = new ImageFolder();
			folder.setName("全部相片");
			folder.setImageCount(0);
			folder.setFirstImagePath("");
			folders.add(0, folder);
			// HashMap iteration order is unspecified, so the folders after index 0 may come out in
			// any order.
			while (iterator.hasNext()) {
				folderImage = (Map.Entry) iterator.next();
				ImageFolder innerFolder = new ImageFolder();
				String path = (String) folderImage.getKey();
				List<String> images = (List<String>) folderImage.getValue();
				File file = new File(path);
				// The display name is the last segment of the directory path.
				String folderName = file.getName();
				innerFolder.setName(folderName);
				innerFolder.setImageCount(images.size());
				// images.get(0) throws IndexOutOfBoundsException for an empty list, so every map
				// value must be non-empty.
				innerFolder.setFirstImagePath(images.get(0));
				innerFolder.setDirPath(path);
				folders.add(innerFolder);
			}
			return folders;
		}
	}

}
