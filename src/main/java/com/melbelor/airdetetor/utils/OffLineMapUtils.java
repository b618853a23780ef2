/*
 * Returns the amapsdk/offlineMap directory on external storage with a trailing slash, creating
 * each missing level in turn. It returns an empty string when storage is not mounted.
 */
package com.melbelor.airdetetor.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 提供概述SDCard的存储
 */
public class OffLineMapUtils {

	/**
	 * 获取高德离线地图SDCard中文件保存的目录路径。
	 * 
	 * @return 文件保存的目录路径。
	 */
	public static String getSdCacheDir(Context context) {
		String dir = "";
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sdDir = Environment.getExternalStorageDirectory();// 获取根目录
			File amapDir = new File(sdDir, "amapsdk");
			if (!amapDir.exists()) {
				// mkdir creates only one level, so the parent must exist before offlineMap is
				// made.
				amapDir.mkdir();
			}

			File cacheDir = new File(amapDir, "offlineMap");
			if (!cacheDir.exists()) {
				cacheDir.mkdir();
			}
			dir = cacheDir.toString() + "/";
		}
		return dir;
	}
}
