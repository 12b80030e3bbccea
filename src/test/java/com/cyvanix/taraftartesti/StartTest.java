package com.cyvanix.taraftartesti;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.cyvanix.taraftartesti.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsHome() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        assertEquals(4, list.getChildCount());
    }
}
