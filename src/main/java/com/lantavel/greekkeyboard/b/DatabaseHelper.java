/*
 * Keeps words and their meanings in a SQLite file, keyboards.sql, with one table, keyboardgreek,
 * holding an id, a word and a meaning. Rows go in through insertWord, and lookups match the whole
 * word exactly. Each method gets its own handle from the helper. The two row readers close the
 * cursor and the database before returning.
 */
package com.lantavel.greekkeyboard.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseHelper  extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // Version 3; raising this number runs onUpgrade, which drops and recreates the table,
        // discarding every stored word.
        super(context, "keyboards.sql", null, 3 );
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is an integer primary key, an insert that leaves it out gets a fresh rowid
        // from SQLite.
        db.execSQL("create table keyboardgreek(id integer primary key unique, word text,meaning text)");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS keyboardgreek");
        onCreate(db);
    }
    public boolean insertWord(DataSave dataSave){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("word",dataSave.getWord());
        values.put("meaning",dataSave.getMeaning());
        Log.d("contentValu", values.toString());
        // The row id that insert returns is discarded; the method's result does not depend on it.
        sqLiteDatabase.insert("keyboardgreek",null,values);
        return true;
    }
    public boolean containsWord(String word) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String[] columns = {"word"};
        String selection = "word =?";
        String[] selectionArgs = { word };
        String limit = "1";

        Cursor cursor = sqLiteDatabase.query("keyboardgreek", columns, selection, selectionArgs, null, null, null, limit);
        // With limit 1 the count is either 0 or 1, and 1 means at least one row has exactly this
        // word.
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }
    public ArrayList<DataSave> searchWords(String search_key) {
        String selectQuery = "select * from keyboardgreek where word=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(search_key)});
        ArrayList<DataSave> arrayList = new ArrayList<>();
        ArrayList<DataSave> emptyEntry = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {

                    DataSave result = new DataSave();
                    EmptyEntry emptyEntry1 = new EmptyEntry();
                    // The integer id is read as text and then parsed, e.g. 7 comes back as "7" and
                    // becomes 7 again.
                    result.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    result.setWord(cursor.getString(cursor.getColumnIndex("word")));
                    result.setMeaning(cursor.getString(cursor.getColumnIndex("meaning")));
                    arrayList.add(result);

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        return arrayList;
    }

    public String getMeaning(String search_key) {
        String selectQuery = "select * from keyboardgreek where word=?";
        SQLiteDatabase db = this.getReadableDatabase();
        String data = null;
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(search_key)});
        ArrayList<DataSave> arrayList = new ArrayList<>();
        ArrayList<DataSave> emptyEntry = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Overwritten for each match, so if several rows share the word the last row's
                    // meaning is returned; if none match, data stays null.
                    data = cursor.getString(cursor.getColumnIndex("meaning"));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();

        return data ;
    }
}
