/*
 * Binds a list of News.Data to rows that show the title and time. setNewsList swaps in the
 * caller's list, and getView reuses a recycled row whenever the list view offers one.
 */
package com.brirador.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirador.app.R;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.bean.News;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表：每行标题和发布时间
 */
public class NewsAdapter extends BaseAdapter {

    private List<News.Data> newsList = new ArrayList<>();

    public void setNewsList(List<News.Data> newsList) {
        // Keeps the caller's reference, so later changes to that list appear after
        // notifyDataSetChanged.
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list rather than
        // the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated with the application context and a null parent, so the row gets no layout
            // params from the list view at inflation.
            view = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.listview_cell_news, null);
        }
        // There is no view holder, so both findViewById lookups run on every bind, for recycled
        // and new rows alike.
        News.Data item = newsList.get(position);
        ((TextView) view.findViewById(R.id.news_title_textView)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.news_time_textView)).setText(item.getTime());
        return view;
    }
}
