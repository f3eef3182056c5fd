/*
 * Shows the about tab, a layout with no data or listeners.
 */
package com.velvonex.muban3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvonex.muban3.R;

/**
 * Tab 3: a static page about the app.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false: the fragment manager attaches the returned view itself, so attaching it here as
        // well would fail.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }
}
