/*
 * Hosts the main screen. onCreate inflates the layout, puts the home fragment into the content
 * frame, then builds a four-item bottom tab bar. Choosing a tab swaps the fragment in that frame
 * and changes the toolbar's title and color. While the value Util.sp_get returns for key "dialog"
 * is not true, a one-shot timer shows a non-cancelable dialog half a second later, and its button
 * stores true under that key. The back key drives a press-twice-to-exit scheme built on the static
 * isExit flag and a handler that clears it after two seconds. The options menu opens two secondary
 * screens with a custom transition.
 */
package com.velvonex.muban3;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvonex.muban3.activity.XyActivity;
import com.velvonex.muban3.activity.YsActivity;
import com.velvonex.muban3.fragment.AboutFragment;
import com.velvonex.muban3.fragment.CaiPuFragment;
import com.velvonex.muban3.fragment.HomeFragment;
import com.velvonex.muban3.fragment.IntroduceFragment;
import com.velvonex.muban3.util.Util;

import java.util.Timer;
import java.util.TimerTask;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class MainActivity extends AppCompatActivity {


    /**
     * Assigned in initViews and read by the tab listener, so initViews must run before initTab
     * registers that listener.
     */
    private FragmentManager fragmentManager;
    /**
     * The four fragments are created once and reused, so switching tabs shows the same instances
     * again rather than new ones.
     */
    private HomeFragment homeFragment;
    private CaiPuFragment caiPuFragment;
    private IntroduceFragment introduceFragment;
    private AboutFragment aboutFragment;

    private NavigationController mNavigationController;
    private PageNavigationView pageBottomTabLayout;

    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them;
     * true only during the two-second window after a first back press.
     */
    private static boolean isExit = false;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews and initTab, since both rely on the fl_content,
        // tab and toolbar ids inside it.
        setContentView(R.layout.activity_main);
        initViews();
        initTab();

        // Defaults to false when nothing is stored under "dialog"; when true the dialog was
        // already agreed to and is only logged.
        Boolean flag = (Boolean) Util.sp_get("dialog", false);
        if (flag) {
            Log.d("dialog", flag + "");
        } else {
            //延迟0.5s加载dialog
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // The task fires once, so its timer's thread ends with it.
                    timer.cancel();
                    // 可以在这里进行延迟加载
                    // 需要在UI线程执行，否则会抛出异常
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("Main", "MainA");
                            showDialog();
                        }
                    });
                }
            };
            // 延迟0.5秒加载dialog
            // One-shot task that fires once after 500 ms.
            timer.schedule(task, 500);
        }


    }

    /**
     * 初始化主界面
     */
    private void initViews() {
        //创建界面对象
        homeFragment = new HomeFragment();
        caiPuFragment = new CaiPuFragment();
        introduceFragment = new IntroduceFragment();
        aboutFragment = new AboutFragment();
        //获取fragmentManager
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only the home fragment is added here; the others reach the frame later through replace
        // in the tab listener.
        transaction.add(R.id.fl_content, homeFragment);
        transaction.commit();
    }

    /**
     * 切换界面的方法
     */
    private void initTab() {
        pageBottomTabLayout = findViewById(R.id.tab);
        // The order of addItem calls fixes the indexes the listener switches on, 0 to 3, and each
        // item's color is reused as the toolbar background for that tab.
        mNavigationController = pageBottomTabLayout.material()
                .addItem(R.drawable.home, "主页", getResources().getColor(R.color.home))
                .addItem(R.drawable.zixun, "菜谱", getResources().getColor(R.color.zixun))
                .addItem(R.drawable.fish, "鱼儿简介", getResources().getColor(R.color.zixun1))
                .addItem(R.drawable.about, "关于", getResources().getColor(R.color.zixun2))
                .setDefaultColor(0x89FFFFFF)
                .setMode(3).build();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("常见的50种食用鱼");
        setSupportActionBar(toolbar);
        mNavigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // A transaction can be committed only once, so each selection begins a fresh one.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                switch (index) {
                    case 0:
                        // replace removes whatever fragment is in fl_content and adds this one,
                        // and index 0 restores the title and color set during initTab.
                        transaction.replace(R.id.fl_content, homeFragment).commit();
                        toolbar.setTitle("常见的50种食用鱼");
                        toolbar.setBackgroundColor(getResources().getColor(R.color.home));
                        break;
                    case 1:
                        transaction.replace(R.id.fl_content, caiPuFragment).commit();
                        toolbar.setTitle("菜谱");
                        toolbar.setBackgroundColor(getResources().getColor(R.color.zixun));
                        break;
                    case 2:
                        transaction.replace(R.id.fl_content, introduceFragment).commit();
                        toolbar.setTitle("鱼儿简介");
                        toolbar.setBackgroundColor(getResources().getColor(R.color.zixun1));
                        break;
                    case 3:
                        transaction.replace(R.id.fl_content, aboutFragment).commit();
                        toolbar.setTitle("关于");
                        toolbar.setBackgroundColor(getResources().getColor(R.color.zixun2));
                        break;
                    default:
                        break;
                }

            }

            // Selecting the tab that is already current does nothing.
            @Override
            public void onRepeat(int index) {

            }
        });

    }


//点击两次退出程序

    /**
     * 捕获返回键的方法1
     * 判断是否是“返回键”
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning false without calling super skips the default back handling, so the first
            // press does not finish the activity.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出程序的业务逻辑
     */
    private void exit() {
        // Example: a press at 0 s sets the flag and schedules the reset at 2 s; a second press at
        // 1 s finds it true and exits, while one at 3 s starts over with the toast.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            // After finish, the whole process is terminated as well.
            System.exit(0);
        }
    }

    /**
     * Built with the no-argument constructor during field initialization, so it is tied to the
     * looper of the thread creating the activity, the main thread; it only clears isExit when the
     * delayed message arrives.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    //软件简介和隐私声标
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both cases still fall through to super, so the returned value is the base class's.
        switch (item.getItemId()) {
            case R.id.xy: {
                //开启简介界面
                startActivity(new Intent(MainActivity.this, XyActivity.class));
                //动画消失
                overridePendingTransition(R.anim.in, R.anim.out);
                break;
            }
            case R.id.ys: {
                startActivity(new Intent(MainActivity.this, YsActivity.class));
                //动画消失
                overridePendingTransition(R.anim.in, R.anim.out);
                break;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    //弹窗
    private void showDialog() {

        // Inflated with no parent because the dialog supplies its own container through setView.
        View dialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog, null, false);
        // Not cancelable, so back presses and outside touches leave it open; only the button
        // dismisses it.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(dialogView).setCancelable(false).create();
        Button btn_agree_high_opion = dialogView.findViewById(R.id.btn_agree_high_opion);
        btn_agree_high_opion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the value onCreate checks, so later launches skip scheduling the dialog.
                Util.sp_put("dialog", true);
                alertDialog.dismiss();

            }
        });
        alertDialog.show();

    }

}
