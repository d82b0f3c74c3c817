/*
 * Keeps a separate SQLite database, dataNotif, whose rows hold resi, kurir and rid strings under
 * an auto-assigned _id. Rows are added with addNotif and read back either as DataNotif lists or as
 * a raw Cursor. They can also be counted, looked up by resi, and deleted by _id or all at once.
 * The table has no unique constraint, so the same resi can be stored twice unless callers test
 * CheckResiExist before addNotif. Raising DATABASE_VERSION drops and recreates the table, losing
 * all rows.
 */
package com.velreno.cekresi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velreno.cekresi.model.DataNotif;

import java.util.ArrayList;
import java.util.List;

public class DBHandlerNotif extends SQLiteOpenHelper {

    //Database Version
    private static final int DATABASE_VERSION = 1;

    //Database Name
    public static final String DATABASE_NAME = "dataNotif";

    //Table Name
    public static final String TABLE_DATA = "notif";

    //Table Column Names
    public static final String KEY_ID = "_id";
    public static final String KEY_RESI = "resi";
    public static final String KEY_KURIR = "kurir";
    public static final String KEY_RID = "rid";


    public DBHandlerNotif(Context context){
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }


    //creating table
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Declaring _id as INTEGER PRIMARY KEY makes it the rowid alias, which is what lets
        // addNotif leave it out.
        String CREATE_NOTIF_TABLE = "CREATE TABLE " + TABLE_DATA + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_RESI + " TEXT,"
                + KEY_KURIR + " TEXT,"
                + KEY_RID + " TEXT"
                + ")";
        db.execSQL(CREATE_NOTIF_TABLE);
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
     * _id is not put, so SQLite assigns the next rowid; any id set on the DataNotif is ignored.
     */
    public void addNotif(DataNotif notif) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_RESI, notif.getResi());
        values.put(KEY_KURIR, notif.getKurir());
        values.put(KEY_RID, notif.getRid());

        //Inserting Row
        db.insert(TABLE_DATA, null, values);
        //Closing data connection
        db.close();
    }

    public List<DataNotif> getAllData() {
        List<DataNotif> notifList = new ArrayList<DataNotif>();


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_DATA, null);

        if(cursor.moveToFirst()){
            do{
                DataNotif notif = new DataNotif();
                // Columns are read by position in CREATE TABLE order: 0 _id, 1 resi, 2 kurir, 3
                // rid; _id is read as text and parsed back to int.
                notif.setId(Integer.parseInt(cursor.getString(0)));
                notif.setResi(cursor.getString(1));
                notif.setKurir(cursor.getString(2));
                notif.setRid(cursor.getString(3));
                notifList.add(notif);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return notifList;
    }

    public Cursor getAllRows()
    {
        // There is no ORDER BY here, unlike DBHandler.getAllRows, so row order is whatever
        // SQLite returns.
        return this.getWritableDatabase().rawQuery( "SELECT * FROM " + TABLE_DATA, null );
    }

    /**
     * Returns how many rows were removed: 1 when the _id exists, otherwise 0.
     */
    public Integer deleteResi(Integer id)
    {
        return this.getWritableDatabase().delete(TABLE_DATA, "_id = ? ", new String[] { Integer.toString(id) });
    }

    public void deleteAll()
    {
        this.getWritableDatabase().delete(TABLE_DATA, null, null);
    }

    /**
     * Counts by fetching every row and reading Cursor.getCount, so the work grows with table size;
     * an empty table gives 0.
     */
    public int getJmlhResi() {
        String sql = "SELECT  * FROM " + TABLE_DATA;
        int count;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        count = cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * Matches resi by exact equality with the default case-sensitive comparison, passing the value
     * as a bound argument; returns true when one or more rows match, since duplicates can exist.
     */
    public boolean CheckResiExist(String resi){
        SQLiteDatabase db= getReadableDatabase();
        String Query = "SELECT * FROM "+TABLE_DATA+" WHERE    resi=?";
        Cursor cursor = db.rawQuery(Query, new String[] { resi });
        if(cursor.getCount() <= 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }
}
