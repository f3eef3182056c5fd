/*
 * Shows one news article. onCreate reads the id, title and pic extras from the launching Intent.
 * initView then sets up the collapsing toolbar, using title as its text and pic as its header
 * image, and gives the RecyclerView a vertical layout. initData loads the bundled JSON file chosen
 * by id, parses its "list" array into ZiXunBean rows and installs a ZiXunItemAdapter over them.
 * initView has to run before initData, because initData sets the adapter on a view that initView
 * looks up. Read and parse errors are only printed, and in that case no adapter is attached.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velvonex.muban3.App;
import com.velvonex.muban3.R;
import com.velvonex.muban3.adapter.ZiXunItemAdapter;
import com.velvonex.muban3.bean.ZiXunBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZiXunActivity extends AppCompatActivity {
    private CoordinatorLayout mainContent;
    private AppBarLayout appbarZixun;
    private CollapsingToolbarLayout collapsingToolbarZixun;
    private ImageView backdropZixun;
    private Toolbar toolbarZixun;
    private ShimmerRecyclerView shimmerViewZixun;
    /**
     * Stream for the chosen JSON file. The switch in initData sets it, and initData closes it
     * after reading.
     */
    private InputStream is;
    /**
     * Rows parsed from the JSON file. The adapter receives this same list object, so it shows
     * exactly what is here. Each initData call clears it first.
     */
    private ArrayList<ZiXunBean> list = new ArrayList<>();
    /**
     * Extras from the launching Intent, stored by onCreate. title and pic feed the header in
     * initView, and id picks the file in initData.
     */
    private String id,title,pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, whose findViewById calls look up ids in this layout.
        setContentView(R.layout.activity_zi_xun);
        Intent intent = getIntent();
        // All three extras may be null if the sender omits them; initData switches on id, and
        // switching on a null String throws NullPointerException.
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        pic = intent.getStringExtra("pic");
        // initView assigns shimmerViewZixun, which initData needs in order to set the adapter. It
        // also reads the title and pic fields assigned just above.
        initView();
        initData(id);
    }
    /**
     * Rebuilds list from the file for id. It reads the whole file into one string, parses it, then
     * attaches a new adapter. For example, id "3" reads assets/zixun3.json, and a "list" array of
     * two objects there yields two rows.
     */
    private void initData(String id) {
        if (list!=null){
            list.clear();
        }
        try {
            // each article id has its own bundled JSON file
            switch (id){
                // Keys are the decimal strings "1" to "25" and the match is exact, so "03" or " 3"
                // matches no case.
                case "1":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun1.json");
                    break;
                case "2":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun2.json");
                    break;
                case "3":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun3.json");
                    break;
                case "4":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun4.json");
                    break;
                case "5":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun5.json");
                    break;
                case "6":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun6.json");
                    break;
                case "7":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun7.json");
                    break;
                case "8":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun8.json");
                    break;
                case "9":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun9.json");
                    break;
                case "10":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun10.json");
                    break;
                case "11":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun11.json");
                    break;
                case "12":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun12.json");
                    break;
                case "13":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun13.json");
                    break;
                case "14":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun14.json");
                    break;
                case "15":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun15.json");
                    break;
                case "16":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun16.json");
                    break;
                case "17":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun17.json");
                    break;
                case "18":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun18.json");
                    break;
                case "19":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun19.json");
                    break;
                case "20":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun20.json");
                    break;
                case "21":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun21.json");
                    break;
                case "22":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun22.json");
                    break;
                case "23":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun23.json");
                    break;
                case "24":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun24.json");
                    break;
                case "25":
                    is = Objects.requireNonNull(App.getContext().getClass().getClassLoader()).getResourceAsStream("assets/zixun25.json");
                    break;
            }
            // Wraps the byte stream so it can be read line by line. InputStreamReader without a
            // charset argument decodes with the platform default charset.
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader bufr = new BufferedReader(isr);
            String line;
            StringBuilder builder = new StringBuilder();
            // readLine strips line terminators, so builder ends up holding the file as a single
            // line. JSON needs no line breaks between its tokens.
            while ((line = bufr.readLine()) != null) {
                // Every line read is also written to the debug log under this tag.
                Log.d("coolWeather", "line=" + line);
                builder.append(line);
            }
            bufr.close();
            isr.close();
            is.close();
            // Parsing has its own try, so a JSONException is reported apart from I/O errors. In
            // either case no adapter is set.
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(builder));
                // Expects a top-level object whose "list" key holds an array of objects, each with
                // string fields "content" and "pic".
                JSONArray details = jsonObject.optJSONArray("list");
                for (int i = 0; i < details.length(); i++) {
                    JSONObject jsonObj = details.optJSONObject(i);
                    // getString throws JSONException when a key is missing, which ends the loop.
                    // Rows added before that point stay in list, but no adapter is attached.
                    String content = jsonObj.getString("content");
                    // This local pic shadows the field, so the header image that initView loaded
                    // from the field is not affected.
                    String pic = jsonObj.getString("pic");
                    ZiXunBean bean = new ZiXunBean(content,pic);
                    list.add(bean);
                }
                // A new adapter is created on each call, always wrapping the same list object.
                ZiXunItemAdapter adapter = new ZiXunItemAdapter(list,ZiXunActivity.this);
                shimmerViewZixun.setAdapter(adapter);
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mainContent = findViewById(R.id.main_content);
        appbarZixun = findViewById(R.id.appbar_zixun);
        collapsingToolbarZixun = findViewById(R.id.collapsing_toolbar_zixun);
        backdropZixun = findViewById(R.id.backdrop_zixun);
        toolbarZixun = findViewById(R.id.toolbar_zixun);
        shimmerViewZixun = findViewById(R.id.shimmerView_zixun);
        // Installing the toolbar as the action bar makes getSupportActionBar non-null on the next
        // line.
        setSupportActionBar(toolbarZixun);
        // Shows the up arrow. Taps on it arrive in onOptionsItemSelected as android.R.id.home.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Glide fetches pic asynchronously into the collapsing header image.
        Glide.with(this).load(pic).into(backdropZixun);
        // The title is drawn by the collapsing toolbar layout, which resizes it as the app bar
        // collapses.
        collapsingToolbarZixun.setTitle(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        shimmerViewZixun.setLayoutManager(layoutManager);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen. The call still goes on to the superclass, and its
        // result is returned for every item.
        if (item.getItemId() == android.R.id.home)
            this.finish();

        return super.onOptionsItemSelected(item);
    }
}
