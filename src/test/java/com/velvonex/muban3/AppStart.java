package com.velvonex.muban3;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import recipeapi.RecipeApiStub;

/**
 * The app's start here: Robolectric, the app's host on the JVM, launches MainActivity with the
 * recipe API stub running, and this prints what the screen shows. The README's start command runs
 * it; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        RecipeApiStub.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("标题: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        System.out.println("内容: " + Screens.texts(activity.findViewById(R.id.fl_content)));
        System.out.println("标签: " + Screens.texts(activity.findViewById(R.id.tab)));
    }
}
