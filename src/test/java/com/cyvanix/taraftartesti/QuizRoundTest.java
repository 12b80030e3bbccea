/*
 * Drives whole rounds through the UI under Robolectric. Each test starts MainActivity with the
 * JVM's HTTP proxy aimed at a QuizServer started once for the class, then taps a team row with
 * synthetic touch events. It checks the fragment in the container, dialogs, toasts, button states
 * and the DatabaseHandler rows. Questions either come from the server through the download or are
 * stored beforehand so the round skips the network. The static tapTeam and waitForDownload are
 * also used by AppStart.
 */
package com.cyvanix.taraftartesti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvanix.taraftartesti.activity.MainActivity;
import com.cyvanix.taraftartesti.activity.ResultFragment;
import com.cyvanix.taraftartesti.database.DatabaseHandler;
import com.cyvanix.taraftartesti.entity.MQuestion;
import com.cyvanix.taraftartesti.fragment.Home;
import com.cyvanix.taraftartesti.fragment.TestFragment;
import com.cyvanix.taraftartesti.utils.ConstantValues;
import com.kd.progressbar.ArcRecorder;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import quizserver.QuizServer;

/** A round as a user plays it from MainActivity, against the replacement quiz server. */
@RunWith(RobolectricTestRunner.class)
public class QuizRoundTest {

