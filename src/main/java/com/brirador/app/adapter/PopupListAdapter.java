/*
 * Adapts a list of key/value index entries to popup rows made of two text views. The list is
 * untyped because it may hold index entries from three beans: supply, today's trade and purchase.
 * getView picks the right getters by checking each element's runtime class. The list object is
 * shared with whoever passed it in, and getIndexEntityList hands the same object back.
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
import com.brirador.app.bean.UserPurchase;
import com.brirador.app.bean.UserSupply;

import java.util.ArrayList;
import java.util.List;

public class PopupListAdapter extends BaseAdapter {
    /**
     * The constructor argument replaces this list; a null argument would make getCount throw
     * NullPointerException.
     */
    private List indexEntityList = new ArrayList();

    public PopupListAdapter(List indexEntityList) {
        this.indexEntityList = indexEntityList;
    }

    /**
     * Returns the live list, so changes made through it appear only after notifyDataSetChanged is
     * called.
     */
    public List getIndexEntityList() {
        return indexEntityList;
    }

    @Override
    public int getCount() {
        return indexEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return indexEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        // An empty list yields a null view.
        if (indexEntityList.size() != 0) {
            ViewHolder viewHolder;
            // The holder is kept as the view's tag so recycled rows reuse the bound views; any
            // convertView passed in is assumed to be a row this adapter created.
            if (convertView == null) {
                view = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.popup_index_list_item, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            // Each branch casts to the matched type and copies its key and value; an element of
            // any other type sets no text on the row.
            Object object = indexEntityList.get(position);
            if (object instanceof UserSupply.DataEntity.MainIndexEntity) {
                viewHolder.popupListItemKey.setText(UserSupply.DataEntity.MainIndexEntity.class.cast(object).getKey());
                viewHolder.popupListItemValue.setText(UserSupply.DataEntity.MainIndexEntity.class.cast(object).getVal());
            } else if (object instanceof TodayTrade.Data.MainIndex) {
                viewHolder.popupListItemKey.setText(TodayTrade.Data.MainIndex.class.cast(object).getKey());
                viewHolder.popupListItemValue.setText(TodayTrade.Data.MainIndex.class.cast(object).getVal());
            } else if (object instanceof UserPurchase.Data.MainIndex) {
                viewHolder.popupListItemKey.setText(UserPurchase.Data.MainIndex.class.cast(object).getKey());
                viewHolder.popupListItemValue.setText(UserPurchase.Data.MainIndex.class.cast(object).getVal());
            }
        } else {
            view = null;
        }
        return view;
    }

    /**
     * Holds the key and value text views, bound by ButterKnife when the row is created.
     */
    static class ViewHolder {
        @Bind(R.id.popup_list_item_key)
        TextView popupListItemKey;
        @Bind(R.id.popup_list_item_value)
        TextView popupListItemValue;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }

    }
}
