/*
 * Defines the SQLite database file and its single table of word records through SQLiteOpenHelper.
 * The helper calls onCreate when the database is first created, and onUpgrade or onDowngrade when
 * the stored version differs from DATABASE_VERSION. Either version change drops the table and
 * builds it again, so every stored row is lost. CTabWords holds the table and column names for
 * code that queries the table.
 */
package com.GalraRex.EnglishVerb.App;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class CTableDBSQLite extends SQLiteOpenHelper {
    // If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "WordData.db";

    private static final String TEXT_TYPE = " TEXT";
    private static final String INT_TYPE = " INTEGER";
    private static final String LONG_TYPE = " LONG";
    private static final String COMMA_SEP = ",";
    /**
     * The table has an autoincrement _ID key from BaseColumns, three integer columns for the word
     * id, points and user order, and one text column for the translation.
     */
    private static final String SQL_CREATE_WORDS =
            "CREATE TABLE " + CTabWords.TABLE_NAME + " (" +
                    CTabWords._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    CTabWords.COLUMN_NAME_ID_WORDS + INT_TYPE + COMMA_SEP +
                    CTabWords.COLUMN_NAME_NUMBER_POINT + INT_TYPE + COMMA_SEP +
                    CTabWords.COLUMN_NAME_USER_ORDER + INT_TYPE + COMMA_SEP +
                    CTabWords.COLUMN_NAME_STR_TRANSLATE + TEXT_TYPE  +" )";
    private static final String SQL_DELETE_WORDS =
            "DROP TABLE IF EXISTS " + CTabWords.TABLE_NAME;



    public CTableDBSQLite(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_WORDS);
    }
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_DELETE_WORDS);
        onCreate(db);
    }
    /**
     * Downgrades reuse the drop-and-recreate path.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Abstract and holding only constants, so it cannot be instantiated directly. BaseColumns
     * supplies the _ID name used as the primary key.
     */
    public  static  abstract class CTabWords implements BaseColumns {
        public static final String TABLE_NAME = "tableWords";
        public static final String COLUMN_NAME_ID_WORDS = "IdWords";
        public static final String COLUMN_NAME_USER_ORDER = "UserOrder";
        public static final String COLUMN_NAME_NUMBER_POINT = "NumPoint";
        public static final String COLUMN_NAME_STR_TRANSLATE = "StrTranslate";
    }
}
