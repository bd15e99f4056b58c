/*
 * Keeps saved block programs in the SQLite table Nxtkayit, with the record name in KayitAdi, the
 * serialized code in Kayit, a visibility flag Goster and a zoom level. Rows are found by name
 * rather than by id. Records are inserted visible, changed by name, and hidden by setting Goster
 * to 0 instead of being deleted. loadRecords and hasRecord see only visible rows.
 */
package com.zenvoro.nxtmobileprogramming.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class NxtRecordDatabase extends SQLiteOpenHelper {
    public NxtRecordDatabase(Context context) {
        // Version 1; raising it runs onUpgrade, which drops the table and every saved record.
        super(context, "MyDBNameNxt.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("Create Table if not Exists Nxtkayit(id INTEGER PRIMARY KEY,KayitAdi TEXT,Kayit TEXT,Goster INTEGER,ZoomBilgi INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("Drop Table IF Exists Nxtkayit");
        onCreate(sqLiteDatabase);
    }
    /**
     * The name is not checked, so saving an existing name adds a duplicate row, and updateRecord
     * and hideRecord then change both rows together.
     */
    public void saveRecord(String Adi,String Kayit,int Zoom){
        SQLiteDatabase db=getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("KayitAdi",Adi);
        values.put("Kayit",Kayit);
        values.put("Goster",1);
        values.put("ZoomBilgi",Zoom);
        db.insert("Nxtkayit",null,values);
    }
    /**
     * Changes every row with this name, hidden ones included, and changes nothing if none match.
     * SQLite matches column names case-insensitively, so "Zoombilgi" targets ZoomBilgi.
     */
    public void updateRecord(String Adi,String Kayit,int Zoom){
        SQLiteDatabase db=getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("Kayit",Kayit);
        values.put("Zoombilgi",Zoom);
        String where="KayitAdi = ?";
        String[] whereArgs = { Adi };
        db.update(
                "Nxtkayit",
                values,
                where,
                whereArgs);
    }
    public void hideRecord(String Adi){
        SQLiteDatabase db=getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("Goster",0);
        String where="KayitAdi = ?";
        String[] whereArgs = { Adi };
        db.update(
                "Nxtkayit",
                values,
                where,
                whereArgs);
    }
    /**
     * ListMode 1 lists all visible records; any other value returns the code and zoom of the
     * record named SelectedRecord.
     */
    public ArrayList<String> loadRecords(int ListMode,String SelectedRecord){
        ArrayList<String> Items=new ArrayList<>();
        Items.clear();
        SQLiteDatabase sqlDB=getWritableDatabase();
        Cursor c;
        if(ListMode==1) {
            c=sqlDB.rawQuery("SELECT  * FROM Nxtkayit WHERE Goster=1",null);
        }
        else{
            c=sqlDB.rawQuery("SELECT  * FROM Nxtkayit WHERE  Goster=1 and KayitAdi=?",new String[]{String.valueOf(SelectedRecord)});
        }
        // With no matching visible rows the list holds the single string "not found", which
        // callers must tell apart from real data.
        if(c.getCount()==0){
            Items.add("not found");
        }
        else{

            while(c.moveToNext()){
                if(ListMode==1){
                    // Each entry is the first two characters of the stored code, its leading mode
                    // code, followed by the name, so code "110" with name "Demo" gives "11Demo".
                    Items.add(c.getString(2).substring(0,2)+c.getString(1));
                }
                else{
                    // Adds the code and then the zoom as text; duplicate names add one such pair
                    // per row.
                    Items.add(c.getString(2));
                    Items.add(c.getString(4));
                }
            }
        }
        c.close();
        return Items;
    }
    /**
     * Returns 1 if any visible row has this name, and 0 otherwise.
     */
    public int hasRecord(String Record) {
        Integer cnt = 0;
        SQLiteDatabase sqlDB=getWritableDatabase();
        Cursor c=sqlDB.rawQuery("SELECT  * FROM Nxtkayit WHERE Goster=1 and KayitAdi=?",new String[]{String.valueOf(Record)});
        if(c.getCount()==0){
            cnt = 0;
        }
        else{
            cnt = 1;
        }
        c.close();

        return cnt;
    }
}
