/*
 * Stores quiz questions in a local SQLite database named "team", with one table of identical
 * schema per team. Callers pass an integer team code, which whichTable maps to a table name.
 * addQuestion writes one row per call and getAllQuestion reads a whole table back as MQuestion
 * objects. onCreate creates the tables empty, so an empty list from getAllQuestion means that
 * team's questions have not been stored yet. updateQuestion, deleteOrder and deleteTable take the
 * table name itself rather than a code.
 */
package com.cyvanix.taraftartesti.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvanix.taraftartesti.entity.MQuestion;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "team";
    // Question table names, one per team
    private static final String TABLE_GS = "gs";
    private static final String TABLE_FB = "fb";
    private static final String TABLE_BJK = "bjk";
    private static final String TABLE_TS = "ts";
    private static final String TABLE_BARCE = "barce";
    private static final String TABLE_MADRID = "madrid";
    // Question table column names
    private static final String KEY_ID = "id";
    private static final String KEY_TEAM = "team";
    private static final String KEY_QUESTION = "question";
    private static final String KEY_A = "aa";
    private static final String KEY_B = "bb";
    private static final String KEY_C = "cc";
    private static final String KEY_D = "dd";
    private static final String KEY_ANSWER = "answer";
    private static final String KEY_E = "ee";
    /**
     * Column order here fixes the positions 0 to 7 that getAllQuestion reads by index; adding or
     * moving a column shifts those positions.
     */
    private static final String CREATE_TABLE_GS = "CREATE TABLE " + TABLE_GS + "(" + KEY_ID
            + " INTEGER PRIMARY KEY," + KEY_TEAM + " TEXT," + KEY_QUESTION + " TEXT,"
            + KEY_A + " TEXT," + KEY_B + " TEXT," + KEY_C + " TEXT,"
            + KEY_D + " TEXT," + KEY_ANSWER + " TEXT" + ")";
    private static final String CREATE_TABLE_FB = "CREATE TABLE " + TABLE_FB + "(" + KEY_ID
            + " INTEGER PRIMARY KEY," + KEY_TEAM + " TEXT," + KEY_QUESTION + " TEXT,"
            + KEY_A + " TEXT," + KEY_B + " TEXT," + KEY_C + " TEXT,"
            + KEY_D + " TEXT," + KEY_ANSWER + " TEXT" + ")";
    private static final String CREATE_TABLE_BJK = "CREATE TABLE " + TABLE_BJK + "(" + KEY_ID
            + " INTEGER PRIMARY KEY," + KEY_TEAM + " TEXT," + KEY_QUESTION + " TEXT,"
            + KEY_A + " TEXT," + KEY_B + " TEXT," + KEY_C + " TEXT,"
            + KEY_D + " TEXT," + KEY_ANSWER + " TEXT" + ")";
    private static final String CREATE_TABLE_TS = "CREATE TABLE " + TABLE_TS + "(" + KEY_ID
            + " INTEGER PRIMARY KEY," + KEY_TEAM + " TEXT," + KEY_QUESTION + " TEXT,"
            + KEY_A + " TEXT," + KEY_B + " TEXT," + KEY_C + " TEXT,"
            + KEY_D + " TEXT," + KEY_ANSWER + " TEXT" + ")";
    private static final String CREATE_TABLE_BARCE = "CREATE TABLE " + TABLE_BARCE + "(" + KEY_ID
            + " INTEGER PRIMARY KEY," + KEY_TEAM + " TEXT," + KEY_QUESTION + " TEXT,"
            + KEY_A + " TEXT," + KEY_B + " TEXT," + KEY_C + " TEXT,"
            + KEY_D + " TEXT," + KEY_ANSWER + " TEXT" + ")";
    private static final String CREATE_TABLE_MADRID = "CREATE TABLE " + TABLE_MADRID + "(" + KEY_ID
            + " INTEGER PRIMARY KEY," + KEY_TEAM + " TEXT," + KEY_QUESTION + " TEXT,"
            + KEY_A + " TEXT," + KEY_B + " TEXT," + KEY_C + " TEXT,"
            + KEY_D + " TEXT," + KEY_ANSWER + " TEXT" + ")";
    public DatabaseHandler(Context context) {
        // A null cursor factory uses the default cursor; the database file is opened on the first
        // getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created; all six tables start empty.
        db.execSQL(CREATE_TABLE_GS);
        db.execSQL(CREATE_TABLE_FB);
        db.execSQL(CREATE_TABLE_BJK);
        db.execSQL(CREATE_TABLE_TS);
        db.execSQL(CREATE_TABLE_BARCE);
        db.execSQL(CREATE_TABLE_MADRID);
    }

    //Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FB);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BJK);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BARCE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MADRID);
        // Recreating after the drops leaves every table empty, so questions must be fetched and
        // stored again.
        onCreate(db);
    }

    /*
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new question
    public void addQuestion(MQuestion item, int code) {
        // The id is not put in the values, so SQLite assigns the next INTEGER PRIMARY KEY value to
        // the new row.
        String tableName = whichTable(code);
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TEAM, item.getTeam());
        values.put(KEY_QUESTION, item.getQuestion());
        values.put(KEY_A, item.getA());
        values.put(KEY_B, item.getB());
        values.put(KEY_C, item.getC());
        values.put(KEY_D, item.getD());
        values.put(KEY_ANSWER, item.getAnswer());

        // Inserting Row
        db.insert(tableName, null, values);
        // Closing after every insert means storing n questions opens and closes the connection n
        // times.
        db.close(); // Closing database connection
    }

    // Getting all questions
    public List<MQuestion> getAllQuestion(int code) {
        String tableName = whichTable(code);
        List<MQuestion> questionList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + tableName;

        SQLiteDatabase db = this.getWritableDatabase();
        // Opening the database here creates the tables through onCreate if the file does not exist
        // yet.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MQuestion item = new MQuestion();
                // Indexes follow the CREATE TABLE order: 0 id, 1 team, 2 question, 3 to 6 the four
                // options, 7 answer.
                item.setId(cursor.getInt(0));
                item.setTeam(cursor.getString(1));
                item.setQuestion(cursor.getString(2));
                item.setA(cursor.getString(3));
                item.setB(cursor.getString(4));
                item.setC(cursor.getString(5));
                item.setD(cursor.getString(6));
                item.setAnswer(cursor.getString(7));
                questionList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return questionList;
    }

    // Updating single question
    public int updateQuestion(MQuestion item, String tableName) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, item.getId());
        values.put(KEY_TEAM, item.getTeam());
        values.put(KEY_QUESTION, item.getQuestion());
        values.put(KEY_A, item.getA());
        values.put(KEY_B, item.getB());
        values.put(KEY_C, item.getC());
        values.put(KEY_D, item.getD());
        values.put(KEY_ANSWER, item.getAnswer());

        // updating row
        return db.update(tableName, values, KEY_ID + " = ?",
                new String[]{String.valueOf(item.getId())});
    }

    // Deleting single row by id
    public void deleteOrder(int id, String tableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(tableName, KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
        db.close();
    }

    public void deleteTable(String tableName) {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row but keeps the table itself.
        db.delete(tableName, null, null);
        db.close();
    }

    /**
     * Codes 0 to 4 select their own table; any other value, such as 5, 9 or -1, selects the madrid
     * table.
     */
    private String whichTable(int code) {
        String tableName;
        if (code == 0) {
            tableName = TABLE_GS;
        } else if (code == 1) {
            tableName = TABLE_FB;
        } else if (code == 2) {
            tableName = TABLE_BJK;
        } else if (code == 3) {
            tableName = TABLE_TS;
        } else if (code == 4) {
            tableName = TABLE_BARCE;
        } else {
            tableName = TABLE_MADRID;
        }
        return tableName;
    }

    public MQuestion getQuestionById(int id, int code) {
        String tableName = whichTable(code);
        SQLiteDatabase db = this.getReadableDatabase();
        // Columns are listed in the same order as the table, so cursor positions match those used
        // in getAllQuestion.
        Cursor cursor = db.query(tableName, new String[]{KEY_ID, KEY_TEAM, KEY_QUESTION,
                        KEY_A, KEY_B, KEY_C, KEY_D, KEY_ANSWER}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        // The id column is read as a string and parsed back to an int for the constructor.
        MQuestion mQuestion = new MQuestion(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2),
                cursor.getString(3), cursor.getString(4),
                cursor.getString(5), cursor.getString(6), cursor.getString(7));
        cursor.close();
        return mQuestion;
    }
}
