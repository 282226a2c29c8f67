/*
 * Feeds a ListView with today's trade offers. getView inflates or reuses a cell, fills its twelve
 * views from one TodayTrade.Data item and attaches three click handlers. The index label opens a
 * centred popup that lists the item's main index entries through a PopupListAdapter. The supply
 * button passes the item's id to UserInterceptor.jumpToActivity along with OfferActivity's class
 * name, and the contact button opens the dialer with the item's phone number.
 */
package com.brirador.app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirador.app.R;
import com.brirador.app.activity.OfferActivity;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.bean.TodayTrade;
import com.brirador.app.util.LoginIntercept.UserInterceptor;
import com.brirador.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TodayTradeAdapter extends BaseAdapter {
    private List<TodayTrade.Data> todayTradeList = new ArrayList<>();

    LayoutInflater inflater = LayoutInflater.from(BaseApplication.getContext());
    /**
     * These four fields hold the most recently opened popup and its parts, and each index click
     * overwrites all of them.
     */
    private ListView listView;
    private PopupListAdapter popupListAdapter;
    private PopupWindow popupWindow;
    private View popupView;

    public List<TodayTrade.Data> getTodayTradeList() {
        return todayTradeList;
    }

    /**
     * Stores the caller's list by reference, and the ListView shows the new data only after
     * notifyDataSetChanged is called.
     */
    public void setTodayTradeList(List<TodayTrade.Data> todayTradeList) {
        this.todayTradeList = todayTradeList;
    }

    @Override
    public int getCount() {
        return todayTradeList.size();
    }

    @Override
    public Object getItem(int position) {
        return todayTradeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position rather than the item
        // when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        // getCount returns the list size, so the ListView asks for rows only while the list is
        // non-empty and this branch is the one normally taken.
        if (todayTradeList.size() != 0) {

            final TodayTrade.Data item = todayTradeList.get(position);

            // A reused cell already carries its holder as its tag, so inflation and the view
            // lookups happen once per cell rather than once per row.
            if (convertView == null) {
                view = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.listview_cell_today_trade, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            // Every view is written on each call because a reused cell still shows the previous
            // row's values.
            viewHolder.todayTradeVarietyTextView.setText(item.getCoal_type() + ": ");
            viewHolder.todayTradeCoalTypeTextView.setText(item.getCoal_brand());
            viewHolder.todayTradeCompanyTextView.setText("公司编号: " + item.getCompany_no());
            viewHolder.todayTradeJgdTextView.setText(item.getJgd_address());
            viewHolder.todayTradeTraderTextView.setText(item.getStaff_name());
            viewHolder.todayTradeTonTextView.setText(item.getTon());
            // An empty or zero price is shown as "to be negotiated"
            if (StringUtil.isNotEmpty(item.getPrice()) && !"0.00".equals(item.getPrice())) {
                // For example, a price of "0.00" shows "待议" with the unit hidden, while "650.00"
                // is shown as it is with the unit visible. Both branches set the visibility, so a
                // reused cell never keeps the other state.
                viewHolder.todayTradePriceTextView.setText(item.getPrice());
                viewHolder.todayTradePriceUnitTextView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.todayTradePriceTextView.setText("待议");
                viewHolder.todayTradePriceUnitTextView.setVisibility(View.GONE);
            }
            viewHolder.todayTradeDateTextView.setText(item.getCreate_time());

            // The listeners are set again on every call so that each one captures this row's item,
            // not the item the reused cell showed before.
            viewHolder.todayTradeIndexTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the main index is null or empty, the label stays visible but a click on
                    // it does nothing.
                    if (item.getMain_index() != null && item.getMain_index().size() > 0) {
                        popupListAdapter = new PopupListAdapter(item.getMain_index());
                        popupView = inflater.inflate(R.layout.popup_index_list, null);
                        listView = (ListView) popupView.findViewById(R.id.popup_listView);
                        listView.setAdapter(popupListAdapter);
                        popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The popup gets a background drawable along with outside touch and focus,
                        // which lets a touch outside the popup or the back key dismiss it.
                        popupWindow.setBackgroundDrawable(BaseApplication.getContext().getResources().getDrawable(R.drawable.rectangle_corner_black));
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
                        popupWindow.update();
                        popupWindow.setTouchable(true);
                        popupWindow.setFocusable(true);
                        // Gravity.CENTER with zero offsets places the popup in the middle of the
                        // window that holds the clicked view.
                        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    }
                }
            });

            viewHolder.todayTradeSupplyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("purchase_id", item.getId());
                    UserInterceptor.jumpToActivity(BaseApplication.getContext(), OfferActivity.class.getName(), bundle);
                }
            });

            viewHolder.todayTradeContactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getTel()));
                    // The activity is started from the application context, which Android allows
                    // only with FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent);
                }
            });


        } else {
            return null;
        }

        return view;
    }

    /**
     * Holds the cell's twelve views, which ButterKnife.bind fills once when the cell is inflated
     * and which are then kept as the cell's tag.
     */
    static class ViewHolder {
        @Bind(R.id.today_trade_variety_textView)
        TextView todayTradeVarietyTextView;
        @Bind(R.id.today_trade_coal_type_textView)
        TextView todayTradeCoalTypeTextView;
        @Bind(R.id.today_trade_company_textView)
        TextView todayTradeCompanyTextView;
        @Bind(R.id.today_trade_jgd_textView)
        TextView todayTradeJgdTextView;
        @Bind(R.id.today_trade_price_textView)
        TextView todayTradePriceTextView;
        @Bind(R.id.today_trade_price_unit_textView)
        TextView todayTradePriceUnitTextView;
        @Bind(R.id.today_trade_trader_textView)
        TextView todayTradeTraderTextView;
        @Bind(R.id.today_trade_ton_textView)
        TextView todayTradeTonTextView;
        @Bind(R.id.today_trade_index_textView)
        TextView todayTradeIndexTextView;
        @Bind(R.id.today_trade_date_textView)
        TextView todayTradeDateTextView;
        @Bind(R.id.today_trade_supply_button)
        Button todayTradeSupplyButton;
        @Bind(R.id.today_trade_contact_button)
        Button todayTradeContactButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
