/*
 * Base class for the table helpers. It opens the shared "question" SQLite database at version 3
 * through QuestionDatabaseHelper, and provides the vehicleModel query filter, a table-existence
 * check and delete and drop helpers. createUserTable creates the per-user tables through the
 * subclasses. getAddress turns the region list saved as JSON under "base_data" into province and
 * city name lists and caches the parsed beans statically. initAddressIndex uses that list to
 * record the position of the saved certifyCityID in provinceIndex and cityIndex.
 */
package com.brilavio.driverschool.databaseutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.brilavio.driverschool.base.DriverApplication;
import com.brilavio.driverschool.bean.CityBean;
import com.brilavio.driverschool.bean.ProvinceBean;
import com.brilavio.driverschool.utils.AbJsonUtil;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;
import com.brilavio.driverschool.utils.Tool;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class DataBaseUtil {
    /**
     * Raising this number makes QuestionDatabaseHelper.onUpgrade run the next time the database is
     * opened.
     */
    private static final int DATABASE_VERSION = 3;
    private static volatile DataBaseUtil mDataBaseUtil;
    public static int provinceIndex = 0;
    public static int cityIndex = 0;

    // 通过getSQLiteDatabase获取
    private SQLiteDatabase db = null;
    private static ArrayList<ProvinceBean> provinceList;

    public static DataBaseUtil getInstance(Context context) {
        if (mDataBaseUtil == null) {
            synchronized (AllQuestionDataBaseUtil.class) {
                if (mDataBaseUtil == null) {
                    mDataBaseUtil = new DataBaseUtil();
                }
            }
        }
        return mDataBaseUtil;
    }

    /*
     * 用于数组内容后面添加一个数
     */
    private String[] arrayAdd(String[] params, String str) {
        // Copies params and appends str. For example, {"%1%"} with "3" gives {"%1%", "3"}, which
        // is how getSelectionArgs(chapterID) adds the chapter after the vehicleModel pattern.
        String temp[] = new String[params.length + 1];
        System.arraycopy(params, 0, temp, 0, params.length);
        temp[params.length] = str;
        return temp;
    }

    /**
     * 获取数据库，首次调用时打开
     * @param mContext
     */
    synchronized SQLiteDatabase getSQLiteDatabase(Context mContext) {
        // db is an instance field, so each object, including every subclass singleton, opens its
        // own connection on first use and then keeps it. The method lock and the class lock
        // together stop two threads from opening it twice for the same object.
        if (db == null) {
            synchronized (DataBaseUtil.class) {
                if (db == null) {
                    db = new QuestionDatabaseHelper(mContext, QuestionDatabaseHelper.DRIVING_DATABASE_NAME,
                            null, DATABASE_VERSION).getWritableDatabase();

                }
            }
        }
        return db;
    }

    /**
     * 获取用于数据库查询的String 参数
     * @return
     */
    String getSelection() {
        //查询条件
        return "vehicleModel LIKE ?";
    }

    /**
     * 通过查询条件查询
     * @return
     */
    String[] getSelectionArgs() {
        //查询参数
        return new String[]{("%" + DriverApplication.getSession().getInt("vehicleModel", 1) + "%")};
    }

    /**
     * 通过查询条件查询
     * @return
     */
    String[] getSelectionArgs(String chapterID) {
        //查询参数
        return arrayAdd(getSelectionArgs(), chapterID);
    }

    /**
     * 判断数据表是否存在
     * @param mDb
     * @param tableName
     * @return
     */
    boolean tableIsExist(SQLiteDatabase mDb, String tableName) {
        try {
            // The name is trimmed and bound as an argument. Only sqlite_master rows of type table
            // are counted, so views and indexes with that name do not count.
            Cursor cursor = mDb.rawQuery("select count(*) as c from sqlite_master where type ='table' and name =? ",
                    new String[]{tableName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    cursor.close();
                    return true;
                } else {
                    cursor.close();
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    void deleteFromTable(Context mContext, String tableName) {
        try {
            getSQLiteDatabase(mContext).delete(tableName, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除表
     */
    public void dropTable(Context mContext, String tableName) {
        try {
            // Without IF EXISTS, dropping a missing table throws. The error is printed and
            // ignored.
            String sql = "DROP TABLE " + tableName;
            getSQLiteDatabase(mContext).execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建所有用户的表
     */
    public static void createUserTable(Context context) {
        CheckWrongRecordTableUtil.getInstance(context).createTable();
        // The collect and wrong-record tables are made for the userID stored in SharedPreferences,
        // while the check-wrong table is shared by all users.
        WrongQuestionRecordTableUtil.getInstance(context).createTable
                (SharedPreferencesUtils.get("userID", ""));
        CollectRecordTableUtil.getInstance(context).createTable(SharedPreferencesUtils
                .get("userID", ""));
    }

    /**
     * 获取城市列表
     */
    public static void getAddress(final OnGetAddressListener addressListener) {
        boolean isEmpty;
        // Parsing happens only while provinceList is null. Once it is set, the cached list is
        // reused and later changes to base_data are not read.
        if (null == provinceList) {
            String base_data = SharedPreferencesUtils.get("base_data", "");
            isEmpty = Tool.getInstance().isEmpty(base_data);
            if (!isEmpty) {
                try {
                    JSONObject json = new JSONObject(base_data);
                    // If the JSON has no region array, optJSONArray returns null and toString
                    // throws. provinceList then stays null, so the method returns without calling
                    // the listener.
                    provinceList = AbJsonUtil.fromJson(json.optJSONArray("region").toString(),
                            new TypeToken<ArrayList<ProvinceBean>>() {
                            });
                    //修改全国获取省市名
                    ProvinceBean provinceBean = new ProvinceBean();
                    provinceBean.setId("");
                    provinceBean.setName("全国");
                    ArrayList<CityBean> lisit = new ArrayList<>();
                    CityBean cityBean = new CityBean();
                    cityBean.setId("");
                    cityBean.setName("全国");
                    lisit.add(cityBean);
                    provinceBean.setList(lisit);
                    // The first parsed province is replaced by a nationwide entry with an empty id
                    // and one nationwide city. On an empty region array, set throws, provinceList
                    // stays an empty list, and the listener receives empty lists.
                    provinceList.set(0, provinceBean);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (null == provinceList) {
            return;
        }

        ArrayList<String> provinces = new ArrayList<>();
        ArrayList<ArrayList<String>> cities = new ArrayList<>();
        for (Iterator<ProvinceBean> provinceIterator = provinceList.iterator(); provinceIterator
                .hasNext(); ) {
            ProvinceBean provinceBean = provinceIterator
                    .next();
            provinces.add(provinceBean.getName());
            ArrayList<String> citysTemp = new ArrayList<>();
            if (provinceBean.getList() != null) {
                for (Iterator<CityBean> cityIterator = provinceBean.getList().iterator(); cityIterator
                            .hasNext(); ) {
                    citysTemp.add(cityIterator.next().getName());
                }
            } else {
                // A province without a city list gets one city named after itself. For example,
                // [nationwide, P with cities A and B] gives provinces [nationwide, P] and cities
                // [[nationwide], [A, B]].
                citysTemp.add(provinceBean.getName());
            }

            cities.add(citysTemp);
        }

        // The listener is called on the calling thread before getAddress returns, and only when
        // provinceList is set.
        addressListener.succeed(provinceList, provinces, cities);
    }

    public interface OnGetAddressListener {
        /**
         * 获取到数据
         * @param provinceList
         * @param provinces
         * @param cities
         */
        void succeed(ArrayList<ProvinceBean> provinceList, ArrayList<String> provinces,
                     ArrayList<ArrayList<String>> cities);
    }

    public static void initAddressIndex() {
        getAddress(new OnGetAddressListener() {

            @Override
            public void succeed(ArrayList<ProvinceBean> provinceList,
                                ArrayList<String> provinces,
                                ArrayList<ArrayList<String>> cities) {
                String userAddress = SharedPreferencesUtils.get("certifyCityID", "");
                // With no saved city id, both indexes keep their current values.
                if (TextUtils.isEmpty(userAddress)) {
                    return;
                }

                for (int i = 0; i < provinceList.size(); i++) {
                    ProvinceBean provinceBean = provinceList.get(i);
                    if (provinceBean.getList() == null) {
                        // A province without cities is matched on its own id and gets city index
                        // 0. Otherwise each of its city ids is compared. For example, a match at
                        // the third city of the second province sets provinceIndex to 1 and
                        // cityIndex to 2. With no match the indexes are left unchanged.
                        if (provinceBean.getId().equals(userAddress)) {
                            provinceIndex = i;
                            cityIndex = 0;
                            return;
                        }
                    } else {
                        for (int j = 0; j < provinceBean.getList().size(); j++) {
                            CityBean cityBean = provinceBean.getList().get(j);
                            if (cityBean.getId().equals(userAddress)) {
                                provinceIndex = i;
                                cityIndex = j;
                                return;
                            }
                        }
                    }
                }

            }
        });
    }
}
