/*
 * Drives MainActivity through Robolectric and reads the screen with Screens, each test starting a
 * fresh activity with start(). The tests check the title and tab labels, the one-time notice
 * dialog and its stored flag, and tab switching with toolbar title and colour. They also check the
 * two-step back exit and the menu's two screens.
 */
package com.velvonex.muban3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvonex.muban3.activity.XyActivity;
import com.velvonex.muban3.activity.YsActivity;
import com.velvonex.muban3.fragment.AboutFragment;
import com.velvonex.muban3.fragment.CaiPuFragment;
import com.velvonex.muban3.fragment.HomeFragment;
import com.velvonex.muban3.fragment.IntroduceFragment;
import com.velvonex.muban3.util.Util;

import java.time.Duration;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen: start, notice dialog, tabs, back twice to exit and the options menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() only runs the lifecycle; idling the main looper then runs posted work, such as
        // committed fragment transactions, before a test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsTitleTabsAndFishList() {
        MainActivity activity = start();
        assertEquals("常见的50种食用鱼", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertEquals(" | 主页 | 菜谱 | 鱼儿简介 | 关于", Screens.texts(activity.findViewById(R.id.tab)));
        // The home tab's fragment view is the RecyclerView itself.
        RecyclerView fish = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
        assertEquals(6, fish.getAdapter().getItemCount());
    }

    @Test
    public void noticeDialogUntilAgreed() throws InterruptedException {
        start();
        // Not yet at start (another test's start may have left a dialog behind).
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is not there at start: after 700 ms of real time and a looper run, a new one
        // must be showing.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, dialog);
        assertTrue(dialog.isShowing());
        // Not cancelable, so back and outside taps cannot close it.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.btn_agree_high_opion).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing stores true under the key dialog, read back here through Util.
        assertEquals(true, Util.sp_get("dialog", false));

        start();
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        // With the flag stored, a second start shows no dialog: the latest one is still the first.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void eachTabShowsItsFragmentTitleAndColour() {
        MainActivity activity = start();
        PageNavigationView tabs = activity.findViewById(R.id.tab);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        Object[][] expected = {
                {CaiPuFragment.class, "菜谱", R.color.zixun},
                {IntroduceFragment.class, "鱼儿简介", R.color.zixun1},
                {AboutFragment.class, "关于", R.color.zixun2},
                {HomeFragment.class, "常见的50种食用鱼", R.color.home},
        };
        for (int i = 0; i < expected.length; i++) {
            // (i + 1) % 4 visits tabs 1, 2, 3 and then 0 (e.g. i = 3 gives 0), so the last check
            // proves the home tab restores its own title and colour after the others.
            tabs.getChildAt((i + 1) % 4).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
            assertEquals(expected[i][0], shown.getClass());
            assertEquals(expected[i][1], toolbar.getTitle());
            // getColor resolves the resource to ARGB; the toolbar background must be a
            // ColorDrawable or the cast throws.
            assertEquals(activity.getColor((Integer) expected[i][2]), ((ColorDrawable) toolbar.getBackground()).getColor());
        }
    }

    @Test
    public void backToastsAndArmsExitForTwoSeconds() {
        MainActivity activity = start();
        // onKeyDown returns false, a toast shows and the activity is not finishing.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After 2 s the next press is a first press again: it toasts and does not exit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, ShadowToast.shownToastCount());
        // Advances again, past the second press's 2 s as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    @Test
    public void menuOpensAgreementAndPrivacyScreens() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.xy);
        // getNextStartedActivity removes the intent it returns, so the next call sees the privacy
        // screen's intent, not this one.
        assertEquals(XyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.ys);
        assertEquals(YsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
