/*
 * A horizontal strip of company items built from a HorizontalScrollViewAdapter. initDatas fills
 * one container with the adapter's views and wires each item's click to the listener with that
 * item's position. The listener is read at click time, so it can be set before or after initDatas.
 */
package com.brirador.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brirador.app.adapter.HorizontalScrollViewAdapter;

/**
 * 横向滚动的 VIP 公司栏：每家公司一项，点击某项时通知 OnItemClickListener。
 * 布局里若已放了一个容器（如 LinearLayout）作为唯一子 View，各项加在其中，否则自建一个横向 LinearLayout。
 */
public class CompanyVipHorizontalScrollView extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public CompanyVipHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scroll bar is hidden, but scrolling still works.
        setHorizontalScrollBarEnabled(false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 用适配器的数据重建各项。
     */
    public void initDatas(HorizontalScrollViewAdapter adapter) {
        ViewGroup container;
        // HorizontalScrollView accepts only one direct child, so a container from the layout is
        // reused, and a new one is added only when the strip is empty.
        if (getChildCount() > 0) {
            container = (ViewGroup) getChildAt(0);
        } else {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            addView(layout);
            container = layout;
        }
        // Clearing first means repeated calls replace the items instead of appending duplicates.
        container.removeAllViews();

        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the loop index, so each click reports its own item's position.
            final int position = i;
            // A null convertView means each item view is freshly created by the adapter.
            View item = adapter.getView(i, null, container);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(v, position);
                    }
                }
            });
            container.addView(item);
        }
    }
}
