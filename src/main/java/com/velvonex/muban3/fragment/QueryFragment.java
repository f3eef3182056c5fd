/*
 * Searches a recipe web service for the keyword in the search box and lists the matching recipes.
 * Typing, submitting or tapping the query button calls initData, which builds the keyword form on
 * a worker thread and sends it through OkhttpUtil. The OkHttp callback parses the JSON and posts
 * each recipe's id, name and picture back to the UI thread through recyclerView1. The fields name,
 * homeBeanArrayList and searchCount are shared between the listeners and those posted tasks.
 * initView must run from onCreateView before any listener or request can use the views.
 */
package com.velvonex.muban3.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velvonex.muban3.App;
import com.velvonex.muban3.R;
import com.velvonex.muban3.activity.WangNengActivity;
import com.velvonex.muban3.adapter.HomeAdapter1;
import com.velvonex.muban3.bean.HomeBean1;
import com.velvonex.muban3.util.OkhttpUtil;
import com.velvonex.muban3.util.UrlMessage;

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

public class QueryFragment extends Fragment {

    private SearchView mSear;
    private RecyclerView recyclerView1;
    private MaterialButton btnQuery;
    private TextView tv_null;
    private MaterialButton btn_query_wn;
    /**
     * Backs the list on screen: each new HomeAdapter1 receives this same list object, and initData
     * empties it at the start of every search.
     */
    private ArrayList<HomeBean1>homeBeanArrayList = new ArrayList<>();
    /**
     * Counts the searches started; only the latest one's recipes reach homeBeanArrayList.
     */
    private int searchCount = 0;
    /**
     * Latest search-box text, set on every change; it stays empty until the user types, so the
     * query button then sends an empty keyword.
     */
    private String name = "";


