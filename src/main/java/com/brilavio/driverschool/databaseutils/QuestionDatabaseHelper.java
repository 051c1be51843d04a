/*
 * Opens the "question" SQLite database. When the database is first created, and on each version
 * upgrade, it asks AllQuestionDataBaseUtil to build the question tables for types "1" and "4" on
 * the database being opened.
 */
package com.brilavio.driverschool.databaseutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class QuestionDatabaseHelper extends SQLiteOpenHelper {
    public static final String DRIVING_DATABASE_NAME = "question";
    Context context;

    public QuestionDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                                  int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(db, "1");
        AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(db, "4");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing is dropped here; an upgrade repeats the same creation calls on the existing
        // database.
        AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(db, "1");
        AllQuestionDataBaseUtil.getInstance(context).createQuestionTable(db, "4");
    }

}
