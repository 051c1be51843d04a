/*
 * Keeps one SQLite table, check_wrong_record, of answer records identified by sequence, inside the
 * database that DataBaseUtil opens. The table is shared by all users. createTable must run before
 * the other methods. getWrongChoice reads every row into QuestionRecordBean objects, and
 * saveWrongChoice replaces the row for one sequence.
 */
package com.brilavio.driverschool.databaseutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brilavio.driverschool.bean.QuestionRecordBean;

import java.util.ArrayList;

public class CheckWrongRecordTableUtil extends DataBaseUtil{
    private static volatile CheckWrongRecordTableUtil mCheckWrongRecordDb;
    private static Context mContext;

    private static String tableFirstName = "check_wrong_record";

    private CheckWrongRecordTableUtil() {

    }

    public static CheckWrongRecordTableUtil getInstance(Context context) {
        if (mCheckWrongRecordDb == null) {
            synchronized (CheckWrongRecordTableUtil.class) {
                if (mCheckWrongRecordDb == null) {
                    // Only the first caller's Context is stored. Every later getInstance call
                    // returns this instance and ignores its argument.
                    mContext=context;
                    mCheckWrongRecordDb = new CheckWrongRecordTableUtil();
                }
            }
        }
        return mCheckWrongRecordDb;
    }

    /**
     * 清空表
     */
    public void clearQuestionTable() {
        // Unlike the other methods this one has no try block, so a failure such as a missing table
        // reaches the caller.
        String sql = "DELETE FROM " + tableFirstName;
        getSQLiteDatabase(mContext).execSQL(sql);
    }

    /**
     * 建表语句
     */
    public void createTable() {
        try {
            String sql;
            // The existence check skips the CREATE statement once the table is there. Errors are
            // printed and swallowed, which leaves the table absent.
            if (!tableIsExist(getSQLiteDatabase(mContext), tableFirstName)) {
                sql = "CREATE TABLE IF NOT EXISTS " + tableFirstName
                        + "(sequence INTEGER PRIMART KEY,questionID INTEGER,wrongChoice TEXT,wrongID INTEGER," +
                        "selectAns TEXT,status INTEGER DEFAULT(2))";
                getSQLiteDatabase(mContext).execSQL(sql);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取错题表中数据
     */
    public ArrayList<QuestionRecordBean> getWrongChoice() {
        ArrayList<QuestionRecordBean> list=new ArrayList<QuestionRecordBean>();
        try {
            // Reads all columns of all rows in table order. On a failure the rows read so far are
            // returned, or an empty list if none were read.
            Cursor c = getSQLiteDatabase(mContext).query(tableFirstName, null, null, null, null, null, null);
            while (c.moveToNext()) {
                QuestionRecordBean bean=new QuestionRecordBean();
                bean.setSequence(c.getInt(c.getColumnIndex("sequence")));
                bean.setQuestionID(c.getInt(c.getColumnIndex("questionID")));
                bean.setwrongChoice(c.getString(c.getColumnIndex("wrongChoice")));
                bean.setSelectAns(c.getString(c.getColumnIndex("selectAns")));
                bean.setStatus(c.getInt(c.getColumnIndex("status")));
                // The wrongID column is stored through setCheckwrong.
                bean.setCheckwrong(c.getInt(c.getColumnIndex("wrongID")));
                list.add(bean);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 保存错题
     */
    public void saveWrongChoice(int sequence,int questionID,int status,String wrongChoice,int wrongId,String selsetAns) {
        try {
            ContentValues values = new ContentValues();
            values.put("sequence",sequence);
            values.put("questionID",questionID);
            values.put("wrongChoice", wrongChoice);
            // status is always written here, so the column's default of 2 applies only to rows
            // inserted by other code.
            values.put("status", status);
            values.put("wrongID",wrongId);
            values.put("selectAns",selsetAns);
            // The table has no key on sequence, so an earlier row for this sequence is removed
            // first. SQLiteDatabase.insert reports failure by returning -1 rather than throwing,
            // and that result is not checked.
            getSQLiteDatabase(mContext).delete(tableFirstName, "sequence=?", new String[]{String.valueOf(sequence)});
            getSQLiteDatabase(mContext).insert(tableFirstName, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
