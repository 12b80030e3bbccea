/*
 * Puts a ResultFragment with chosen true and false counts in MainActivity's container and checks
 * the message, the percentage line, the false count and the progress ring. The congratulation text
 * appears for 9 or 10 right answers and is empty for 8. A zero score, including when no arguments
 * are passed, gives the all-wrong text in the false colour.
 */
package com.cyvanix.taraftartesti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.cyvanix.taraftartesti.activity.MainActivity;
import com.cyvanix.taraftartesti.activity.ResultFragment;
import com.cyvanix.taraftartesti.utils.ConstantValues;
import com.cyvanix.taraftartesti.utils.Helper;
import com.kd.progressbar.ArcRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest {

    /**
     * A fresh activity per test, with Home already in the container for show to replace.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /**
     * Each call swaps in a new ResultFragment under the RESULT tag and idles the main looper so
     * the queued commit runs before the views are read.
     */
    private TextView show(Bundle arguments) {
        ResultFragment result = new ResultFragment();
        result.setArguments(arguments);
        Helper.transaction(activity.getSupportFragmentManager(), result, ConstantValues.LAYOUT_ID, ConstantValues.RESULT);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.congratulations);
    }

    private static Bundle counts(int trueCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("truecount", trueCount);
        // The two counts always add up to ten, as in a full round.
        bundle.putInt("falsecount", 10 - trueCount);
        return bundle;
    }

    @Test
    public void scoreAndMessageFollowTheRightCount() {
        for (int right : new int[]{9, 10}) {
            assertEquals(activity.getString(R.string.congratulations), show(counts(right)).getText().toString());
            // The score is the right count times ten after a % sign: 9 gives %90 and 10 gives
            // %100.
            assertEquals(activity.getString(R.string.result) + "\n%" + right * 10,
                    ((TextView) activity.findViewById(R.id.performance)).getText().toString());
        }
        assertEquals("", show(counts(8)).getText().toString());
        // 8 right gives 80% of a full ring, 288 degrees, on the first arc drawn.
        assertEquals(288f, ArcRecorder.draw(activity.findViewById(R.id.progress_bar)).get(0).sweep, 0.01f);

        TextView allWrong = show(counts(0));
        assertEquals(activity.getString(R.string.all_question_false), allWrong.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.false_back), allWrong.getCurrentTextColor());
        assertEquals(activity.getString(R.string.false_count) + " : 10",
                ((TextView) activity.findViewById(R.id.false_count)).getText().toString());
    }

    @Test
    public void withoutArgumentsTheScoreIsZero() {
        // Without arguments the fragment scores zero and shows the all-wrong message.
        assertEquals(activity.getString(R.string.all_question_false), show(null).getText().toString());
        assertEquals(activity.getString(R.string.result) + "\n%0",
                ((TextView) activity.findViewById(R.id.performance)).getText().toString());
    }
}
