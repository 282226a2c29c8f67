/*
 * A search screen that takes a query from typed text, from one of the preset tag text views, or
 * from a row of saved history, and hands it back to the caller. Typed queries are appended to one
 * '#'-joined string kept in SharedPreferences under Constants.SEARCH_KEY. onCreate splits that
 * string to fill the history list, and a tap on the history title clears it. Every path that picks
 * a query first writes it to field q and then calls jumpToSupplyFragment, which reads q, publishes
 * it and finishes.
 */
package com.brirador.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirador.app.ActivityManager;
import com.brirador.app.Constants;
import com.brirador.app.R;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.fragment.HomeFragment;
import com.brirador.app.util.GeneralUtil;
import com.brirador.app.util.StringUtil;
import com.brirador.app.util.ToastUtil;
import com.brirador.app.view.ClearAutoCompleteText;
import com.brirador.app.view.swipeback.SwipeBackActivity;

import java.lang.ref.WeakReference;

public class SearchActivity extends SwipeBackActivity {
    @Bind(R.id.search_content_editText)
    ClearAutoCompleteText searchContentEditText;
    @Bind(R.id.search_cancel_textView)
    TextView searchCancelTextView;
    @Bind(R.id.search_dlm_textView)
    TextView searchDlmTextView;
    @Bind(R.id.search_wym_textView)
    TextView searchWymTextView;
    @Bind(R.id.search_jm_textView)
    TextView searchJmTextView;
    @Bind(R.id.search_qhd_textView)
    TextView searchQhdTextView;
    @Bind(R.id.search_jy_textView)
    TextView searchJyTextView;
    @Bind(R.id.search_zh_textView)
    TextView searchZhTextView;
    @Bind(R.id.search_45_textView)
    TextView search45TextView;
    @Bind(R.id.search_50_textView)
    TextView search50TextView;
    @Bind(R.id.search_55_textView)
    TextView search55TextView;
    @Bind(R.id.search_history_title_textView)
    TextView searchHistoryTitleTextView;
    @Bind(R.id.search_history_listView)
    ListView searchHistoryListView;

    /**
     * Holds the query chosen most recently. Each selection path sets it right before
     * jumpToSupplyFragment reads it.
     */
    private String q = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding has to follow setContentView and come before the listener calls below, because
        // the bound fields are null until it runs.
        ButterKnife.bind(this);
        // Clicks from these views arrive at onClick below. The search field and the history list
        // are handled by their own listeners instead.
        searchCancelTextView.setOnClickListener(this);
        searchDlmTextView.setOnClickListener(this);
        searchWymTextView.setOnClickListener(this);
        searchJmTextView.setOnClickListener(this);
        searchQhdTextView.setOnClickListener(this);
        searchJyTextView.setOnClickListener(this);
        searchZhTextView.setOnClickListener(this);
        search45TextView.setOnClickListener(this);
        search50TextView.setOnClickListener(this);
        search55TextView.setOnClickListener(this);
        searchHistoryTitleTextView.setOnClickListener(this);

