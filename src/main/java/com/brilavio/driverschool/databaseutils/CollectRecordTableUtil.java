/*
 * Stores a user's collected questions in SQLite tables named collect_record_<userId>_<jiazhao>,
 * one per user and licence type, inside the database opened by DataBaseUtil. createTable(userId)
 * builds the tables for jiazhao "1" and "4" only. The other methods then read, insert or delete
 * rows by questionID, which is each table's primary key. Every method catches and prints its own
 * exceptions. Callers therefore get an empty list, false, "0" or no change instead of an error,
 * including when the table for a jiazhao does not exist.
 */
package com.brilavio.driverschool.databaseutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brilavio.driverschool.bean.CollectQuestionRecordBean;

import java.util.ArrayList;
import java.util.List;

public class CollectRecordTableUtil extends DataBaseUtil{
    private static volatile CollectRecordTableUtil mCollectRecordDb;
    private static Context mContext;

    private CollectRecordTableUtil() {
    }

    public static CollectRecordTableUtil getInstance(Context context) {
        if (mCollectRecordDb == null) {
            synchronized (CollectRecordTableUtil.class) {
                if (mCollectRecordDb == null) {
                    // The first Context passed is kept for all later database calls.
                    mContext = context;
                    mCollectRecordDb = new CollectRecordTableUtil();
                }
            }
        }
        return mCollectRecordDb;
    }

    private String tableName = "collect_record_";

    /**
     * 拼接用户及驾照类型对应的表名
     */
    private String getTableName(String userId,String jiazhao) {
        // For example, userId "42" and jiazhao "1" give collect_record_42_1. Both values are
        // concatenated into SQL, not bound as arguments.
        return "collect_record_" + userId + "_" + jiazhao;
    }

