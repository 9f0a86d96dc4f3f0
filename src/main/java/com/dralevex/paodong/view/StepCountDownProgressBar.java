/*
 * Draws a circular countdown of the steps left out of 40. The view shows a large remaining-steps
 * number with a label under it, over a dashed 270-degree ring whose gradient part grows with the
 * steps taken. setStep stores the count and schedules a redraw. onDraw then clamps the count,
 * calls the FinishListener once 40 is reached, and paints. onMeasure builds the arc bounds and
 * shader that onDraw uses.
 */
package com.dralevex.paodong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dralevex.mobile.R;

public class StepCountDownProgressBar extends RelativeLayout {

	private Paint arcPaint;
	private final int[] gradientColors = new int[]{Color.MAGENTA,Color.BLUE,Color.CYAN,Color.GREEN,Color.YELLOW,Color.RED,};
	private int baseColor;
	private RectF arcRect;
	private Shader sweepShader;
	private PathEffect dashEffect;
	private int stepCount;
	private Paint countPaint;
	private Paint labelPaint;
	private int measuredWidth;
	private int measuredHeight;
	private int center;
	private float radius;
	private FinishListener finishListener;

	public FinishListener getmTestFinsh() {
		return finishListener;
	}

	public void setmTestFinsh(FinishListener finishListener) {
		this.finishListener = finishListener;
	}

	public StepCountDownProgressBar(Context context) {
		super(context);
		initPaints();
	}

	public StepCountDownProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public StepCountDownProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	private void initPaints() {
		setWillNotDraw(false); // a layout runs its onDraw only when told to
		// The 10 px on, 10 px off dashes are used by both arcs, so the coloured progress lines up
		// with the gray dashes.
		dashEffect = new DashPathEffect(new float[]{10, 10}, 1);

		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		baseColor = Color.parseColor("#4A4A4A");

		arcPaint.setStrokeWidth(40);

		countPaint = new Paint();
		countPaint.setAntiAlias(true);
		countPaint.setColor(Color.WHITE);
		countPaint.setStyle(Paint.Style.FILL);
		countPaint.setTextSize(200);
		countPaint.setTextAlign(Paint.Align.CENTER);


		labelPaint = new Paint();
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setColor(Color.parseColor("#4A4A4A"));
		labelPaint.setTextSize(40);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Clamping to 40 keeps the remaining count from going negative and the progress sweep at
		// or below 270 degrees.
		stepCount = stepCount > 40 ? 40 : stepCount;

		if(stepCount >= 40){
			finishListener.finish();
		}
		
		// With the origin at the centre, text drawn at x 0 is centred and the arc rectangle is
		// symmetric; one value serves for x and y because the view is square.
		canvas.translate(center, center);
		canvas.drawText(String.valueOf(40 - stepCount),0 , 0, countPaint);
		canvas.drawText(getResources().getString(R.string.lab_spin_remain_steps),0,50,labelPaint);

		// Starting at 90 after a 45-degree rotation runs the arc from 135 to 405 degrees, which
		// leaves the gap at the bottom.
		canvas.rotate(45f);

		// background dashed arc
		arcPaint.setColor(baseColor);
		arcPaint.setStyle(Paint.Style.STROKE);
		// The progress arc leaves its shader on this shared paint, so it is cleared before the
		// gray ring is drawn.
		arcPaint.setShader(null);
		arcPaint.setPathEffect(dashEffect);
		canvas.drawArc(arcRect, 90, 270, false, arcPaint);

		// progress arc proportional to steps taken
		arcPaint.setShader(sweepShader);
		arcPaint.setPathEffect(dashEffect);
		// The float casts avoid integer division; for example, 10 steps gives 10/40 × 270 = 67.5
		// degrees.
		canvas.drawArc(arcRect, 90, ((float) stepCount/(float) 40) * 270, false, arcPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Height is taken from the width spec, so the view is always square.
		measuredWidth = measuredHeight = View.MeasureSpec.getSize(widthMeasureSpec);
		center = measuredWidth/2;		
		setMeasuredDimension(measuredWidth,measuredHeight);

		// Insetting by half the stroke keeps the ring inside the view; a width of 600 gives a
		// centre of 300 and a radius of 280.
		radius = center - 0.5f * arcPaint.getStrokeWidth();
		arcRect = new RectF((float) -radius, (float) -radius, (float) radius, (float) radius);
		sweepShader = new SweepGradient(0, 0, new int[] {Color.GREEN,Color.YELLOW,Color.RED,}, null);
		
	}


	public interface FinishListener{
		void finish();
	}

	/**
	 * Clamping and the finish call happen in the next onDraw, not here.
	 */
	public void setStep(int stepCount){
		this.stepCount = stepCount;
		invalidate();
	}
}
