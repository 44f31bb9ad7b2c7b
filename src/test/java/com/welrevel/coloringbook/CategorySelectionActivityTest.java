package com.welrevel.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

public class CategorySelectionActivityTest extends AppTest {

    @Test
    public void tappingACategoryOpensItsPictures() {
        CategorySelectionActivity activity = Robolectric.buildActivity(CategorySelectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout dots = activity.findViewById(R.id.into_tab_layout);
        assertEquals(2, dots.getTabCount());
        GridView firstPage = activity.findViewById(R.id.grid_cat);
        assertEquals(4, firstPage.getChildCount());
        TextView title = firstPage.getChildAt(1).findViewById(R.id.tv_cat_select);
        assertEquals("Fruits", title.getText().toString());

        firstPage.getChildAt(1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("Cat_Id", 0));
    }
}
