/*
 * Builds the introduction tab: each entry of the bundled introduce list becomes an IntroduceBean
 * of pic and content, shown by IntroduceAdapter in a vertical list that is the layout's root view.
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
import com.velvonex.muban3.adapter.IntroduceAdapter;
import com.velvonex.muban3.bean.IntroduceBean;
import com.velvonex.muban3.util.Util;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab 2: pictures and texts about the fish, from assets/introduce.json.
 */
public class IntroduceFragment extends Fragment {

    private ArrayList<IntroduceBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast needs fragment_introduce's root to be a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_introduce, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // list is a field, so clearing stops a recreated view from repeating every entry.
        list.clear();
        try {
            JSONArray array = Util.readList("introduce.json");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // pic comes first; swapped arguments would put the picture path where the text
                // belongs.
                list.add(new IntroduceBean(object.getString("pic"), object.getString("content")));
            }
        } catch (IOException | JSONException e) {
            // A failing entry ends the loop; the rows read before it stay.
            e.printStackTrace();
        }
        recyclerView.setAdapter(new IntroduceAdapter(list, getActivity()));
        return recyclerView;
    }
}
