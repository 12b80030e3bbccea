/*
 * Draws a circular progress indicator as two stroked arcs on one shared circle: a progress arc in
 * the primary color and a remainder arc in the secondary color. The constructor reads XML
 * attributes, then init builds both paints and derives the sweep angle mTraverse from progress and
 * maximum. onMeasure sizes the view, centers a square bounding box for the arcs and applies stroke
 * width and style to the paints. onDraw picks the clockwise or anticlockwise drawing path from
 * mRotation, and each path picks a canvas start angle from mStartAt. setProgress recomputes
 * mTraverse and requests a redraw.
 */
package com.kd.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A custom circular progressbar.
 */
public class SimpleCircularProgressbar extends View {
  private Context mContext;
  /**
   * Sweep of the progress arc in degrees, kept between 0 and 360 for progress from 0 up to the
   * maximum; set only by calculateProgress.
   */
  private float mTraverse = 0;
  /**
   * One of LEFT, TOP, RIGHT or BOTTOM, which the print methods map to canvas angles 180, 270, 0
   * and 90, measured clockwise from three o'clock.
   */
  private int mStartAt;
  private int mRotation;
  private int mProgressbarColor;
  private int mProgressbarBackgroundColor;
  private int mThickness;
  private float mCurrentProgress;
  private float mMaxProgress;
  /**
   * Both rectangles always receive identical bounds in onMeasure, so the two arcs lie on the same
   * circle.
   */
  private final RectF mOuterCircleBounds = new RectF();
  private final RectF mUnprogressedBounds = new RectF();
  private Paint mProgressbarPaint;
  private Paint mUnProgressbarPaint;
  private Canvas mCanvas;

  public SimpleCircularProgressbar(Context context) {
    this(context, null);
  }

