/*
 * Shows the details of one recipe. onCreate reads the id, title and pic extras from the launching
 * Intent. initView then sets up the toolbar, the backdrop image and three vertical RecyclerViews,
 * and initData posts the id with the app key to the recipe-detail address. In the OkHttp callback
 * the JSON reply becomes HomeBean2 items in three lists (summary, materials, steps), and each list
 * gets its own adapter through runOnUiThread, because views may only be touched on the main
 * thread. initView must run before initData so the RecyclerViews exist when those callbacks set
 * adapters.
 */
package com.velvonex.muban3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvonex.muban3.R;
import com.velvonex.muban3.adapter.HomeAdapter2;
import com.velvonex.muban3.adapter.HomeAdapter3;
import com.velvonex.muban3.adapter.HomeAdapter4;
import com.velvonex.muban3.bean.HomeBean2;
import com.velvonex.muban3.util.OkhttpUtil;
import com.velvonex.muban3.util.UrlMessage;
import com.velvonex.muban3.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryActivity extends AppCompatActivity {
    /**
     * Recipe id from the "id" extra, 0 when the extra is absent; it is sent as the form field
     * "id".
     */
    private int id ;
    /**
     * Collapsing toolbar title from the "title" extra; null if the launcher did not supply it.
     */
    private String title ;
    /**
     * Image address from the "pic" extra, loaded into the backdrop by Glide in initView.
     */
    private String pic ;
    /**
     * Holds the summary bean built from a successful reply; the same list object is shown by
     * HomeAdapter2.
     */
    private ArrayList<HomeBean2> summaryList = new ArrayList<>();
    /**
     * One bean per element of the reply's "material" array, shown by HomeAdapter3.
     */
    private ArrayList<HomeBean2> materialList = new ArrayList<>();
    /**
     * One bean per element of the reply's "process" array, shown by HomeAdapter4.
     */
    private ArrayList<HomeBean2> processList = new ArrayList<>();

    private CoordinatorLayout homeContent;
    private AppBarLayout appbarHome;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView backdropHome;
    private Toolbar toolbarHome;
    private RecyclerView rvHomeActivity1;
    private RecyclerView rvHomeActivity2;
    private RecyclerView rvHomeActivity3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query);

        // Extras are read before initView because initView uses title and pic right away.
        Intent intent = getIntent();
        id = intent.getIntExtra("id",0);
        title = intent.getStringExtra("title");
        pic = intent.getStringExtra("pic");

        initView();
        initData(id);
    }

    /**
     * Builds and sends the request from a new Thread; the Callback below, not this method, fills
     * the lists and attaches the adapters.
     */
    private void initData(int id) {
        if (summaryList != null) {
            summaryList.clear();
        }else if (materialList != null){
            materialList.clear();
        }else if (processList != null){
            processList.clear();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                //请求
                FormBody.Builder builder = new FormBody.Builder();
                // Form body is appkey plus the id as text, e.g. id 5 becomes the field value "5".
                builder.add("appkey",UrlMessage.appKey);
                builder.add("id",id+"");
                //请求地址
                OkhttpUtil.sendPostUrl(UrlMessage.recipeDetail, builder, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The toast must run on the main thread; after a failure no adapter is
                        // set, so the three lists stay blank on screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(QueryActivity.this,"网络开小差了，请稍后重试",Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.d("jso",response.toString());

                        // The body is read fully into a String here; an OkHttp response body can
                        // be consumed only once.
                        String result = response.body().string();
                        try {
                            JSONObject object = new JSONObject(result);
                            //获取错误码
                            int status = object.getInt("status");
                            // A non-zero status only logs the server's msg, so the user sees empty
                            // lists.
                            if (status != 0){
                                Log.d("jso",object.getString("msg"));
                            }else {
                                //获取菜谱详情
                                JSONObject result1 = object.optJSONObject("result");
                                // Every getX call on result1 up to tag throws JSONException if its
                                // key is missing, which jumps to the catch before anything is
                                // added, so no section of this reply is shown.
                                int id = result1.getInt("id");
                                int classid = result1.getInt("classid");
                                String name = result1.getString("name");
                                String peoplenum = result1.getString("peoplenum");
                                String preparetime = result1.getString("preparetime");
                                String cookingtime = result1.getString("cookingtime");
                                //过滤内容
                                String content = Util.filter(result1.getString("content"));
                                String pic = result1.getString("pic");
                                String tag = result1.getString("tag");
                                // The five-argument constructor stores name, people count,
                                // preparation time, description and tag, which HomeAdapter2 reads
                                // back through its getters.
                                HomeBean2 bean = new HomeBean2(name,peoplenum,preparetime,content,tag);
                                summaryList.add(bean);
                                // The adapter is attached on the main thread, after the bean has
                                // already been added to summaryList.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Each adapter keeps the same list object, so later
                                        // changes to summaryList show through it.
                                        HomeAdapter2 adapter2 = new HomeAdapter2(summaryList,QueryActivity.this);

                                        rvHomeActivity1.setAdapter(adapter2);
                                    }
                                });

                                /** mname   type  amount */
                                if (result1.opt("material") != null){
                                    JSONArray material = result1.optJSONArray("material");
                                    for (int i = 0; i < material.length(); i++) {
                                        JSONObject object1 = (JSONObject) material.opt(i);

                                        String mname = object1.getString("mname");
                                        // type is kept in the bean, but HomeAdapter3 shows only
                                        // mname and amount.
                                        int type = object1.getInt("type");
                                        String amount = object1.getString("amount");
                                        System.out.println(mname+" "+type+" "+amount);
                                        HomeBean2 bean1 = new HomeBean2(mname,type,amount);
                                        materialList.add(bean1);
                                    }
                                    // The adapter is posted once, after the loop, so it starts
                                    // with every material entry.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            HomeAdapter3 adapter3 = new HomeAdapter3(materialList,QueryActivity.this);

                                            rvHomeActivity2.setAdapter(adapter3);
                                        }
                                    });
                                }
                                // The steps follow the same pattern as the materials: parse every
                                // element, then post one adapter.
                                if (result1.opt("process") != null){
                                    JSONArray process = result1.optJSONArray("process");
                                    for (int i = 0; i < process.length(); i++) {
                                        JSONObject object2 = (JSONObject) process.opt(i);

                                        String pcontent = object2.getString("pcontent");
                                        // Only the filtered text s is stored; the raw pcontent is
                                        // only logged.
                                        String s = Util.filter(pcontent);
                                        String pic1 = object2.getString("pic");
                                    System.out.println(pcontent + " " + pic1);
                                        Log.d("bean2ArrayList3",""+pcontent+" "+pic1);
                                        // The two-argument form stores step text and image
                                        // address, read by HomeAdapter4 through getPcontent and
                                        // getPic.
                                        HomeBean2 bean3 = new HomeBean2(s, pic1);
                                        processList.add(bean3);

                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            HomeAdapter4 adapter4 = new HomeAdapter4(processList,QueryActivity.this);

                                            rvHomeActivity3.setAdapter(adapter4);
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error only prints the stack trace; any adapters already
                            // posted for earlier sections stay on screen.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Depends on title and pic already being set by onCreate, and must finish before initData's
     * callbacks use the RecyclerViews.
     */
    private void initView() {
        homeContent = findViewById(R.id.home_content);
        appbarHome = findViewById(R.id.appbar_home);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        backdropHome = findViewById(R.id.backdrop_home);
        toolbarHome = findViewById(R.id.toolbar_home);
        /**  recyclerview*/
        rvHomeActivity1 = findViewById(R.id.rv_home_activity1);
        rvHomeActivity2 = findViewById(R.id.rv_home_activity2);
        rvHomeActivity3 = findViewById(R.id.rv_home_activity3);

        /**设置toolbar出现返回键*/
        setSupportActionBar(toolbarHome);
        // setSupportActionBar just above installs the toolbar, so an action bar exists here; the
        // up arrow it enables arrives as android.R.id.home in onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        /**获取传过来的名称*/
        collapsingToolbar.setTitle(title);
        /**获取传过来的图片*/
        Glide.with(this).load(pic).into(backdropHome);

        // Each RecyclerView needs its own LayoutManager, because one manager cannot be attached to
        // two RecyclerViews.
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        LinearLayoutManager manager3 = new LinearLayoutManager(this);
        manager1.setOrientation(OrientationHelper.VERTICAL);
        manager2.setOrientation(OrientationHelper.VERTICAL);
        manager3.setOrientation(OrientationHelper.VERTICAL);
        rvHomeActivity1.setLayoutManager(manager1);
        rvHomeActivity2.setLayoutManager(manager2);
        rvHomeActivity3.setLayoutManager(manager3);


    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        /**点击toolbar左侧的点击返回*/
        int itemId = item.getItemId();
        // The up arrow closes this screen and returns to the caller; super is still called and its
        // result returned.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
