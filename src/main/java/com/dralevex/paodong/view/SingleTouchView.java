/*
 * Keeps an image scale, an angle and a center point in parent coordinates, and builds one Matrix
 * from them that maps the bitmap into the view with a controlRadius margin. transformDraw builds
 * that matrix and finds the control point. adjustLayout sizes and places the view around the
 * center by calling layout directly. onDraw draws the bitmap and a white control dot. Touches drag
 * the center, or, when they start near the dot, scale and rotate the image around its center, and
 * each move rebuilds the layout.
 */
package com.dralevex.paodong.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 相机预览上的水印：单指拖动移动位置，拖动右下角控制点缩放和旋转。
 * 中心点 centerPoint 为父布局中的坐标，控件大小跟随变换后的图片外框，并以中心点摆放。
 */
public class SingleTouchView extends View {
    private static final int STATUS_INIT = 0;
    private static final int STATUS_DRAG = 1;
    private static final int STATUS_ROTATE_ZOOM = 2;

    private Bitmap imageBitmap;
    private PointF centerPoint = new PointF();
    private float imageScale = 1.0f;
    private float imageDegree = 0.0f;

    private Matrix matrix = new Matrix();
    private int frameWidth;//变换后图片外框的宽
    private int frameHeight;//变换后图片外框的高
    /**
     * For example, 30 px at density 3.
     */
    private float controlRadius;//控制点半径，也是外框四周留白
    private PointF controlPoint = new PointF();//控制点，在控件中的坐标

    private int status = STATUS_INIT;
    private PointF lastPoint = new PointF();
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Paint controlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SingleTouchView(Context context) {
        super(context);
        init();
    }

    public SingleTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        controlRadius = 10 * getResources().getDisplayMetrics().density;
        controlPaint.setColor(Color.WHITE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.imageBitmap = bitmap;
        initViewLayout();
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    /**
     * Like setImageDegree and setCenterPoint, this only stores the value; call initViewLayout
     * afterwards to apply it.
     */
    public void setImageScale(float scale) {
        this.imageScale = scale;
    }

    public void setImageDegree(float degree) {
        this.imageDegree = degree;
    }

    /**
     * The given PointF is kept, not copied, and dragging changes its x and y in place.
     */
    public void setCenterPoint(PointF centerPoint) {
        this.centerPoint = centerPoint;
    }

    public PointF getCenterPoint() {
        return centerPoint;
    }

    /** 按当前缩放、角度和中心点重新计算并摆放控件 */
    public void initViewLayout() {
        // Order matters: adjustLayout sizes the view from frameWidth and frameHeight, which
        // transformDraw computes.
        transformDraw();
        adjustLayout();
        invalidate();
    }

    private void transformDraw() {
        if (imageBitmap == null) {
            return;
        }
        matrix.reset();
        // Scales, then rotates about the bitmap origin; the result can land at negative
        // coordinates, which the translate below shifts back.
        matrix.postScale(imageScale, imageScale);
        matrix.postRotate(imageDegree % 360);
        RectF rect = new RectF(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight());
        // mapRect gives the axis-aligned bounds of the rotated image, e.g. a 100 by 100 bitmap at
        // scale 1 and 45 degrees gives about 141.4 by 141.4, rounded up to 142.
        matrix.mapRect(rect);
        frameWidth = (int) Math.ceil(rect.width());
        frameHeight = (int) Math.ceil(rect.height());
        //图片外框移到控件中央
        matrix.postTranslate(-rect.left + controlRadius, -rect.top + controlRadius);
        //控制点为图片右下角
        float[] corner = new float[]{imageBitmap.getWidth(), imageBitmap.getHeight()};
        // The bitmap's bottom-right corner goes through the full matrix, so the dot follows that
        // corner as the image rotates.
        matrix.mapPoints(corner);
        controlPoint.set(corner[0], corner[1]);
    }

    private void adjustLayout() {
        if (imageBitmap == null) {
            return;
        }
        // The view is the frame plus one controlRadius on every side, so a dot at a corner stays
        // inside the view, e.g. a 142 frame with a radius of 30 gives 202.
        int width = frameWidth + (int) (2 * controlRadius);
        int height = frameHeight + (int) (2 * controlRadius);
        int left = (int) (centerPoint.x - width / 2f);
        int top = (int) (centerPoint.y - height / 2f);
        // Besides avoiding needless layout passes, this check ends the recursion, because layout
        // calls onLayout, which calls this method again.
        if (getLeft() != left || getTop() != top || getWidth() != width || getHeight() != height) {
            layout(left, top, left + width, top + height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imageBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Reports the same size adjustLayout uses, so the parent's measure and the view's own
        // layout agree.
        setMeasuredDimension(frameWidth + (int) (2 * controlRadius), frameHeight + (int) (2 * controlRadius));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //父布局摆放后仍以中心点为准
        adjustLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageBitmap == null) {
            return;
        }
        canvas.drawBitmap(imageBitmap, matrix, bitmapPaint);
        canvas.drawCircle(controlPoint.x, controlPoint.y, controlRadius, controlPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imageBitmap == null) {
            // Without a bitmap, the event is not consumed and goes to the views below.
            return false;
        }
        //换算成父布局坐标，控件移动时不受影响
        float x = event.getX() + getLeft();
        float y = event.getY() + getTop();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit test uses view coordinates and accepts a touch within twice
                // controlRadius of the dot, e.g. 20 px around a 10 px dot.
                float dx = event.getX() - controlPoint.x;
                float dy = event.getY() - controlPoint.y;
                if (dx * dx + dy * dy <= 4 * controlRadius * controlRadius) {
                    status = STATUS_ROTATE_ZOOM;
                } else {
                    status = STATUS_DRAG;
                }
                lastPoint.set(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (status == STATUS_DRAG) {
                    // Moves the center by the finger's travel and places the view again; the
                    // bitmap matrix does not change.
                    centerPoint.x += x - lastPoint.x;
                    centerPoint.y += y - lastPoint.y;
                    adjustLayout();
                } else if (status == STATUS_ROTATE_ZOOM) {
                    // Distances and angles are both measured from the center in parent
                    // coordinates, so the image scales and turns about its center.
                    float lastDistance = distance(centerPoint, lastPoint.x, lastPoint.y);
                    float distance = distance(centerPoint, x, y);
                    // The step is skipped when either point is on the center, where the ratio and
                    // the angle are undefined.
                    if (lastDistance > 0 && distance > 0) {
                        // For example, a finger moving from 100 to 150 px from the center
                        // multiplies the scale by 1.5.
                        imageScale *= distance / lastDistance;
                        double lastAngle = Math.atan2(lastPoint.y - centerPoint.y, lastPoint.x - centerPoint.x);
                        double angle = Math.atan2(y - centerPoint.y, x - centerPoint.x);
                        // atan2 returns -180 to 180 degrees, so crossing the left side can add a
                        // jump of about 360, which transformDraw's % 360 leaves drawn the same.
                        imageDegree += (float) Math.toDegrees(angle - lastAngle);
                        initViewLayout();
                    }
                }
                lastPoint.set(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel ends the gesture, and later moves do nothing until a new down.
                status = STATUS_INIT;
                break;
        }
        // Returning true takes the down while a bitmap is set, so the moves that follow come to
        // this view.
        return true;
    }

    private float distance(PointF point, float x, float y) {
        float dx = x - point.x;
        float dy = y - point.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
