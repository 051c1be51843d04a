/*
 * Manages one SQLite question table per subject, named by appending the subject type to a fixed
 * prefix. A single instance keeps the Context from the first getInstance call, and every method
 * passes it to the inherited getSQLiteDatabase. updateAllQuestion replaces a subject's questions:
 * it first adds any missing columns, then deletes the old rows and runs chunked multi-row INSERTs
 * built by insertQuestionAll and executed by insertOrUpdateDateBatch, all inside one transaction.
 * Most read methods filter rows with the inherited getSelection and getSelectionArgs. They also
 * catch exceptions and return empty or partly filled results, and some pass collected question IDs
 * on to a QuestionRecordTableUtil.
 */
package com.brilavio.driverschool.databaseutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brilavio.driverschool.bean.QuestionBean;
import com.brilavio.driverschool.bean.QuestionRecordBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AllQuestionDataBaseUtil extends DataBaseUtil {

    /**
     * Assigned only on the first getInstance call. Contexts passed to later calls are ignored, yet
     * every database access in this class depends on this one.
     */
    private static Context mContext;
    /**
     * volatile makes the double-checked locking in getInstance work, because another thread can
     * then never see a reference to a partly constructed instance.
     */
    private static volatile AllQuestionDataBaseUtil mAllQuestionDataBaseUtil;

    /**
     * Table name is this prefix plus the subject type; subject "1", for example, gives
     * question_table_1. The field is not final, so reassigning it redirects every method in this
     * class.
     */
    public static String ALL_QUESTION_SUB = "question_table_";

    /**
     * Linear scan using threshold.equals, so threshold must not be null. Null entries in the array
     * simply never match.
     */
    public static boolean isContain(String[] array, String threshold) {
        for (String item : array) {
            if (threshold.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public static AllQuestionDataBaseUtil getInstance(Context context) {
        if (mAllQuestionDataBaseUtil == null) {//当mAllQuestionDataBaseUtil不为空的时候，就不用进入同步代码块
            synchronized (AllQuestionDataBaseUtil.class) {//进入同步
                // Second check inside the lock: two threads can both pass the outer check, and
                // only the first one to take the lock creates the instance.
                if (mAllQuestionDataBaseUtil == null) {
                    mContext = context;
                    mAllQuestionDataBaseUtil = new AllQuestionDataBaseUtil();
                }
            }
        }
        return mAllQuestionDataBaseUtil;
    }

    /**
     * 创建 “题库总表”
     */
    public void createQuestionTable(SQLiteDatabase mDataBase, String SUBJECT_TYPE) {
        // IF NOT EXISTS makes repeat calls do nothing, but it also leaves an older table with its
        // old columns. For that case safeUpgradeQuestionTable adds the columns. Any SQL error is
        // printed and swallowed.
        try {
            String TABLE = ALL_QUESTION_SUB + SUBJECT_TYPE;
            String DB_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE +
                    "(questionID INTEGER PRIMARY KEY," +
                    "belongCode VARCHAR(64)," +
                    "questionType VARCHAR(30)," +
                    "isContainPic INTEGER," +
                    "picURL VARCHAR(64)," +
                    "degreeOfDifficulty VARCHAR(64),score INTEGER," +
                    "questionContent TEXT," +
                    "choice VARCHAR(256)," +
                    "answer VARCHAR(30)," +
                    "noteInfo VARCHAR(30)," +
                    "learnType VARCHAR(100)," +
                    "isDelete INTEGER," +
                    "learnTypeID INTEGER," +
                    "isEasyError INTEGER," +
                    "isNewRule INTEGER," +
                    "knowledge VARCHAR(30)," +
                    "vehicleModel VARCHAR(30))";
            mDataBase.execSQL(DB_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安全升级题库表，补充 isEasyError、isNewRule 字段
     */
    public void safeUpgradeQuestionTable(SQLiteDatabase mDataBase, String SUBJECT_TYPE) {
        String TABLE = ALL_QUESTION_SUB + SUBJECT_TYPE;
        // 逐字段尝试添加，已存在则静默跳过
        try {
            // ALTER TABLE fails if the column already exists. Each column gets its own try, so a
            // failure on the first does not skip the second. Rows that already exist read 0 in a
            // new column.
            mDataBase.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN isEasyError INTEGER DEFAULT 0");
        } catch (Exception ignored) {
        }
        try {
            mDataBase.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN isNewRule INTEGER DEFAULT 0");
        } catch (Exception ignored) {
        }
    }

    /**
     * 清空数据库中所有表
     */
    public void deleteAllTable() {
        // Every table name listed in sqlite_master is passed in turn to deleteFromTable.
        Cursor c = getSQLiteDatabase(mContext).rawQuery("select name from sqlite_master where type='table' order by name", null);
        while (c.moveToNext()) {
            String name = c.getString(0);
            deleteFromTable(mContext, name);
        }
        c.close();
    }

    /**
     * 删除 “答题记录”表中的所有信息
     */
    public void emptyQuestionRecordDb(QuestionRecordTableUtil mQuestionRecordTableUtil, String USER_ID, String SUBJECT_TYPE) {
        try {
            String TABLE = ALL_QUESTION_SUB + SUBJECT_TYPE;
            if (tableIsExist(getSQLiteDatabase(mContext), TABLE)) {
                // Collects the questionID of each row passing the inherited filter. If the
                // subject's table does not exist, the record utility is not called at all.
                String selection = getSelection();
                String[] selectionArgs = getSelectionArgs();
                Cursor mCursor = getSQLiteDatabase(mContext).query(TABLE, null, selection, selectionArgs, null, null, null);
                ArrayList<Integer> mEmptyQuestionRecordList = new ArrayList<>();
                while (mCursor.moveToNext()) {
                    mEmptyQuestionRecordList.add(mCursor.getInt(mCursor.getColumnIndex("questionID")));
                }
                // An exception raised here skips mCursor.close(), because it is caught outside the
                // if.
                mQuestionRecordTableUtil.emptyQuestionRecordList(mEmptyQuestionRecordList);
                mCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化“答题记录”表
     */
    public void initQuestionRecordDb(QuestionRecordTableUtil mQuestionRecordTableUtil, String SUBJECT_TYPE) {
        try {
            // Same ID collection as emptyQuestionRecordDb, but the IDs go to
            // initQuestionRecordList instead.
            String TABLE = AllQuestionDataBaseUtil.ALL_QUESTION_SUB + SUBJECT_TYPE;
            if (tableIsExist(getSQLiteDatabase(mContext), TABLE)) {
                String selection = getSelection();
                String[] selectionArgs = getSelectionArgs();
                Cursor mCursor = getSQLiteDatabase(mContext).query(TABLE, null, selection, selectionArgs, null, null, null);
                ArrayList<Integer> mEmptyQuestionRecordList = new ArrayList<>();
                while (mCursor.moveToNext()) {
                    mEmptyQuestionRecordList.add(mCursor.getInt(mCursor.getColumnIndex("questionID")));
                }
                mQuestionRecordTableUtil.initQuestionRecordList(mEmptyQuestionRecordList);
                mCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量插入/更新
     */
    public void insertOrUpdateDateBatch(List<String> listSql) {
        // All statements share one transaction. If any statement fails, setTransactionSuccessful
        // is skipped, endTransaction rolls back every statement in the list, and the exception is
        // rethrown to the caller.
        SQLiteDatabase database = getSQLiteDatabase(mContext);
        // When updateAllQuestion calls this, the transaction is nested. On Android, an inner
        // transaction that ends without setTransactionSuccessful marks the whole outer transaction
        // as failed.
        database.beginTransaction();  //手动设置开始事务
        try {
            for (String sql : listSql) {
                database.execSQL(sql);
            }
            database.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交

        } catch (Exception mE) {
            mE.printStackTrace();
            throw mE;
        } finally {
            database.endTransaction();  //处理完成
        }
    }

    /**
     * 用新的题目列表覆盖本地题库表
     */
    public void updateAllQuestion(ArrayList<QuestionBean> questionList, String subjectType) {
        String TABLE_NAME = ALL_QUESTION_SUB + subjectType;
        // 更新前确保表包含所有新字段，再清空旧数据
        SQLiteDatabase database = getSQLiteDatabase(mContext);
        // Runs before the transaction begins, so the added columns stay in place even if the
        // replacement below is rolled back.
        safeUpgradeQuestionTable(database, subjectType);
        // The delete shares the insert's transaction, so a failed insert keeps the old questions.
        database.beginTransaction();
        try {
            deleteFromTable(mContext, TABLE_NAME);
            insertQuestionAll(questionList, TABLE_NAME);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 转义字符串中的单引号，供拼接到 SQL 字面量中
     */
    private static String escapeSql(Object value) {
        // String.valueOf then doubles each single quote: O'Neil becomes O''Neil, which reads back
        // as O'Neil inside '...'. A null value becomes the text null inside quotes, not SQL NULL.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * 依次插入题库中全部问题
     */
    public void insertQuestionAll(ArrayList<QuestionBean> QuestionList, String TABEL_NAME) {
        ArrayList<String> SQL_LIST = new ArrayList<>();
        // Maximum rows per INSERT statement. Each chunk becomes one multi-row VALUES statement.
        int number = 500;
        // Walks the list from the end in steps of 500. For 1200 questions the chunks are indexes
        // 1199..700, 699..200 and 199..0, so rows are inserted in reverse list order. An empty
        // list produces no statements.
        for (int i = QuestionList.size() - 1; i >= 0; i = i - number) {
            StringBuilder sql = new StringBuilder();
            // The column list follows a different order than the CREATE TABLE statement. What
            // matters is that the values appended below keep exactly this order.
            sql.append("INSERT INTO ").append(TABEL_NAME).append(" (");
            sql.append("questionID").append(", ");
            sql.append("belongCode").append(", ");
            sql.append("questionType").append(", ");
            sql.append("isContainPic").append(", ");
            sql.append("picURL").append(", ");
            sql.append("degreeOfDifficulty").append(", ");
            sql.append("score").append(", ");
            sql.append("questionContent").append(", ");
            sql.append("choice").append(", ");
            sql.append("answer").append(", ");
            sql.append("noteInfo").append(", ");
            sql.append("learnType").append(", ");
            sql.append("isDelete").append(", ");
            sql.append("vehicleModel").append(", ");
            sql.append("knowledge").append(", ");
            sql.append("isEasyError").append(", ");
            sql.append("isNewRule").append(", ");
            sql.append("learnTypeID");
            sql.append(") ").append(" VALUES ");
            for (int j = i; j > i - number; j--) {
                QuestionBean mQuestionBean = QuestionList.get(j);
                sql.append("(");
                // questionID, score, isDelete, isEasyError, isNewRule and learnTypeID are appended
                // unquoted, so their getters must produce valid SQL numbers. The other columns go
                // in quoted and escaped.
                sql.append(mQuestionBean.getQuestionID()).append(", ");
                sql.append("'").append(escapeSql(mQuestionBean.getBelongCode())).append("', ");
                sql.append("'").append(escapeSql(mQuestionBean.getQuestionType())).append("', ");
                sql.append("'").append(escapeSql(mQuestionBean.getIsContainPic())).append("', ");
                sql.append("'").append(escapeSql(mQuestionBean.getPicURL())).append("', ");
                sql.append("'").append(escapeSql(mQuestionBean.getDegreeOfDifficulty())).append("', ");
                sql.append(mQuestionBean.getScore()).append(", ");
                sql.append("'").append(escapeSql(mQuestionBean.getQuestionContent())).append("', ");
                sql.append("'").append(escapeSql(mQuestionBean.getChoice())).append("', ");
                sql.append("'").append(escapeSql(mQuestionBean.getAnswer())).append("', ");
                sql.append("'").append(escapeSql(mQuestionBean.getNoteInfo())).append("', ");
                sql.append("'").append(escapeSql(mQuestionBean.getLearnType())).append("', ");
                sql.append(mQuestionBean.getIsDelete()).append(", ");
                sql.append("'").append(escapeSql(mQuestionBean.getVehicleModel())).append("', ");
                sql.append("'").append(escapeSql(mQuestionBean.getKnowledge())).append("', ");
                sql.append(mQuestionBean.getIsEasyError()).append(", ");
                sql.append(mQuestionBean.getIsNewRule()).append(", ");
                sql.append(mQuestionBean.getLearnTypeID());
                sql.append("),");
                // Stops the last, shorter chunk at index 0. In the 1200 example, the chunk
                // starting at 199 would otherwise try to read index -1.
                if (j == 0) {
                    break;
                }
            }
            // 删除字符串末尾的那个,号
            sql.deleteCharAt(sql.length() - 1);
            sql.append(";");
            SQL_LIST.add(sql.toString());
        }
        // Duplicate questionIDs break the INTEGER PRIMARY KEY constraint. The batch then rolls
        // back and rethrows, so updateAllQuestion keeps the old rows.
        insertOrUpdateDateBatch(SQL_LIST);
    }

    /**
     * 获取 “题库总表”中对应的ID
     */
    public ArrayList<Integer> getAllQuestionID(String SUBJECT_TYPE) {
        // The return inside finally always hands back the list, holding whatever IDs were read
        // before any failure. It also discards every exception, including unchecked ones. No order
        // is requested, so the ID order follows SQLite's scan.
        ArrayList<Integer> mHashMap = new ArrayList<>();
        try {
            String TABLE = ALL_QUESTION_SUB + SUBJECT_TYPE;
            if (tableIsExist(getSQLiteDatabase(mContext), TABLE)) {
                String selection = getSelection();
                String[] selectionArgs = getSelectionArgs();
                Cursor mCursor = getSQLiteDatabase(mContext).query(TABLE, null, selection, selectionArgs, null, null, null);

                while (mCursor.moveToNext()) {
                    int mQuestionID = mCursor.getInt(mCursor.getColumnIndex("questionID"));
                    mHashMap.add(mQuestionID);
                }
                mCursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return mHashMap;
        }
    }

    /**
     * 获取 “题库总表”中对应的type
     */
    public ArrayList<QuestionBean> getQuestionType(String SUBJECT_TYPE) {
        ArrayList<QuestionBean> mHashMap = new ArrayList<>();
        try {
            String TABLE = ALL_QUESTION_SUB + SUBJECT_TYPE;
            String selection = getSelection();
            String[] selectionArgs = getSelectionArgs();
            // No tableIsExist check here. A missing table makes query throw, and the catch plus
            // finally return an empty list.
            Cursor mCursor = getSQLiteDatabase(mContext).query(TABLE, null, selection, selectionArgs, null, null, null);
            while (mCursor.moveToNext()) {
                // Only the ID and classification columns are filled. Content, choices and answer
                // stay unset in these beans.
                QuestionBean entry = new QuestionBean();
                entry.setQuestionID(mCursor.getInt(mCursor.getColumnIndex("questionID")));
                entry.setIsEasyError(mCursor.getInt(mCursor.getColumnIndex("isEasyError")));
                entry.setIsNewRule(mCursor.getInt(mCursor.getColumnIndex("isNewRule")));
                entry.setLearnTypeID(mCursor.getString(mCursor.getColumnIndex("learnTypeID")));
                entry.setIsContainPic(mCursor.getString(mCursor.getColumnIndex("isContainPic")));
                entry.setQuestionType(mCursor.getString(mCursor.getColumnIndex("questionType")));
                entry.setDegreeOfDifficulty(mCursor.getString(mCursor.getColumnIndex("degreeOfDifficulty")));
                entry.setKnowledge(mCursor.getString(mCursor.getColumnIndex("knowledge")));
                mHashMap.add(entry);
            }
            mCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return mHashMap;
        }

    }


    /**
     * 判断“题库总表”中，是否包含数据
     */
    public boolean isHaveData() {
        boolean isHaveData = false;
        try {
            // Checks only the table for subject "1" and ignores the inherited filter. Returns true
            // when that table has at least one row of any kind.
            String TABLE = ALL_QUESTION_SUB + "1";
            if (tableIsExist(getSQLiteDatabase(mContext), TABLE)) {
                Cursor mCursor = getSQLiteDatabase(mContext).query(TABLE, null, null, null, null, null, null);
                ArrayList<Integer> mHashMap = new ArrayList<>();
                while (mCursor.moveToNext()) {
                    int mQuestionID = mCursor.getInt(mCursor.getColumnIndex("questionID"));
                    mHashMap.add(mQuestionID);
                }
                mCursor.close();
                if (mHashMap.size() > 0) {
                    isHaveData = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isHaveData;
    }

    /**
     * 获取 题库总表中各个类型中的随机内容
     * <p>
     * String limit：限制随机数量
     */
    public ArrayList<Integer> getDifferentClassQuestionID(String SUBJECT_TYPE, String COLUMN_NAME, String COLUMN_SUBJECT_VALUE, String limit) {
        ArrayList<Integer> mAllQuestionList = new ArrayList<>();
        try {
            String TABLE = ALL_QUESTION_SUB + SUBJECT_TYPE;
            if (tableIsExist(getSQLiteDatabase(mContext), TABLE)) {
                // 字段值通过参数传入
                String selection = getSelection() + " and " + COLUMN_NAME + "=?";
                String[] selectionArgs = getSelectionArgs(COLUMN_SUBJECT_VALUE);
                // ORDER BY RANDOM() with limit "20", for example, returns up to 20 IDs in a
                // different random sample on each call.
                Cursor mCursor = getSQLiteDatabase(mContext).query(TABLE, new String[]{"questionID"}, selection, selectionArgs, null, null, "RANDOM()", limit);

                while (mCursor.moveToNext()) {
                    int id = mCursor.getInt(mCursor.getColumnIndex("questionID"));
                    mAllQuestionList.add(id);
                }
                mCursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return mAllQuestionList;
        }
    }

    /**
     * 通过 ID 获取 QuestionBean
     */
    public QuestionBean getOneQuestion(int questionID, String SUBJECT_TYPE) {
        QuestionBean mQuestionBean = new QuestionBean();
        try {
            String TABLE = ALL_QUESTION_SUB + SUBJECT_TYPE;
            // An unknown ID leaves the loop unrun, and a new QuestionBean with default field
            // values comes back.
            Cursor mCursor = getSQLiteDatabase(mContext).query(TABLE, null, "questionID=?", new String[]{"" + questionID}, null, null, null);
            while (mCursor.moveToNext()) {
                // Copies columns by reflection. For each declared field of QuestionBean whose name
                // is also a column, it calls the setter spelled "set" plus the capitalised name;
                // field questionContent, for example, gets setQuestionContent(String). Only String
                // and int fields are copied. A missing setter throws, the remaining fields stay
                // unset, and the partly filled bean is still returned.
                for (Field mField : mQuestionBean.getClass().getDeclaredFields()) {
                    if (mCursor.getColumnIndex(mField.getName()) != -1) {
                        String mSetName = "set" + mField.getName().substring(0, 1).toUpperCase() + mField.getName().substring(1);
                        if (mField.getType() == String.class) {
                            mQuestionBean.getClass().getMethod(mSetName, String.class).invoke(mQuestionBean, mCursor.getString(mCursor.getColumnIndex(mField.getName())));
                        } else if (mField.getType() == int.class) {
                            mQuestionBean.getClass().getMethod(mSetName, int.class).invoke(mQuestionBean, mCursor.getInt(mCursor.getColumnIndex(mField.getName())));
                        }
                    }
                }
            }
            mCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return mQuestionBean;
        }
    }

    /**
     * 获取“答题记录”表中知识点
     */
    public ArrayList<QuestionRecordBean> getQuestionType(ArrayList<QuestionRecordBean> mQuestionBeanList, String SUBJECT_TYPE) {
        try {
            String TABLE = ALL_QUESTION_SUB + SUBJECT_TYPE;
            for (int i = 0; i < mQuestionBeanList.size(); i++) {
                // Runs one query per record and writes learnTypeID into that record in place. The
                // same list object is returned. IDs with no matching row keep their earlier value,
                // and after a failure partway the records already processed stay updated.
                Cursor mCursor = getSQLiteDatabase(mContext).query(TABLE, null, "questionID=?", new String[]{"" + mQuestionBeanList.get(i).getQuestionID()}, null, null, null);
                while (mCursor.moveToNext()) {
                    mQuestionBeanList.get(i).setLearnTypeID(mCursor.getInt(mCursor.getColumnIndex("learnTypeID")));
                }
                mCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return mQuestionBeanList;
        }
    }

    /**
     * 查看所有表
     */
    public void showTables() {
        try {
            // Prints each table name in the database to standard output, one per line.
            Cursor c = getSQLiteDatabase(mContext).rawQuery("select name from sqlite_master where type='table' order by name", null);
            while (c.moveToNext()) {
                System.out.println(c.getString(0));
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
