/*
 * Stores saved tracking entries in a single-table SQLite database managed through
 * SQLiteOpenHelper, each entry being a resi, kurir and title string with an auto-assigned _id.
 * Callers insert with addData and read entries back either as a list of Data objects or as a raw
 * Cursor, newest first. They can delete one entry by _id or all of them. Any change to
 * DATABASE_VERSION runs onUpgrade, which drops the table and so discards every saved row.
 */
package com.velreno.cekresi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velreno.cekresi.model.Data;

import java.util.ArrayList;
import java.util.List;

public class DBHandler extends SQLiteOpenHelper {

    //Database Version
    private static final int DATABASE_VERSION = 4;

    //Database Name
    public static final String DATABASE_NAME = "dataInfo";

    //Table Name
    public static final String TABLE_DATA = "data";

    //Table Column Names
    public static final String KEY_ID = "_id";
    public static final String KEY_RESI = "resi";
    public static final String KEY_KURIR = "kurir";
    public static final String KEY_TITLE = "title";


    public DBHandler(Context context){
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }


    //creating table
    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so inserts that leave _id out get
        // one assigned; this column order is also the index order getAllData reads by.
        String CREATE_DATA_TABLE = "CREATE TABLE " + TABLE_DATA + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_RESI + " TEXT,"
                + KEY_KURIR + " TEXT,"
                + KEY_TITLE + " TEXT"
                + ")";
        db.execSQL(CREATE_DATA_TABLE);
    }

    //upgrade
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DATA);

        //Create tables again
        onCreate(db);
    }


    /**
     * _id is not put here, so SQLite assigns it and any id set on the Data object is ignored.
     */
    public void addData(Data data) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_RESI, data.getresi());
        values.put(KEY_KURIR, data.getKurir());
        values.put(KEY_TITLE, data.getTitle());

        //Inserting Row
        db.insert(TABLE_DATA, null, values);
        //Closing data connection
        db.close();
    }

    public List<Data> getAllData() {
        List<Data> dataList = new ArrayList<Data>();


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_DATA, null);

        if(cursor.moveToFirst()){
            do{
                Data data = new Data();
                // Indexes 0 to 3 follow the CREATE TABLE order because SELECT * returns columns in
                // declaration order; _id comes back as text and is parsed to int.
                data.setid(Integer.parseInt(cursor.getString(0)));
                data.setresi(cursor.getString(1));
                data.setKurir(cursor.getString(2));
                data.setTitle(cursor.getString(3));
                dataList.add(data);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }

    /**
     * Descending _id puts the most recently assigned ids first; the caller owns the returned
     * Cursor and must close it.
     */
    public Cursor getAllRows()
    {
        return this.getWritableDatabase().rawQuery(
                "SELECT * FROM " + TABLE_DATA+" ORDER BY _id DESC", null );
    }

    /**
     * Returns the number of rows removed: 1 when the _id exists, 0 otherwise, since _id is the
     * primary key.
     */
    public Integer deleteData(Integer id)
    {
        return this.getWritableDatabase().delete(TABLE_DATA, "_id = ? ", new String[] { Integer.toString(id) });
    }

    public void deleteAll()
    {
        // Passing a null where clause removes every row but keeps the table.
        this.getWritableDatabase().delete(TABLE_DATA, null, null);
    }
}
