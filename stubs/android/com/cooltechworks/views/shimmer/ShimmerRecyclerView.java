/*
 * Stand-in for the ShimmerRecyclerView library, which no registry here serves: a plain RecyclerView
 * (no shimmer placeholder) so that the layouts that name it inflate and show their rows.
 */
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
