/*
 * Starts a QuizServer and points the JVM's HTTP proxy at it so the app's downloads reach it. It
 * then builds MainActivity and, if asked, taps a team row and waits for its download using
 * QuizRoundTest's helpers. Finally it prints the visible view tree and renders the window into a
 * PNG.
 */
package com.cyvanix.taraftartesti;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvanix.taraftartesti.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import quizserver.QuizServer;

/**
 * The app's start on this machine: MainActivity launched under Robolectric, its host here, with the
 * replacement quiz server behind the proxy settings. Prints the screen's views and saves it as
 * target/screen.png; -Dteam=N taps that team first. Run: mvn test -Dtest=AppStart [-Dteam=N]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        QuizServer server = new QuizServer(0);
        // HttpURLConnection sends plain http requests through the http.proxyHost and
        // http.proxyPort properties, so the app's fetches go to the local server whatever host
        // their URLs name; the properties must be set before the activity starts.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The proxy port is the port the server reports, not the 0 passed to it.
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        String team = System.getProperty("team");
        if (team != null) {
            // The team number is a row position in the picker, parsed as a decimal int, and a
            // value that isn't a number throws NumberFormatException.
            QuizRoundTest.tapTeam(activity, Integer.parseInt(team));
            // This blocks until the latest dialog closes or 30 seconds pass, so the capture shows
            // the fetched question rather than the loading dialog.
            QuizRoundTest.waitForDownload();
        }
        View screen = activity.getWindow().getDecorView();
        print(activity, screen, "");
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }

    private static void print(MainActivity activity, View view, String indent) {
        // A hidden or gone view prints nothing, and neither do its children, since the recursion
        // stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Views without an id return View.NO_ID (-1), so only positive ids are looked up as
        // resource entry names.
        if (view.getId() > 0) {
            line.append(" #").append(activity.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // Robolectric's shadow records which resource the drawable was created from, so the
            // line names the logo's resource.
            int logo = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            line.append(" [").append(activity.getResources().getResourceEntryName(logo)).append(']');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of the tree is indented two more spaces.
                print(activity, ((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
