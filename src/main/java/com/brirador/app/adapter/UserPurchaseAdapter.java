/*
 * Feeds a ListView with the user's purchase requests, where getView inflates or reuses a cell and
 * fills it from one UserPurchase.Data item. The status label's background depends on the status
 * text. The index label appears only when the item has main index entries, and clicking it opens a
 * centred popup through a PopupListAdapter. The arrow appears only when the item has offers, and
 * formatTime shortens the creation time for the date label.
 */
package com.brirador.app.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirador.app.R;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.bean.UserPurchase;
import com.brirador.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserPurchaseAdapter extends BaseAdapter {
    private List<UserPurchase.Data> purchaseList = new ArrayList<>();

    LayoutInflater inflater = LayoutInflater.from(BaseApplication.getContext());
    private ListView listView;
    private PopupListAdapter popupListAdapter;
    private PopupWindow popupWindow;
    private View popupView;

    public List<UserPurchase.Data> getPurchaseList() {
        return purchaseList;
    }

    /**
     * Stores the caller's list itself, and the ListView shows the change only after
     * notifyDataSetChanged is called.
     */
    public void setPurchaseList(List<UserPurchase.Data> purchaseList) {
        this.purchaseList = purchaseList;
    }

    @Override
    public int getCount() {
        return purchaseList.size();
    }

    @Override
    public Object getItem(int position) {
        return purchaseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        if (purchaseList.size() != 0) {

            final UserPurchase.Data item = purchaseList.get(position);

            // Inflation and the ButterKnife lookups run once per cell, and a reused cell hands
            // back its holder from its tag.
            if (convertView == null) {
                view = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.listview_cell_user_purchase, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.purchaseContentTextView.setText(item.getTitle());
            viewHolder.purchaseStatusTextView.setText(item.getStatus());
            // Only the two statuses "待报价" and "报价中" get the light blue background, and any other
            // text, null included, gets the gray one. Both branches set the background, so a
            // reused cell never keeps the previous row's colour.
            if ("待报价".equals(item.getStatus()) || "报价中".equals(item.getStatus())) {
                viewHolder.purchaseStatusTextView.setBackgroundResource(R.drawable.rectangle_corner_blue_light);
            } else {
                viewHolder.purchaseStatusTextView.setBackgroundResource(R.drawable.rectangle_corner_gray);
            }

            viewHolder.purchaseProduceTextView.setText(item.getOrigin_address());
            viewHolder.purchaseAddressTextView.setText(item.getJgd_address());
            viewHolder.purchaseDateTextView.setText(formatTime(item));

            // Visibility is set in both branches because cells are reused. The listener is
            // attached only when entries exist, and a cell that is hidden here keeps any earlier
            // listener, which cannot be clicked while the label is gone.
            if (item.getMain_index() != null && item.getMain_index().size() != 0) {
                viewHolder.purchaseIndexTextView.setVisibility(View.VISIBLE);
                viewHolder.purchaseIndexTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click builds a new adapter, layout and popup and overwrites the
                        // shared fields, so those fields refer to the latest popup.
                        popupListAdapter = new PopupListAdapter(item.getMain_index());
                        popupView = inflater.inflate(R.layout.popup_index_list, null);
                        listView = (ListView) popupView.findViewById(R.id.popup_listView);
                        listView.setAdapter(popupListAdapter);
                        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.setBackgroundDrawable(BaseApplication.getContext().getResources().getDrawable(R.drawable.rectangle_corner_black));
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
                        popupWindow.update();
                        popupWindow.setTouchable(true);
                        popupWindow.setFocusable(true);
                        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    }
                });

            } else {
                viewHolder.purchaseIndexTextView.setVisibility(View.GONE);
            }

            // The arrow is shown only when the item has at least one offer.
            if (item.getOffer_list() != null && item.getOffer_list().size() != 0) {
                viewHolder.purchaseArrowImageView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.purchaseArrowImageView.setVisibility(View.GONE);
            }



        } else {
            return null;
        }

        return view;
    }

    // Keeps only the date part of the creation time
    private CharSequence formatTime(UserPurchase.Data item) {
        if (StringUtil.isEmpty(item.getCreate_time())) {
            return "";
        } else {
            return item.getCreate_time().substring(0, 10);
        }
    }

    /**
     * Holds the cell's seven views, which are bound once when the cell is inflated and then reused
     * through the cell's tag.
     */
    static class ViewHolder {
        @Bind(R.id.purchase_content_textView)
        TextView purchaseContentTextView;
        @Bind(R.id.purchase_status_textView)
        TextView purchaseStatusTextView;
        @Bind(R.id.purchase_produce_textView)
        TextView purchaseProduceTextView;
        @Bind(R.id.purchase_address_textView)
        TextView purchaseAddressTextView;
        @Bind(R.id.purchase_date_textView)
        TextView purchaseDateTextView;
        @Bind(R.id.purchase_index_textView)
        TextView purchaseIndexTextView;
        @Bind(R.id.purchase_arrow_imageView)
        ImageView purchaseArrowImageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
