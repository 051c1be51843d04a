/*
 * Keeps each user's wrong-answer list per subject in its own SQLite table named
 * "wrong_question_record_" + userID + "_" + subjectType. Each row is one question with a wrong
 * count, a status and a vehicleModel text. createTable makes the table, or adds the vehicleModel
 * column to an existing table that lacks it. The other methods build the same name from userID and
 * subjectType to save, remove, clear or read rows. Database errors are caught and printed or
 * logged, so a call on a table that was never created only reports the error.
 */
package com.brilavio.driverschool.databaseutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brilavio.driverschool.bean.QuestionRecordBean;

import java.util.ArrayList;

/**
 * One table per user and subject, keyed by questionID, so a question appears at most once.
 */
public class WrongQuestionRecordTableUtil extends DataBaseUtil {
    /**
     * Volatile for the double-checked locking in getInstance; mContext keeps the context from the
     * first call only.
     */
    private static volatile WrongQuestionRecordTableUtil mWrongQuestionRecordTableUtil;
    private static Context mContext;
    private static String tableFirstName = "wrong_question_record_";

    public static WrongQuestionRecordTableUtil getInstance(Context context) {
        if (mWrongQuestionRecordTableUtil == null) {
            synchronized (WrongQuestionRecordTableUtil.class) {
                if (mWrongQuestionRecordTableUtil == null) {
                    mContext = context;
                    mWrongQuestionRecordTableUtil = new WrongQuestionRecordTableUtil();
                }
            }
        }
        return mWrongQuestionRecordTableUtil;
    }

    private String getTableName(String userID, String subjectType) {
        return tableFirstName + userID + "_" + subjectType;
    }

    public void clearQuestionTable(String userID, String subjectType) {
        try {
            String tableName = getTableName(userID, subjectType);
            getSQLiteDatabase(mContext).execSQL("DELETE FROM " + tableName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates tables for subjects "1" and "4" only.
     */
    public void createTable(String userID) {
        createTable(userID, "1");
        createTable(userID, "4");
    }

    /**
     * Returns the rows that pass the selection supplied by DataBaseUtil's getSelection and
     * getSelectionArgs. Each bean gets questionID, wrongTimes and status only, with no sequence or
     * chosen answer.
     */
    public ArrayList<QuestionRecordBean> getQuestionRecordList(String userID, String subjectType) {
        ArrayList<QuestionRecordBean> beanList = new ArrayList<>();
        try {
            String tableName = getTableName(userID, subjectType);
            String whereClause =  getSelection();
            String[] whereArgs = getSelectionArgs();
            Cursor cursor = getSQLiteDatabase(mContext).query(tableName, null, whereClause, whereArgs, null, null, null);
            while (cursor.moveToNext()) {
                QuestionRecordBean bean = new QuestionRecordBean();
                bean.setQuestionID(cursor.getInt(cursor.getColumnIndex("questionID")));
                bean.setWrongTimes(cursor.getInt(cursor.getColumnIndex("wrongTimes")));
                bean.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                beanList.add(bean);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanList;
    }

    /**
     * Deletes the row for this question if there is one; a question not in the list changes
     * nothing.
     */
    public void removeFromWrongList(int questionID, String userID, String subjectType) {
        try {
            String tableName = getTableName(userID, subjectType);
            getSQLiteDatabase(mContext).delete(tableName, "questionID=?", new String[]{questionID + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves with answerResult 3, so an existing row's wrongTimes is reset to 0 and a new row
     * starts at 0.
     */
    public void saveToWrongList(int id, String userID, String subjectType, String carModel) {
        saveToWrongList(id, 3, userID, subjectType, carModel);
    }


    /**
     * The table is chosen by userID and subjectType, while carModel is what gets stored in the
     * vehicleModel column.
     */
    public void saveToWrongList(int id, int answerResult, String userID, String subjectType, String carModel
    ) {
        // An existing row for id is updated, otherwise one is inserted. answerResult 2 adds one to
        // the stored wrongTimes, e.g. 1 becomes 2, and any other value resets it to 0; a new row
        // starts at 1 or 0.
        try {
            String tableName = getTableName(userID, subjectType);
            Cursor cursor = getSQLiteDatabase(mContext).query(tableName, null, "questionID=?", new String[]{id + ""}, null, null, null);
            ContentValues values = new ContentValues();
            values.put("questionID", id);
            values.put("vehicleModel", carModel);
            values.put("status", answerResult);
            if (cursor.moveToNext()) {
                values.put("wrongTimes", answerResult == 2 ? (cursor.getInt(cursor.getColumnIndex("wrongTimes")) + 1) : 0);
                getSQLiteDatabase(mContext).update(tableName, values, "questionID=?", new String[]{id + ""});
            } else {
                if (answerResult == 2) {
                    values.put("wrongTimes", 1);
                } else {
                    values.put("wrongTimes", 0);
                }
                getSQLiteDatabase(mContext).insert(tableName, null, values);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the table with questionID as primary key when it is missing. When it already exists
     * but lacks the vehicleModel column, the column is added with default '1,2,3', which rows
     * already in the table then take.
     */
    public void createTable(String userID, String subjectType) {
        try {
            String tableName = tableFirstName + userID + "_" + subjectType;
            if (!tableIsExist(getSQLiteDatabase(mContext), tableName)) {
                String CREATE_TABLE =
                        "CREATE TABLE IF NOT EXISTS " + tableName
                                + "(questionID INTEGER PRIMARY KEY,"
                                + "wrongTimes INTEGER DEFAULT(0),"
                                + "vehicleModel VARCHAR(30),"
                                + "status INTEGER DEFAULT(3))";
                getSQLiteDatabase(mContext).execSQL(CREATE_TABLE);
            } else {
                if (!checkColumnExists(getSQLiteDatabase(mContext), tableName, "vehicleModel")) {
                    String sql = "ALTER TABLE " + tableName + " ADD COLUMN vehicleModel VARCHAR(30) DEFAULT '1,2,3';";
                    getSQLiteDatabase(mContext).execSQL(sql);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks the stored CREATE statement text in sqlite_master, so it reports true whenever
     * columnName appears anywhere in that text, including inside a longer name. Errors are logged
     * and give false, and the cursor is closed in every case.
     */
    private boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            String sql = "select * from sqlite_master where name = ? and sql like ?";
            cursor = db.rawQuery(sql, new String[]{tableName, "%" + columnName + "%"});
            if (null != cursor && cursor.moveToFirst()) {
                result = true;
            }
        } catch (Exception e) {
            Log.e("TAG", "checkColumnExists2..." + e.getMessage());
            result = false;
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }
}
