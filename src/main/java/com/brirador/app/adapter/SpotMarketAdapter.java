/*
 * Feeds a ListView from one mixed list in which String entries become section title rows and every
 * other entry is read as a Spot.Data.List item row. getView picks the layout from the entry's
 * runtime type, inflates it and fills it through a nested holder whose fields ButterKnife sets via
 * the matching binder class. Item rows show the variety, the price and the index change, and the
 * index's sign picks both the badge and the price colour.
 */
package com.brirador.app.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirador.app.R;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.bean.Spot;
import com.brirador.app.util.MathUtil;
import com.brirador.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries must be either String titles or Spot.Data.List items; an entry of any other type throws
 * ClassCastException at the cast in getView.
 */
public class SpotMarketAdapter extends BaseAdapter {

    /**
     * 现货集合
     */
    private List<Object> spotMarketList = new ArrayList<>();

    public List<Object> getSpotMarketList() {
        return spotMarketList;
    }

    public void setSpotMarketList(List<Object> spotMarketList) {
        // Keeps the caller's list itself rather than a copy, so later edits to that list show up
        // on the next redraw.
        this.spotMarketList = spotMarketList;
    }

    @Override
    public int getCount() {
        return spotMarketList.size();
    }

    @Override
    public Object getItem(int position) {
        return spotMarketList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a different entry once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (spotMarketList.size()!=0){
            Object object = spotMarketList.get(position);
            // Only the entry's type picks the layout, and the passed convertView is overwritten in
            // both branches, so each call inflates a new row with no parent.
            if (object instanceof String){
                //头布局
                convertView = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.listview_cell_spot_market_title, null);
                TitleViewHolder viewHolder = new TitleViewHolder(convertView);
                viewHolder.spotMarketTitleTextView.setText(object.toString());
            }else {
                //item布局
                convertView = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.listview_cell_spot_market, null);
                ItemViewHolder viewHolder = new ItemViewHolder(convertView);
                Spot.Data.List item = Spot.Data.List.class.cast(object);
                viewHolder.spotMarketVarietyTextView.setText(item.getCoalinfo());
                // A variety longer than 15 characters is set to 14dip; one of exactly 15 keeps the
                // size from the layout.
                if (item.getCoalinfo().length() > 15) {
                    viewHolder.spotMarketVarietyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                viewHolder.spotMarketPriceTextView.setText(MathUtil.formatStr(item.getPrice()));
                // Branch order matters: "0.00" or empty is gray, then any index containing a minus
                // sign is green, and everything else is red with a "+" prefix. For example,
                // "-1.20" goes green and "2.50" goes red. Because the empty check comes first,
                // indexOf only runs on non-empty text.
                if("0.00".equals(item.getIndex()) || StringUtil.isEmpty(item.getIndex())){
                    viewHolder.spotMarketAmountTextView.setText(MathUtil.formatStr(item.getIndex()));
                    viewHolder.spotMarketAmountTextView.setBackgroundResource(R.drawable.ellipse_gray);
                    viewHolder.spotMarketPriceTextView.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_light));
                }else if(item.getIndex().indexOf("-") != -1){
                    viewHolder.spotMarketAmountTextView.setText(MathUtil.formatStr(item.getIndex()));
                    viewHolder.spotMarketAmountTextView.setBackgroundResource(R.drawable.ellipse_green);
                    viewHolder.spotMarketPriceTextView.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.green_blue));
                }else{
                    viewHolder.spotMarketAmountTextView.setText("+" + MathUtil.formatStr(item.getIndex()));
                    viewHolder.spotMarketAmountTextView.setBackgroundResource(R.drawable.ellipse_red);
                    viewHolder.spotMarketPriceTextView.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.red_fruit));
                }
            }
        }else{
            convertView = null;
        }
        return convertView;
    }

    /**
     * The binder assigns these fields directly, so they must stay non-private.
     */
    static class ItemViewHolder {

        @Bind(R.id.spot_market_variety_textView)
        TextView spotMarketVarietyTextView;
        @Bind(R.id.spot_market_price_textView)
        TextView spotMarketPriceTextView;
        @Bind(R.id.spot_market_amount_textView)
        TextView spotMarketAmountTextView;

        ItemViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    static class TitleViewHolder {

        @Bind(R.id.spot_market_title_textView)
        TextView spotMarketTitleTextView;

        TitleViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