    public boolean CheckFromCollectDB(String id,String userId,String jiazhao) {
        boolean checked = false;
        try {
            // Makes sure this user's "1" and "4" tables exist before reading, so a first lookup
            // does not fail on a missing table.
            createTable(userId);
            String tableName = getTableName(userId, jiazhao);
            Cursor c = getSQLiteDatabase(mContext).query(tableName, null, null, null, null, null, null);
            // Scans every row and compares ids as strings. Returns false when no row matches, when
            // id is null, or on any failure.
            while (c.moveToNext()) {
                String checkID = c.getString(c.getColumnIndex("questionID"));
                if (id.equals(checkID)) {
                    checked = true;
                    break;
                }
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return checked;
    }

    /**
     * 清空表
     */
    public void clearCollectTable(String userId,String jiazhao) {
        try {
            String tableName = getTableName(userId, jiazhao);
            String sql = "DELETE FROM " + tableName;
            getSQLiteDatabase(mContext).execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空表
     */
    public void clearInteractQuestionTable(String userId,String jiazhao) {
        try {
            String tableName = getTableName(userId, jiazhao);
            // Runs the same statement as clearCollectTable: every row of the table is removed and
            // the table itself is kept.
            String sql = "DELETE FROM " + tableName;
            getSQLiteDatabase(mContext).execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 建表语句
     */
    public void createTable(String userId) {
        try {
            String sql;
            // Each table has questionID as its primary key, so a question can be collected only
            // once per user and licence type.
            String tableName1 = "collect_record_" + userId + "_1";
            if (!tableIsExist(getSQLiteDatabase(mContext), tableName1)) {
                sql = "CREATE TABLE IF NOT EXISTS " + tableName1
                        + "(sequence INT,questionID STRING PRIMARY KEY,collectID STRING)";
                getSQLiteDatabase(mContext).execSQL(sql);
            }

            String tableName4 = "collect_record_" + userId + "_4";
            if (!tableIsExist(getSQLiteDatabase(mContext), tableName4)) {
                sql = "CREATE TABLE IF NOT EXISTS " + tableName4
                        + "(sequence INT,questionID STRING PRIMARY KEY,collectID STRING)";
                getSQLiteDatabase(mContext).execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteFromCollectDB(String id,String userId,String jiazhao) {
        try {
            String tableName = getTableName(userId, jiazhao);
            // Removes the row whose questionID equals id. Nothing happens if no row matches.
            getSQLiteDatabase(mContext).delete(tableName, "questionID=?", new String[]{"" + id});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String> getAllCollectID(String userId,String jiazhao) {
        ArrayList<String> list=new ArrayList<String>();
        try {
            String tableName = getTableName(userId, jiazhao);
            Cursor c = getSQLiteDatabase(mContext).query(tableName, null, null, null, null, null, null);
            while (c.moveToNext()) {
                String questionId=c.getString(c.getColumnIndex("questionID"));
                list.add(questionId);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getCollectID(String id,String userId,String jiazhao) {
        // "0" is returned when no row has this questionID or when the query fails.
        String collectId="0";
        try {
            String tableName = getTableName(userId, jiazhao);
            Cursor c = getSQLiteDatabase(mContext).query(tableName, null, null, null, null, null, null);
            while (c.moveToNext()) {
                String questionId=c.getString(c.getColumnIndex("questionID"));
                if(id.equals(questionId)){
                    collectId=c.getString(c.getColumnIndex("collectID"));
                    break;
                }
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return collectId;
    }

    public ArrayList<Integer> getCollectIds(String userId,String jiazhao) {
        ArrayList<Integer> list=new ArrayList<Integer>();
        try {
            String tableName = getTableName(userId, jiazhao);
            // Rows come back ordered by collectID descending. The list holds each row's questionID
            // read as an int, not its collectID.
            Cursor c = getSQLiteDatabase(mContext).query(tableName, null, null, null, null,null, "collectID desc");
            while (c.moveToNext()) {
                int collectId=c.getInt(c.getColumnIndex("questionID"));
                list.add(collectId);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public ArrayList<CollectQuestionRecordBean> getQuestionRecordList(String userId,String jiazhao) {
        ArrayList<CollectQuestionRecordBean>list=new ArrayList<>();
        try {
            String tableName = getTableName(userId, jiazhao);
            Cursor c = getSQLiteDatabase(mContext).query(tableName, null, null, null, null, null, null);
            while (c.moveToNext()) {
                CollectQuestionRecordBean idBean = new CollectQuestionRecordBean();
                idBean.setId(c.getString(c.getColumnIndex("questionID")));
                idBean.setCollect_id(c.getString(c.getColumnIndex("collectID")));
                list.add(idBean);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void insertCollect(CollectQuestionRecordBean bean,String userId,String jiazhao){
        try {
            String sql = "insert into " + getTableName(userId, jiazhao) + "("
                    + "questionID" + "," + "collectID" + ")"
                    + "values(?,?)";
            // Prefixing "" turns each value into a String, so a null field is stored as the text
            // "null". A questionID that is already present violates the primary key, and the
            // exception execSQL throws is caught and printed.
            getSQLiteDatabase(mContext).execSQL(sql, new Object[]{"" + bean.getId(), "" + bean.getCollect_id()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同时插入多条数据
     * @param list
     */
    public void insertListCollect(List<CollectQuestionRecordBean> list,String userId,String jiazhao) {
        try {
            // The whole table is emptied first, so the list replaces the stored collection instead
            // of adding to it.
            createTable(userId);
            clearInteractQuestionTable(userId,jiazhao);
            getSQLiteDatabase(mContext).beginTransaction();
            String tableName = getTableName(userId, jiazhao);
            // One ContentValues is reused. Each put overwrites the same three keys, so every
            // insert carries only the current item. sequence is the item's position in the list,
            // starting at 0.
            ContentValues contentValues = new ContentValues();
            for (int i = 0; i < list.size(); i++) {
                contentValues.put("sequence", i);
                contentValues.put("questionID", list.get(i).getId());
                contentValues.put("collectID", list.get(i).getCollect_id());
                // insert returns -1 rather than throwing when a duplicate questionID breaks the
                // primary key. A repeated id therefore keeps its first row and the loop goes on.
                getSQLiteDatabase(mContext).insert(tableName, null, contentValues);
            }
            // Marking success before endTransaction commits all the inserts together.
            getSQLiteDatabase(mContext).setTransactionSuccessful();
            getSQLiteDatabase(mContext).endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
