/*
 * Keeps each user's practice progress in SQLite, with one table per user, practice type, subject
 * and vehicle model. Each row holds a question's position (sequence), its ID, a status, a
 * wrong-answer count and the chosen answer. An init method must run first: it builds the table
 * name into the shared tableName field, creates the table if needed and, when the wanted question
 * list differs, resets it to unanswered rows (status 3, answer "undo"). The add methods then
 * upsert answers into that table, and the read methods turn rows into QuestionRecordBean objects.
 * Because the instance is a singleton, the last init call decides which table every caller reads
 * and writes.
 */
package com.brilavio.driverschool.databaseutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.brilavio.driverschool.bean.QuestionRecordBean;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class QuestionRecordTableUtil extends DataBaseUtil {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile QuestionRecordTableUtil mQuestionRecordDb;
    /**
     * Set only by the first getInstance call; contexts passed on later calls are ignored.
     */
    private static Context mContext;
    /**
     * Null until an init method runs; tableIsExist treats a null name as a missing table.
     */
    private String tableName;
    /**
     * The full name is prefix + userID + "_" + practiceType + "_" + subjectType + "_" +
     * vehicleModel, e.g. userID "10001", practiceType "random", subjectType "1", vehicleModel 1
     * give "question_record_10001_random_1_1".
     */
    private static String QUESTION_RECORD = "question_record_";//表名

    /** 练习模式 */
    public static final String TYPE_EXAM = "exam";//模拟考试记录
    public static final String TYPE_CHAPTER = "chapter";//章节练习记录
    public static final String TYPE_DIFFICULT = "difficult";
    public static final String TYPE_INORDER = "inorder";//顺序练习
    public static final String TYPE_RANDOM = "random";//随机练习
    public static final String TYPE_WRONG = "wrong";//错题练习
    public static final String TYPE_SPECIAL_EXERCISE = "special";//专项练习
    public static final String TYPE_VIP = "vip";//vip练习
    public static final String TYPE_SIMULATION = "simulation";                      //模拟考试


    private QuestionRecordTableUtil() {
    }

    /**
     * 把旧表中的记录合并到当前表，并同步错题列表
     */
    private void checkOldData(String userID, String subjectType) {
        // 旧表名为当前表名去掉末尾的车型后缀
        String oldTableName = tableName.substring(0, tableName.length() - 2);
        // With a one-digit vehicle model the old name is the current name minus "_<model>", e.g.
        // "question_record_10001_random_1_1" becomes "question_record_10001_random_1". The merge
        // runs only when both tables exist, and it returns early when the current table is empty,
        // so the old table is then kept.
        if (tableIsExist(oldTableName) && tableIsExist(tableName)) {
            ArrayList<QuestionRecordBean> oldRecords = getQuestionRecordList(oldTableName);
            ArrayList<QuestionRecordBean> newRecords = getQuestionRecordList(tableName);
            if (newRecords.size() == 0) {
                return;
            }
            ArrayList<QuestionRecordBean> wrongRecords = new ArrayList<>();
            ArrayList<QuestionRecordBean> rightRecords = new ArrayList<>();
            // Rows are matched by list position, not by questionID, and only up to the shorter
            // list; an unanswered current row (status 3) takes the old row at the same index. Only
            // current rows with status 2 or 1 are collected for the wrong-list sync, so answers
            // copied in from the old table are not synced.
            for (int i = 0; i < oldRecords.size() && i < newRecords.size(); i++) {
                if (newRecords.get(i).getStatus() == 3) {
                    // 未作答的题目沿用旧表中的记录
                    newRecords.set(i, oldRecords.get(i));
                } else if (newRecords.get(i).getStatus() == 2) {
                    wrongRecords.add(newRecords.get(i));
                } else if (newRecords.get(i).getStatus() == 1) {
                    rightRecords.add(newRecords.get(i));
                }
            }
            // The table is emptied before the transaction starts and is then refilled from the
            // merged list, with each row written under its own sequence, including rows copied
            // from the old table.
            deleteFromTable(mContext, tableName);
            getSQLiteDatabase(mContext).beginTransaction();
            for (int i = 0; i < newRecords.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("sequence", newRecords.get(i).getSequence());
                values.put("questionID", newRecords.get(i).getQuestionID());
                values.put("status", newRecords.get(i).getStatus());
                values.put("wrongTimes", newRecords.get(i).getWrongTimes());
                values.put("selectAns", newRecords.get(i).getSelectAns());
                getSQLiteDatabase(mContext).insert(tableName, null, values);
            }
            getSQLiteDatabase(mContext).setTransactionSuccessful();
            getSQLiteDatabase(mContext).endTransaction();
            // The old table is dropped after the rewrite ends. Wrong answers are then saved to the
            // wrong list with car model "1", and right answers are removed from it.
            dropTable(mContext, oldTableName);
            for (int i = 0; i < wrongRecords.size(); i++) {
                WrongQuestionRecordTableUtil.getInstance(mContext)
                        .saveToWrongList(wrongRecords.get(i).getQuestionID(), userID, subjectType, "1");
            }
            for (int i = 0; i < rightRecords.size(); i++) {
                WrongQuestionRecordTableUtil.getInstance(mContext)
                        .removeFromWrongList(rightRecords.get(i).getQuestionID(), userID, subjectType);
            }
        }
    }

    public static QuestionRecordTableUtil getInstance(Context context) {
        if (mQuestionRecordDb == null) {
            synchronized (QuestionRecordTableUtil.class) {
                if (mQuestionRecordDb == null) {
                    mContext = context;
                    mQuestionRecordDb = new QuestionRecordTableUtil();
                }
            }
        }
        return mQuestionRecordDb;
    }

    /**
     * Tells whether the stored rows can be kept for the given ID list. It gives false when there
     * are no rows or the counts differ; otherwise it gives true only if each stored row's
     * questionID appears somewhere in the list. Order is not compared, e.g. rows [5, 7] against
     * IDs [7, 5] give true, so a reshuffled list with the same IDs keeps the existing rows and
     * their progress.
     */
    private boolean isAreConsistent(ArrayList<QuestionRecordBean> questionRecords, List<Integer> questionID) {
        boolean flag = false;
        // 如果要检测的数据集合为空，返回false
        if (questionRecords == null || questionRecords.size() == 0) {
            return flag;
        } else {
            int count = 0;
            // 2)获取题目ID集合中的题目个数
            // 3)当题目ID集合中的题目个数不等于题目记录表中的题目个数，直接判为false
            if (questionRecords.size() != questionID.size()) {
                return flag;
            }
            for (int i = 0; i < questionID.size(); i++) {
                for (Integer integer : questionID) {
                    // 4)如果题目ID集合中的数字在题目记录表中有对应id，计数+1
                    if (integer.equals(questionRecords.get(i).getQuestionID())) {
                        count++;
                        break;
                    }
                }
            }
            // 5)计数等于题目ID集合数量，返回true
            if (count == questionID.size()) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Draws n distinct values from min..max in random order by a partial Fisher–Yates shuffle.
     * Each pick takes a random slot of the still-unused part of source, then moves the last unused
     * value into that slot and shrinks the range. It returns null when max < min or n exceeds the
     * range size; e.g. min 1, max 3, n 3 always yields some permutation of 1, 2, 3.
     */
    public static ArrayList<Integer> randomArray(int min, int max, int n) {
        int len = max - min + 1;
        if (max < min || n > len) {
            return null;
        }
        int[] source = new int[len];
        for (int i = min; i < min + len; i++) {
            source[i - min] = i;
        }
        int[] result = new int[n];
        Random rd = new Random();
        int index = 0;
        // The remainder of nextInt() % len lies between -(len-1) and len-1, so its absolute value
        // is a valid index into the len unused slots.
        for (int i = 0; i < result.length; i++) {
            // 生成随机数
            index = Math.abs(rd.nextInt() % len);
            // 把这随机数放入新数组中
            result[i] = source[index];
            // 然后把最后一位值赋给index位
            source[index] = source[len - 1];
            // 同时随机数组长度相应减一
            len--;
        }
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int i = 0; i < result.length; i++) {
            arrayList.add(result[i]);
        }
        return arrayList;
    }

    private boolean tableIsExist() {
        return tableIsExist(tableName);
    }

    /**
     * Upserts the answer for one position: an existing row with this sequence is updated,
     * otherwise a new row is inserted. wrongTimes counts consecutive wrong answers: answerResult 2
     * adds one to the stored count, e.g. 2 becomes 3, and any other result resets it to 0. A new
     * row starts at 1 or 0. Exceptions are only printed.
     */
    public void addAQuestionRecord(int seq, int id, int answerResult, String selectAns) {
        try {
            Cursor cursor = getSQLiteDatabase(mContext).query(tableName, null, "sequence=?", new String[]{seq + ""}, null, null, null);
            ContentValues values = new ContentValues();
            values.put("sequence", seq);
            values.put("questionID", id);
            values.put("status", answerResult);
            values.put("selectAns", selectAns);
            if (cursor.moveToNext()) {
                values.put("wrongTimes", answerResult == 2 ? cursor.getInt(cursor.getColumnIndex("wrongTimes")) + 1 : 0);
                getSQLiteDatabase(mContext).update(tableName, values, "sequence=?", new String[]{seq + ""});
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
     * Does the same upsert keyed by questionID instead of sequence. An inserted row gets no
     * sequence value, so SQLite assigns one because sequence is an INTEGER PRIMARY KEY, and an
     * update touches every row with this questionID.
     */
    public void addAWrongQuestionRecord(int id, int answerResult, String selectAns) {
        try {
            Cursor cursor = getSQLiteDatabase(mContext).query(tableName, null, "questionID=?", new String[]{id + ""}, null, null, null);
            ContentValues values = new ContentValues();
            values.put("questionID", id);
            values.put("status", answerResult);
            values.put("selectAns", selectAns);
            if (cursor.moveToNext()) {
                values.put("wrongTimes", answerResult == 2 ? cursor.getInt(cursor.getColumnIndex("wrongTimes")) + 1 : 0);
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
     * Deletes every row of the current table; the table itself and tableName stay as they are.
     */
    public void clearQuestionTable() {
        try {
            getSQLiteDatabase(mContext).execSQL("DELETE FROM " + tableName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void empty(String chapterId, String mode) {
        AllQuestionDataBaseUtil.getInstance(mContext).emptyQuestionRecordDb(this, mode, chapterId);
    }

    /**
     * Unlike initQuestionRecordList, this always rewrites the table. Every existing row is deleted
     * and one unanswered row (status 3, wrongTimes 0, answer "undo") is inserted per ID, with
     * sequence equal to the list index. The delete runs outside the transaction that wraps the
     * inserts.
     */
    public void emptyQuestionRecordList(List<Integer> questionID) {
        try {
            deleteFromTable(mContext, tableName);
            getSQLiteDatabase(mContext).beginTransaction();
            for (int i = 0; i < questionID.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("sequence", i);
                values.put("questionID", questionID.get(i));
                values.put("status", 3);
                values.put("wrongTimes", 0);
                values.put("selectAns", "undo");
                getSQLiteDatabase(mContext).insert(tableName, null, values);
            }
            getSQLiteDatabase(mContext).setTransactionSuccessful();
            getSQLiteDatabase(mContext).endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the table chosen by the last init call.
     */
    public ArrayList<QuestionRecordBean> getQuestionRecordList() {
        return getQuestionRecordList(tableName);
    }

    /**
     * 创建章节练习表
     */
    public void initChapterQuestion(String userID, String practiceType, String subjectType, List<Integer> questionIDs) {
        try {

            // The vehicle model saved in SharedPreferences, or 1 when none is stored, ends the
            // table name, so each model keeps separate progress.
            int vehicleModel = SharedPreferencesUtils.get("vehicleModel", 1);
            tableName = QUESTION_RECORD + userID + "_" + practiceType + "_" + subjectType + "_" + vehicleModel;

            // The schema starts every question unanswered (status 3) with no wrong answers;
            // sequence is both the row's position and its primary key.
            if (!tableIsExist()) {
                String CREATE_TABLE =
                        "CREATE TABLE IF NOT EXISTS " + tableName
                                + "(sequence INTEGER PRIMARY KEY,"
                                + "questionID INTEGER,"
                                + "wrongTimes INTEGER DEFAULT(0),"
                                + "status INTEGER DEFAULT(3),"
                                + "selectAns TEXT DEFAULT('0'))";
                getSQLiteDatabase(mContext).execSQL(CREATE_TABLE);
            }
            //如果题目有变化则初始化表
            initQuestionRecordList(questionIDs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For inorder and any practiceType containing vip, rows come from AllQuestionDataBaseUtil. For
     * random, the IDs are shuffled. Any other practiceType only creates the table.
     */
    public void initQuestionRecord(String userID, String practiceType, String subjectType) {
        try {
            int vehicleModel = SharedPreferencesUtils.get("vehicleModel", 1);
            tableName = QUESTION_RECORD + userID + "_" + practiceType + "_" + subjectType + "_" + vehicleModel;
            if (!tableIsExist()) {
                String CREATE_TABLE =
                        "CREATE TABLE IF NOT EXISTS " + tableName
                                + "(sequence INTEGER PRIMARY KEY,"
                                + "questionID INTEGER,"
                                + "wrongTimes INTEGER DEFAULT(0),"
                                + "status INTEGER DEFAULT(3),"
                                + "selectAns TEXT DEFAULT('0'))";

                getSQLiteDatabase(mContext).execSQL(CREATE_TABLE);
            }

            if (practiceType.equals(TYPE_INORDER) || practiceType.contains(TYPE_VIP)) {
                //顺序练习
                AllQuestionDataBaseUtil.getInstance(mContext).initQuestionRecordDb(this, subjectType);
                if (vehicleModel == 1) {
                    TextUtils.isEmpty(userID);
                }
            } else if (practiceType.equals(TYPE_RANDOM)) {
                //随机练习
                ArrayList<Integer> chapterQuestionID = AllQuestionDataBaseUtil.getInstance(mContext).getAllQuestionID(subjectType);

                // randomArray(1, n, n) gives a shuffled order of positions 1..n, and each position
                // is shifted down by one to pick from chapterQuestionID; e.g. IDs [101, 102, 103]
                // with positions [3, 1, 2] become [103, 101, 102]. With no IDs the loop does not
                // run, so the list is empty and the table ends up with no rows.
                ArrayList<Integer> idArray = randomArray(1, chapterQuestionID.size(), chapterQuestionID.size());
                ArrayList<Integer> result = new ArrayList<>();
                for (int i = 0; i < chapterQuestionID.size(); i++) {
                    result.add(chapterQuestionID.get(idArray.get(i) - 1));
                }
                // Because the consistency check ignores order, an existing table holding the same
                // IDs keeps its earlier order and answers instead of taking this shuffle.
                initQuestionRecordList(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the table only when the stored rows do not match questionID (see isAreConsistent). A
     * reset deletes all rows and writes one unanswered row per ID, with sequence 0, 1, 2… in list
     * order. An empty list always triggers a reset and leaves the table empty.
     */
    public void initQuestionRecordList(List<Integer> questionID) {
        try {
            if (!isAreConsistent(getQuestionRecordList(), questionID)) {
                deleteFromTable(mContext, tableName);
                getSQLiteDatabase(mContext).beginTransaction();
                for (int i = 0; i < questionID.size(); i++) {
                    ContentValues values = new ContentValues();
                    values.put("sequence", i);
                    values.put("questionID", questionID.get(i));
                    values.put("status", 3);
                    values.put("wrongTimes", 0);
                    values.put("selectAns", "undo");
                    getSQLiteDatabase(mContext).insert(tableName, null, values);
                }
                getSQLiteDatabase(mContext).setTransactionSuccessful();
                getSQLiteDatabase(mContext).endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the trimmed name up in sqlite_master; a null name or any query error gives false.
     */
    private boolean tableIsExist(String tableName) {
        boolean result = false;
        if (tableName == null) {
            return false;
        }
        try {
            String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";
            Cursor cursor1 = getSQLiteDatabase(mContext).rawQuery(sql, new String[]{tableName.trim()});
            if (cursor1.moveToNext()) {
                int count = cursor1.getInt(0);
                if (count > 0) {
                    result = true;
                }
                cursor1.close();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Reads every row of the named table in the order the query returns, since there is no ORDER
     * BY. On an error, such as a missing table, the exception is printed and the list built so far
     * is returned.
     */
    public ArrayList<QuestionRecordBean> getQuestionRecordList(String tableName) {
        ArrayList<QuestionRecordBean> beanList = new ArrayList<>();
        try {
            Cursor cursor = getSQLiteDatabase(mContext).query(tableName, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                QuestionRecordBean bean = new QuestionRecordBean();
                bean.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
                bean.setQuestionID(cursor.getInt(cursor.getColumnIndex("questionID")));
                bean.setWrongTimes(cursor.getInt(cursor.getColumnIndex("wrongTimes")));
                bean.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                bean.setSelectAns(cursor.getString(cursor.getColumnIndex("selectAns")));
                beanList.add(bean);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanList;
    }

    /**
     * Looks up rows of the current table one ID at a time, so the result follows the order of
     * questionIdList. An ID with no row adds nothing, and an ID with several rows adds each of
     * them.
     */
    public ArrayList<QuestionRecordBean> getQuestionRecordList(List<Integer> questionIdList) {
        ArrayList<QuestionRecordBean> beanList = new ArrayList<>();
        try {
            for (int questionID : questionIdList) {
                String sql = "select t.sequence," +
                        "t.questionID," +
                        "t.wrongTimes," +
                        "t.status," +
                        "t.selectAns" +
                        " from " + tableName + " t where t.questionID = " + questionID;
                Cursor cursor = getSQLiteDatabase(mContext).rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    QuestionRecordBean bean = new QuestionRecordBean();
                    bean.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
                    bean.setQuestionID(cursor.getInt(cursor.getColumnIndex("questionID")));
                    bean.setWrongTimes(cursor.getInt(cursor.getColumnIndex("wrongTimes")));
                    bean.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    bean.setSelectAns(cursor.getString(cursor.getColumnIndex("selectAns")));
                    beanList.add(bean);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanList;
    }

    /**
     * 创建顺序或者随机练习表
     */
    public void initQuestionRecord(String userID, String practiceType, String subjectType, ArrayList<Integer> questionIDs) {
        // Follows the same steps as initChapterQuestion: it names the table, creates it if
        // missing, then resets it only if its IDs differ from questionIDs.
        try {
            int vehicleModel = SharedPreferencesUtils.get("vehicleModel", 1);
            tableName = QUESTION_RECORD + userID + "_" + practiceType + "_" + subjectType + "_" + vehicleModel;
            if (!tableIsExist()) {
                String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + tableName
                        + "(sequence INTEGER PRIMARY KEY,"
                        + "questionID INTEGER,"
                        + "wrongTimes INTEGER DEFAULT(0),"
                        + "status INTEGER DEFAULT(3),"
                        + "selectAns TEXT DEFAULT('0'))";
                getSQLiteDatabase(mContext).execSQL(CREATE_TABLE);
            }
            initQuestionRecordList(questionIDs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
