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


    public void addJNE(Data jne) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_RESI, jne.getresi());
        values.put(KEY_KURIR, jne.getKurir());
        values.put(KEY_TITLE, jne.getTitle());

        //Inserting Row
        db.insert(TABLE_DATA, null, values);
        //Closing data connection
        db.close();
    }

    public List<Data> getAllData() {
        List<Data> jneList = new ArrayList<Data>();


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_DATA, null);

        if(cursor.moveToFirst()){
            do{
                Data jne = new Data();
                // Columns are read by position in onCreate order: 0 _id, 1 resi, 2 kurir, 3 title.
                jne.setid(Integer.parseInt(cursor.getString(0)));
                jne.setresi(cursor.getString(1));
                jne.setKurir(cursor.getString(2));
                jne.setTitle(cursor.getString(3));
                jneList.add(jne);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return jneList;
    }

    public Cursor getAllPersons()
    {
        // Rows with the largest _id come first.
        return this.getWritableDatabase().rawQuery(
                "SELECT * FROM " + TABLE_DATA+" ORDER BY _id DESC", null );
    }

    public Integer deletePerson (Integer id)
    {
        // Returns how many rows were removed, 0 when no row has this id; a null id throws
        // NullPointerException when unboxed.
        return this.getWritableDatabase().delete(TABLE_DATA, "_id = ? ", new String[] { Integer.toString(id) });
    }

    public void deleteAll()
    {
        // A null where clause removes every row but keeps the table.
        this.getWritableDatabase().delete(TABLE_DATA, null, null);
    }
}
