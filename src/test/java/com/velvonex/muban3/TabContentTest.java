/*
 * Checks the bundled content behind each tab. startOnTab opens a fresh MainActivity on one tab,
 * content returns that tab's fragment view, and rows are read or tapped through Screens. Tapped
 * rows yield intents that the tests start by hand to check the detail screens.
 */
package com.velvonex.muban3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvonex.muban3.activity.HomeActivity;
import com.velvonex.muban3.activity.ZiXunActivity;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The bundled content of the tabs: fish list and detail, recipe articles, fish introduction, about.
 */
@RunWith(RobolectricTestRunner.class)
public class TabContentTest {

    /**
     * getChildAt(index) is the index-th tab button of the bottom strip, 0 being home.
     */
    private static MainActivity startOnTab(int index) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((PageNavigationView) activity.findViewById(R.id.tab)).getChildAt(index).performClick();
        // Idling lets the tab's fragment transaction run, so content() finds the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View content(MainActivity activity) {
        // Throws NullPointerException if no fragment sits in fl_content yet.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
    }

    @Test
    public void fishRowOpensItsDetailWithOnlyItsRows() {
        MainActivity activity = startOnTab(0);
        RecyclerView fish = (RecyclerView) content(activity);
        assertEquals(" | 草鱼", Screens.row(fish, 0));
        // Row 1 is the second fish, so its id extra is "2", not the position 1.
        Screens.tap(fish, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("鲫鱼", intent.getStringExtra("title"));

        HomeActivity detail = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertEquals("鲫鱼", ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getTitle());
        RecyclerView rows = detail.findViewById(R.id.shimmerView_home);
        // Two rows: the detail lists only the bundled rows of this fish, not those of the others.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(Screens.row(rows, 0).startsWith(" | 鲫鱼体侧扁"));
        assertTrue(Screens.row(rows, 1).startsWith(" | 鲫鱼最宜炖汤"));
        // The toolbar's up button, delivered as android.R.id.home, finishes the screen.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void recipeTabListsArticlesThatOpenTheirRows() {
        MainActivity activity = startOnTab(1);
        RecyclerView articles = content(activity).findViewById(R.id.rv_zixun);
        assertEquals(25, articles.getAdapter().getItemCount());
        // Position 24 is the last of the 25 articles.
        assertEquals(" | 蒜蓉蒸鳕鱼", Screens.row(articles, 24));
        // Position 2 is the third article, whose title becomes the detail's collapsing title.
        Screens.tap(articles, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZiXunActivity.class.getName(), intent.getComponent().getClassName());

        ZiXunActivity article = Robolectric.buildActivity(ZiXunActivity.class, intent).setup().get();
        assertEquals("酸菜鱼", ((CollapsingToolbarLayout) article.findViewById(R.id.collapsing_toolbar_zixun)).getTitle());
        RecyclerView rows = article.findViewById(R.id.shimmerView_zixun);
        // The article's three rows; position 2 is its last.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(" | 草鱼片成薄片，用蛋清和淀粉上浆。", Screens.row(rows, 0));
        assertEquals(" | 撒上干辣椒和花椒，浇热油激出香味。", Screens.row(rows, 2));
        shadowOf(article).clickMenuItem(android.R.id.home);
        assertTrue(article.isFinishing());
    }

    @Test
    public void introductionAndAboutTabsShowTheirTexts() {
        // Tab 2's fragment view is itself the introduction list.
        RecyclerView introduction = (RecyclerView) content(startOnTab(2));
        assertEquals(6, introduction.getAdapter().getItemCount());
        assertTrue(Screens.row(introduction, 0).startsWith(" | 草鱼："));
        // The about layout has no list, so all its texts are gathered and searched.
        assertTrue(Screens.texts(content(startOnTab(3))).contains("常见的50种食用鱼"));
    }
}