    /**
     * One server serves every test in the class.
     */
    private static QuizServer server;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new QuizServer(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the properties keeps later test classes in the same JVM from routing HTTP to
        // the stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Before
    public void start() {
        // These are set again before each test because
        // failedDownloadDismissesTheDialogAndWarnsWithNoQuestion changes the port, and they must
        // be in place before the activity exists.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void tapOnTeamDownloadsStoresAndShowsAQuestion() {
        tapTeam(1);
        // The test fragment is shown straight after the tap, while the download dialog is still
        // up.
        assertTrue(shown() instanceof TestFragment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitForDownload();
        List<MQuestion> stored = new DatabaseHandler(activity).getAllQuestion(1);
        // Row 1 stores under code 1, and the server's answer for it leaves ten questions there.
        assertEquals(10, stored.size());
        String question = text(R.id.question);
        // The question on screen must be one of the stored ones, with choice a on the first button
        // and choice d on the fourth; which one is shown isn't fixed, so any match passes.
        assertTrue(stored.stream().anyMatch(q -> q.getQuestion().equals(question)
                && q.getA().equals(text(R.id.btn1)) && q.getD().equals(text(R.id.btn4))));
        // Passing the question as the message shows its actual text if this content check fails.
        assertTrue(question, question.contains("Fenerbahçe") || question.contains("Alex"));
    }

    @Test
    public void offlineWithoutStoredQuestionsWarnsAndStaysHome() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app can't download, and row 0 has nothing stored, so it warns
        // and stays on Home.
        shadowOf(manager).setActiveNetworkInfo(null);
        tapTeam(0);
        assertEquals(activity.getString(R.string.warning), ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof Home);
    }

    @Test
    public void storedQuestionsAreShownWithoutDownloadEvenOffline() {
        // A question stored under code 2 lets the round start from the database; being offline and
        // showing no dialog together prove that no download is tried.
        new DatabaseHandler(activity).addQuestion(new MQuestion(0, "bjk", "Stored?", "x", "y", "z", "w", "c"), 2);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        tapTeam(2);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Stored?", text(R.id.question));
        // Choice c sits on the third button.
        assertEquals("z", text(R.id.btn3));
    }

    @Test
    public void failedDownloadDismissesTheDialogAndWarnsWithNoQuestion() {
        // Port 1 as proxy makes the download's connection fail; only this test uses it, and the
        // @Before method restores the port.
        System.setProperty("http.proxyPort", "1");
        tapTeam(3);
        waitForDownload();
        // After a failed download the dialog is closed, no question text is set, a warning toast
        // shows and nothing is stored for code 3.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(R.id.question));
        assertEquals(activity.getString(R.string.warning), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new DatabaseHandler(activity).getAllQuestion(3).size());
    }

    @Test
    public void answersAreMarkedCountedAndLockedUntilNext() {
        // Only one question is stored, yet next opens another test fragment, so the round reuses
        // this row for its questions.
        new DatabaseHandler(activity).addQuestion(new MQuestion(0, "gs", "Q", "a1", "b1", "c1", "d1", "b"), 0);
        tapTeam(0);
        // Pressing next with no choice made only shows a toast and keeps the same fragment.
        click(R.id.next);
        assertEquals(activity.getString(R.string.not_selected_item), ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof TestFragment);

        // Choice a is wrong for answer b, so the chosen button turns to the false_back colour with
        // the fa icon, and all four buttons lock.
        click(R.id.btn1);
        Button wrong = activity.findViewById(R.id.btn1);
        assertEquals(activity.getResources().getColor(R.color.false_back), wrong.getCurrentTextColor());
        // Index 0 of getCompoundDrawables is the left drawable.
        assertEquals(R.mipmap.fa, shadowOf(wrong.getCompoundDrawables()[0]).getCreatedFromResId());
        for (int id : new int[]{R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4}) {
            assertFalse(activity.findViewById(id).isEnabled());
        }
        // The first fragment is kept to prove that next replaces it with a new fragment rather
        // than reusing it.
        Fragment first = shown();
        click(R.id.next);
        assertTrue(shown() instanceof TestFragment && shown() != first);

        click(R.id.btn2);
        Button right = activity.findViewById(R.id.btn2);
        assertEquals(activity.getResources().getColor(R.color.true_back), right.getCurrentTextColor());
        assertEquals(R.mipmap.tb, shadowOf(right.getCompoundDrawables()[0]).getCreatedFromResId());
        // The wrong first answer reaches the next fragment as its "falsecount" argument.
        assertEquals(1, shown().getArguments().getInt("falsecount"));
    }

    @Test
    public void tenAnswersLeadToTheResultAndHomeRestarts() {
        new DatabaseHandler(activity).addQuestion(new MQuestion(0, "ts", "Q", "a1", "b1", "c1", "d1", "d"), 3);
        tapTeam(3);
        // Seven answers on btn4 (answer d, right) and three on btn1 (wrong), each followed by
        // next; the tenth next opens the result.
        for (int i = 0; i < 10; i++) {
            assertTrue("question " + (i + 1), shown() instanceof TestFragment);
            click(i < 7 ? R.id.btn4 : R.id.btn1);
            click(R.id.next);
        }
        assertTrue(shown() instanceof ResultFragment);
        assertEquals(activity.getString(R.string.true_count) + " : 7", text(R.id.true_count));
        assertEquals(activity.getString(R.string.false_count) + " : 3", text(R.id.false_count));
        // 7 right out of 10 gives 70, written after a % sign on a new line.
        assertEquals(activity.getString(R.string.result) + "\n%70", text(R.id.performance));
        // The ring's first arc sweeps 70% of 360 degrees, which is 252.
        assertEquals(252f, ArcRecorder.draw(activity.findViewById(R.id.progress_bar)).get(0).sweep, 0.01f);

        // Home finishes this activity and starts a new MainActivity instead of going back.
        click(R.id.home);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private Fragment shown() {
        // Returns whatever fragment was last put in the container.
        return activity.getSupportFragmentManager().findFragmentById(ConstantValues.LAYOUT_ID);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Idling the main looper runs the work the click posted, such as fragment transactions
        // queued by commit, so the assertions that follow see the new screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapTeam(int position) {
        tapTeam(activity, position);
    }

    /** A tap as a finger makes it: down and up on the middle of the row. */
    static void tapTeam(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // The row is taken by child index, which matches the adapter position only because every
        // row is a laid-out child here.
        View row = list.getChildAt(position);
        float x = (row.getLeft() + row.getRight()) / 2f;
        float y = (row.getTop() + row.getBottom()) / 2f;
        long time = SystemClock.uptimeMillis();
        // A down followed by an up at the same point 50 ms later counts as a single tap for the
        // GestureDetector in MyRecyclerViewClickListener, which reports the click on the up event.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the fragment switch that the tap triggers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The download runs on AsyncTask's thread; its onPostExecute waits on the paused main looper. */
    static void waitForDownload() {
        // The 30-second limit stops a download that never ends from hanging the build, and the
        // loop exits as soon as the latest dialog closes.
        long end = System.currentTimeMillis() + 30000;
        while (ShadowDialog.getLatestDialog().isShowing() && System.currentTimeMillis() < end) {
            // Each idle lets a finished download's result, posted to the paused main looper, run
            // and close the dialog, while the sleep gives the background thread time to work.
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
    }
}
