/*
 * Builds the fish tab: each entry of the bundled fish list becomes a HomeBean of id, content and
 * pic, and HomeAdapter shows them in a vertical list.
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
import com.velvonex.muban3.adapter.HomeAdapter;
import com.velvonex.muban3.bean.HomeBean;
import com.velvonex.muban3.util.Util;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab 0: the fish list from assets/fish.json; a row opens HomeActivity for that fish.
 */
public class HomeFragment extends Fragment {

    private ArrayList<HomeBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires fragment_home's root to be the RecyclerView itself; a wrapping layout
        // would throw ClassCastException.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Clearing keeps a recreated view from listing each fish twice, since list is a field.
        list.clear();
        try {
            JSONArray array = Util.readList("fish.json");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // Argument order matters: the three-String constructor takes id first, while the
                // two-String one would read its first argument as pic.
                list.add(new HomeBean(object.getString("id"), object.getString("content"), object.getString("pic")));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        recyclerView.setAdapter(new HomeAdapter(list, getActivity()));
        return recyclerView;
    }
}
