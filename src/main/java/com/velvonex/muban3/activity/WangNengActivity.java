/*
 * Runs a web search for the keyword passed in the "name" extra, inside a WebView. onCreate
 * URL-encodes the keyword as UTF-8 and stores it in encode. initView then sets the WebView's
 * client and settings and loads a search address built from TradeID1 and that encoded keyword. The
 * hardware back key steps back through the WebView's history before it leaves the activity.
 */
package com.velvonex.muban3.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.velvonex.muban3.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WangNengActivity extends AppCompatActivity {

    private WebView webView;
    private LinearLayout rootLayout;
    /**
     * Set in onCreate before initView reads it; if encoding throws, it stays null and the
     * concatenated address ends in the text null.
     */
    private String encode;
    /**
     * Sent as the "from" query parameter of the search address.
     */
    private String TradeID1 = "1024703a";
    private String TradeID2 = "1024703b";
    private String TradeID3 = "1024703c";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wang_neng);

        /**搜索接口给过来的关键字*/
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");

        /**编码搜索关键词*/
        try {
            // Form-style encoding, e.g. "a b" becomes "a+b", and non-ASCII characters become %XX
            // escapes of their UTF-8 bytes.
            encode = URLEncoder.encode(name, "utf-8");
            Log.d("encode", encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        initView();


    }

    private void initView() {
        webView = findViewById(R.id.webView);
        rootLayout = findViewById(R.id.rootLayout);
        /**配置WebView
         * 跳转到网页
         * */
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                /**如果跳转
                 * 判断是不是http链接
                 * */
                Uri uri = Uri.parse(url);
                if ("http".equals(uri.getScheme())&&"https".equals(uri.getScheme())){
                    /**在当前WebView中加载*/
                    view.loadUrl(url);
                }
                // Returning false lets this WebView load the address itself instead of handing it
                // to another app.
                return false;
            }
            /**网页加载完成时调用，*/
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

        /**使webView，内存同步恢复
         * 返回上一页
         * 能否前进
         * 清楚缓存
         * 清楚历史记录
         * 清楚表单提交数据
         * */
        webView.onResume();
        webView.goBack();
        webView.canGoForward();
        // true also removes cached files on disk, not only those in memory.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();

        /**给webView进行配置
         * getSettings获取网页配置
         * 支持js加载
         * 缓存dom存储方式
         * 支持缩小比例如网页
         * 支持变大能够满足内容大小
         * 支持变大部分适配手机
         * 支持缩放
         * 支持隐藏缩放控件
         * 支持webview自带的缓存方式
         * 支持运行访问文件
         * 支持从javascript自动打开窗口
         * 支持网页图片加载
         * 适配网页语言类型
         * */
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays on through the built-in controls, but the on-screen zoom buttons are
        // hidden.
        settings.setDisplayZoomControls(false);
        // Uses cached resources even when expired and goes to the network only for what is not
        // cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        /**全局一搜*/
        webView.loadUrl("http://m.baidu.com/s?from="+TradeID1+"&ua=参数&pu=参数&word="+encode);
    }

    /**监听手机物理按键
     *当keyCode=4（物理屏幕返回键）
     * canGoBack
     * 返回
     * 消费
     * 否则正常处理
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // With back history the key steps the page back and is consumed by returning true;
        // otherwise it goes to the default handling, which leaves the activity.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
