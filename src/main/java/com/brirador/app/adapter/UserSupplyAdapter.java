/*
 * Binds the user's own supply entries to ListView rows. Each getView call fills a title, a status
 * badge, two addresses and a date from one entry. When the entry has index data, it also shows a
 * tappable label that opens a centered popup listing those indexes. The adapter reads the list set
 * by setSupplyList directly, so the caller owns that list and must notify after changing it.
 */
package com.brirador.app.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirador.app.R;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.bean.UserSupply;
import com.brirador.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的供应列表：标题、状态（已上架/未审核）、产地、交割地、日期，有指标时点"指标"弹出指标列表
 */
public class UserSupplyAdapter extends BaseAdapter {
    /**
     * Starts empty, so the list shows no rows until setSupplyList is called; the list passed there
     * must not be null.
     */
    private List<UserSupply.DataEntity> supplyList = new ArrayList<>();

    /**
     * 保存引用，不复制；改动后调用 notifyDataSetChanged
     */
    public void setSupplyList(List<UserSupply.DataEntity> supplyList) {
        this.supplyList = supplyList;
    }

    @Override
    public int getCount() {
        return supplyList.size();
    }

    @Override
    public Object getItem(int position) {
        return supplyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserSupply.DataEntity item = supplyList.get(position);
        View view = convertView;
        // A recycled view still holds the previous row's texts, badge and click listener, so each
        // of them is overwritten below.
        if (view == null) {
            view = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.listview_cell_user_supply, null);
        }
        ((TextView) view.findViewById(R.id.supply_content_textView)).setText(item.getTitle());
        TextView status = (TextView) view.findViewById(R.id.supply_status_textView);
        // Only the exact string "1" counts as listed; any other value, null included, gets the
        // unreviewed text and the gray badge.
        boolean listed = "1".equals(item.getStatus());
        status.setText(listed ? "已上架" : "未审核");
        status.setBackgroundResource(listed ? R.drawable.rectangle_corner_blue_light : R.drawable.rectangle_corner_gray);
        ((TextView) view.findViewById(R.id.supply_produce_textView)).setText(item.getOrigin_address());
        ((TextView) view.findViewById(R.id.supply_address_textView)).setText(item.getJgd_address());
        // An empty time shows blank. Otherwise the first 10 characters are kept, so a value shaped
        // like yyyy-MM-dd HH:mm:ss shows only its date part. A non-empty value therefore needs at
        // least 10 characters for substring(0, 10).
        String time = item.getCreate_time();
        ((TextView) view.findViewById(R.id.supply_date_textView)).setText(StringUtil.isEmpty(time) ? "" : time.substring(0, 10));

        TextView index = (TextView) view.findViewById(R.id.supply_index_textView);
        // Both branches set the label's visibility. The visible branch installs a new listener
        // that captures this row's item, so a recycled row never opens an earlier entry's indexes.
        if (item.getMain_index() != null && item.getMain_index().size() != 0) {
            index.setVisibility(View.VISIBLE);
            index.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View popupView = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.popup_index_list, null);
                    ((ListView) popupView.findViewById(R.id.popup_listView)).setAdapter(new PopupListAdapter(item.getMain_index()));
                    PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The background drawable, together with outside-touchable and focusable, lets
                    // a touch outside the popup or the back key dismiss it.
                    popupWindow.setBackgroundDrawable(BaseApplication.getContext().getResources().getDrawable(R.drawable.rectangle_corner_black));
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
                    popupWindow.setFocusable(true);
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                }
            });
        } else {
            index.setVisibility(View.GONE);
        }
        return view;
    }
}
