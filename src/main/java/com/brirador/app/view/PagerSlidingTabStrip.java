/*
 * A tab row that follows a ViewPager. setViewPager registers a page listener and builds one
 * TextView tab for each adapter page. The listener updates currentPosition and
 * currentPositionOffset, scrolls the row to keep the current tab centred, and redraws. onDraw
 * reads the same two fields to slide an underline between tabs. Tapping a tab moves the pager, and
 * the resulting callbacks update the strip.
 */
package com.brirador.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标题栏：一行可横向滚动的标题，当前页的标题变色并有下划线指示；点击标题切换页面。
 * 标题取自 ViewPager 适配器的 getPageTitle，适配器内容变化后调用 notifyDataSetChanged。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Text colours for unselected and selected tabs. The selected colour is also the indicator
     * colour.
     */
    private static final int COLOR_NORMAL = 0xFF555555;
    private static final int COLOR_SELECTED = 0xFF1E88E5;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    /**
     * Pixel sizes converted from dp once in the constructor.
     */
    private final int indicatorHeight;
    private final int tabPadding;

    private ViewPager pager;
    // 指示条的位置：当前页及滑向下一页的比例
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * Tracked so onPageSelected can tell a jump with no animation from a drag or a smooth scroll.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to at least the strip's width, so the weights in addTab can
        // share spare space when there are few tabs.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        float density = getResources().getDisplayMetrics().density;
        // Rounded dp-to-pixel conversion. At density 3, the indicator is 6px (2 × 3 + 0.5 = 6.5,
        // truncated) and the padding is 48px.
        indicatorHeight = (int) (2 * density + 0.5f);
        tabPadding = (int) (16 * density + 0.5f);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * 绑定 ViewPager（其适配器须已设置），跟随它的翻页。
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // position is the page on the left or top and positionOffset runs from 0 up to 1 toward
        // the next page, which is the pair onDraw interpolates with.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                scrollToChild(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
                // 没有滑动动画（直接跳页）时不会再有 onPageScrolled，指示条直接就位
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    // Reuses the scroll handler with offset 0, so the indicator and scroll
                    // position snap to the new page.
                    onPageScrolled(position, 0, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
        // Builds the tabs right away. The pager must already have an adapter, or getAdapter()
        // returns null.
        notifyDataSetChanged();
    }

    /**
     * 按适配器当前的页面重建标题。
     */
    public void notifyDataSetChanged() {
        // Needs setViewPager first, because pager is read here. All tabs are rebuilt, so the click
        // positions match the adapter again.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // The offset resets to 0 so the indicator sits squarely under the pager's current page.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabStyles(currentPosition);
        invalidate();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only moves the pager. The page listener then updates the tab styles, the scroll
                // position and the indicator.
                pager.setCurrentItem(position);
            }
        });
        // 标题少时分摊剩余宽度铺满，多时按内容宽度排开并可滚动
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // setSelected also drives any state-list drawables or colours on the tab, along with
            // the explicit text colour.
            tab.setSelected(i == selected);
            tab.setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * 滚动标题栏，让当前标题居中显示。
     */
    private void scrollToChild(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Scrolls so the tab, shifted by the drag fraction, is centred. For a tab at left 400 with
        // width 100, offset 0.5 and strip width 300: 400 + 50 − 100 = 350. HorizontalScrollView
        // clamps values outside its range, such as negatives near the first tab.
        int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(x, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        // No tabs yet (adapter empty or not bound), so no indicator is drawn.
        if (tab == null) {
            return;
        }
        // 下划线在当前标题与下一个标题之间按滑动比例插值
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (currentPositionOffset > 0 && next != null) {
            // Linear interpolation of both edges. For a tab spanning 0 to 100, a next tab spanning
            // 100 to 250, and offset 0.4: left = 40, right = 160.
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        int height = getHeight();
        // A strip indicatorHeight pixels tall along the bottom edge.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}
