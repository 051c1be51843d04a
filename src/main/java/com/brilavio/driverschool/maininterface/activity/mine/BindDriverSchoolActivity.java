/*
 * Area picker that grows a ViewPager one AreaFragment page at a time, starting from a single
 * top-level page. Its public methods add and drop pages, record a pick at a level and move the
 * pager forward. Picks are kept in two parallel three-slot arrays, and a pick at one level blanks
 * the slots below it. The text above the pager shows the province, then the province and the city.
 */
package com.brilavio.driverschool.maininterface.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.maininterface.fragment.AreaFragment;
import com.brilavio.driverschool.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择所在地区：省、市、区县各一页 AreaFragment，选完后带回 areaNames/areaIDs
 */
public class BindDriverSchoolActivity extends BaseActivity {
    private TitleView titleview;
    private TextView tv_area;
    private ViewPager viewpager;
    /**
     * The pager's only data source. After changing it, call adapter.notifyDataSetChanged, as
     * removeOldPage and createNewPage do.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private FragmentStatePagerAdapter adapter;
    /**
     * Index 0 province, 1 city, 2 district; "" until picked.
     */
    private final String[] areaNames = {"", "", ""};
    /**
     * Same layout as areaNames: index 0 is the province, 1 the city and 2 the district.
     */
    private final String[] areaIDs = {"", "", ""};
    /**
     * Kept so that setCityName can show the province and the city together.
     */
    private String provinceName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_driver_school);
        super.onCreate(savedInstanceState);
        titleview = findViewById(R.id.titleview);
        tv_area = findViewById(R.id.tv_area);
        viewpager = findViewById(R.id.viewpager);
        titleview.showLeftLayout(true, 1, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleview.showCenterLayout(0, "选择地区", null);
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // Removed pages must be dropped rather than kept at their old position.
                int index = pages.indexOf(object);
                // With pages [A, B, C] and C removed, indexOf(C) is -1, so the pager destroys C,
                // while A and B keep positions 0 and 1.
                return index < 0 ? PagerAdapter.POSITION_NONE : index;
            }
        };
        viewpager.setAdapter(adapter);
        // Starts with one page for the top level: an empty path and the whole-list name.
        createNewPage("", "全部");
    }

    /**
     * level must be 0 to 2, or the array write throws ArrayIndexOutOfBoundsException. For example,
     * saveAreaName(0, X) after a full pick leaves [X, "", ""].
     */
    public void saveAreaName(int level, String name) {
        areaNames[level] = name;
        // A new pick clears the lower levels chosen before.
        for (int i = level + 1; i < areaNames.length; i++) {
            areaNames[i] = "";
        }
    }

    /**
     * Mirror of saveAreaName for ids; call both with the same level so that the two arrays stay
     * aligned.
     */
    public void saveAreaID(int level, String id) {
        areaIDs[level] = id;
        for (int i = level + 1; i < areaIDs.length; i++) {
            areaIDs[i] = "";
        }
    }

    public int getFrgSize() {
        return pages.size();
    }

    /**
     * Removes the last count pages, e.g. the old city and district pages when a province is
     * picked again.
     */
    public void removeOldPage(int count) {
        // The size > 1 check always keeps the first page: with 3 pages and count 5, only 2 are
        // removed.
        for (int i = 0; i < count && pages.size() > 1; i++) {
            pages.remove(pages.size() - 1);
        }
        // Needed so that getItemPosition reports the dropped pages as POSITION_NONE and the pager
        // removes them.
        adapter.notifyDataSetChanged();
    }

    public void createNewPage(String fullPath, String divisionName) {
        pages.add(AreaFragment.newInstance(fullPath, divisionName));
        // Appends the page at the end; the pager stays on its current page until moveToNext.
        adapter.notifyDataSetChanged();
    }

    public void moveToNext() {
        // ViewPager clamps the index to the last page, so a call on the last page leaves the pager
        // where it is.
        viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        tv_area.setText(provinceName);
    }

    public void setCityName(String cityName) {
        // Uses the province saved by setProvinceName; if that was never called, the text starts
        // with a space.
        tv_area.setText(provinceName + " " + cityName);
    }

    /**
     * Returns the live array, not a copy, so later picks change what a caller already holds.
     */
    public String[] getStrings() {
        return areaNames;
    }

    public String[] getAreaIDs() {
        return areaIDs;
    }

    /**
     * The caller's own "key" extra, handed back with the result.
     */
    public String getKey() {
        return getIntent().getStringExtra("key");
    }

    /**
     * Joins the three names with no separator, and unpicked levels add nothing. After only a
     * province is picked, the text is the prefix followed by that province.
     */
    public String loadAreaName() {
        return "已选择：" + areaNames[0] + areaNames[1] + areaNames[2];
    }
}
