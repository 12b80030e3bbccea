/*
 * A Canvas that records the start, sweep, stroke width and colour of each drawArc call instead of
 * painting it. Tests draw a progress view once through draw and read its arcs in call order.
 */
package com.kd.progressbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Draws a view on a canvas that keeps the arcs asked of it. */
public class ArcRecorder extends Canvas {

    public static class Arc {
        public final float start, sweep, stroke;
        public final int color;

        Arc(float start, float sweep, Paint paint) {
            this.start = start;
            this.sweep = sweep;
            // Stroke and colour are copied from the paint at call time, so later changes to a
            // reused Paint don't alter a recorded arc.
            this.stroke = paint.getStrokeWidth();
            this.color = paint.getColor();
        }
    }

    private final List<Arc> arcs = new ArrayList<>();

    public static List<Arc> draw(View view) {
        ArcRecorder canvas = new ArcRecorder();
        view.draw(canvas);
        return canvas.arcs;
    }

    @Override
    public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
        // The oval and useCenter are not recorded.
        arcs.add(new Arc(start, sweep, paint));
    }
}
