/*
 * Shows the photo whose path arrives in the "imgpath" extra, beneath an AppraiseView given a title
 * and three rating labels. decodeScaledBitmap subsamples the file according to screen density.
 * compressBitmap then re-encodes the result as JPEG until it is under about 20 KB. The ImageView
 * is rotated according to the "camera" extra.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.view.AddressView;
import com.melbelor.airdetetor.view.AppraiseView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

//测试界面
//点击下一步按钮后的测试界面 看图片
public class AppraiseActivity extends Activity {
	ImageView photoView;
	float density;
	int densityDpi;

	AddressView addressView;
	AppraiseView appraiseView;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {//测试界面                              ------<摄像头测试页面>------
		//设置密度，尺寸等
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		density = displayMetrics.density;
		densityDpi = displayMetrics.densityDpi;
 		setContentView(R.layout.activity_appraise);
		appraiseView = (AppraiseView) findViewById(R.id.appraiseView);//抬头文字及测试结果按钮
		addressView= (AddressView) findViewById(R.id.addressView);//商店显示
		setupAppraiseView();//设置抬头文字及测试结果按钮
		Intent intent = getIntent();
		String imgPath = intent.getStringExtra("imgpath");//获得上一页面的图片路径
		int opt=intent.getIntExtra("camera",1);
		photoView = (ImageView) findViewById(R.id.imageView_photo);
		Bitmap bm = decodeScaledBitmap(imgPath, density);
		// With the default camera value 1 the view turns 90 degrees, with 0 it turns 270, and any
		// other value leaves it unrotated; only the view rotates, not the bitmap.
		if (opt == 1){ photoView.setRotation(90);}//图片翻转
		else if(opt == 0){photoView.setRotation(270);}
		photoView.setImageBitmap(bm);
	}
//------------------------统计时间-------------------------
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 设置 抬头文字及测试结果按钮
	private void setupAppraiseView() {
		String[] toggleText = {"好","中","差"};
		appraiseView.setTxtTitel("测试题目");
		appraiseView.setToggleText(toggleText);
	}

	// 压缩图片大小并保持清晰度
	public Bitmap compressBitmap(Bitmap image){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();//创建一个字节数组输出流
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//将所需输出图片的格式/
		// 质量和输出流传入compress函数
		int options = 90;//质量
		// Integer division keeps this loop running while the data is 21504 bytes or more; for
		// example 30000 bytes gives 29 > 20, so the image is re-encoded at quality 90, then 80,
		// and so on.
		while (baos.toByteArray().length / 1024 > 20) { //循环判断如果图片大于20k,压缩质量，再进行压缩
			baos.reset(); //重置baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;//每次判断结束，质量降低10%
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos
		// 存放到ByteArrayInputStream中
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null); //根据把压缩后的数据流ByteArrayInputStream生
		// 成位图
		return bitmap;
	}

	//先经过缩放再进行压缩
	public Bitmap decodeScaledBitmap(String photoUrl, float density){
		// 设置JPEG图像缩放比,inSampleSize的数值含义表示缩放比例
		// 若inSampleSize=2，则表示长宽都是原来的（1/2）
		// 即 内存大小是原来的(1/4)
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call only fills outWidth and outHeight; no pixels are
		// loaded.
		BitmapFactory.decodeFile(photoUrl, opt);
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		int hRatio = opt.outHeight;
		int wRatio = opt.outWidth;
		// Must be cleared before the second decodeFile, which would otherwise again return no
		// bitmap.
		opt.inJustDecodeBounds = false;
		int ratio = (int)(72.5 * density);
		// Example: density 2.0 gives ratio 145, so a 3000-pixel-wide image gets inSampleSize 20,
		// which the decoder rounds down to 16, for a width of 187; an image narrower than ratio
		// gives 0, treated as 1.
		opt.inSampleSize = wRatio/ratio;

		Bitmap adjustmentBitmap = compressBitmap(BitmapFactory.decodeFile(photoUrl, opt));
		return adjustmentBitmap;
	}
}
