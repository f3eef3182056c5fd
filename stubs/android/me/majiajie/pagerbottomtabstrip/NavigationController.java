/*
 * Stand-in for the PagerBottomTabStrip library, which no registry here serves: keeps which item of
 * the bar is selected (the first at start), colours the items and tells the listeners of taps.
 */
package me.majiajie.pagerbottomtabstrip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NavigationController {
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    private final int defaultColor;
    private int selected;

    NavigationController(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    void addItem(View item, ImageView icon, TextView title, int color) {
        final int index = icons.size();
        icons.add(icon);
        titles.add(title);
        colors.add(color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
            }
        });
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    private void select(int index) {
        if (index == selected) {
            for (OnTabItemSelectedListener listener : listeners) {
                listener.onRepeat(index);
            }
            return;
        }
        int old = selected;
        selected = index;
        paint();
        for (OnTabItemSelectedListener listener : listeners) {
            listener.onSelected(index, old);
        }
    }

    void paint() {
        for (int i = 0; i < icons.size(); i++) {
            int color = i == selected ? colors.get(i) : defaultColor;
            icons.get(i).setColorFilter(color);
            titles.get(i).setTextColor(color);
        }
    }
}
