/*
 * Shows only the activity_ys layout; the main screen's options menu opens it with a custom
 * transition.
 */
package com.velvonex.muban3.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velvonex.muban3.R;

public class YsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ys);
    }
}