        //search_key为key，用来存储历史记录
        final SharedPreferences sp = getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE);

        // onCreate already runs on the UI thread, so runOnUiThread executes this block at once
        // rather than deferring it.
        runOnUiThread(new Runnable() {
            public void run() {
                String spStr = sp.getString(Constants.SEARCH_KEY, "");
                // With no saved history, the title and the list are hidden. No code here makes
                // them visible again while the screen is open.
                if(StringUtil.isEmpty(spStr)) {
                    searchHistoryTitleTextView.setVisibility(View.GONE);
                    searchHistoryListView.setVisibility(View.GONE);
                } else {
                    // The string "steel#pipe" gives the rows "steel" and "pipe", in saved order,
                    // with repeats kept.
                    String[] spStrArray = spStr.split("#");
                    // onItemClick casts each row view to TextView, so spinner_layout has to
                    // produce a TextView as its row.
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(SearchActivity.this , R.layout.spinner_layout, spStrArray);
                    searchHistoryListView.setAdapter(arrayAdapter);
                }
            }
        });

        searchContentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Both branches below handle the search action. A non-empty query is saved and
                    // submitted; an empty one only shows a toast.
                    q = searchContentEditText.getText().toString();

                    if (!StringUtil.isEmpty(q)) {
                        //保存当前输入的搜索数据
                        String spStr = sp.getString(Constants.SEARCH_KEY, "");
                        // The first entry is stored bare so the string never starts with '#'. For
                        // example, a stored "steel" plus a typed "pipe" becomes "steel#pipe".
                        if(StringUtil.isEmpty(spStr)) {
                            spStr = q;
                        } else {
                            spStr = spStr + "#" + q;
                        }

                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString(Constants.SEARCH_KEY, spStr);
                        // commit writes synchronously, so the new history is stored before
                        // finish() is reached.
                        editor.commit();
                        jumpToSupplyFragment();
                        return true;
                    } else {
                        ToastUtil.showShort("请输入搜索关键字");
                    }
                }
                // Returning false for an empty query or for any other action lets the editor's
                // default handling go ahead.
                return false;
            }
        });

        searchHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //点击Item项
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                // A history row's own text becomes the query. Tapping a row does not add it to
                // history again.
                q = ((TextView) v).getText().toString();
                jumpToSupplyFragment();
            }

        });
        // Registers the activity with ActivityManager through a weak reference, which does not
        // keep the activity alive by itself.
        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }

    /**
     * Stores q under "search_key" in BaseApplication, resets "last_time_supply" to an empty value,
     * sets result code HomeFragment.REQUEST_CODE, hides the keyboard and finishes.
     */
    public void jumpToSupplyFragment(){
        // Reads q, so every caller must assign q before calling this method.
        BaseApplication.setData(Constants.SEARCH_KEY, q);
        GeneralUtil.updateLastTimeRefresh(Constants.LAST_TIME_SUPPLY, "");
        setResult(HomeFragment.REQUEST_CODE);
        // Hides the keyboard before finishing, since the search field may still hold focus.
        GeneralUtil.hideKeyboard(this);
        finish();
    }

    @Override
    public void onClick(View view) {
        // The superclass handler runs first, before the id-specific handling below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.search_cancel_textView:
                // Cancel finishes without calling setResult, so the caller receives the default
                // cancelled result and q is not published.
                finish();
                break;
            case R.id.search_dlm_textView:
                // Each preset tag uses its displayed text as the query. Unlike a typed query, it
                // is not saved to history.
                q = searchDlmTextView.getText().toString();
                jumpToSupplyFragment();
                break;
            case R.id.search_wym_textView:
                q = searchWymTextView.getText().toString();
                jumpToSupplyFragment();
                break;
            case R.id.search_jm_textView:
                q = searchJmTextView.getText().toString();
                jumpToSupplyFragment();
                break;
            case R.id.search_qhd_textView:
                q = searchQhdTextView.getText().toString();
                jumpToSupplyFragment();
                break;
            case R.id.search_jy_textView:
                q = searchJyTextView.getText().toString();
                jumpToSupplyFragment();
                break;
            case R.id.search_zh_textView:
                q = searchZhTextView.getText().toString();
                jumpToSupplyFragment();
                break;
            case R.id.search_45_textView:
                q = search45TextView.getText().toString();
                jumpToSupplyFragment();
                break;
            case R.id.search_50_textView:
                q = search50TextView.getText().toString();
                jumpToSupplyFragment();
                break;
            case R.id.search_55_textView:
                q = search55TextView.getText().toString();
                jumpToSupplyFragment();
                break;
            case R.id.search_history_title_textView:
                //清空历史记录
                SharedPreferences sp = getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // Stores an empty string instead of removing the key. The emptiness check in
                // onCreate treats that the same as having no history.
                editor.putString(Constants.SEARCH_KEY, "");
                editor.commit();
                // Only the title and list are hidden; the adapter is left as it was. The list
                // shows again only after a later onCreate finds saved history.
                searchHistoryTitleTextView.setVisibility(View.GONE);
                searchHistoryListView.setVisibility(View.GONE);
                break;
        }
    }
}
