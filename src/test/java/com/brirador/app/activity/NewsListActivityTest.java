/*
 * Checks the news list against the stub server: paging by pull, a row opening its page in the
 * content WebView, and a retry from the error layout after the server was down.
 */
package com.brirador.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brirador.app.AppTestCase;
import com.brirador.app.R;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsListActivityTest extends AppTestCase {

    /** The title shown in row i (0-based). */
    static String title(ListView list, int i) {
        // Adapter position i + 1 skips the pull header; a fresh row view is built, so this works
        // for rows that are off screen too.
        View row = list.getAdapter().getView(i + 1, null, list);
        return ((TextView) row.findViewById(R.id.news_title_textView)).getText().toString();
    }

    @Test
    public void pagesArePulledInAndARowOpensItsPage() throws Exception {
        NewsListActivity news = launch(NewsListActivity.class);
        PullToRefreshListView pull = news.findViewById(R.id.pull_refresh_list);
        ListView list = pull.getRefreshableView();
        // 15 rows between the pull header and footer
        waitFor("page 1", () -> list.getCount() == 17);
        assertEquals("夏季用煤高峰来临", title(list, 0));

        pullUp(pull);
        // The second page adds 5 rows: 17 + 5 = 22, so data row 19 is the last.
        waitFor("page 2", () -> list.getCount() == 22);
        assertEquals("环渤海动力煤价格指数小幅上涨", title(list, 19));
        pullUp(pull);
        waitFor("the end", () -> "已加载全部数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(22, list.getCount());
        reloadAndTouchARowMeanwhile(pull);
        waitFor("page 1 again", () -> list.getCount() == 17);

        // Position 2 is the second data row; its page URL must end in /news/19 and the fetched
        // page must contain its text.
        list.performItemClick(null, 2, 1);
        NewsContentActivity content = openNext(NewsContentActivity.class);
        String url = shadowOf((WebView) content.findViewById(R.id.news_content_webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/news/19"));
        assertTrue(fetch(url).contains("动力煤海运费上涨"));
    }

    @Test
    public void withTheServerDownTheErrorLayoutRetries() throws Exception {
        // The port is kept so the restarted server answers at the address the app already uses.
        int port = server.port();
        server.stop();
        NewsListActivity news = launch(NewsListActivity.class);
        View error = news.findViewById(R.id.error_layout);
        waitFor("the error", () -> "网络连接失败，点击重试".equals(text(news, R.id.empty_layout_text)));

        server = StubServer.start(port);
        error.performClick();
        ListView list = ((PullToRefreshListView) news.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitFor("page 1", () -> list.getCount() == 17);
        assertEquals(View.GONE, error.getVisibility());
    }
}
