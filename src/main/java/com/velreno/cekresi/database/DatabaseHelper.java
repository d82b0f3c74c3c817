/*
 * Reads location data from a prebuilt SQLite file named data.sqlite. Because onCreate and
 * onUpgrade are empty, the helper never creates or migrates tables, so domesticSubDistricts,
 * domesticCities, internationalOrigin and internationalDestination must already exist in that
 * file. getListDistrict goes through its own openDatabase and closeDatabase pair on mDatabase.
 * SelectAllData and the getMatching lookups use the helper's getReadableDatabase instead. Each
 * getMatching method runs a prefix search and returns an open Cursor already on its first row,
 * which the caller must close.
 */
package com.velreno.cekresi.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.velreno.cekresi.model.District;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
	public static final String KEY_ID = "_id";
	public static final String KEY_NAME = "name";
	public static final String KEY_CITY = "city";
	/**
	 * Static, so every construction overwrites the one shared value with this app's databases
	 * directory path.
	 */
	public static String DBLOCATION = "";
	public static final String DBNAME = "data.sqlite";
	private SQLiteDatabase mDatabase;
	private Context mContext;

	public DatabaseHelper(Context context) {
		super(context, DBNAME, null, 1);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
			DBLOCATION = context.getApplicationInfo().dataDir + "/databases/";
		} else {
			DBLOCATION = "/data/data/" + context.getPackageName() + "/databases/";
		}
		this.mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Opens the file at the context's database path directly, bypassing the helper; an already
	 * open handle is reused, so repeated calls do not stack connections.
	 */
	public void openDatabase() {
		String dbPath = mContext.getDatabasePath(DBNAME).getPath();
		if (mDatabase != null && mDatabase.isOpen()) {
			return;
		}
		mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	public void closeDatabase() {
		if (mDatabase != null) {
			mDatabase.close();
		}
	}


	/**
	 * Opens, reads and closes in one call, so the returned list outlives the connection; an empty
	 * table gives an empty list because the cursor is already past the end after moveToFirst.
	 */
	public List<District> getListDistrict() {
		List<District> districtList = new ArrayList<District>();
		openDatabase();
		String selectQuery = "SELECT * FROM domesticSubDistricts";
		Cursor c = mDatabase.rawQuery(selectQuery, null);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			// Columns are taken by position from SELECT *: index 0 as the int id, then indexes 1
			// and 2 as strings in table order.
			District district = new District(
					c.getInt(0),
					c.getString(1),
					c.getString(2)
			);
			districtList.add(district);
			c.moveToNext();
		}
		c.close();
		closeDatabase();
		return districtList;
	}

	/**
	 * Each label is column 2, a comma and a space, then column 1, so a row with "A" in column 1
	 * and "B" in column 2 yields "B, A". Returns null for an empty table or on any exception.
	 */
	public String[] SelectAllData(){
		try{
			SQLiteDatabase db = this.getReadableDatabase();
			String selectQuery = "SELECT * FROM " + "domesticSubDistricts";
			String[] labels = null;
			Cursor cursorData = db.rawQuery(selectQuery, null);
			if(cursorData != null && cursorData.moveToFirst()) {
				labels = new String[cursorData.getCount()];
				int a = 0;
				do {
					labels[a] = cursorData.getString(2) + ", " + cursorData.getString(1);
					a++;
				} while (cursorData.moveToNext());
			}
			cursorData.close();
			return labels;

		}catch(Exception e){

		}
		return null;
	}
	public Cursor getMatchingSubDistricts(String namepassed) throws SQLException {
		SQLiteDatabase database = this.getReadableDatabase();
		String strSQL = ("SELECT _id, city ,name FROM domesticSubDistricts");
		// Input is trimmed and given a trailing %, so "  ab " matches names starting with "ab"; a
		// % or _ in the input also acts as a LIKE wildcard. A null argument drops the WHERE clause
		// and returns every row.
		if(namepassed != null) {
			namepassed = namepassed.trim() +"%";
			strSQL += " WHERE name LIKE ?";
		}
		String[] searchValues = {namepassed};
		if(namepassed == null) searchValues = null;

		Cursor c = null;
		try {
			c = database.rawQuery(strSQL, searchValues );
			if (c != null) c.moveToFirst();
		} catch (SQLException e) {
			// The error is logged and then rethrown, so callers still receive the SQLException.
			Log.e("AutoCompleteDbAdapter", e.toString());
			throw e;
		}
		return c;
	}

	/**
	 * Same prefix search as getMatchingSubDistricts, run against kabupaten in domesticCities.
	 */
	public Cursor getMatchingCities(String namepassed) throws SQLException {
		SQLiteDatabase database = this.getReadableDatabase();
		String strSQL = ("SELECT _id, kabupaten FROM domesticCities");
		if(namepassed != null) {
			namepassed = namepassed.trim() +"%";
			strSQL += " WHERE kabupaten LIKE ?";
		}
		String[] searchValues = {namepassed};
		if(namepassed == null) searchValues = null;

		Cursor c = null;
		try {
			c = database.rawQuery(strSQL, searchValues );
			if (c != null) c.moveToFirst();
		} catch (SQLException e) {
			Log.e("AutoCompleteDbAdapter", e.toString());
			throw e;
		}
		return c;
	}


	/**
	 * Same prefix search pattern, run against city_name in internationalOrigin.
	 */
	public Cursor getMatchingInterOrigins(String namepassed) throws SQLException {
		SQLiteDatabase database = this.getReadableDatabase();
		String strSQL = ("SELECT _id, city_name FROM internationalOrigin");
		if(namepassed != null) {
			namepassed = namepassed.trim() +"%";
			strSQL += " WHERE city_name LIKE ?";
		}
		String[] searchValues = {namepassed};
		if(namepassed == null) searchValues = null;

		Cursor c = null;
		try {
			c = database.rawQuery(strSQL, searchValues );
			if (c != null) c.moveToFirst();
		} catch (SQLException e) {
			Log.e("AutoCompleteDbAdapter", e.toString());
			throw e;
		}
		return c;
	}

	/**
	 * Same prefix search pattern, run against country in internationalDestination.
	 */
	public Cursor getMatchingInterDestinations(String namepassed) throws SQLException {
		SQLiteDatabase database = this.getReadableDatabase();
		String strSQL = ("SELECT _id, country FROM internationalDestination");
		if(namepassed != null) {
			namepassed = namepassed.trim() +"%";
			strSQL += " WHERE country LIKE ?";
		}
		String[] searchValues = {namepassed};
		if(namepassed == null) searchValues = null;

		Cursor c = null;
		try {
			c = database.rawQuery(strSQL, searchValues );
			if (c != null) c.moveToFirst();
		} catch (SQLException e) {
			Log.e("AutoCompleteDbAdapter", e.toString());
			throw e;
		}
		return c;
	}

}
