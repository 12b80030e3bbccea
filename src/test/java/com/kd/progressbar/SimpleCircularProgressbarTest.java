/*
 * Measures a SimpleCircularProgressbar at 200 by 200 pixels, draws it through ArcRecorder and
 * checks the first two arcs, drawn in the progress colour and then the secondary colour. The tests
 * cover values read from XML attributes, the mapping of progress to degrees with clamping at the
 * maximum, and the setters, including fallbacks for unknown start and rotation values.
 */
package com.kd.progressbar;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimpleCircularProgressbarTest {

    private static List<ArcRecorder.Arc> measureAndDraw(SimpleCircularProgressbar bar) {
        // Both sides are EXACTLY 200, so the bar's size doesn't depend on a parent.
        int spec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        bar.measure(spec, spec);
        return ArcRecorder.draw(bar);
    }

    private static void assertArc(ArcRecorder.Arc arc, float start, float sweep, float stroke, int color) {
        assertEquals(start, arc.start, 0.01f);
        assertEquals(sweep, arc.sweep, 0.01f);
        assertEquals(stroke, arc.stroke, 0.01f);
        assertEquals(color, arc.color);
    }

    @Test
    public void xmlAttributesAreReadAtTheirIndices() {
        // Attributes are keyed by their R.attr ids and given as strings, as in layout XML.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.startFrom, "bottom")
                .addAttribute(R.attr.thickness, "5")
                .addAttribute(R.attr.progressRotation, "anticlockwise")
                .addAttribute(R.attr.progress, "30")
                .addAttribute(R.attr.maxProgress, "60")
                .addAttribute(R.attr.progressColor, "#FF0000")
                .addAttribute(R.attr.secondaryColor, "#00FF00")
                .build();
        List<ArcRecorder.Arc> arcs = measureAndDraw(new SimpleCircularProgressbar(RuntimeEnvironment.getApplication(), attrs));
        // Anticlockwise: a full ring of progress colour, then the background over 360 - traverse.
        assertArc(arcs.get(0), 90, 360, 5, Color.RED);
        // Progress 30 of 60 is half a turn, 180 degrees; "bottom" starts at 90, since Canvas
        // angles run clockwise from three o'clock.
        assertArc(arcs.get(1), 90, 180, 5, Color.GREEN);
    }

    @Test
    public void progressMapsToTheSweepAndIsClampedAtTheMaximum() {
        SimpleCircularProgressbar bar = new SimpleCircularProgressbar(RuntimeEnvironment.getApplication());
        bar.setProgress(25);
        List<ArcRecorder.Arc> arcs = measureAndDraw(bar);
        // The defaults shown here are a start at 270 (top), thickness 8, black progress and a grey
        // background; 25 giving 90 degrees implies a maximum of 100.
        assertArc(arcs.get(0), 270, 90, 8, Color.BLACK);
        // Clockwise, the background arc runs backwards from the start over the rest of the ring:
        // -(360 - 90).
        assertArc(arcs.get(1), 270, -270, 8, Color.GRAY);

        bar.setProgress(150);
        // 150 is above the maximum of 100 and is clamped to a full turn.
        assertEquals(360, measureAndDraw(bar).get(0).sweep, 0.01f);

        bar.setMaxProgress(50);
        // With the maximum lowered to 50, the stored 150 is still clamped; 25 of 50 then gives
        // 180.
        assertEquals(360, measureAndDraw(bar).get(0).sweep, 0.01f);
        bar.setProgress(25);
        assertEquals(180, measureAndDraw(bar).get(0).sweep, 0.01f);
    }

    @Test
    public void settersRestyleAndUnknownValuesFallBack() {
        SimpleCircularProgressbar bar = new SimpleCircularProgressbar(RuntimeEnvironment.getApplication());
        bar.setProgress(50);
        bar.startFrom(SimpleCircularProgressbar.LEFT);
        bar.setRotation(SimpleCircularProgressbar.ANTICLOCKWISE);
        bar.setThickness(3);
        bar.setProgressColor(Color.BLUE);
        bar.setSecondaryColor(Color.YELLOW);
        List<ArcRecorder.Arc> arcs = measureAndDraw(bar);
        // 50 of 100 is 180 degrees; anticlockwise draws the full progress ring first, then the
        // secondary arc over the other 180 degrees from the left start at 180.
        assertArc(arcs.get(0), 180, 360, 3, Color.BLUE);
        assertArc(arcs.get(1), 180, 180, 3, Color.YELLOW);

        // With 42 for both, the start falls back to the top (270) and the rotation to clockwise,
        // so the first arc is the plain 180-degree progress sweep again.
        bar.startFrom(42);
        bar.setRotation(42);
        assertArc(measureAndDraw(bar).get(0), 270, 180, 3, Color.BLUE);
        bar.startFrom(SimpleCircularProgressbar.RIGHT);
        // RIGHT maps to 0 degrees, three o'clock.
        assertEquals(0, measureAndDraw(bar).get(0).start, 0.01f);
    }
}
