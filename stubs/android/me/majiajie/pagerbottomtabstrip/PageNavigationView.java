/*
 * Stand-in for the PagerBottomTabStrip library, which no registry here serves: a bottom bar that
 * material() fills with the added items, side by side, each an icon over its title.
 */
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends LinearLayout {

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public class MaterialBuilder {
        private final List<Integer> drawables = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        private final List<Integer> colors = new ArrayList<>();
        private int defaultColor = Color.GRAY;

        /**
         * An item whose icon and title take checkedColor while it is selected.
         */
        public MaterialBuilder addItem(int drawable, String title, int checkedColor) {
            drawables.add(drawable);
            titles.add(title);
            colors.add(checkedColor);
            return this;
        }

        /**
         * The colour of the items that are not selected.
         */
        public MaterialBuilder setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        /**
         * Accepted; this stand-in draws every mode the same way.
         */
        public MaterialBuilder setMode(int mode) {
            return this;
        }

        public NavigationController build() {
            removeAllViews();
            NavigationController controller = new NavigationController(defaultColor);
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < drawables.size(); i++) {
                LinearLayout item = new LinearLayout(getContext());
                item.setOrientation(VERTICAL);
                item.setGravity(Gravity.CENTER);
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(drawables.get(i));
                TextView title = new TextView(getContext());
                title.setText(titles.get(i));
                item.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
                item.addView(title);
                addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                controller.addItem(item, icon, title, colors.get(i));
            }
            controller.paint();
            return controller;
        }
    }
}
