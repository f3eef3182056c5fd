/*
 * Shows the detail screen for one home item. onCreate takes the "id" and "title" extras, initView
 * wires the collapsing toolbar, backdrop image and list, and initData fills the list from the
 * bundled home.json. initView must run first, because initData writes into the backdrop and list
 * views it looks up. Each JSON entry whose id equals the extra becomes a HomeBean and its picture
 * is loaded into the backdrop, so with several matches the last request is the one shown. The up
 * arrow finishes the activity.
 */
package com.velvonex.muban3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvonex.muban3.App;
import com.velvonex.muban3.R;
import com.velvonex.muban3.adapter.HomeItemAdapter;
import com.velvonex.muban3.bean.HomeBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {


    private String title;
    private ArrayList<HomeBean> list = new ArrayList<>();
    private String id;
    private CoordinatorLayout mainContent;
    private AppBarLayout appbarHome;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView backdropHome;
    private ShimmerRecyclerView shimmerViewHome;
    private Toolbar toolbarHome;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");

        initView();
        initData(id);

    }



    //读取json数据
    private void initData(String id) {
        if (list != null) {
            // Clearing keeps a repeat call from appending the same entries twice.
            list.clear();
        }
        try {
            // Read through the class loader as the classpath resource assets/home.json rather than
            // through the asset manager.
            InputStream is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/home.json");
            InputStreamReader isr = new InputStreamReader(is);

            BufferedReader bufr = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line = null;

            // Lines are joined without their line breaks, which JSON treats only as whitespace
            // between tokens.
            while ((line = bufr.readLine()) != null) {
                Log.d("coolWeather", "line=" + line);
                builder.append(line);
            }

            bufr.close();
            isr.close();
            is.close();

            try {
                JSONObject jsonObj = new JSONObject(builder + "");
                JSONArray array = jsonObj.optJSONArray("list");
                // getString throws JSONException for an entry lacking id, content or pic, which
                // ends the loop and skips setting the adapter.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    String id1 = object.getString("id");
                    String content = object.getString("content");
                    String url = object.getString("pic");
                    // Compared as strings: an extra of "3" picks only entries whose id is the
                    // string "3".
                    if (id.equals(id1)) {
                        Log.d("home", id1 + content + url);
                        HomeBean bean = new HomeBean(url, content);
                        list.add(bean);
                        Glide.with(this).load(url).into(backdropHome);
                    }
                }

                // Set once after the loop; with no matching entry the adapter gets an empty list.
                HomeItemAdapter adapter = new HomeItemAdapter(list, HomeActivity.this);
                shimmerViewHome.setAdapter(adapter);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    private void initView() {
        mainContent = findViewById(R.id.main_content);
        appbarHome = findViewById(R.id.appbar_home);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        backdropHome = findViewById(R.id.backdrop_home);
        toolbarHome = findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbarHome);
        // Non-null here because setSupportActionBar was just called; this enables the up arrow
        // handled in onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        collapsingToolbar.setTitle(title);
        shimmerViewHome = findViewById(R.id.shimmerView_home);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        shimmerViewHome.setLayoutManager(layoutManager);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the up arrow enabled in initView reports.
        if(item.getItemId()== android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