    public QueryFragment (){

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the framework attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment0, container, false);
        initView(view);
        return view;
    }








    /**
     * Looks up the views in the inflated layout, gives the list a vertical layout and attaches the
     * listeners; every listener uses the fields set here, so this must finish before any search
     * can start.
     */
    private void initView(View view) {
        mSear = view.findViewById(R.id.sear);

        recyclerView1 = view.findViewById(R.id.recyclerView1);

        btnQuery = view.findViewById(R.id.btn_query);
        tv_null = view.findViewById(R.id.tv_null);
        btn_query_wn = view.findViewById(R.id.btn_query_wn);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(linearLayoutManager);
        mSear.setQueryHint("查找");
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("btnbtn","点击的");
                // toastOnNoMatch 1 means a toast is shown when the server reports no match;
                // typing-driven searches pass 0 to stay silent.
                initData(name,1);
                //隐藏输入法
                hideInput();
            }
        });
        btn_query_wn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current text as the "name" extra, which is empty when nothing has
                // been typed.
                Intent intent = new Intent(App.getContext(), WangNengActivity.class);
                intent.putExtra("name",name);
                startActivity(intent);
            }
        });
        mSear.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d("btnbtn","查询的");
                // Returning false leaves the SearchView's own submit handling in place after the
                // search starts.
                initData(query,1);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke with non-empty text starts a new request; responses to earlier
                // ones are dropped when they arrive.
                name = newText;
                if (!newText.equals("")){
                    Log.d("btnbtn","自动的");
                    initData(newText,0);
                    // Hidden as soon as a request starts, before any result arrives.
                    tv_null.setVisibility(View.GONE);
                }else {
                    // Clearing the text shows tv_null again when no recipes are listed.
                    if (homeBeanArrayList.isEmpty()){
                        tv_null.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });
    }







    /**
     * Clears the shared list on the calling thread before the request starts, then fills it from
     * the response on the UI thread, unless a later search has started by then.
     */
    private void initData(String name,int toastOnNoMatch) {
        if (homeBeanArrayList!=null){
            homeBeanArrayList.clear();
        }
        // Takes this search's ticket; typing "a" then "ab" gives tickets 1 and 2, so rows from the
        // "a" response are dropped because searchCount is already 2 when they arrive.
        final int search = ++searchCount;

        // The thread only builds the form and enqueues the call; OkHttp delivers the callback on
        // its own background thread, which is why every view or toast update below goes through
        // post.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("appkey", UrlMessage.appKey);
                builder.add("keyword", name);
                // Fixed values; only the keyword changes between searches.
                builder.add("num", "20");
                builder.add("start", "0");
                OkhttpUtil.sendPostUrl(UrlMessage.recipeSearch, builder, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Posted through the list's view, so nothing runs once the fragment's view
                        // has left the screen before the response arrives.
                        recyclerView1.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(App.getContext(), "网络开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.d("jso", response.toString());
                        // The body can be read only once, so it is kept as a string for parsing.
                        String jsonBody = response.body().string();
                        try {
                            final JSONObject jsonObject = new JSONObject(jsonBody);
                            int status = jsonObject.getInt("status");
                            // Any nonzero status ends the search with nothing added; msg is only
                            // logged.
                            if (status != 0) {
                                String msg = jsonObject.getString("msg");
                                Log.d("jso", msg);
                                if (toastOnNoMatch == 1){
                                    recyclerView1.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(App.getContext(), "很抱歉，没有查询到该食物的相关此菜谱，请重试", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                            } else {
                                JSONObject result = jsonObject.optJSONObject("result");//数组以外的数据
                                int num = result.getInt("num");
                                Log.d("jso", num + "");
                                if (result.opt("list") != null) {
                                    JSONArray listArray = result.optJSONArray("list");//这个才是实例的数组
                                    // Each recipe is posted as its own task: with 20 recipes the
                                    // UI thread adds one row and sets a fresh adapter 20 times,
                                    // and the last adapter shows all 20.
                                    for (int i = 0; i < listArray.length(); i++) {
                                        JSONObject recipe = (JSONObject) listArray.opt(i);
                                        // getInt and getString throw JSONException when a field is
                                        // missing or of another type, which ends the loop; rows
                                        // already posted for earlier recipes remain.
                                        final int id = recipe.getInt("id");
                                        int classid = recipe.getInt("classid");
                                        final String name = recipe.getString("name");
                                        String peoplenum = recipe.getString("peoplenum");
                                        String preparetime = recipe.getString("preparetime");
                                        String cookingtime = recipe.getString("cookingtime");
                                        String content = recipe.getString("content");
                                        final String pic = recipe.getString("pic");
                                        String tag = recipe.getString("tag");
                                        recyclerView1.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // initData is called from the UI listeners, so
                                                // searchCount is only incremented on this thread and
                                                // this comparison sees the latest ticket.
                                                if (search != searchCount) {
                                                    return;
                                                }
                                                HomeBean1 homeBean1 = new HomeBean1(id,name,pic);
                                                homeBeanArrayList.add(homeBean1);
                                                HomeAdapter1 homeAdapter1 = new HomeAdapter1(homeBeanArrayList,getActivity());
                                                recyclerView1.setAdapter(homeAdapter1);
                                            }
                                        });


                                        // Material and process entries are read with the same
                                        // throwing getters, so a bad entry here also stops the
                                        // remaining recipes.
                                        if (recipe.opt("material") != null) {
                                            JSONArray materialArray = recipe.optJSONArray("material");//这个才是实例的数组
                                            for (int j = 0; j < materialArray.length(); j++) {
                                                JSONObject material = (JSONObject) materialArray.opt(j);
                                                String mname = material.getString("mname");
                                                int type = material.getInt("type");
                                                String amount = material.getString("amount");

                                            }
                                        }

                                        if (recipe.opt("process") != null) {
                                            JSONArray processArray = recipe.optJSONArray("process");//这个才是实例的数组
                                            for (int j = 0; j < processArray.length(); j++) {
                                                JSONObject process = (JSONObject) processArray.opt(j);
                                                String pcontent = process.getString("pcontent");
                                                String ppic = process.getString("pic");

                                            }
                                        }


                                    }
                                }

                            }
                        } catch (JSONException e) {
                            // Only the trace is printed: no toast appears, and the list keeps
                            // whatever rows were posted before the failure.
                            e.printStackTrace();
                        }

                    }
                });
            }
        }).start();
    }










    /**
     * Closes the soft keyboard for the host activity's window; it throws if the fragment is not
     * attached, and does nothing while the window has no decor view yet.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = requireActivity().getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }



}
