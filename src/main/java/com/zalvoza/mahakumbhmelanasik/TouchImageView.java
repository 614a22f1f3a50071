/*
 * Keeps one Matrix that both pinch and drag post onto, and tracks the total scale in zoom, because
 * translations never change the scale. Each touch goes first to the ScaleGestureDetector and then
 * drives panning. A drag moves the image only while one finger is down and no pinch is running,
 * and last holds the point the next move is measured from.
 */
package com.zalvoza.mahakumbhmelanasik;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a pinch, from the image's natural size up to maxZoom times it,
 * and pans with one finger.
 */
public class TouchImageView extends ImageView {

	private Matrix matrix = new Matrix();
	private float maxZoom = 3f;
	private float zoom = 1f;
	private PointF last = new PointF();
	private ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The factor is cut so that zoom stays between 1 and maxZoom.
				float factor = Math.max(1f / zoom, Math.min(maxZoom / zoom, detector.getScaleFactor()));
				// Example: with zoom at 2, maxZoom at 3 and a detector factor of 2, min(1.5, 2)
				// gives 1.5, so zoom ends at exactly 3.
				zoom *= factor;
				// Scaling about the focus point keeps the spot between the fingers fixed on
				// screen.
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	public void setMaxZoom(float x) {
		maxZoom = x;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event reaches the detector, including ones the switch ignores, so it sees whole
		// gestures.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Panning goes on from the finger that stays down.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			last.set(event.getX(stays), event.getY(stays));
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
				setImageMatrix(matrix);
				last.set(event.getX(), event.getY());
			}
			break;
		}
		return true;
	}
}
