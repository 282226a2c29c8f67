/*
 * Lists city names from the local database. A tap stores the chosen name under
 * Constants.SEARCH_KEY in BaseApplication, sets the result code HomeFragment.REQUEST_CODE and
 * finishes.
 */
package com.brirador.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brirador.app.ActivityManager;
import com.brirador.app.Constants;
import com.brirador.app.R;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.fragment.HomeFragment;
import com.brirador.app.util.DbUtil;
import com.brirador.app.view.swipeback.SwipeBackActivity;
import com.brirador.dao.City;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表：选中的城市作为关键字搜索供应，返回首页后切到供应标签
 */
public class CityListActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        findViewById(R.id.common_back_relativeLayout).setOnClickListener(this);

        // 第 0 项是“请选择”占位
        final List<String> names = new ArrayList<>();
        List<City> cities = DbUtil.getInstance().getAllCitys();
        // subList(1, size) skips row 0, so list position p is cities index p+1. The table needs at
        // least that first row, because subList(1, 0) on an empty list throws
        // IndexOutOfBoundsException.
        for (City city : cities.subList(1, cities.size())) {
            names.add(city.getName());
        }
        ListView listView = (ListView) findViewById(R.id.city_listView);
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_layout, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes names directly, which is already shifted past the first row;
                // tapping position 0 picks cities row 1.
                BaseApplication.setData(Constants.SEARCH_KEY, names.get(position));
                // REQUEST_CODE is passed as the result code and no Intent data is set, so the
                // chosen city travels only through the BaseApplication store.
                setResult(HomeFragment.REQUEST_CODE);
                finish();
            }
        });

        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.common_back_relativeLayout) {
            finish();
        }
    }
}