  public SimpleCircularProgressbar(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.circularProgressbarStyle);
  }

  public SimpleCircularProgressbar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;

    // The attribute array is recycled in the finally block even if a read throws, and only after
    // every value has been copied into fields.
    final TypedArray attributes =
        mContext.obtainStyledAttributes(attrs, R.styleable.SimpleCircularProgressbar, defStyle, 0);
    if (attributes != null) {
      try {
        mMaxProgress = attributes.getFloat(R.styleable.SimpleCircularProgressbar_maxProgress, 100);
        mCurrentProgress = attributes.getFloat(R.styleable.SimpleCircularProgressbar_progress, 0);
        // Defaults when an attribute is absent: start at TOP, clockwise, thickness 8, maximum 100
        // and progress 0.
        mStartAt = attributes.getInteger(R.styleable.SimpleCircularProgressbar_startFrom, TOP);
        mRotation = attributes.getInteger(R.styleable.SimpleCircularProgressbar_progressRotation, CLOCKWISE);
        mProgressbarColor = attributes.getColor(R.styleable.SimpleCircularProgressbar_progressColor, Color.BLACK);
        mProgressbarBackgroundColor = attributes.getColor(R.styleable.SimpleCircularProgressbar_secondaryColor, Color.GRAY);
        mThickness = attributes.getInteger(R.styleable.SimpleCircularProgressbar_thickness, 8);
      } finally {
        attributes.recycle();
      }

      // Runs after the colors are read so the paints start with the configured colors and
      // mTraverse reflects the XML progress.
      init();
    }
  }

  private void init() {
    mProgressbarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mProgressbarPaint.setColor(mProgressbarColor);

    mUnProgressbarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mUnProgressbarPaint.setColor(mProgressbarBackgroundColor);

    calculateProgress();
  }

  @Override protected void onMeasure(int widthSpec, int heightSpec) {
    int h = getDefaultSize(getSuggestedMinimumHeight() + getPaddingBottom() + getPaddingTop(), heightSpec);
    int w = getDefaultSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthSpec);

    int widthSpecMode = MeasureSpec.getMode(widthSpec);
    int heightSpecMode = MeasureSpec.getMode(heightSpec);

    // Under AT_MOST or UNSPECIFIED the side becomes a fixed 75 pixels; only EXACTLY keeps the size
    // from the spec.
    if (widthSpecMode == MeasureSpec.UNSPECIFIED || widthSpecMode == MeasureSpec.AT_MOST) {
      w = 75;
    }
    if (heightSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.AT_MOST) {
      h = 75;
    }

    setMeasuredDimension(w, h);
    // When the size of the widget changes, adjust the size of the arc.
    if (h < w) {
      final float halfHeight = h / 2f;
      final float halfWidth = w / 2f;
      final float arcRadius = h - 20;

      final float y = halfHeight - (arcRadius / 2f);
      final float x = halfWidth - (arcRadius / 2f);

      final float y2 = halfHeight + (arcRadius / 2f);
      final float x2 = halfWidth + (arcRadius / 2f);

      mOuterCircleBounds.set(x, y, x2, y2);
      mUnprogressedBounds.set(x, y, x2, y2);
    } else {
      final float halfHeight = h / 2f;
      final float halfWidth = w / 2f;
      final float arcRadius = w - 20;

      final float y = halfHeight - (arcRadius / 2f);
      final float x = halfWidth - (arcRadius / 2f);

      final float y2 = halfHeight + (arcRadius / 2f);
      final float x2 = halfWidth + (arcRadius / 2f);

      mOuterCircleBounds.set(x, y, x2, y2);
      mUnprogressedBounds.set(x, y, x2, y2);
    }

    // Stroke width is applied here, so a value passed to setThickness shows only after the next
    // measure pass.
    mProgressbarPaint.setStrokeWidth(mThickness);
    mProgressbarPaint.setStyle(Paint.Style.STROKE);

    mUnProgressbarPaint.setStrokeWidth(mThickness);
    mUnProgressbarPaint.setStyle(Paint.Style.STROKE);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    mCanvas = canvas;
    // A rotation value that is neither CLOCKWISE nor ANTICLOCKWISE, which XML can supply, draws
    // nothing.
    switch (mRotation) {
      case CLOCKWISE:
        printClockwise(canvas);
        break;

      case ANTICLOCKWISE:
        printAntiClockwise(canvas);
        break;
    }
  }

  private void printClockwise(Canvas canvas) {
    switch (mStartAt) {
      case LEFT:
        // The progress arc sweeps clockwise by mTraverse, and the remainder sweeps the other way
        // by 360 minus mTraverse from the same start. From TOP with mTraverse 90, the progress
        // covers 270 to 360 and the remainder covers 270 back to 0.
        canvas.drawArc(mOuterCircleBounds, 180, mTraverse, false, mProgressbarPaint);
        canvas.drawArc(mUnprogressedBounds, 180, -(360 - mTraverse), false,
            mUnProgressbarPaint);
        break;

      case TOP:
        canvas.drawArc(mOuterCircleBounds, 270, mTraverse, false, mProgressbarPaint);
        canvas.drawArc(mUnprogressedBounds, 270, -(360 - mTraverse), false,
            mUnProgressbarPaint);
        break;

      case RIGHT:
        canvas.drawArc(mOuterCircleBounds, 0, mTraverse, false, mProgressbarPaint);
        canvas.drawArc(mUnprogressedBounds, 0, -(360 - mTraverse), false, mUnProgressbarPaint);
        break;

      case BOTTOM:
        canvas.drawArc(mOuterCircleBounds, 90, mTraverse, false, mProgressbarPaint);
        canvas.drawArc(mUnprogressedBounds, 90, -(360 - mTraverse), false,
            mUnProgressbarPaint);
        break;
    }
  }

  private void printAntiClockwise(Canvas canvas) {
    switch (mStartAt) {
      case LEFT:
        // A full circle is drawn in the progress color, then the secondary arc covers 360 minus
        // mTraverse of it clockwise. From TOP with mTraverse 90, the secondary color covers 270
        // round to 180, leaving 180 to 270 visible, which is progress running anticlockwise from
        // the top.
        canvas.drawArc(mOuterCircleBounds, 180, 360, false, mProgressbarPaint);
        canvas.drawArc(mUnprogressedBounds, 180, 360 - mTraverse, false, mUnProgressbarPaint);
        break;

      case TOP:
        canvas.drawArc(mOuterCircleBounds, 270, 360, false, mProgressbarPaint);
        canvas.drawArc(mUnprogressedBounds, 270, 360 - mTraverse, false, mUnProgressbarPaint);
        break;

      case RIGHT:
        canvas.drawArc(mOuterCircleBounds, 0, 360, false, mProgressbarPaint);
        canvas.drawArc(mUnprogressedBounds, 0, 360 - mTraverse, false, mUnProgressbarPaint);
        break;

      case BOTTOM:
        canvas.drawArc(mOuterCircleBounds, 90, 360, false, mProgressbarPaint);
        canvas.drawArc(mUnprogressedBounds, 90, 360 - mTraverse, false, mUnProgressbarPaint);
        break;
    }
  }

  /**
   * Sets the current progress
   * @param progress The current progress
   */
  public void setProgress(float progress) {
    // The sweep is recomputed before invalidate so the next onDraw uses the new angle.
    mCurrentProgress = progress;
    calculateProgress();
    invalidate();
  }

  /**
   * Sets the maximum progress.
   * @param maxProgress The maximum progress (DEFAULT : 100)
   */
  public void setMaxProgress(float maxProgress) {
    mMaxProgress = maxProgress;
  }

  /**
   * Rotate the progressbar clockwise or anti-clockwise.
   * @param rotation Accepts SimpleCircularProgressbar.CLOCKWISE or ANTICLOCKWISE (DEFAULT : CLOCKWISE)
   */
  public void setRotation(int rotation) {
    // Any value other than ANTICLOCKWISE becomes CLOCKWISE, and because invalidate is not called,
    // the change shows at the next redraw.
    switch (rotation) {
      case SimpleCircularProgressbar.ANTICLOCKWISE:
        mRotation = rotation;
        break;

      default:
        mRotation = SimpleCircularProgressbar.CLOCKWISE;
        break;
    }
  }

  /**
   * The position of the start of progressbar.
   * @param from TOP, RIGHT, BOTTOM, LEFT (DEFAULT : TOP)
   */
  public void startFrom(int from) {
    // Unrecognised values fall back to TOP, and as with setRotation no redraw is requested.
    switch (from) {
      case LEFT:
        mStartAt = LEFT;
        break;

      case RIGHT:
        mStartAt = RIGHT;
        break;

      case BOTTOM:
        mStartAt = BOTTOM;
        break;

      default:
        mStartAt = TOP;
        break;
    }
  }

  /**
   * Set the thickness of the progressbar.
   * @param thickness Stroke width of the progressbar.
   */
  public void setThickness(int thickness) {
    mThickness = thickness;
  }

  /**
   * Set the progressColor
   * @param color Color to set.
   */
  public void setProgressColor(int color) {
    mProgressbarColor = color;
    mProgressbarPaint.setColor(mProgressbarColor);
  }

  /**
   * Set the secondary color for the progressbar.
   * @param color Color to set.
   */
  public void setSecondaryColor(int color) {
    mProgressbarBackgroundColor = color;
    mUnProgressbarPaint.setColor(mProgressbarBackgroundColor);
  }

  private void calculateProgress() {
    // Progress at or above the maximum is capped at a full circle. Below it the sweep is
    // proportional: with a maximum of 100 and progress 25, the sweep is 360 × 25 / 100 = 90
    // degrees.
    if (mCurrentProgress >= mMaxProgress) {
      mTraverse = 360;
    } else {
      mTraverse = (360 * mCurrentProgress) / mMaxProgress;
    }
  }

  /**
   * Start positions, which are also the values the startFrom attribute and startFrom method
   * accept.
   */
  public static final int LEFT = 0;
  public static final int TOP = 1;
  public static final int RIGHT = 2;
  public static final int BOTTOM = 3;

  public static final int CLOCKWISE = 0;
  public static final int ANTICLOCKWISE = 1;
}
