/*
 * Builds an advanced coal search filter and hands it back as the activity result. Checkbox grids
 * for delivery ports, origins and the quality indexes of the chosen coal type are filled from the
 * local database. Each tick stores the database value behind the box label in a per-category list.
 * The radio group listener swaps the index grid when the coal type changes, and the reset button
 * tears down and rebuilds every grid. On submit, the lists that are not empty are joined into a
 * string map and returned. The map and lists are shared by the checkbox listeners, the reset path
 * and submit, all of which run as UI callbacks.
 */
package com.brirador.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.fragment.HomeFragment;
import com.brirador.app.util.DbUtil;
import com.brirador.app.util.StringUtil;
import com.brirador.app.view.swipeback.SwipeBackActivity;
import com.brirador.dao.CoalIndex;
import com.brirador.dao.CoalType;
import com.brirador.dao.IndexItems;
import com.brirador.dao.SupplyOrigin;
import com.brirador.dao.SupplyPort;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Back, reset and submit all register this activity as their click listener, so their clicks
 * arrive in onClick.
 */
public class AdvancedSearchActivity extends SwipeBackActivity {
    //标题栏处理
    @Bind(R.id.common_back_relativeLayout)
    RelativeLayout commonBackRelativeLayout;
    //重置
    @Bind(R.id.advanced_search_reset_textView)
    TextView advancedSearchResetTextView;

    /**
     * Its first five buttons take their labels from the database in initView. Their text is later
     * matched against fixed coal type names.
     */
    @Bind(R.id.advanced_search_coal_type_radioGroup)
    RadioGroup coalTypeRadioGroup;
    //交割地
    @Bind(R.id.advanced_search_port_linearLayout)
    LinearLayout advancedSearchPortView;
    //产地
    @Bind(R.id.advanced_search_origin_linearLayout)
    LinearLayout advancedSearchOriginView;
    /**
     * Holds the quality index grid. It is emptied and refilled each time a coal type is picked.
     */
    @Bind(R.id.advanced_search_index_linearLayout)
    LinearLayout advancedSearchIndexView;
    //提交
    @Bind(R.id.advanced_search_submit_button)
    Button advancedSearchSubmitButton;
    /**
     * Reused to inflate every four-cell checkbox row in the port, origin and index grids.
     */
    LayoutInflater layoutInflater;

