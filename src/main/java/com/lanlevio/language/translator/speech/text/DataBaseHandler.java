/*
 * Stores translation history in a single SQLite table named history, at schema version 1. insert
 * writes HistoryModel fields, and getAllItems reads them back, through the column-name constants,
 * which must match the names in the create statement. deleteItem and deleteAll remove rows. The id
 * column is an integer primary key that SQLite assigns on insert. getAllItems copies it into each
 * model so callers can delete by id later.
 */
package com.lanlevio.language.translator.speech.text;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DataBaseHandler extends SQLiteOpenHelper {

    /**
     * The column constants are used by both insert and getAllItems. Changing one without changing
     * the create statement breaks both.
     */
    public static final String DATABASE_NAME = "MyDBName.db";
    public static final String TIME = "timing";
    public static final String SOURCE_TEXT = "source";
    public static final String TARGET_TEXT = "target";
    public static final String SOURCE_LANGUAGE_CODE = "sourcelang";
    public static final String TARGET_LANGUAGE_CODE = "targetlang";
    public static final String TARGET_CODE = "targetcode";
    public static final String ID = "id";

    public DataBaseHandler(Context context) {
        // Schema version 1. Raising it triggers onUpgrade, which discards all stored history.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "create table history " +
                        "(id integer primary key, source text,target text,sourcelang text, targetlang text,timing text,targetcode text)"
        );
    }

    /**
     * Drops and recreates the table, so every saved entry is lost on any version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS history");
        onCreate(db);
    }

    /**
     * Returns true in every case. id is not set, so SQLite assigns the next row id.
     */
    public boolean insert(HistoryModel model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SOURCE_TEXT, model.getSourceText());
        contentValues.put(TARGET_TEXT, model.getTargetText());
        contentValues.put(SOURCE_LANGUAGE_CODE, model.getSourceLangCode());
        contentValues.put(TARGET_LANGUAGE_CODE, model.getTargetLangCode());
        contentValues.put(TIME, model.getTime());
        contentValues.put(TARGET_CODE, model.getTargetCode());

        db.insert("history", null, contentValues);
        return true;
    }


    /**
     * Returns the number of rows removed: 1 when a row with that id exists, 0 otherwise.
     */
    public Integer deleteItem(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete("history",
                "id = ? ",
                new String[]{Integer.toString(id)});
    }

    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from history");
    }

    /**
     * Builds one model per row in the order SQLite returns them. On an empty table, moveToFirst
     * leaves the cursor after the last row, so the loop is skipped and an empty list is returned.
     */
    public ArrayList<HistoryModel> getAllItems() {
        ArrayList<HistoryModel> array_list = new ArrayList<HistoryModel>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from history", null);

        res.moveToFirst();
        while (res.isAfterLast() == false) {

            HistoryModel model = new HistoryModel();
            model.setSourceLangCode(res.getString(res.getColumnIndex(SOURCE_LANGUAGE_CODE)));
            model.setTargetLangCode(res.getString(res.getColumnIndex(TARGET_LANGUAGE_CODE)));
            model.setSourceText(res.getString(res.getColumnIndex(SOURCE_TEXT)));
            model.setTargetText(res.getString(res.getColumnIndex(TARGET_TEXT)));
            model.setTargetCode(res.getString(res.getColumnIndex(TARGET_CODE)));
            model.setTime(res.getString(res.getColumnIndex(TIME)));
            model.setId(res.getInt(res.getColumnIndex(ID)));

            array_list.add(model);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

}
