/*
 * Builds the recipe tab in one pass. It nests the search fragment into fl_query, reads the bundled
 * article list through Util.readList, turns each entry into a ZiXunBean of id, title and pic, and
 * hands the list to ZiXunAdapter.
 */
package com.velvonex.muban3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvonex.muban3.R;
import com.velvonex.muban3.adapter.ZiXunAdapter;
import com.velvonex.muban3.bean.ZiXunBean;
import com.velvonex.muban3.util.Util;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab 1: the recipe search (QueryFragment) above the recipe articles from assets/zixun.json.
 */
public class CaiPuFragment extends Fragment {

    private ArrayList<ZiXunBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_caipu, container, false);
        // The child manager ties the nested search to this fragment's lifetime, so replacing the
        // tab removes it too.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_query, new QueryFragment()).commit();
        RecyclerView recyclerView = view.findViewById(R.id.rv_zixun);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // list outlives the view; without clearing, a recreated view would show each article
        // twice.
        list.clear();
        try {
            JSONArray array = Util.readList("zixun.json");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                list.add(new ZiXunBean(object.getString("id"), object.getString("title"), object.getString("pic")));
            }
        } catch (IOException | JSONException e) {
            // An entry lacking id, title or pic ends the loop; articles read before it are still
            // shown.
            e.printStackTrace();
        }
        recyclerView.setAdapter(new ZiXunAdapter(list, getActivity()));
        return view;
    }
}
