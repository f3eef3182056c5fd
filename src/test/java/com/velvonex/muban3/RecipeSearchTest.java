/*
 * Checks the online recipe search against the local recipe API stub. type() opens a fresh
 * MainActivity on the recipe tab and enters a keyword, and the tests wait on the main looper for
 * the reply through Screens.waitFor. They cover results and detail, stale replies, a tab change
 * mid-request, the failure toasts and the web search URL.
 */
package com.velvonex.muban3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.velvonex.muban3.activity.QueryActivity;
import com.velvonex.muban3.activity.WangNengActivity;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import recipeapi.RecipeApiStub;

/**
 * The online recipe search in the recipe tab, the recipe detail and the web search, against the
 * recipe API stub.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeSearchTest {

    private MainActivity activity;
    private View query;

    @BeforeClass
    public static void startStub() throws Exception {
        // Started once for the class; tests that stop it restart it in finally, so later tests
        // still find it.
        RecipeApiStub.start();
    }

    private void type(String keyword) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((PageNavigationView) activity.findViewById(R.id.tab)).getChildAt(1).performClick();
        // Idling commits the tab switch and the nested search fragment, so fl_query holds its
        // views when looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // setQuery with submit false only types the keyword; the list tests see results without a
        // submit.
        query = activity.findViewById(R.id.fl_query);
        ((SearchView) query.findViewById(R.id.sear)).setQuery(keyword, false);
    }

    private static void waitForToast(String text) throws InterruptedException {
        // Polls until the latest toast has exactly this text, or fails after 10 s.
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void typedKeywordListsRecipesAndACardOpensItsDetail() throws Exception {
        type("鲫鱼");
        RecyclerView found = query.findViewById(R.id.recyclerView1);
        // The results arrive from a background request, so the test waits until the adapter exists
        // and holds both recipes.
        Screens.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 2);
        assertEquals(" | 红烧鲫鱼", Screens.row(found, 0));
        assertEquals(" | 鲫鱼豆腐汤", Screens.row(found, 1));

        Screens.tap(found, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QueryActivity.class.getName(), intent.getComponent().getClassName());
        QueryActivity detail = Robolectric.buildActivity(QueryActivity.class, intent).setup().get();
        RecyclerView summary = detail.findViewById(R.id.rv_home_activity1);
        RecyclerView materials = detail.findViewById(R.id.rv_home_activity2);
        RecyclerView steps = detail.findViewById(R.id.rv_home_activity3);
        // Waits until all three lists have adapters, as the detail is fetched after the screen is
        // built.
        Screens.waitFor(() -> steps.getAdapter() != null && materials.getAdapter() != null && summary.getAdapter() != null);
        assertEquals(" | 菜谱名称：鲫鱼豆腐汤 | 用餐人数：3-4人 | 烹饪时间：10分钟 | 菜谱说明：汤色奶白，鲜美营养。适合全家。 | 标签：汤,营养",
                Screens.row(summary, 0));
        assertEquals(3, materials.getAdapter().getItemCount());
        assertEquals(" | 豆腐: | 1块", Screens.row(materials, 1));
        assertEquals(2, steps.getAdapter().getItemCount());
        assertEquals(" | 放入豆腐小火煮十分钟，加盐调味。", Screens.row(steps, 1));
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void onlyTheLatestKeywordsRecipesAreListed() throws Exception {
        type("鱼");
        ((SearchView) query.findViewById(R.id.sear)).setQuery("鲫鱼", false);
        RecyclerView found = query.findViewById(R.id.recyclerView1);
        Screens.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() >= 2);
        // Leaves time for the reply to the first keyword too.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // Still two rows after the wait: the first keyword's reply, if it came later, did not
        // replace the list.
        assertEquals(2, found.getAdapter().getItemCount());
        assertEquals(" | 鲫鱼豆腐汤", Screens.row(found, 1));
    }

    @Test
    public void leavingTheTabWhileASearchIsPendingDoesNotCrash() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Reads the stub's port from the recipe.api property; the greedy .* keeps the digits
        // between the last colon and the slash after it, e.g. a value ending in :8080/list gives
        // 8080.
        int port = Integer.parseInt(System.getProperty("recipe.api").replaceAll(".*:(\\d+)/.*", "$1"));
        // Frees the port so the raw socket below can take the search's connection and hold it.
        RecipeApiStub.stop();
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            // accept() throws after 10 s if the app never connects, failing the test instead of
            // hanging.
            server.setSoTimeout(10000);
            type("鲫鱼");
            // The search's connection is held unanswered until the home tab has replaced the recipe tab.
            Socket pending = server.accept();
            ((PageNavigationView) activity.findViewById(R.id.tab)).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Closing the unanswered connection makes the search fail only now, after its tab is
            // gone.
            pending.close();
        } finally {
            RecipeApiStub.start();
        }
        // Gives the failed search time to finish on its own thread; any crash lands in crashes.
        Thread.sleep(1000);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertEquals(List.of(), crashes);
    }

    @Test
    public void queryButtonToastsWhenNothingMatchesOrTheServerIsDown() throws Exception {
        type("鲨鱼");
        query.findViewById(R.id.btn_query).performClick();
        waitForToast("很抱歉，没有查询到该食物的相关此菜谱，请重试");

        // With the stub down the same click gets a connection failure and the network toast.
        RecipeApiStub.stop();
        try {
            query.findViewById(R.id.btn_query).performClick();
            waitForToast("网络开小差了，请稍后重试");
        } finally {
            RecipeApiStub.start();
        }
    }

    @Test
    public void webSearchLoadsTheEncodedKeywordAndBackWalksItsHistory() throws Exception {
        type("红烧 鲤鱼");
        query.findViewById(R.id.btn_query_wn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WangNengActivity.class.getName(), intent.getComponent().getClassName());
        WangNengActivity web = Robolectric.buildActivity(WangNengActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        // The keyword arrives form-encoded as UTF-8, its space written as +.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("&word=%E7%BA%A2%E7%83%A7+%E9%B2%A4%E9%B1%BC"));

        webView.loadUrl("about:blank");
        // After a second page, back is consumed (true) and steps the WebView back, leaving no
        // earlier page.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(webView.canGoBack());
    }
}
