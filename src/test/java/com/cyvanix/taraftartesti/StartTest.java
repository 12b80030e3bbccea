/*
 * Launches MainActivity and checks that Home is in the container under the HOME tag. Its picker
 * must show four rows whose images are, in order, the four team logo drawables, each laid out
 * taller than zero.
 */
package com.cyvanix.taraftartesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.cyvanix.taraftartesti.activity.MainActivity;
import com.cyvanix.taraftartesti.fragment.Home;
import com.cyvanix.taraftartesti.utils.ConstantValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsHomeWithTheFourTeamLogos() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(ConstantValues.LAYOUT_ID);
        assertTrue(shown instanceof Home);
        assertEquals(ConstantValues.HOME, shown.getTag());
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        int[] logos = {R.drawable.gss, R.drawable.fbb, R.drawable.bjkk, R.drawable.tss};
        // The child count is the number of rows laid out, which here is every row.
        assertEquals(logos.length, list.getChildCount());
        for (int i = 0; i < logos.length; i++) {
            ImageView logo = (ImageView) list.getChildAt(i);
            assertEquals(logos[i], shadowOf(logo.getDrawable()).getCreatedFromResId());
            // A positive height shows that the rows were measured and laid out, not just created.
            assertTrue(logo.getHeight() > 0);
        }
    }
}
