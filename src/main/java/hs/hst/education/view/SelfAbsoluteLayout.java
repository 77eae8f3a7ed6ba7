/*
 * Handwriting pad that draws each stroke as a smoothed red path. On every finger lift it passes
 * all points collected since the last clear to the WWHandWrite recognizer and hands the result to
 * an OnInputListener. Points are stored as x,y short pairs in a static buffer shared by all
 * instances, which grows as needed, and a -1,0 pair separates strokes. Only the constructor that
 * takes attributes sets the font size and loads the recognizer.
 */
package hs.hst.education.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;

import com.symerex.hw.WWHandWrite;

import hs.hst.education.R;

import java.io.InputStream;
import java.util.Arrays;

public class SelfAbsoluteLayout extends AbsoluteLayout {

	private Paint strokePaint;
	private Paint textPaint;
	private Path strokePath;
	private float lastX;
	private float lastY;
	/**
	 * Static, so all instances share the points, the count and the result. The arrays are created
	 * only when recognizer setup succeeds.
	 */
	private static short[] points;
	private static char[] recognized;
	private static int pointCount;
	private static int fontSize;
	private static Context appContext;

	private OnInputListener inputListener;

	public SelfAbsoluteLayout(Context context) {
		super(context);
		initPaints();
	}

	public SelfAbsoluteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		appContext = context;
		fontSize = context.getResources().getDimensionPixelSize(
				R.dimen.font_size);
		initPaints();
		initRecognizer();
	}

	/** Doubles the point buffer when a pair and the copy's end marker would no longer fit. */
	private static void ensureRoom() {
		if (pointCount + 4 > points.length)
			points = Arrays.copyOf(points, points.length * 2);
	}

	private void startStroke(float x, float y) {
		ensureRoom();
		strokePath.moveTo(x, y);
		lastX = x;
		lastY = y;
		points[pointCount++] = (short) x;
		points[pointCount++] = (short) y;
	}

	/**
	 * Returns null when opening fails, when available() reports zero, or when any exception is
	 * thrown.
	 */
	private static byte[] readAsset(AssetManager assets, String filename) {
		try (InputStream in = assets.open(filename)) {
			if (in != null) {
				int length = in.available();
				if (length > 0) {
					byte[] buffer = new byte[length];
					if (buffer != null && in.read(buffer, 0, length) != -1) {
						return buffer;
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	private void initRecognizer() {
		byte[] dict = readAsset(getContext().getAssets(), "hscndict.bin");
		if (dict != null) {
			int result = WWHandWrite.hwInit(dict, 0);
			// The buffers are allocated only when hwInit returns 0.
			if (result == 0) {
				recognized = new char[256];
				points = new short[1024];
				pointCount = 0;
			}
		}
	}

	private void addPoint(float x, float y) {
		float dx = Math.abs(x - lastX);
		float dy = Math.abs(y - lastY);
		// A move under 4 pixels on both axes is recorded but not drawn. A larger move adds a curve
		// to the midpoint with the last point as control, so going from (0,0) to (10,2) draws to
		// (5,1).
		if (dx >= 4 || dy >= 4) {
			strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
			lastX = x;
			lastY = y;
		}
		ensureRoom();
		points[pointCount++] = (short) x;
		points[pointCount++] = (short) y;
	}

	private void initPaints() {
		setBackgroundColor(Color.YELLOW);
		strokePath = new Path();
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setColor(Color.RED);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth(6);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.RED);
		textPaint.setTextSize(fontSize);
		textPaint.setTextAlign(Paint.Align.LEFT);
	}

	private void endStroke() {
		// The stroke separator is written before recognition so the engine sees the finished
		// stroke.
		strokePath.lineTo(lastX, lastY);
		ensureRoom();
		points[pointCount++] = -1;
		points[pointCount++] = 0;
		recognize();
	}

	// Recognizes a copy of the points, terminated without touching the running count
	private void recognize() {
		// The end marker goes only into the copy, so later strokes keep appending after the last
		// separator and each recognition covers every stroke since clear.
		short[] pointsCopy = points.clone();
		int end = pointCount;
		pointsCopy[end++] = -1;
		pointsCopy[end] = -1;
		WWHandWrite.hwRecognize(pointsCopy, recognized, 10, 65535);
		inputListener.onInput(recognized);
	}

	public void clear() {
		// Resetting the count starts a fresh point list, and invalidate redraws the emptied path.
		pointCount = 0;
		recognized = new char[256];
		strokePath.reset();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(strokePath, strokePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startStroke(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			addPoint(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			endStroke();
			invalidate();
			break;
		default:
			break;
		}
		// Returning true consumes every event, so the pad keeps receiving the move and up events
		// of a gesture.
		return true;
	}

	public void setOnInputListener(OnInputListener inputListener) {
		this.inputListener = inputListener;
	}
}
