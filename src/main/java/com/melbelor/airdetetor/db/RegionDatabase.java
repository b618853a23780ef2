package com.melbelor.airdetetor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.melbelor.airdetetor.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RegionDatabase {

	private SQLiteDatabase database;
	/**
	 * With the usual "/data" data directory this yields "/data/data/com.melbelor.airdetetor".
	 */
	public static final String dataDir = "/data" + 
			Environment.getDataDirectory().getAbsolutePath() + "/com.melbelor.airdetetor"; //archivos de SQL
	
	private Context context;
	
	private final int bufferSize = 400000;

	public RegionDatabase(Context context) {
		super();
		this.context = context;
	}

	public void open() {

		String dbPath = dataDir + "/regionlist.db"; //en este caso regionlist

		database = openDatabase(dbPath);
	}

	// Copies the bundled database out of the raw resources on first use, then opens it
	private SQLiteDatabase openDatabase(String dbPath) {
		SQLiteDatabase db = null;

		try {

			File dbFile = new File (dbPath);
			// The raw resource is copied only when no file exists yet, so an existing file is
			// opened as it is and never refreshed.
			if (!dbFile.exists()) {
				InputStream raw = context.getResources().openRawResource(R.raw.regionlist);//en este caso regionlist
				FileOutputStream stream = new FileOutputStream(dbPath);
				
				byte[] buffer = new byte[bufferSize];
				int count = 0;
				
				while ((count = raw.read(buffer)) > 0) {
					stream.write(buffer, 0, count);
				}

				stream.close();
				raw.close();
			}

			db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);

		} catch (FileNotFoundException e) {
			Log.e("Database", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("Database", "IO exception");
			e.printStackTrace();
		}

		// This is null when copying threw an IOException, because both catch blocks only log.
		return db;
	}
	
	public void close() {
		database.close();
	}
}
