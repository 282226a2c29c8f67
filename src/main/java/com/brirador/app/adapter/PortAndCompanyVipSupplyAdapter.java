/*
 * Lists port and VIP-company supply offers, one row per DataEntity. Each row shows coal type,
 * brand, calorific value, supply type, price, company, weight in tons and update time. getView
 * recycles rows through a ViewHolder and fills them from the item. It hands price and calorific
 * text to formatPrice and formatKcal, which turn blank or zero values into placeholder text.
 * setSupplyList replaces the backing list as a whole.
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
import com.brirador.app.bean.PortAndCompanyVipSupply;
import com.brirador.app.util.MathUtil;
import com.brirador.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PortAndCompanyVipSupplyAdapter extends BaseAdapter {

    private List<PortAndCompanyVipSupply.DataEntity> supplyList = new ArrayList<>();

    public List<PortAndCompanyVipSupply.DataEntity> getSupplyList() {
        return supplyList;
    }

    /**
     * Replaces only the list reference, so the caller must call notifyDataSetChanged for the view
     * to refresh; a null list would make getCount throw.
     */
    public void setSupplyList(List<PortAndCompanyVipSupply.DataEntity> supplyList) {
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
        final View view;
        // Returns null for an empty list. The item is read once, so the same entity fills every
        // field of the row.
        if (supplyList.size() != 0) {
            PortAndCompanyVipSupply.DataEntity item = supplyList.get(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                view = LayoutInflater.from(BaseApplication.getContext()).
                        inflate(R.layout.listview_cell_port_company_vip_supply, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.supplyVarietyTextView.setText(item.getCoal_type());
            viewHolder.supplyBrandTextView.setText(item.getBrand_name());
            viewHolder.supplyKcalTextView.setText(formatKcal(item));
            viewHolder.supplyTypeTextView.setText(item.getSupply_type());
            // The background is set in both branches, so a recycled row never keeps the previous
            // colour. Exactly "现货" gets the orange ellipse; any other value, null included, gets
            // the green one.
            if ("现货".equals(item.getSupply_type())) {
                viewHolder.supplyTypeTextView
                        .setBackgroundResource(R.drawable.ellipse_orange);
            } else {
                viewHolder.supplyTypeTextView
                        .setBackgroundResource(R.drawable.ellipse_green);
            }
            viewHolder.supplyPriceTextView.setText(formatPrice(item));
            viewHolder.supplyCompanyTextView.setText(item.getCompany_name());
            // String concatenation prints a null weight as "null吨".
            viewHolder.supplyTonTextView.setText(item.getWeight() + "吨");
            viewHolder.supplyDateTextView.setText(item.getUpdate_time());

        } else {
            view = null;
        }
        return view;
    }

    private CharSequence formatPrice(PortAndCompanyVipSupply.DataEntity item) {
        String priceStr = null;
        if (StringUtil.isEmpty(item.getPrice()) || "0".equals(item.getPrice())) { //如果价格为0或者没有
            priceStr = "待议";
        } else {    //价格存在
            if (!MathUtil.isPositiveNumber(item.getPrice())) {  //价格不是数字格式
                priceStr = item.getPrice();
            } else {    //价格存在且是数字格式
                priceStr = "\uffe5" + MathUtil.formatStr(item.getPrice()) + "元/吨";
            }
        }
        return priceStr;
    }

    /**
     * Only a blank value or the exact text "0.0" gives an empty string, so "0" still goes through
     * MathUtil.formatStr and gets the Kcal suffix.
     */
    private CharSequence formatKcal(PortAndCompanyVipSupply.DataEntity item) {
        String kcalStr = null;
        if (StringUtil.isEmpty(item.getDwfrl()) || "0.0".equals(item.getDwfrl())) {
            kcalStr = "";
        } else {
            kcalStr = MathUtil.formatStr(item.getDwfrl()) + "Kcal";
        }

        return kcalStr;
    }

    /**
     * Holds eight text views bound once by ButterKnife; the supply type view also carries the
     * status colour.
     */
    static class ViewHolder {
        @Bind(R.id.supply_content_textView)
        TextView supplyVarietyTextView;
        @Bind(R.id.supply_brand_textView)
        TextView supplyBrandTextView;
        @Bind(R.id.supply_kcal_textView)
        TextView supplyKcalTextView;
        @Bind(R.id.supply_type_textView)
        TextView supplyTypeTextView;
        @Bind(R.id.supply_price_textView)
        TextView supplyPriceTextView;
        @Bind(R.id.supply_company_textView)
        TextView supplyCompanyTextView;
        @Bind(R.id.supply_ton_textView)
        TextView supplyTonTextView;
        @Bind(R.id.supply_date_textView)
        TextView supplyDateTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
