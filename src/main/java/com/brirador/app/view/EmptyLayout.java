/*
 * An overlay with three visible states, set through setErrorType: a network-error image, a loading
 * spinner, or a no-data message. Any other value hides it. Clicks go to the OnClickListener set by
 * the screen, except while loading. The state is kept in errorState so performClick can check it.
 */
package com.brirador.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirador.app.R;

/**
 * 盖在列表上的加载中/加载失败/暂无数据提示。失败时点击回调界面设置的 OnClickListener（重试）；
 * 初始隐藏，界面开始加载时 setErrorType(NETWORK_LOADING)
 */
public class EmptyLayout extends LinearLayout {

    /**
     * State codes passed to setErrorType. HIDE_LAYOUT and any unlisted value both hide the view.
     */
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final View imageView;
    private final View progressBar;
    private final TextView textView;
    private int errorState;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A background set in XML is kept; the default grey is only a fallback.
        if (getBackground() == null) {
            // 显示时挡住下面的列表
            setBackgroundColor(0xFFF5F5F5);
        }
        // 显示时接收所有触摸，不漏给下面的列表
        setClickable(true);
        inflate(context, R.layout.empty_layout, this);
        imageView = findViewById(R.id.empty_layout_image);
        progressBar = findViewById(R.id.empty_layout_progress);
        textView = (TextView) findViewById(R.id.empty_layout_text);
        // Starts hidden until the screen sets a state.
        setErrorType(HIDE_LAYOUT);
    }

    public void setErrorType(int type) {
        errorState = type;
        switch (type) {
            case NETWORK_ERROR:
                show(true, false, "网络连接失败，点击重试");
                break;
            case NETWORK_LOADING:
                show(false, true, "加载中...");
                break;
            case NODATA:
                show(false, false, "暂无数据");
                break;
            // Covers HIDE_LAYOUT as well as unknown codes, so a bad value hides the overlay rather
            // than failing.
            default:
                setVisibility(GONE);
                break;
        }
    }

    private void show(boolean image, boolean progress, String text) {
        // The error image shows only for NETWORK_ERROR and the spinner only for NETWORK_LOADING.
        // NODATA shows just the text.
        imageView.setVisibility(image ? VISIBLE : GONE);
        progressBar.setVisibility(progress ? VISIBLE : GONE);
        textView.setText(text);
        setVisibility(VISIBLE);
    }

    /**
     * 加载中点击不回调，以免重复请求
     */
    @Override
    public boolean performClick() {
        // Short-circuits before super, so no listener runs while loading. Taps in the error and
        // no-data states both reach the listener.
        return errorState != NETWORK_LOADING && super.performClick();
    }
}