    /**
     * Query parameters returned on submit. coal_cate_type_id is written as soon as a coal type is
     * picked, and every other key is written only in the submit branch.
     */
    Map<String,String> map=new HashMap<>();
    /**
     * Database values of the ticked port boxes. A value is added on check and removed on uncheck.
     * cd does the same for origins.
     */
    List<String> jgd=new ArrayList<>();
    List<String> cd=new ArrayList<>();
    /**
     * One list per quality index, filled by the tag routing in initCoalIndex. These fourteen lists
     * are cleared on every coal type change, and on reset along with jgd and cd.
     */
    List<String> dwfrl=new ArrayList<>();
    List<String> hff=new ArrayList<>();
    List<String> qlf=new ArrayList<>();
    List<String> hf=new ArrayList<>();
    List<String> qsf=new ArrayList<>();
    List<String> ld=new ArrayList<>();
    List<String> njzs=new ArrayList<>();
    List<String> jzchd=new ArrayList<>();
    List<String> ksqdm40=new ArrayList<>();
    List<String> ksqdm25=new ArrayList<>();
    List<String> nmqdm10=new ArrayList<>();
    List<String> fyhqd=new ArrayList<>();
    List<String> jtfyx=new ArrayList<>();
    List<String> density=new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and the views bound before initView, because initView reads the
        // bound containers and radio group.
        setContentView(R.layout.activity_advanced_search);
        ButterKnife.bind(this);
        initView();
        commonBackRelativeLayout.setOnClickListener(this);
        advancedSearchResetTextView.setOnClickListener(this);
        advancedSearchSubmitButton.setOnClickListener(this);
        // A WeakReference lets the registry track this activity without keeping it alive.
        ActivityManager.getActivityManager().addActivity(new WeakReference<>(AdvancedSearchActivity.this));
    }

    private void initView() {
        layoutInflater = getLayoutInflater();

        // This relies on the list having at least six entries, with entry 0 being the placeholder
        // "请选择". Entries 1 to 5 label radio buttons 0 to 4; for example, entry 3 labels child 2.
        List<CoalType>coalTypeList =DbUtil.getInstance().getAllCoalTypes();
        for (int i=0;i<6;i++){
            CoalType coalType = coalTypeList.get(i);
            if(!"请选择".equals(coalType.getKey())){
                ((RadioButton)coalTypeRadioGroup.getChildAt(i-1)).setText(coalType.getKey());
            }
        }
        coalTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // clearCheck during reset reports checkedId -1. findViewById finds no view for it,
                // so nothing is rebuilt or cleared at that point.
                if(radioGroup.findViewById(checkedId)!=null) {
                    // 换煤种时旧的指标格子被移除，其勾选值一并清掉
                    for (List<?> list : new List<?>[]{dwfrl, hff, qlf, hf, qsf, ld, njzs, jzchd, ksqdm40, ksqdm25, nmqdm10, fyhqd, jtfyx, density}) list.clear();
                    String name = ((RadioButton)(radioGroup.findViewById(checkedId))).getText().toString();
                    // Each branch stores the type's database value and empties the grid. It then
                    // rebuilds the grid from the indexes whose sort column for this type is
                    // nonzero, highest first.
                    if("动力煤".equals(name)){
                        map.put("coal_cate_type_id",getCoalTypeValue("动力煤"));
                        advancedSearchIndexView.removeAllViews();
                        initCoalIndex(DbUtil.getInstance().queryCoalIndex("WHERE T.'SORT_1' !=0 ORDER BY T.'SORT_1' DESC"));
                        return;
                    }
                    if("炼焦煤".equals(name)){
                        map.put("coal_cate_type_id",getCoalTypeValue("炼焦煤"));
                        advancedSearchIndexView.removeAllViews();
                        initCoalIndex(DbUtil.getInstance().queryCoalIndex("WHERE T.'SORT_2' !=0 ORDER BY T.'SORT_2' DESC"));
                        return;
                    }
                    if("无烟煤".equals(name)){
                        map.put("coal_cate_type_id",getCoalTypeValue("无烟煤"));
                        advancedSearchIndexView.removeAllViews();
                        initCoalIndex(DbUtil.getInstance().queryCoalIndex("WHERE T.'SORT_3' !=0 ORDER BY T.'SORT_3' DESC"));
                        return;
                    }
                    if("焦炭/兰炭".equals(name)){
                        map.put("coal_cate_type_id",getCoalTypeValue("焦炭/兰炭"));
                        advancedSearchIndexView.removeAllViews();
                        initCoalIndex(DbUtil.getInstance().queryCoalIndex("WHERE T.'SORT_5' !=0 ORDER BY T.'SORT_5' DESC"));
                        return;
                    }
                    else{
                        map.put("coal_cate_type_id",getCoalTypeValue("生物质燃料"));
                        advancedSearchIndexView.removeAllViews();
                        initCoalIndex(DbUtil.getInstance().queryCoalIndex("WHERE T.'SORT_6' !=0 ORDER BY T.'SORT_6' DESC"));
                        return;
                    }
                }
            }
        });

        // Ports are laid out four per row. With six ports, index 0 inflates row A and fills cells
        // 0 to 3; index 4 resets to 0, inflates row B and fills cells 0 and 1.
        List<SupplyPort> supplyPortList = DbUtil.getInstance().getAllSupplyPorts();
        int index = 0;
        LinearLayout linearLayout = null;
        // The title view is added before the rows, so it sits above the port grid.
        TextView portTitle=new TextView(this);
        portTitle.setText("交割地");
        advancedSearchPortView.addView(portTitle);
        for (SupplyPort supplyPort : supplyPortList) {
            if (index % 4 == 0) {
                index = 0;
                linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.advanced_search_cell, null);
                advancedSearchPortView.addView(linearLayout);
            }
            // Cells beyond the last item in a row keep whatever visibility the cell layout gives
            // them.
            CheckBox checkBox = (CheckBox) linearLayout.getChildAt(index);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setText(supplyPort.getKey());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The database value is stored, not the label. getPortValue turns a label with
                    // no match into "", and that "" is still added.
                    if(isChecked){
                        jgd.add(getPortValue(compoundButton.getText().toString()));
                    }
                    else{
                        jgd.remove(getPortValue(compoundButton.getText().toString()));
                    }
                }
            });
            index++;
        }

        List<SupplyOrigin> supplyOriginList = DbUtil.getInstance().getAllSupplyOrigins();
        index = 0;
        TextView originTitle=new TextView(this);
        originTitle.setText("产地");
        // Origin rows go into the same container as the ports, under their own title. Their values
        // collect in cd.
        advancedSearchPortView.addView(originTitle);
        for (SupplyOrigin supplyOrigin : supplyOriginList) {
            if (index % 4 == 0) {
                index = 0;
                linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.advanced_search_cell, null);
                advancedSearchPortView.addView(linearLayout);
            }
            CheckBox checkBox = (CheckBox) linearLayout.getChildAt(index);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setText(supplyOrigin.getKey());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if(isChecked){
                        cd.add(getSupplyOriginValue(compoundButton.getText().toString()));
                    }
                    else{
                        cd.remove(getSupplyOriginValue(compoundButton.getText().toString()));
                    }
                }
            });
            index++;
        }

        // Before any coal type is chosen, the index grid shows every index in the table.
        List<CoalIndex> indexes = DbUtil.getInstance().getAllCoalIndexs();
        initCoalIndex(indexes);



    }
    /**
     * Returns the value of the first port whose KEY equals the label, or "" when there is no match
     * or the query returns null.
     */
    private String getPortValue(String name) {
        List<SupplyPort> supplyPorts = DbUtil.getInstance().querySupplyPort("WHERE T.'KEY' = ?", name);
        if(supplyPorts!=null&&supplyPorts.size()>0){
            return supplyPorts.get(0).getVal();
        }
        return "";

    }

    private String getSupplyOriginValue(String name) {
        List<SupplyOrigin> supplyOrigins = DbUtil.getInstance().querySupplyOrigin("WHERE T.'KEY' = ?", name);
        if(supplyOrigins!=null&&supplyOrigins.size()>0){
            return supplyOrigins.get(0).getVal();
        }
        return "";
    }

    /**
     * Used by the radio listener. An unknown label yields "", which is then stored as
     * coal_cate_type_id.
     */
    private String getCoalTypeValue(String name) {
        List<CoalType> coalTypes = DbUtil.getInstance().queryCoalType("WHERE T.'KEY' = ?", name);
        if(coalTypes!=null&&coalTypes.size()>0){
            return coalTypes.get(0).getVal();
        }
        return "";
    }

    /**
     * Appends to the index container and never clears it, so callers must remove the old rows
     * first. Each index gets a title and its own rows. The cell counter restarts per index, so a
     * new index always begins on a fresh row.
     */
    private void initCoalIndex(List<CoalIndex>indexes){
        for(final CoalIndex coalIndex:indexes){
            int index = 0;
            TextView indexTitle = new TextView(this);
            indexTitle.setText(coalIndex.getName());
            advancedSearchIndexView.addView(indexTitle);
            LinearLayout linearLayout = null;
            for (final IndexItems indexItems : coalIndex.getIndexItems()) {
                if (index % 4 == 0) {
                    index = 0;
                    linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.advanced_search_cell, null);
                    advancedSearchIndexView.addView(linearLayout);
                }
                CheckBox checkBox = (CheckBox) linearLayout.getChildAt(index);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setText(indexItems.getKey());
                // The tag is the index name followed by the cell position within its row, which
                // runs 0 to 3, as in "粒度2". The listener matches on a substring, so the digit
                // suffix does not affect routing.
                checkBox.setTag(coalIndex.getName()+index);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // The first branch whose keyword is contained in the tag wins. The order
                        // of the checks therefore decides the list when a name contains more than
                        // one keyword. The two strength indexes are looked up by the short keys
                        // "M40" and "M25", which getCoalIndexValue matches with LIKE.
                        String tag= (String) compoundButton.getTag();
                        if(isChecked){
                            if(tag.contains("低位发热量")){
                                dwfrl.add(getCoalIndexValue("低位发热量",compoundButton.getText().toString()));
                                return ;
                            } else if(tag.contains("挥发份")){
                                hff.add(getCoalIndexValue("挥发份",compoundButton.getText().toString()));
                                return ;
                            } else if(tag.contains("全硫份")){
                                qlf.add(getCoalIndexValue("全硫份",compoundButton.getText().toString()));
                                return ;
                            } else if(tag.contains("灰份")){
                                hf.add(getCoalIndexValue("灰份",compoundButton.getText().toString()));
                                return ;
                            }else if(tag.contains("全水份")){
                                qsf.add(getCoalIndexValue("全水份",compoundButton.getText().toString()));
                                return ;
                            }else if(tag.contains("粒度")){
                                ld.add(getCoalIndexValue("粒度",compoundButton.getText().toString()));
                                return ;
                            }else if(tag.contains("粘结指数")){
                                njzs.add(getCoalIndexValue("粘结指数",compoundButton.getText().toString()));
                                return ;
                            }else if(tag.contains("胶质层厚度")){
                                jzchd.add(getCoalIndexValue("胶质层厚度",compoundButton.getText().toString()));
                                return ;
                            }else if(tag.contains("抗碎强度(M40)")){
                                ksqdm40.add(getCoalIndexValue("M40",compoundButton.getText().toString()));
                                return ;
                            }else if(tag.contains("抗碎强度(M25)")){
                                ksqdm25.add(getCoalIndexValue("M25",compoundButton.getText().toString()));

                            }else if(tag.contains("耐磨强度")){
                                nmqdm10.add(getCoalIndexValue("耐磨强度",compoundButton.getText().toString()));

                            }else if(tag.contains("反应后强度")){
                                fyhqd.add(getCoalIndexValue("反应后强度",compoundButton.getText().toString()));
                                return ;
                            }else if(tag.contains("焦炭反应性")){
                                jtfyx.add(getCoalIndexValue("焦炭反应性",compoundButton.getText().toString()));
                                return ;
                            }else if(tag.contains("密度")){
                                density.add(getCoalIndexValue("密度",compoundButton.getText().toString()));
                            }
                        }
                        else{
                            if(tag.contains("低位发热量")){
                                dwfrl.remove(getCoalIndexValue("低位发热量",compoundButton.getText().toString()));
                                return ;
                            } else if(tag.contains("挥发份")){
                                hff.remove(getCoalIndexValue("挥发份",compoundButton.getText().toString()));
                                return ;
                            } else if(tag.contains("全硫份")){
                                qlf.remove(getCoalIndexValue("全硫份",compoundButton.getText().toString()));
                                return ;
                            } else if(tag.contains("灰份")){
                                hf.remove(getCoalIndexValue("灰份",compoundButton.getText().toString()));
                                return ;
                            }else if(tag.contains("全水份")){
                                qsf.remove(getCoalIndexValue("全水份",compoundButton.getText().toString()));
                                return ;
                            }else if(tag.contains("粒度")){
                                ld.remove(getCoalIndexValue("粒度",compoundButton.getText().toString()));
                                return ;
                            }else if(tag.contains("粘结指数")){
                                njzs.remove(getCoalIndexValue("粘结指数",compoundButton.getText().toString()));
                                return ;
                            }else if(tag.contains("胶质层厚度")){
                                jzchd.remove(getCoalIndexValue("胶质层厚度",compoundButton.getText().toString()));
                                return ;
                            }else if(tag.contains("抗碎强度(M40)")){
                                ksqdm40.remove(getCoalIndexValue("M40",compoundButton.getText().toString()));
                                return ;
                            }else if(tag.contains("抗碎强度(M25)")){
                                ksqdm25.remove(getCoalIndexValue("M25",compoundButton.getText().toString()));

                            }else if(tag.contains("耐磨强度")){
                                nmqdm10.remove(getCoalIndexValue("耐磨强度",compoundButton.getText().toString()));

                            }else if(tag.contains("反应后强度")){
                                fyhqd.remove(getCoalIndexValue("反应后强度",compoundButton.getText().toString()));
                                return ;
                            }else if(tag.contains("焦炭反应性")){
                                jtfyx.remove(getCoalIndexValue("焦炭反应性",compoundButton.getText().toString()));
                                return ;
                            }else if(tag.contains("密度")){
                                density.remove(getCoalIndexValue("密度",compoundButton.getText().toString()));
                            }
                        }
                    }
                });
                index++;
            }
        }
    }
    /**
     * Takes the first index whose NAME contains the given text, then returns the value of its item
     * whose key equals the checkbox label. If there is no index or no matching item, it returns
     * null, and the caller adds or removes that null.
     */
    private String getCoalIndexValue(String name,String key) {
        List<CoalIndex> coalIndexList = DbUtil.getInstance().queryCoalIndex("WHERE T.'NAME' like ?", "%"+name+"%");
        if(coalIndexList!=null&&coalIndexList.size()>0){
            List<IndexItems> indexItemList = coalIndexList.get(0).getIndexItems();
            for(IndexItems indexItems:indexItemList){
                if(key.equals(indexItems.getKey())){
                    return indexItems.getVal();
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // The parent's click handling runs first, then the three ids of this screen are
        // dispatched.
        super.onClick(v);
        switch (v.getId()){
            case R.id.common_back_relativeLayout:
                AdvancedSearchActivity.this.finish();
                break;
            case R.id.advanced_search_reset_textView:
                // The selection is cleared before the rebuild. The radio listener ignores the -1
                // id, so no index grid is built here.
                coalTypeRadioGroup.clearCheck();
                // 重建的格子都未勾选，已选的值也要清空
                map.clear();
                for (List<?> list : new List<?>[]{jgd, cd, dwfrl, hff, qlf, hf, qsf, ld, njzs, jzchd, ksqdm40, ksqdm25, nmqdm10, fyhqd, jtfyx, density}) list.clear();
                // Both containers must be emptied first, because initView only appends and would
                // otherwise add duplicate titles and rows. initView also reinstalls the radio
                // listener, relabels the radio buttons and restores the full index list.
                advancedSearchPortView.removeAllViews();
                advancedSearchIndexView.removeAllViews();
                initView();
                break;
            case R.id.advanced_search_submit_button:
                // Each list that is not empty is joined with StringUtil.listToString under its own
                // key. An empty list adds no key, and coal_cate_type_id is present only if a type
                // was picked since the last reset.
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                if(jgd.size()>0){
                    map.put("jg_id", StringUtil.listToString(jgd));
                }
                if(cd.size()>0){
                    map.put("chandi_id", StringUtil.listToString(cd));
                }
                if(dwfrl.size()>0){
                    map.put("dwfrlar", StringUtil.listToString(dwfrl));
                }
                if(hff.size()>0){
                    map.put("hffar",StringUtil.listToString(hff));
                }
                if(qlf.size()>0){
                    map.put("qlfar",StringUtil.listToString(qlf));
                }
                if(hf.size()>0){
                    map.put("hfar",StringUtil.listToString(hf));
                }
                if(qsf.size()>0){
                    map.put("qsf",StringUtil.listToString(qsf));
                }
                if(ld.size()>0){
                    map.put("lidu",StringUtil.listToString(ld));
                }
                if(njzs.size()>0){
                    map.put("njzs",StringUtil.listToString(njzs));
                }
                if(jzchd.size()>0){
                    map.put("jzchd",StringUtil.listToString(jzchd));
                }
                if(ksqdm40.size()>0){
                    map.put("ksqdm40",StringUtil.listToString(ksqdm40));
                }
                if(ksqdm25.size()>0){
                    map.put("ksqdm25",StringUtil.listToString(ksqdm25));
                }
                if(nmqdm10.size()>0){
                    map.put("nmqdm",StringUtil.listToString(nmqdm10));
                }
                if(fyhqd.size()>0){
                    map.put("fyhqd",StringUtil.listToString(fyhqd));
                }
                if(jtfyx.size()>0){
                    map.put("jtfyx",StringUtil.listToString(jtfyx));
                }
                if(density.size()>0){
                    map.put("midu",StringUtil.listToString(density));
                }
                // The declared type is Map, so a cast is needed. The object is a HashMap, which is
                // Serializable.
                bundle.putSerializable("map", (Serializable) map);
                intent.putExtras(bundle);
                // HomeFragment.REQUEST_CODE is passed as the result code, followed immediately by
                // finishing the activity.
                setResult(HomeFragment.REQUEST_CODE,intent);
                AdvancedSearchActivity.this.finish();
                break;
            default:
                break;
        }
    }
}
