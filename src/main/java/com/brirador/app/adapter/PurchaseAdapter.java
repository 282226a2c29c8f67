/*
 * List adapter over TodayTrade records for a purchase list, backed by a list that callers can
 * replace. getView inflates or recycles a listview_cell_purchase row and attaches a ViewHolder of
 * six text views as its tag.
 */
package com.brirador.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirador.app.R;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.bean.TodayTrade;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter extends BaseAdapter {

    /**
     * Starts empty so the adapter can be attached before any data arrives; getCount then returns
     * 0.
     */
    private List<TodayTrade> purchaseList = new ArrayList<TodayTrade>();

    public List<TodayTrade> getPurchaseList() {
        return purchaseList;
    }

    /**
     * Swaps only the list reference, so callers must call notifyDataSetChanged; a null list would
     * make getCount throw.
     */
    public void setPurchaseList(List<TodayTrade> purchaseList) {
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
        final View view;
        // An empty list yields a null view rather than an inflated row.
        if (purchaseList.size() != 0) {
            TodayTrade item = purchaseList.get(position);
            ViewHolder viewHolder;
            // The row is inflated with a null parent, and the holder is stored as its tag so a
            // recycled convertView reuses its bound views.
            if (convertView == null) {
                view = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.listview_cell_purchase, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

        } else {
            view = null;
        }


        return view;
    }

    /**
     * Holds six text views for content, company, address, price, operator and add time, bound by
     * ButterKnife when the row is first inflated.
     */
    static class ViewHolder {
        @Bind(R.id.purchase_content_textView)
        TextView purchaseContentTextView;
        @Bind(R.id.purchase_company_textView)
        TextView purchaseCompanyTextView;
        @Bind(R.id.purchase_address_textView)
        TextView purchaseAddressTextView;
        @Bind(R.id.purchase_price_textView)
        TextView purchasePriceTextView;
        @Bind(R.id.purchase_operator_textView)
        TextView purchaseOperatorTextView;
        @Bind(R.id.purchase_add_time_textView)
        TextView purchaseAddTimeTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
