/*
 * Fills ListView rows from a list of supply entries, recycling rows through a ViewHolder stored in
 * each row's tag. getView reads one Supply.DataEntity and writes the category, the variety, a heat
 * or coking line, the supply type with a coloured badge, the price, company, tonnage, delivery
 * place and date. Three private helpers turn the raw strings into display text. The caller
 * supplies the list and replaces it as a whole through the setter.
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
import com.brirador.app.bean.Supply;
import com.brirador.app.util.MathUtil;
import com.brirador.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SupplyAdapter extends BaseAdapter {

    /**
     * 供应集合
     */
    private List<Supply.DataEntity> supplyList = new ArrayList<>();

    public List<Supply.DataEntity> getSupplyList() {
        return supplyList;
    }

    public void setSupplyList(List<Supply.DataEntity> supplyList) {
        // Stores the caller's list itself, not a copy; getCount and getItem read it directly.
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
        //优化过的ListView
        if (supplyList.size()!=0){
            Supply.DataEntity dataEntity=supplyList.get(position);
            ViewHolder viewHolder = null;
            // A new row is inflated and its holder kept as the tag, while a recycled row hands its
            // holder back. Every view below is therefore set on each call, so the previous entry's
            // text is overwritten.
            if(convertView ==null){
                convertView= LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.listview_cell_supply,null);
                viewHolder=new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder) convertView.getTag();
            }
            viewHolder.supplyVarietyTextView.setText(dataEntity.getCategory());
            viewHolder.supplyBrandTextView.setText(dataEntity.getVariety());

            // Only the exact category "炼焦煤" shows G and Y from njzs and jzchd, so njzs "85" and
            // jzchd "14" give "G: 85 Y: 14". Any other category uses formatKcal.
            if("炼焦煤".equals(dataEntity.getCategory())){
                viewHolder.supplyKalTextView.setText("G: " + dataEntity.getNjzs() + " Y: " + dataEntity.getJzchd());
            }else{
                viewHolder.supplyKalTextView.setText(formatKcal(dataEntity));
            }

            //供应类型
            viewHolder.supplyTypeTextView.setText(dataEntity.getSupply_type());

            // Both branches set a background so a recycled row never keeps the previous badge; any
            // type other than exactly "现货", including empty, gets green.
            if("现货".equals(dataEntity.getSupply_type())){
                viewHolder.supplyTypeTextView.setBackgroundResource(R.drawable.ellipse_orange);
            }else {
                viewHolder.supplyTypeTextView.setBackgroundResource(R.drawable.ellipse_green);
            }
            //价格
            viewHolder.supplyPriceTextView.setText(formatPrice(dataEntity));
            //公司
            viewHolder.supplyCompanyTextView.setText(dataEntity.getCompany());
            //吨数
            viewHolder.supplyWeightTextView.setText(dataEntity.getTon());
            //交割地
            viewHolder.supplyAddressTextView.setText(dataEntity.getJgd());
            //日期
            viewHolder.supplyDateTextView.setText(formatTime(dataEntity));

        }else{
            convertView = null;
        }
        return convertView;
    }

    private CharSequence formatTime(Supply.DataEntity dataEntity) {
        // Keeps the first ten characters of the time, and an empty time gives "". A non-empty time
        // shorter than ten characters throws StringIndexOutOfBoundsException.
        return StringUtil.isEmpty(dataEntity.getTime())?"":dataEntity.getTime().substring(0,10);
    }

    /**
     * The zero test is a string match on "0.0" alone, so "0.00" is still formatted and gets the
     * "Kcal" suffix.
     */
    private CharSequence formatKcal(Supply.DataEntity dataEntity) {
        //空或0时显示空，不再显示"Kcal"
        return StringUtil.isEmpty(dataEntity.getDwfr())||"0.0".equals(dataEntity.getDwfr())?"":MathUtil.formatStr(dataEntity.getDwfr())+"Kcal";
    }

    /**
     * 设置内容里面的价格
     */
    private CharSequence formatPrice(Supply.DataEntity item) {
        //价格为空或为0显示"待议"，非正数原样显示，正数显示格式化后的价格
        return StringUtil.isEmpty(item.getPrice())||"0".equals(item.getPrice())?"待议":!MathUtil.isPositiveNumber(item.getPrice())?item.getPrice():"￥"+MathUtil.formatStr(item.getPrice())+"元/吨";

    }

    /**
     * The binder assigns these fields directly, so they must stay non-private; every one must have
     * a matching view in the supply row layout.
     */
    static class ViewHolder {

        @Bind(R.id.supply_content_textView)
        TextView supplyVarietyTextView;
        @Bind(R.id.supply_brand_textView)
        TextView supplyBrandTextView;
        @Bind(R.id.supply_type_textView)
        TextView supplyTypeTextView;
        @Bind(R.id.supply_price_textView)
        TextView supplyPriceTextView;
        @Bind(R.id.supply_company_textView)
        TextView supplyCompanyTextView;
        @Bind(R.id.supply_weight_textView)
        TextView supplyWeightTextView;
        @Bind(R.id.supply_address_textView)
        TextView supplyAddressTextView;
        @Bind(R.id.supply_date_textView)
        TextView supplyDateTextView;
        @Bind(R.id.supply_kal_textView)
        TextView supplyKalTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
