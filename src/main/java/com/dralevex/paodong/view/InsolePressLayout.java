/*
 * Draws a foot pressure map: an insole picture with stacked, filled blob shapes over the forefoot,
 * midfoot, heel and a few smaller spots, each blob spreading outward from its own view's centre as
 * its region's level rises. Callers pass raw readings to updatePoint. It turns them into targets
 * from 0 to 50 and moves four progress fields one unit toward those targets per call. A repeating
 * ValueAnimator, started in every constructor, calls changeOffset on each update; that method
 * refills every Path from the current progress and then notifies the FootView holding it. Each
 * FootView is given the very Path object this layout rewrites, and stopAnimate ends the updates
 * for good.
 */
package com.dralevex.paodong.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dralevex.mobile.R;

/** 脚部压力数据 */
public class InsolePressLayout extends RelativeLayout {

    private final int animRepeat = 1;
    /**
     * Created in startAnimation and set back to null by stopAnimate; the null check there means a
     * second stopAnimate call does nothing.
     */
    private ValueAnimator animator;

    /**
     * Screen density from the display metrics. dp2Px reads it for every size, margin and path
     * point, so it must be set before any child view or path is built.
     */
    float density;//密度

    /**
     * 前掌
     */
    FootView toeYellow;
    FootView toeOrange;
    FootView toeRed;
    /**
     * Each Path field is created once in its add method and handed to the matching FootView with
     * setPath. The update methods reset and refill this same object in place rather than replacing
     * it, so the view keeps the latest shape without another setPath call.
     */
    Path toeYellowPath;
    Path toeOrangePath;
    Path toeRedPath;
    /**
     * Forefoot level, moved one unit at a time by updatePoint toward a target in 0 to 50. It
     * starts at 0, so every toe-driven path is empty until updatePoint raises it; the ankle and
     * spot layers also read it.
     */
    float toeProgress;
    /**
     * toeTop and toeRight are divided by 3 before dp2Px, so 31 gives a top margin of about 10.33
     * dp and 40 a right margin of about 13.33 dp, shared by all three toe layers.
     */
    int toeTop = 31;
    int toeRight = 40;

    /** 中足 */
    FootView instepYellow;
    FootView instepOrange;
    FootView instepRed;
    Path instepYellowPath;
    Path instepOrangePath;
    Path instepRedPath;
    /**
     * Midfoot level, stepped the same way as toeProgress; the three instep layers and both pebble
     * layers read it.
     */
    float instepProgress;

    /** 足跟 */
    FootView heelPad;
    FootView heelArch;
    FootView heelRed;
    Path heelPadPath;
    Path heelArchPath;
    Path heelRedPath;
    /**
     * Heel level, stepped the same way; heelPad, heelArch and heelRed read it.
     */
    float heelProgress;
    /**
     * Only heelPad uses this, as 42 / 3 = 14 dp of left margin; the other two heel layers use
     * fixed 18 and 19 dp margins.
     */
    int heelMargin = 42;

    /**
     * 脚踝位置
     */
    FootView ankleYellow;
    FootView ankleOrange;
    FootView ankleRed;
    Path ankleYellowPath;
    Path ankleOrangePath;
    Path ankleRedPath;
    /**
     * Used as 99 / 3 = 33 dp of right margin for all three ankle layers. They get no top margin,
     * so they sit against the top edge.
     */
    int ankleRight = 99;

    /**
     * The spot region has only a yellow and an orange shape, both driven by toeProgress.
     */
    FootView spotYellow;
    FootView spotOrange;
    Path spotYellowPath;
    Path spotOrangePath;
    /**
     * spotRight 240 / 3 = 80 dp from the right edge and spotTop 35 / 3 ≈ 11.67 dp from the top,
     * shared by both spot layers.
     */
    int spotRight = 240;
    int spotTop = 35;

    /** 进度为前掌与中足的平均值 */
    FootView dotYellow;
    FootView dotOrange;
    Path dotYellowPath;
    Path dotOrangePath;
    /**
     * Follows the average of the clamped forefoot and midfoot targets rather than either one,
     * stepping one unit per updatePoint call like the other levels.
     */
    float dotProgress;
    /**
     * dotLeft 235 / 3 ≈ 78.33 dp and dotTop 50 / 3 ≈ 16.67 dp, measured from the layout's left and
     * top edges.
     */
    int dotLeft = 235;
    int dotTop = 50;

    /**
     * A single yellow layer with no orange or red stage, driven by instepProgress.
     */
    FootView pebbleYellow;
    Path pebbleYellowPath;
    int pebbleLeft = 165;
    int pebbleTop = 90;

    /**
     * A second yellow-only midfoot shape, also driven by instepProgress.
     */
    FootView pebbleYellowLow;
    Path pebbleYellowLowPath;
    int pebbleLowLeft = 115;
    int pebbleLowTop = 140;

    /**
     * Every constructor runs the same three steps in this order. Density comes first because every
     * dp2Px call needs it. Then come the children and their paths. The animator comes last,
     * because its listener touches every path and view field and would hit a null one if it ran
     * any earlier.
     */
    public InsolePressLayout(Context context) {
        super(context);
        initDensity(context);
        addFootParts();
        startAnimation();
    }

    /**
     * Same three-step setup as the one-argument constructor; this is the form used when the view
     * is inflated from XML.
     */
    public InsolePressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDensity(context);
        addFootParts();
        startAnimation();
    }

    /**
     * Same three-step setup; defStyleAttr is only passed on to RelativeLayout.
     */
    public InsolePressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDensity(context);
        addFootParts();
        startAnimation();
    }

    /**
     * Scale factor from dp to px; at 2.0, dp2Px(10) returns 20.5.
     */
    private void initDensity(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Builds an endless ticker. Only the update callback matters, since the animated int value is
     * never read, and each update calls changeOffset.
     */
    private void startAnimation() {
        // A 16 ms cycle repeated without end keeps updates coming for as long as the animator
        // lives. The 0 to 1 range has no effect because the listener ignores the value.
        animator = ValueAnimator.ofInt(0, 1).setDuration(16);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Refills every shape from whatever progress values updatePoint last left. Between
                // updatePoint calls, each tick rebuilds the same shapes.
                changeOffset();
            }
        });
        animator.start();
    }

    /**
     * Detaches the listener before cancelling, then drops the reference. The animator is only
     * created in the constructors, so after this call the shapes no longer follow later
     * updatePoint changes.
     */
    public void stopAnimate() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Takes one raw value each for forefoot, midfoot and heel and turns it into a target from 0 to
     * 50. Each progress field then moves only one unit toward its target, so a jump in input shows
     * up as a gradual change over several calls. Example: first = 30 gives target 25; with
     * toeProgress at 10 it becomes 11 after this call and reaches 25 after 15 calls.
     */
    public void updatePoint(int first, int second, int third) {
        //前掌
        if (first - 5 < 0) first = 0;
        else first = first - 5;
        // 中足
        if (second - 5 < 0) second = 0;
        else second = second - 5;
       //足跟
        if (third - 5 < 0) third = 0;
        else third = third - 5;

        // The subtraction above treats readings up to 5 as zero and shifts the rest down by 5.
        // This caps them at 50, the value at which every path reaches full size. Example: 80
        // becomes 75 and then 50; 4 becomes 0.
        if (first >= 50) first = 50;
        if (second >= 50) second = 50;
        if (third >= 50) third = 50;

        // Progress starts at 0 and only changes by exactly 1, and targets are whole numbers, so it
        // never overshoots and stops when equal. The midfoot and heel steps below work the same
        // way.
        if (this.toeProgress < first) {
            this.toeProgress += 1;
        } else if (this.toeProgress > first) {
            this.toeProgress -= 1;
        }

        if (this.instepProgress < second) {
            this.instepProgress += 1;
        } else if (this.instepProgress > second) {
            this.instepProgress -= 1;
        }

        if (this.heelProgress < third) {
            this.heelProgress += 1;
        } else if (this.heelProgress > third) {
            this.heelProgress -= 1;
        }

        // Integer division of the clamped targets drops any half: first 25 and second 40 give 32,
        // not 32.5. dotProgress then steps toward that value one unit per call.
        int dot = (first + second)/2;
        if (this.dotProgress < dot) {
            this.dotProgress += 1;
        } else if (this.dotProgress > dot) {
            this.dotProgress -= 1;
        }

    }

    /**
     * For each layer, refills the path from the current progress and then calls changeOffset on
     * the FootView holding it. The path must be refilled first, since that view was given this
     * exact Path object through setPath.
     */
    public void changeOffset() {
        updateHeelPadPath();
        heelPad.changeOffset();

        updateHeelArchPath();
        heelArch.changeOffset();

        updateHeelRedPath();
        heelRed.changeOffset();

        updateInstepYellowPath();
        instepYellow.changeOffset();

        updateInstepOrangePath();
        instepOrange.changeOffset();

        updateInstepRedPath();
        instepRed.changeOffset();

        updateToeYellowPath();
        toeYellow.changeOffset();

        updateToeOrangePath();
        toeOrange.changeOffset();

        updateToeRedPath();
        toeRed.changeOffset();

        // The ankle layers are rebuilt from toeProgress, not from a level of their own.
        updateAnkleYellowPath();
        ankleYellow.changeOffset();

        updateAnkleOrangePath();
        ankleOrange.changeOffset();

        updateAnkleRedPath();
        ankleRed.changeOffset();

        // The spot layers also read toeProgress.
        updateSpotYellowPath();
        spotYellow.changeOffset();

        updateSpotOrangePath();
        spotOrange.changeOffset();

        // The dot layers read dotProgress, the stepped average of the forefoot and midfoot
        // targets.
        updateDotYellowPath();
        dotYellow.changeOffset();

        updateDotOrangePath();
        dotOrange.changeOffset();

        // Both pebble layers read instepProgress.
        updatePebbleYellowPath();
        pebbleYellow.changeOffset();

        updatePebbleYellowLowPath();
        pebbleYellowLow.changeOffset();
    }


    /**
     * In a RelativeLayout, later children are drawn over earlier ones. The insole image goes in
     * first as the bottom layer, then every yellow shape, so orange and red shapes added
     * afterwards paint over yellow wherever they overlap.
     */
    private void addFootParts() {
        addInsoleImage();

        addInstepYellow();
        addHeelPad();
        addToeYellow();
        addAnkleYellow();
        addSpotYellow();
        addDotYellow();
        addPebbleYellow();
        addPebbleYellowLow();

        // The orange and red layers follow; within each region the red is added after the orange,
        // so red ends up on top.
        addInstepOrange();
        addInstepRed();
        addHeelArch();
        addHeelRed();
        addToeOrange();
        addToeRed();
        addAnkleOrange();
        addAnkleRed();
        addSpotOrange();
        addDotOrange();
    }

    /**
     * Adds the insole picture, sized in dp so it scales with screen density.
     */
    private void addInsoleImage() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.fill1);
        // The size is 132.66667 by 301.33334 dp; at density 3 that is (int)(398.0 + 0.5) = 398 by
        // (int)(904.0 + 0.5) = 904 px.
        int w = (int) dp2Px(132.66667f);
        int h = (int) dp2Px(301.33334f);
        LayoutParams params = new LayoutParams(w, h);
        // Centred across the layout's width; with no vertical rule it sits against the top edge.
        params.addRule(CENTER_HORIZONTAL);
        addView(imageView, params);
    }

    /**
     * Builds the yellow heel layer: an empty path, its first fill (empty while heelProgress is 0),
     * a fill paint, and a 166.67 dp square FootView that shares the path, pinned to the layout's
     * bottom edge.
     */
    private void addHeelPad() {
        // The Path must exist before updateHeelPadPath runs, since that method resets it first.
        heelPadPath = new Path();
        updateHeelPadPath();

        // A separate Paint per layer; FILL style fills the closed outline instead of stroking it.
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#F8E71C"));
        paint.setStyle(Paint.Style.FILL);

        heelPad = new FootView(getContext());
        // The view keeps this reference, and later updates rewrite this same object.
        heelPad.setPath(heelPadPath);
        heelPad.setPaint(paint);

        int w = (int) dp2Px(166.66667f);
        int h = (int) dp2Px(166.66667f);
        LayoutParams params = new LayoutParams(w, h);
        // Aligned to the bottom with no horizontal rule, so its position across comes only from
        // the left margin below.
        params.addRule(ALIGN_PARENT_BOTTOM);
        // heelMargin / 3f = 14 dp; at density 2 this is (int)(28.5) = 28 px.
        params.setMargins((int) dp2Px(heelMargin/3f),0,0,0);
        addView(heelPad, params);
    }

    /**
     * Draws the yellow heel shape as a closed loop of five cubic curves. Every coordinate is base
     * + heelProgress / 50 × delta. Each point therefore slides in a straight line from its base
     * position, near the 83.3 dp centre of the 166.67 dp view, to its full position as
     * heelProgress goes from 0 to 50.
     */
    private void updateHeelPadPath() {
        // Clearing first drops the previous tick's outline; without it, each tick would add
        // another contour to the same path.
        heelPadPath.reset();

        // At 0 the path stays empty, so nothing is filled. heelProgress never goes below 0 because
        // its targets are floored at 0.
        if (heelProgress > 0) {
            // Example: heelProgress 25 gives a fraction of 0.5. The start point is then x =
            // 84.72667 + 8.47 = 93.197 dp and y = 83.29 − 7.478 = 75.812 dp, each passed through
            // dp2Px.
            heelPadPath.moveTo(dp2Px(84.72667f + heelProgress / 50 * 16.94f),
                    dp2Px(83.29f + heelProgress / 50 * -14.956667f));
            // Each cubicTo takes two control points and an end point. All of them use the same
            // fraction, so the whole outline blends from its base shape to its full shape
            // together.
            heelPadPath.cubicTo(dp2Px(85.81f + heelProgress / 50 * 30.856667f),
                    dp2Px(83.83f + heelProgress / 50 * -0.49666667f),
                    dp2Px(86.17f + heelProgress / 50 * 35.496666f),
                    dp2Px(84.253334f + heelProgress / 50 * 10.746667f),
                    dp2Px(85.93f + heelProgress / 50 * 32.403330f),
                    dp2Px(84.973335f + heelProgress / 50 * 30.026667f));
            heelPadPath.cubicTo(dp2Px(85.69f + heelProgress / 50 * 29.31f),
                    dp2Px(85.69334f + heelProgress / 50 * 49.306667f),
                    dp2Px(83.04667f + heelProgress / 50 * -4.713333f),
                    dp2Px(86.776665f + heelProgress / 50 * 78.223335f),
                    dp2Px(81.846664f + heelProgress / 50 * -20.180000f),
                    dp2Px(85.153336f + heelProgress / 50 * 34.84667f));
            heelPadPath.cubicTo(dp2Px(81.486664f + heelProgress / 50 * -24.82000f),
                    dp2Px(84.31333f + heelProgress / 50 * 12.353333f),
                    dp2Px(81.726670f + heelProgress / 50 * -21.726667f),
                    dp2Px(83.53f + heelProgress / 50 * -8.53f),
                    dp2Px(81.12666f + heelProgress / 50 * -29.460000f),
                    dp2Px(82.08667f + heelProgress / 50 * -47.086666f));
            heelPadPath.cubicTo(dp2Px(80.886665f + heelProgress / 50 * -32.553333f),
                    dp2Px(81.42667f + heelProgress / 50 * -64.76f),
                    dp2Px(80.886665f + heelProgress / 50 * -32.553333f),
                    dp2Px(81.066666f + heelProgress / 50 * -74.4000f),
                    dp2Px(82.086670f + heelProgress / 50 * -17.086666f),
                    dp2Px(81.006670f + heelProgress / 50 * -76.00667f));
            // This last curve ends on the moveTo point, using the same base and delta, so the
            // outline meets its start at every progress value.
            heelPadPath.cubicTo(dp2Px(83.886665f + heelProgress / 50 * 6.113333f),
                    dp2Px(80.886665f + heelProgress / 50 * -79.220000f),
                    dp2Px(83.406670f + heelProgress / 50 * -0.07333333f),
                    dp2Px(82.630000f + heelProgress / 50 * -32.63000f),
                    dp2Px(84.72667f + heelProgress / 50 * 16.940000f),
                    dp2Px(83.29f + heelProgress / 50 * -14.956667f));
            // close() adds the final joining segment, giving FILL a closed area to paint.
            heelPadPath.close();
        }
    }

    /**
     * Orange heel layer, built the same way as heelPad but with a fixed left margin.
     */
    private void addHeelArch() {
        heelArchPath = new Path();
        updateHeelArchPath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#F5A623"));
        paint.setStyle(Paint.Style.FILL);

        heelArch = new FootView(getContext());
        heelArch.setPath(heelArchPath);
        heelArch.setPaint(paint);

        int w = (int) dp2Px(166.66667f);
        int h = (int) dp2Px(166.66667f);
        LayoutParams params = new LayoutParams(w, h);
        params.addRule(ALIGN_PARENT_BOTTOM);
        // 18 dp, so this layer's origin sits 4 dp to the right of heelPad's 14 dp.
        params.setMargins((int) dp2Px(18),0,0,0);
        addView(heelArch, params);
    }

    /**
     * Four-curve orange heel outline that appears only once heelProgress passes 20. Its fraction
     * (heelProgress − 20) / 30 runs from 0 to 1 over 20 to 50, so it starts growing later but
     * reaches full size at 50 together with the yellow layer.
     */
    private void updateHeelArchPath() {
        heelArchPath.reset();

        // Exactly 20 also leaves the path empty. Example: heelProgress 35 gives 0.5 here, while
        // the yellow layer is at 0.7.
        if (heelProgress - 20 > 0) {
            // Since progress is a whole number, the first visible value is 21, a fraction of 1/30
            // ≈ 0.033.
            heelArchPath.moveTo(dp2Px(84.97f + (heelProgress - 20) / 30 * 11.696667f),
                    dp2Px(83.793335f + (heelProgress - 20) / 30 * 6.2066665f));
            heelArchPath.cubicTo(dp2Px(85.68f + (heelProgress - 20) / 30 * 17.653334f),
                    dp2Px(84.17f + (heelProgress - 20) / 30 * 14.163333f),
                    dp2Px(87.27f + (heelProgress - 20) / 30 * 31.063334f),
                    dp2Px(85.67667f + (heelProgress - 20) / 30 * 45.99000f),
                    dp2Px(84.08667f + (heelProgress - 20) / 30 * 4.2466664f),
                    dp2Px(85.98f + (heelProgress - 20) / 30 * 52.353333f));
            heelArchPath.cubicTo(dp2Px(81.433334f + (heelProgress - 20) / 30 * -18.100000f),
                    dp2Px(86.206665f + (heelProgress - 20) / 30 * 57.126667f),
                    dp2Px(81.080000f + (heelProgress - 20) / 30 * -21.080000f),
                    dp2Px(84.470000f + (heelProgress - 20) / 30 * 20.53000f),
                    dp2Px(81.25667f + (heelProgress - 20) / 30 * -19.590000f),
                    dp2Px(83.793335f + (heelProgress - 20) / 30 * 6.2066665f));
            heelArchPath.cubicTo(dp2Px(81.433334f + (heelProgress - 20) / 30 * -18.10000f),
                    dp2Px(82.813330f + (heelProgress - 20) / 30 * -14.48000f),
                    dp2Px(80.370000f + (heelProgress - 20) / 30 * -27.036667f),
                    dp2Px(81.07667f + (heelProgress - 20) / 30 * -51.076668f),
                    dp2Px(81.610000f + (heelProgress - 20) / 30 * -16.610000f),
                    dp2Px(81.003334f + (heelProgress - 20) / 30 * -52.67000f));
            heelArchPath.cubicTo(dp2Px(83.026665f + (heelProgress - 20) / 30 * -4.693333f),
                    dp2Px(80.926670f + (heelProgress - 20) / 30 * -54.26000f),
                    dp2Px(82.670000f + (heelProgress - 20) / 30 * -7.670000f),
                    dp2Px(82.510000f + (heelProgress - 20) / 30 * -20.843334f),
                    dp2Px(84.97f + (heelProgress - 20) / 30 * 11.696667f),
                    dp2Px(83.793335f + (heelProgress - 20) / 30 * 6.2066665f));
            heelArchPath.close();
        }
    }

    /**
     * Red heel layer, built the same way with a fixed 19 dp left margin.
     */
    private void addHeelRed() {
        heelRedPath = new Path();
        updateHeelRedPath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#D0021B"));
        paint.setStyle(Paint.Style.FILL);

        heelRed = new FootView(getContext());
        heelRed.setPath(heelRedPath);
        heelRed.setPaint(paint);

        int w = (int) dp2Px(166.66667f);
        int h = (int) dp2Px(166.66667f);
        LayoutParams params = new LayoutParams(w, h);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.setMargins((int) dp2Px(19),0,0,0);
        addView(heelRed, params);
    }

    /**
     * Three-curve red heel outline, present only above 30, with fraction (heelProgress − 30) / 20.
     * At heelProgress 35 the fractions are red 0.25, orange 0.5 and yellow 0.7, so the red layer
     * trails the other two until all three reach 1 at 50.
     */
    private void updateHeelRedPath() {
        heelRedPath.reset();

        if (heelProgress - 30 > 0) {
            // At heelProgress 50 the start is x = 85.78333 + 10.883333 = 96.67 dp and y = 84.02 +
            // 21.313334 = 105.33 dp.
            heelRedPath.moveTo(dp2Px(85.78333f + (heelProgress - 30) / 20 * 10.883333f),
                    dp2Px(84.02f + (heelProgress - 30) / 20 * 21.313334f));
            heelRedPath.cubicTo(dp2Px(87.14333f + (heelProgress - 30) / 20 * 17.856667f),
                    dp2Px(85.97667f + (heelProgress - 30) / 20 * 41.023335f),
                    dp2Px(81.69666f + (heelProgress - 30) / 20 * -10.030000f),
                    dp2Px(87.33f + (heelProgress - 30) / 20 * 54.67f),
                    dp2Px(81.15f + (heelProgress - 30) / 20 * -12.816667f),
                    dp2Px(83.87f + (heelProgress - 30) / 20 * 19.796667f));
            heelRedPath.cubicTo(dp2Px(80.88f + (heelProgress - 30) / 20 * -14.213333f),
                    dp2Px(82.816666f + (heelProgress - 30) / 20 * 9.183333f),
                    dp2Px(80.88f + (heelProgress - 30) / 20 * -14.213333f),
                    dp2Px(81.16f + (heelProgress - 30) / 20 * -7.4933333f),
                    dp2Px(81.970000f + (heelProgress - 30) / 20 * -8.636666f),
                    dp2Px(81.010000f + (heelProgress - 30) / 20 * -9.010000f));
            heelRedPath.cubicTo(dp2Px(83.330000f + (heelProgress - 30) / 20 * -1.6633333f),
                    dp2Px(80.860000f + (heelProgress - 30) / 20 * -10.526667f),
                    dp2Px(84.69334f + (heelProgress - 30) / 20 * 5.306667f),
                    dp2Px(82.513336f + (heelProgress - 30) / 20 * 6.153333f),
                    dp2Px(85.78333f + (heelProgress - 30) / 20 * 10.883333f),
                    dp2Px(84.02f + (heelProgress - 30) / 20 * 21.313334f));
            heelRedPath.close();
        }
    }

    /**
     * Yellow midfoot layer: a 166.67 dp square with no alignment rule, so it is placed from the
     * top-left corner by the margins below.
     */
    private void addInstepYellow() {
        instepYellowPath = new Path();
        updateInstepYellowPath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#F8E71C"));
        paint.setStyle(Paint.Style.FILL);

        instepYellow = new FootView(getContext());
        instepYellow.setPath(instepYellowPath);
        instepYellow.setPaint(paint);

        int w = (int) dp2Px(166.66667f);
        int h = (int) dp2Px(166.66667f);
        LayoutParams params = new LayoutParams(w, h);
        // The left margin of −6 is passed as raw pixels, not through dp2Px, so it does not scale
        // with density; the 45 dp top margin does.
        params.setMargins(-6, (int) dp2Px(45),0,0);
        addView(instepYellow, params);
    }

    /**
     * Five-curve yellow midfoot outline with fraction instepProgress / 50, using the same
     * base-plus-delta scheme as the heel shapes.
     */
    private void updateInstepYellowPath() {
        instepYellowPath.reset();

        // Empty while instepProgress is 0.
        if (instepProgress > 0) {
            // At instepProgress 50 the start moves from (85.99, 82.53) dp to (121.67, 58.33) dp.
            instepYellowPath.moveTo(dp2Px(85.99333f + instepProgress / 50 * 35.673332f),
                    dp2Px(82.526665f + instepProgress / 50 * -24.193333f));
            instepYellowPath.cubicTo(dp2Px(86.10333f + instepProgress / 50 * 37.230000f),
                    dp2Px(83.29667f + instepProgress / 50 * -4.963333f),
                    dp2Px(84.79000f + instepProgress / 50 * 18.543333f),
                    dp2Px(83.62f + instepProgress / 50 * 3.0466666f),
                    dp2Px(84.79000f + instepProgress / 50 * 18.543333f),
                    dp2Px(84.39333f + instepProgress / 50 * 22.273333f));
            instepYellowPath.cubicTo(dp2Px(84.79000f + instepProgress / 50 * 18.543333f),
                    dp2Px(85.10f + instepProgress / 50 * 39.900000f),
                    dp2Px(84.57000f + instepProgress / 50 * 15.430000f),
                    dp2Px(86.0f + instepProgress / 50 * 62.333332f),
                    dp2Px(83.48f + instepProgress / 50 * -0.096666664f),
                    dp2Px(86.0f + instepProgress / 50 * 62.333332f));
            instepYellowPath.cubicTo(dp2Px(81.723335f + instepProgress / 50 * -25.056667f),
                    dp2Px(86.0f + instepProgress / 50 * 62.333332f),
                    dp2Px(82.93f + instepProgress / 50 * -7.930000f),
                    dp2Px(85.03667f + instepProgress / 50 * 38.296665f),
                    dp2Px(81.396670f + instepProgress / 50 * -29.730000f),
                    dp2Px(83.683334f + instepProgress / 50 * 4.65000f));
            instepYellowPath.cubicTo(dp2Px(80.956665f + instepProgress / 50 * -35.956665f),
                    dp2Px(83.29667f + instepProgress / 50 * -4.963333f),
                    dp2Px(80.193340f + instepProgress / 50 * -46.860000f),
                    dp2Px(81.560000f + instepProgress / 50 * -48.226665f),
                    dp2Px(83.58667f + instepProgress / 50 * 1.4133333f),
                    dp2Px(81.046670f + instepProgress / 50 * -61.046665f));
            instepYellowPath.cubicTo(dp2Px(85.116670f + instepProgress / 50 * 23.216667f),
                    dp2Px(80.85333f + instepProgress / 50 * -65.853330f),
                    dp2Px(85.773330f + instepProgress / 50 * 32.560f),
                    dp2Px(81.240000f + instepProgress / 50 * -56.24000f),
                    dp2Px(85.99333f + instepProgress / 50 * 35.673332f),
                    dp2Px(82.526665f + instepProgress / 50 * -24.193333f));
            instepYellowPath.close();
        }
    }

    /**
     * Orange midfoot layer, with the same −6 px left offset.
     */
    private void addInstepOrange() {
        instepOrangePath = new Path();
        updateInstepOrangePath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#F5A623"));
        paint.setStyle(Paint.Style.FILL);

        instepOrange = new FootView(getContext());
        instepOrange.setPath(instepOrangePath);
        instepOrange.setPaint(paint);

        int w = (int) dp2Px(166.66667f);
        int h = (int) dp2Px(166.66667f);
        LayoutParams params = new LayoutParams(w, h);
        // Top margins differ by layer: 45, 42 and 36 dp for the yellow, orange and red midfoot
        // shapes, so their origins are not aligned.
        params.setMargins(-6, (int) dp2Px(42f),0,0);
        addView(instepOrange, params);
    }

    /**
     * Five-curve orange midfoot outline, present only above 20, with fraction (instepProgress −
     * 20) / 30.
     */
    private void updateInstepOrangePath() {
        instepOrangePath.reset();

        // Example: instepProgress 26 gives a fraction of 0.2, so the start x is 82.07333 − 2.748 =
        // 79.325 dp.
        if (instepProgress - 20 > 0) {
            instepOrangePath.moveTo(dp2Px(82.07333f + (instepProgress - 20) / 30 * -13.740000f),
                    dp2Px(84.16f + (instepProgress - 20) / 30 * 10.840000f));
            instepOrangePath.cubicTo(dp2Px(82.390000f + (instepProgress - 20) / 30 * -10.723333f),
                    dp2Px(84.670000f + (instepProgress - 20) / 30 * 18.663334f),
                    dp2Px(82.550000f + (instepProgress - 20) / 30 * -9.216666f),
                    dp2Px(86.096664f + (instepProgress - 20) / 30 * 40.570000f),
                    dp2Px(83.983330f + (instepProgress - 20) / 30 * 4.350000f),
                    dp2Px(85.99333f + (instepProgress - 20) / 30 * 39.006668f));
            instepOrangePath.cubicTo(dp2Px(85.096664f + (instepProgress - 20) / 30 * 14.903334f),
                    dp2Px(85.89333f + (instepProgress - 20) / 30 * 37.440000f),
                    dp2Px(84.300000f + (instepProgress - 20) / 30 * 7.366667f),
                    dp2Px(84.466670f + (instepProgress - 20) / 30 * 15.533334f),
                    dp2Px(85.416664f + (instepProgress - 20) / 30 * 17.916666f),
                    dp2Px(83.753334f + (instepProgress - 20) / 30 * 4.580000f));
            instepOrangePath.cubicTo(dp2Px(86.53f + (instepProgress - 20) / 30 * 28.470000f),
                    dp2Px(82.940000f + (instepProgress - 20) / 30 * -7.940000f),
                    dp2Px(86.053340f + (instepProgress - 20) / 30 * 23.946667f),
                    dp2Px(80.903336f + (instepProgress - 20) / 30 * -39.236668f),
                    dp2Px(83.983330f + (instepProgress - 20) / 30 * 4.350000f),
                    dp2Px(81.003334f + (instepProgress - 20) / 30 * -37.670000f));
            instepOrangePath.cubicTo(dp2Px(83.026665f + (instepProgress - 20) / 30 * -4.693333f),
                    dp2Px(81.003334f + (instepProgress - 20) / 30 * -37.670000f),
                    dp2Px(81.59333f + (instepProgress - 20) / 30 * -18.260000f),
                    dp2Px(81.206665f + (instepProgress - 20) / 30 * -34.54f),
                    dp2Px(81.116670f + (instepProgress - 20) / 30 * -22.783333f),
                    dp2Px(82.226670f + (instepProgress - 20) / 30 * -18.893333f));
            instepOrangePath.cubicTo(dp2Px(80.640000f + (instepProgress - 20) / 30 * -27.306667f),
                    dp2Px(83.446660f + (instepProgress - 20) / 30 * -0.11333334f),
                    dp2Px(81.753334f + (instepProgress - 20) / 30 * -16.753334f),
                    dp2Px(83.550000f + (instepProgress - 20) / 30 * 1.450000f),
                    dp2Px(82.07333f + (instepProgress - 20) / 30 * -13.740000f),
                    dp2Px(84.160000f + (instepProgress - 20) / 30 * 10.840f));
            instepOrangePath.close();
        }
    }

    /**
     * Red midfoot layer, 36 dp from the top, with the same −6 px left offset.
     */
    private void addInstepRed() {
        instepRedPath = new Path();
        updateInstepRedPath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#D0021B"));
        paint.setStyle(Paint.Style.FILL);

        instepRed = new FootView(getContext());
        instepRed.setPath(instepRedPath);
        instepRed.setPaint(paint);

        int w = (int) dp2Px(166.66667f);
        int h = (int) dp2Px(166.66667f);
        LayoutParams params = new LayoutParams(w, h);
        params.setMargins(-6, (int) dp2Px(36f),0,0);
        addView(instepRed, params);
    }

    /**
     * Three-curve red midfoot outline, present only above 30, with fraction (instepProgress − 30)
     * / 20.
     */
    private void updateInstepRedPath() {
        instepRedPath.reset();

        // At instepProgress 40 the fraction is 0.5 and the start is (84.59, 95.67) dp.
        if (instepProgress - 30 > 0) {
            instepRedPath.moveTo(dp2Px(83.85f + (instepProgress - 30) / 20 * 1.4833333f),
                    dp2Px(86.0f + (instepProgress - 30) / 20 * 19.333334f));
            instepRedPath.cubicTo(dp2Px(85.26667f + (instepProgress - 30) / 20 * 8.733334f),
                    dp2Px(86.07667f + (instepProgress - 30) / 20 * 19.923334f),
                    dp2Px(87.88f + (instepProgress - 30) / 20 * 22.120000f),
                    dp2Px(80.706665f + (instepProgress - 30) / 20 * -21.373333f),
                    dp2Px(83.85f + (instepProgress - 30) / 20 * 1.4833333f),
                    dp2Px(81.013336f + (instepProgress - 30) / 20 * -19.013334f));
            instepRedPath.cubicTo(dp2Px(82.76f + (instepProgress - 30) / 20 * -4.0933332f),
                    dp2Px(81.09f + (instepProgress - 30) / 20 * -18.423334f),
                    dp2Px(81.126660f + (instepProgress - 30) / 20 * -12.460000f),
                    dp2Px(81.473335f + (instepProgress - 30) / 20 * -15.473333f),
                    dp2Px(81.02f + (instepProgress - 30) / 20 * -13.020000f),
                    dp2Px(82.853330f + (instepProgress - 30) / 20 * -4.8533335f));
            instepRedPath.cubicTo(dp2Px(80.8f + (instepProgress - 30) / 20 * -14.133333f),
                    dp2Px(84.31f + (instepProgress - 30) / 20 * 6.3566666f),
                    dp2Px(82.543335f + (instepProgress - 30) / 20 * -5.210000f),
                    dp2Px(85.923330f + (instepProgress - 30) / 20 * 18.743334f),
                    dp2Px(83.85f + (instepProgress - 30) / 20 * 1.4833333f),
                    dp2Px(86.0f + (instepProgress - 30) / 20 * 19.333334f));
            instepRedPath.close();
        }
    }

    /**
     * Yellow forefoot layer, aligned to the layout's right edge using the toeTop and toeRight
     * margins.
     */
    private void addToeYellow() {
        toeYellowPath = new Path();
        updateToeYellowPath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#F8E71C"));
        paint.setStyle(Paint.Style.FILL);

        toeYellow = new FootView(getContext());
        toeYellow.setPath(toeYellowPath);
        toeYellow.setPaint(paint);

        int w = (int) dp2Px(166.66667f);
        int h = (int) dp2Px(166.66667f);
        LayoutParams params = new LayoutParams(w, h);
        // Its position depends on the right edge, while the insole image is centred, so the two
        // shift relative to each other if the layout's width changes.
        params.addRule(ALIGN_PARENT_RIGHT);
        // At density 3 the top margin is (int)(31.0 + 0.5) = 31 px and the right margin (int)(40.0
        // + 0.5) = 40 px.
        params.setMargins(0, (int) dp2Px(toeTop/3f),(int) dp2Px(toeRight/3f),0);
        addView(toeYellow, params);
    }

    /**
     * Five-curve yellow forefoot outline with fraction toeProgress / 50.
     */
    private void updateToeYellowPath() {
        toeYellowPath.reset();

        // Empty at 0. At toeProgress 10 the fraction is 0.2 and the start x is 85.29 + 5.275 =
        // 90.565 dp.
        if (toeProgress > 0) {
            toeYellowPath.moveTo(dp2Px(85.29f + toeProgress / 50 * 26.376667f),
                    dp2Px(82.053340f + toeProgress / 50 * -18.720000f));
            toeYellowPath.cubicTo(dp2Px(85.716670f + toeProgress / 50 *  32.616665f),
                    dp2Px(82.286670f + toeProgress / 50 * -15.620000f),
                    dp2Px(86.463330f + toeProgress / 50 *  43.536667f),
                    dp2Px(83.223335f + toeProgress / 50 * -3.2233334f),
                    dp2Px(85.610000f + toeProgress / 50 *  31.056667f),
                    dp2Px(85.093330f + toeProgress / 50 *  21.573334f));
            toeYellowPath.cubicTo(dp2Px(85.076670f + toeProgress / 50 * 23.256666f),
                    dp2Px(86.030000f + toeProgress / 50 *  33.970f),
                    dp2Px(84.416664f + toeProgress / 50 *  13.616667f),
                    dp2Px(85.703330f + toeProgress / 50 *  29.65f),
                    dp2Px(83.763336f + toeProgress / 50 * 4.0233335f),
                    dp2Px(85.846664f + toeProgress / 50 *  31.563334f));
            toeYellowPath.cubicTo(dp2Px(83.21333f + toeProgress / 50 * -4.0266666f),
                    dp2Px(85.97f + toeProgress / 50 * 33.166668f),
                    dp2Px(82.73333f + toeProgress / 50 * -11.066667f),
                    dp2Px(86.263336f + toeProgress / 50 * 37.07f),
                    dp2Px(81.986664f + toeProgress / 50 * -21.986666f),
                    dp2Px(85.443340f + toeProgress / 50 * 26.223333f));
            toeYellowPath.cubicTo(dp2Px(81.026665f + toeProgress / 50 * -36.02667f),
                    dp2Px(84.393330f + toeProgress / 50 * 12.273334f),
                    dp2Px(79.96f + toeProgress / 50 * -51.626667f),
                    dp2Px(81.0f + toeProgress / 50 * -32.666668f),
                    dp2Px(83.05f + toeProgress / 50 * -6.383333f),
                    dp2Px(81.0f + toeProgress / 50 * -32.666668f));
            toeYellowPath.cubicTo(dp2Px(83.903336f + toeProgress / 50 *  6.096667f),
                    dp2Px(81.0f + toeProgress / 50 * -32.666668f),
                    dp2Px(84.223335f + toeProgress / 50 *  10.776667f),
                    dp2Px(81.466670f + toeProgress / 50 * -26.466667f),
                    dp2Px(85.29f + toeProgress / 50 *  26.376667f),
                    dp2Px(82.053340f + toeProgress / 50 * -18.720000f));
            toeYellowPath.close();
        }
    }

    /**
     * Orange forefoot layer, placed the same way as toeYellow.
     */
    private void addToeOrange() {
        toeOrangePath = new Path();
        updateToeOrangePath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#F5A623"));
        paint.setStyle(Paint.Style.FILL);

        toeOrange = new FootView(getContext());
        toeOrange.setPath(toeOrangePath);
        toeOrange.setPaint(paint);

        int w = (int) dp2Px(166.66667f);
        int h = (int) dp2Px(166.66667f);
        LayoutParams params = new LayoutParams(w, h);
        params.addRule(ALIGN_PARENT_RIGHT);
        // The three toe layers share this size and these margins, so their shapes are drawn from
        // the same origin.
        params.setMargins(0, (int) dp2Px(toeTop/3f),(int) dp2Px(toeRight/3f),0);
        addView(toeOrange, params);
    }

    /**
     * Four-curve orange forefoot outline, present only above 20, with fraction (toeProgress − 20)
     * / 30.
     */
    private void updateToeOrangePath() {
        toeOrangePath.reset();

        // Example: toeProgress 35 gives 0.5, so the start y is 85.29 + 8.188 = 93.48 dp.
        if (toeProgress - 20 > 0) {
            toeOrangePath.moveTo(dp2Px(85.766670f + (toeProgress - 20) / 30 * 25.900000f),
                    dp2Px(85.29f + (toeProgress - 20) / 30 * 16.376667f));
            toeOrangePath.cubicTo(dp2Px(85.083336f + (toeProgress - 20) / 30 * 18.250000f),
                    dp2Px(86.276665f + (toeProgress - 20) / 30 * 25.390000f),
                    dp2Px(83.580000f + (toeProgress - 20) / 30 * 1.420000f),
                    dp2Px(85.946660f + (toeProgress - 20) / 30 * 22.386667f),
                    dp2Px(83.310000f + (toeProgress - 20) / 30 * -1.6433333f),
                    dp2Px(85.946660f + (toeProgress - 20) / 30 * 22.386667f));
            toeOrangePath.cubicTo(dp2Px(82.90f + (toeProgress - 20) / 30 * -6.233333f),
                    dp2Px(85.946660f + (toeProgress - 20) / 30 * 22.386667f),
                    dp2Px(82.353330f + (toeProgress - 20) / 30 * -12.353333f),
                    dp2Px(86.113335f + (toeProgress - 20) / 30 * 23.886667f),
                    dp2Px(81.533330f + (toeProgress - 20) / 30 * -21.533333f),
                    dp2Px(85.123340f + (toeProgress - 20) / 30 * 14.876667f));
            toeOrangePath.cubicTo(dp2Px(80.713330f + (toeProgress - 20) / 30 * -30.713333f),
                    dp2Px(84.136665f + (toeProgress - 20) / 30 * 5.863333f),
                    dp2Px(80.576670f + (toeProgress - 20) / 30 * -32.243332f),
                    dp2Px(80.840000f + (toeProgress - 20) / 30 * -24.173334f),
                    dp2Px(83.036670f + (toeProgress - 20) / 30 * -4.7033334f),
                    dp2Px(81.006670f + (toeProgress - 20) / 30 * -22.673334f));
            toeOrangePath.cubicTo(dp2Px(84.536670f + (toeProgress - 20) / 30 * 12.130000f),
                    dp2Px(81.006670f + (toeProgress - 20) / 30 * -22.673334f),
                    dp2Px(86.723335f + (toeProgress - 20) / 30 * 36.610000f),
                    dp2Px(83.313330f + (toeProgress - 20) / 30 * -1.6466666f),
                    dp2Px(85.766670f + (toeProgress - 20) / 30 * 25.900000f),
                    dp2Px(85.29f + (toeProgress - 20) / 30 * 16.376667f));
            toeOrangePath.close();
        }
    }

    /**
     * Red forefoot layer, placed the same way as the other two toe layers.
     */
    private void addToeRed() {
        toeRedPath = new Path();
        updateToeRedPath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#D0021B"));
        paint.setStyle(Paint.Style.FILL);

        toeRed = new FootView(getContext());
        toeRed.setPath(toeRedPath);
        toeRed.setPaint(paint);

        int w = (int) dp2Px(166.66667f);
        int h = (int) dp2Px(166.66667f);
        LayoutParams params = new LayoutParams(w, h);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.setMargins(0, (int) dp2Px(toeTop/3f),(int) dp2Px(toeRight/3f),0);
        addView(toeRed, params);
    }

    /**
     * Three-curve red forefoot outline, present only above 30, with fraction (toeProgress − 30) /
     * 20.
     */
    private void updateToeRedPath() {
        toeRedPath.reset();

        // At toeProgress 50 the start is (100.0, 94.0) dp.
        if (toeProgress - 30 > 0) {
            toeRedPath.moveTo(dp2Px(85.86667f + (toeProgress - 30) / 20 * 14.133333f),
                    dp2Px(85.31333f + (toeProgress - 30) / 20 * 8.6866665f));
            toeRedPath.cubicTo(dp2Px(85.30666f + (toeProgress - 30) / 20 * 10.693334f),
                    dp2Px(86.560000f + (toeProgress - 30) / 20 * 14.773334f),
                    dp2Px(82.503334f + (toeProgress - 30) / 20 * -6.5033336f),
                    dp2Px(85.880000f + (toeProgress - 30) / 20 * 11.453333f),
                    dp2Px(81.663330f + (toeProgress - 30) / 20 * -11.663333f),
                    dp2Px(85.086670f + (toeProgress - 30) / 20 * 7.580000f));
            toeRedPath.cubicTo(dp2Px(80.820000f + (toeProgress - 30) / 20 * -16.820000f),
                    dp2Px(84.290000f + (toeProgress - 30) / 20 * 3.710000f),
                    dp2Px(80.353330f + (toeProgress - 30) / 20 * -19.686666f),
                    dp2Px(80.890000f + (toeProgress - 30) / 20 * -12.89000f),
                    dp2Px(82.970000f + (toeProgress - 30) / 20 * -3.6366668f),
                    dp2Px(81.003334f + (toeProgress - 30) / 20 * -12.336667f));
            toeRedPath.cubicTo(dp2Px(84.653336f + (toeProgress - 30) / 20 * 6.680000f),
                    dp2Px(81.003334f + (toeProgress - 30) / 20 * -12.336667f),
                    dp2Px(86.520000f + (toeProgress - 30) / 20 * 18.146667f),
                    dp2Px(83.500000f + (toeProgress - 30) / 20 * -0.153333340f),
                    dp2Px(85.86667f + (toeProgress - 30) / 20 * 14.133333f),
                    dp2Px(85.31333f + (toeProgress - 30) / 20 * 8.6866665f));
            toeRedPath.close();
        }
    }

    /**
     * Yellow ankle layer: a smaller 66.67 dp square at the top right, 33 dp in from the right
     * edge.
     */
    private void addAnkleYellow() {
        ankleYellowPath = new Path();
        updateAnkleYellowPath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#F8E71C"));
        paint.setStyle(Paint.Style.FILL);

        ankleYellow = new FootView(getContext());
        ankleYellow.setPath(ankleYellowPath);
        ankleYellow.setPaint(paint);

        // Because this view is smaller, its base coordinates sit near 33 dp, the centre of this
        // square, instead of near 83 dp.
        int w = (int) dp2Px(66.666664f);
        int h = (int) dp2Px(66.666664f);
        LayoutParams params = new LayoutParams(w, h);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.setMargins(0, 0,(int) dp2Px(ankleRight/3f),0);
        addView(ankleYellow, params);
    }

    /**
     * Four-curve yellow ankle outline driven by toeProgress / 50, so it grows and shrinks together
     * with toeYellow.
     */
    private void updateAnkleYellowPath() {
        ankleYellowPath.reset();

        // Example: toeProgress 25 puts the start at (42.485, 37.45) dp.
        if (toeProgress > 0) {
            ankleYellowPath.moveTo(dp2Px(35.636665f + toeProgress / 50 * 13.696667f),
                    dp2Px(34.226665f + toeProgress / 50 * 6.440000f));
            ankleYellowPath.cubicTo(dp2Px(35.636665f + toeProgress / 50 * 13.696667f),
                    dp2Px(34.883335f + toeProgress / 50 * 12.450000f),
                    dp2Px(34.370000f + toeProgress / 50 * 5.630000f),
                    dp2Px(36.0f + toeProgress / 50 * 22.666666f),
                    dp2Px(33.193333f + toeProgress / 50 * -1.860000f),
                    dp2Px(36.0f + toeProgress / 50 * 22.666666f));
            ankleYellowPath.cubicTo(dp2Px(32.016666f + toeProgress / 50 * -9.350000f),
                    dp2Px(36.0f + toeProgress / 50 * 22.666666f),
                    dp2Px(30.206667f + toeProgress / 50 * -20.873333f),
                    dp2Px(34.490000f + toeProgress / 50 * 8.843333f),
                    dp2Px(31.383333f + toeProgress / 50 * -13.383333f),
                    dp2Px(32.123333f + toeProgress / 50 * -12.790000f));
            ankleYellowPath.cubicTo(dp2Px(32.123333f + toeProgress / 50 * -8.660000f),
                    dp2Px(30.436666f + toeProgress / 50 * -28.220000f),
                    dp2Px(36.090000f + toeProgress / 50 * 16.576666f),
                    dp2Px(30.810000f + toeProgress / 50 * -24.810000f),
                    dp2Px(36.0f + toeProgress / 50 * 16.000000f),
                    dp2Px(32.190000f + toeProgress / 50 * -12.190000f));
            ankleYellowPath.cubicTo(dp2Px(35.816666f + toeProgress / 50 * 14.850000f),
                    dp2Px(33.043335f + toeProgress / 50 * -4.3766665f),
                    dp2Px(35.636665f + toeProgress / 50 * 13.696667f),
                    dp2Px(33.570000f + toeProgress / 50 * 0.430000f),
                    dp2Px(35.636665f + toeProgress / 50 * 13.696667f),
                    dp2Px(34.226665f + toeProgress / 50 * 6.440000f));
            ankleYellowPath.close();
        }
    }

    /**
     * Orange ankle layer, placed the same way as ankleYellow.
     */
    private void addAnkleOrange() {
        ankleOrangePath = new Path();
        updateAnkleOrangePath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#F5A623"));
        paint.setStyle(Paint.Style.FILL);

        ankleOrange = new FootView(getContext());
        ankleOrange.setPath(ankleOrangePath);
        ankleOrange.setPaint(paint);

        int w = (int) dp2Px(66.666664f);
        int h = (int) dp2Px(66.666664f);
        LayoutParams params = new LayoutParams(w, h);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.setMargins(0, 0,(int) dp2Px(ankleRight/3f),0);
        addView(ankleOrange, params);
    }

    /**
     * Three-curve orange ankle outline, present only above toeProgress 20, with fraction
     * (toeProgress − 20) / 30.
     */
    private void updateAnkleOrangePath() {
        ankleOrangePath.reset();

        // At toeProgress 50 the start is (31.33, 53.33) dp.
        if (toeProgress - 20 > 0) {
            ankleOrangePath.moveTo(dp2Px(33.160000f + (toeProgress - 20) / 30 * -1.8266667f),
                    dp2Px(36.0f + (toeProgress - 20) / 30 * 17.333334f));
            ankleOrangePath.cubicTo(dp2Px(31.980000f + (toeProgress - 20) / 30 * -7.3133335f),
                    dp2Px(36.0f + (toeProgress - 20) / 30 * 17.333334f),
                    dp2Px(30.210000f + (toeProgress - 20) / 30 * -15.543333f),
                    dp2Px(34.413334f + (toeProgress - 20) / 30 * 6.2533336f),
                    dp2Px(31.390000f + (toeProgress - 20) / 30 * -10.056666f),
                    dp2Px(32.160000f + (toeProgress - 20) / 30 * -9.493333f));
            ankleOrangePath.cubicTo(dp2Px(32.213333f + (toeProgress - 20) / 30 * -6.213333f),
                    dp2Px(30.240000f + (toeProgress - 20) / 30 * -22.906666f),
                    dp2Px(36.226665f + (toeProgress - 20) / 30 * 12.440000f),
                    dp2Px(30.993334f + (toeProgress - 20) / 30 * -17.660000f),
                    dp2Px(35.990000f + (toeProgress - 20) / 30 * 11.343333f),
                    dp2Px(32.326668f + (toeProgress - 20) / 30 * -8.326667f));
            ankleOrangePath.cubicTo(dp2Px(35.873333f + (toeProgress - 20) / 30 * 10.793333f),
                    dp2Px(33.163334f + (toeProgress - 20) / 30 * -2.4966667f),
                    dp2Px(36.106667f + (toeProgress - 20) / 30 * 11.893333f),
                    dp2Px(36.0f + (toeProgress - 20) / 30 * 17.333334f),
                    dp2Px(33.160000f + (toeProgress - 20) / 30 * -1.8266667f),
                    dp2Px(36.0f + (toeProgress - 20) / 30 * 17.333334f));
            ankleOrangePath.close();
        }
    }

    /**
     * Red ankle layer, placed the same way.
     */
    private void addAnkleRed() {
        ankleRedPath = new Path();
        updateAnkleRedPath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#D0021B"));
        paint.setStyle(Paint.Style.FILL);

        ankleRed = new FootView(getContext());
        ankleRed.setPath(ankleRedPath);
        ankleRed.setPaint(paint);

        int w = (int) dp2Px(66.666664f);
        int h = (int) dp2Px(66.666664f);
        LayoutParams params = new LayoutParams(w, h);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.setMargins(0, 0,(int) dp2Px(ankleRight/3f),0);
        addView(ankleRed, params);
    }

    /**
     * Three-curve red ankle outline, present only above toeProgress 30, with fraction (toeProgress
     * − 30) / 20.
     */
    private void updateAnkleRedPath() {
        ankleRedPath.reset();

        // At toeProgress 40 the fraction is 0.5, so the start is (32.79, 40.5) dp.
        if (toeProgress - 30 > 0) {
            ankleRedPath.moveTo(dp2Px(33.253334f + (toeProgress - 30) / 20 * -0.920000f),
                    dp2Px(36.0f + (toeProgress - 30) / 20 * 9.000000f));
            ankleRedPath.cubicTo(dp2Px(32.036667f + (toeProgress - 30) / 20 * -3.7033334f),
                    dp2Px(36.0f + (toeProgress - 30) / 20 * 9.000000f),
                    dp2Px(30.566668f + (toeProgress - 30) / 20 * -7.056667f),
                    dp2Px(34.780000f + (toeProgress - 30) / 20 * 4.613333f),
                    dp2Px(31.120000f + (toeProgress - 30) / 20 * -5.786667f),
                    dp2Px(32.300000f + (toeProgress - 30) / 20 * -4.300000f));
            ankleRedPath.cubicTo(dp2Px(31.526667f + (toeProgress - 30) / 20 * -4.860000f),
                    dp2Px(30.483334f + (toeProgress - 30) / 20 * -10.816667f),
                    dp2Px(36.100000f + (toeProgress - 30) / 20 * 5.5666666f),
                    dp2Px(30.630000f + (toeProgress - 30) / 20 * -10.296667f),
                    dp2Px(35.996666f + (toeProgress - 30) / 20 * 5.3366666f),
                    dp2Px(32.370000f + (toeProgress - 30) / 20 * -4.036667f));
            ankleRedPath.cubicTo(dp2Px(35.996666f + (toeProgress - 30) / 20 * 5.3366666f),
                    dp2Px(34.620000f + (toeProgress - 30) / 20 * 4.0466666f),
                    dp2Px(34.47333f + (toeProgress - 30) / 20 * 1.860000f),
                    dp2Px(36.0f + (toeProgress - 30) / 20 * 9.000000f),
                    dp2Px(33.253334f + (toeProgress - 30) / 20 * -0.920000f),
                    dp2Px(36.0f + (toeProgress - 30) / 20 * 9.000000f));
            ankleRedPath.close();
        }
    }

    /**
     * Yellow spot layer: a 33.33 dp square on the right side, placed by spotTop and spotRight.
     */
    private void addSpotYellow() {
        spotYellowPath = new Path();
        updateSpotYellowPath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#F8E71C"));
        paint.setStyle(Paint.Style.FILL);

        spotYellow = new FootView(getContext());
        spotYellow.setPath(spotYellowPath);
        spotYellow.setPaint(paint);

        // Base coordinates near 16.7 dp sit at the centre of this 33.33 dp square.
        int w = (int) dp2Px(33.333332f);
        int h = (int) dp2Px(33.333332f);
        LayoutParams params = new LayoutParams(w, h);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.setMargins(0, (int) dp2Px(spotTop/3f),(int) dp2Px(spotRight/3f),0);
        addView(spotYellow, params);
    }

    /**
     * Three-curve yellow spot outline with fraction toeProgress / 50.
     */
    private void updateSpotYellowPath() {
        spotYellowPath.reset();

        // At toeProgress 50 the start is (12.33, 30.33) dp. Some deltas are negative, so some
        // points move left or up rather than right or down.
        if (toeProgress > 0) {
            spotYellowPath.moveTo(dp2Px(15.860000f + toeProgress / 50 * -3.5266666f),
                    dp2Px(19.270000f + toeProgress / 50 * 11.0633335f));
            spotYellowPath.cubicTo(dp2Px(14.276667f + toeProgress / 50 * -8.943334f),
                    dp2Px(18.896667f + toeProgress / 50 * 9.4366665f),
                    dp2Px(14.200000f + toeProgress / 50 * -9.200000f),
                    dp2Px(16.650000f + toeProgress / 50 * -0.31666666f),
                    dp2Px(14.426666f + toeProgress / 50 * -8.426666f),
                    dp2Px(15.590000f + toeProgress / 50 * -4.923333f));
            spotYellowPath.cubicTo(dp2Px(14.880000f + toeProgress / 50 * -6.880000f),
                    dp2Px(13.720000f + toeProgress / 50 * -13.053333f),
                    dp2Px(19.480000f + toeProgress / 50 * 8.853333f),
                    dp2Px(14.030000f + toeProgress / 50 * -11.696667f),
                    dp2Px(19.330000f + toeProgress / 50 * 8.336667f),
                    dp2Px(15.903334f + toeProgress / 50 * -3.570000f));
            spotYellowPath.cubicTo(dp2Px(19.103333f + toeProgress / 50 * 7.5633335f),
                    dp2Px(17.773333f + toeProgress / 50 * 4.560000f),
                    dp2Px(18.123333f + toeProgress / 50 * 4.210000f),
                    dp2Px(19.706667f + toeProgress / 50 * 12.960000f),
                    dp2Px(15.860000f + toeProgress / 50 * -3.5266666f),
                    dp2Px(19.270000f + toeProgress / 50 * 11.0633335f));
            spotYellowPath.close();
        }
    }

    /**
     * Orange spot layer, placed the same way as spotYellow.
     */
    private void addSpotOrange() {
        spotOrangePath = new Path();
        updateSpotOrangePath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#F5A623"));
        paint.setStyle(Paint.Style.FILL);

        spotOrange = new FootView(getContext());
        spotOrange.setPath(spotOrangePath);
        spotOrange.setPaint(paint);

        int w = (int) dp2Px(33.333332f);
        int h = (int) dp2Px(33.333332f);
        LayoutParams params = new LayoutParams(w, h);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.setMargins(0, (int) dp2Px(spotTop/3f),(int) dp2Px(spotRight/3f),0);
        addView(spotOrange, params);
    }

    /**
     * Three-curve orange spot outline, present only above toeProgress 20, with fraction
     * (toeProgress − 20) / 30. There is no red spot layer, so this is the top spot layer.
     */
    private void updateSpotOrangePath() {
        spotOrangePath.reset();

        // At toeProgress 50 the start is (14.33, 23.0) dp.
        if (toeProgress - 20 > 0) {
            spotOrangePath.moveTo(dp2Px(15.830000f + (toeProgress - 20) / 30 * -1.4966667f),
                    dp2Px(19.220000f + (toeProgress - 20) / 30 * 3.780000f));
            spotOrangePath.cubicTo(dp2Px(14.240000f + (toeProgress - 20) / 30 * -3.240000f),
                    dp2Px(18.833334f + (toeProgress - 20) / 30 * 3.1666667f),
                    dp2Px(14.240000f + (toeProgress - 20) / 30 * -3.240000f),
                    dp2Px(16.400000f + (toeProgress - 20) / 30 * -0.73333335f),
                    dp2Px(14.400000f + (toeProgress - 20) / 30 * -3.0666666f),
                    dp2Px(15.503333f + (toeProgress - 20) / 30 * -2.170000f));
            spotOrangePath.cubicTo(dp2Px(14.876667f + (toeProgress - 20) / 30 * -2.5433333f),
                    dp2Px(13.706667f + (toeProgress - 20) / 30 * -5.040000f),
                    dp2Px(19.486666f + (toeProgress - 20) / 30 * 2.5133333f),
                    dp2Px(14.093333f + (toeProgress - 20) / 30 * -4.4266667f),
                    dp2Px(19.330000f + (toeProgress - 20) / 30 * 2.3366666f),
                    dp2Px(15.886666f + (toeProgress - 20) / 30 * -1.5533333f));
            spotOrangePath.cubicTo(dp2Px(19.170000f + (toeProgress - 20) / 30 * 2.1633334f),
                    dp2Px(17.680000f + (toeProgress - 20) / 30 * 1.320000f),
                    dp2Px(18.376667f + (toeProgress - 20) / 30 * 1.290000f),
                    dp2Px(19.860000f + (toeProgress - 20) / 30 * 4.806667f),
                    dp2Px(15.830000f + (toeProgress - 20) / 30 * -1.4966667f),
                    dp2Px(19.220000f + (toeProgress - 20) / 30 * 3.780000f));
            spotOrangePath.close();
        }
    }

    /**
     * Yellow dot layer: a 33.33 dp square measured from the left and top edges by dotLeft and
     * dotTop.
     */
    private void addDotYellow() {
        dotYellowPath = new Path();
        updateDotYellowPath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#F8E71C"));
        paint.setStyle(Paint.Style.FILL);

        dotYellow = new FootView(getContext());
        dotYellow.setPath(dotYellowPath);
        dotYellow.setPaint(paint);

        int w = (int) dp2Px(33.333332f);
        int h = (int) dp2Px(33.333332f);
        LayoutParams params = new LayoutParams(w, h);
        // Unlike the spot layers, it is aligned to the left, so its position follows the layout's
        // left edge.
        params.addRule(ALIGN_PARENT_LEFT);
        params.setMargins((int) dp2Px(dotLeft/3f), (int) dp2Px(dotTop/3f),0,0);
        addView(dotYellow, params);
    }

    /**
     * Three-curve yellow dot outline with fraction dotProgress / 50.
     */
    private void updateDotYellowPath() {
        dotYellowPath.reset();

        // dotProgress moves toward the average of the forefoot and midfoot targets, so the dot can
        // show when only one of them is raised. A forefoot target of 20 with a midfoot target of 0
        // still gives 10.
        if (dotProgress > 0) {
            dotYellowPath.moveTo(dp2Px(17.480000f + dotProgress / 50 * 1.8533334f),
                    dp2Px(19.313334f + dotProgress / 50 * 8.020000f));
            dotYellowPath.cubicTo(dp2Px(16.380000f + dotProgress / 50 * -1.7133334f),
                    dp2Px(19.466667f + dotProgress / 50 * 8.533334f),
                    dp2Px(14.730000f + dotProgress / 50 * -7.0633335f),
                    dp2Px(18.766666f + dotProgress / 50 * 6.233333f),
                    dp2Px(14.336667f + dotProgress / 50 * -8.336667f),
                    dp2Px(16.666666f + dotProgress / 50 * -0.6666667f));
            dotYellowPath.cubicTo(dp2Px(14.180000f + dotProgress / 50 * -8.846666f),
                    dp2Px(14.640000f + dotProgress / 50 * -7.306667f),
                    dp2Px(18.893333f + dotProgress / 50 * 6.440000f),
                    dp2Px(13.316667f + dotProgress / 50 * -11.65f),
                    dp2Px(19.283333f + dotProgress / 50 * 7.7166667f),
                    dp2Px(15.343333f + dotProgress / 50 * -5.010000f));
            dotYellowPath.cubicTo(dp2Px(19.520000f + dotProgress / 50 * 8.480000f),
                    dp2Px(16.586666f + dotProgress / 50 * -0.920000f),
                    dp2Px(18.893333f + dotProgress / 50 * 6.440000f),
                    dp2Px(19.080000f + dotProgress / 50 * 7.2533336f),
                    dp2Px(17.480000f + dotProgress / 50 * 1.8533334f),
                    dp2Px(19.313334f + dotProgress / 50 * 8.020000f));
            dotYellowPath.close();
        }
    }

    /**
     * Orange dot layer, placed the same way as dotYellow.
     */
    private void addDotOrange() {
        dotOrangePath = new Path();
        updateDotOrangePath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#F5A623"));
        paint.setStyle(Paint.Style.FILL);

        dotOrange = new FootView(getContext());
        dotOrange.setPath(dotOrangePath);
        dotOrange.setPaint(paint);

        int w = (int) dp2Px(33.333332f);
        int h = (int) dp2Px(33.333332f);
        LayoutParams params = new LayoutParams(w, h);
        params.addRule(ALIGN_PARENT_LEFT);
        params.setMargins((int) dp2Px(dotLeft/3f), (int) dp2Px(dotTop/3f),0,0);
        addView(dotOrange, params);
    }

    /**
     * Three-curve orange dot outline, present only above dotProgress 20, with fraction
     * (dotProgress − 20) / 30.
     */
    private void updateDotOrangePath() {
        dotOrangePath.reset();

        if (dotProgress - 20 > 0) {
            // Every delta here is under 1.4 dp, so over 20 to 50 this outline moves only slightly
            // from its base. At dotProgress 50 the start is just (17.33, 20.0) dp.
            dotOrangePath.moveTo(dp2Px(17.310000f + (dotProgress - 20) / 30 * 0.023333333f),
                    dp2Px(19.296667f + (dotProgress - 20) / 30 * 0.7033333f));
            dotOrangePath.cubicTo(dp2Px(16.320000f + (dotProgress - 20) / 30 * -0.32f),
                    dp2Px(19.543333f + (dotProgress - 20) / 30 * 0.79f),
                    dp2Px(14.836667f + (dotProgress - 20) / 30 * -0.836666640f),
                    dp2Px(18.553333f + (dotProgress - 20) / 30 * 0.44666666f),
                    dp2Px(14.343333f + (dotProgress - 20) / 30 * -1.010000f),
                    dp2Px(16.573334f + (dotProgress - 20) / 30 * -0.24f));
            dotOrangePath.cubicTo(dp2Px(14.096666f + (dotProgress - 20) / 30 * -1.096666670f),
                    dp2Px(14.593333f + (dotProgress - 20) / 30 * -0.926666670f),
                    dp2Px(18.793333f + (dotProgress - 20) / 30 * 0.54f),
                    dp2Px(13.356667f + (dotProgress - 20) / 30 * -1.356666670f),
                    dp2Px(19.286667f + (dotProgress - 20) / 30 * 0.7133333f),
                    dp2Px(15.336667f + (dotProgress - 20) / 30 * -0.670000f));
            dotOrangePath.cubicTo(dp2Px(19.533333f + (dotProgress - 20) / 30 * 0.800000f),
                    dp2Px(16.573334f + (dotProgress - 20) / 30 * -0.240f),
                    dp2Px(18.793333f + (dotProgress - 20) / 30 * 0.540000f),
                    dp2Px(19.050000f + (dotProgress - 20) / 30 * 0.61666667f),
                    dp2Px(17.310000f + (dotProgress - 20) / 30 * 0.023333333f),
                    dp2Px(19.296667f + (dotProgress - 20) / 30 * 0.703333330f));
            dotOrangePath.close();
        }
    }

    /**
     * Yellow pebble layer, a 33.33 dp square measured from the left and top by pebbleLeft and
     * pebbleTop.
     */
    private void addPebbleYellow() {
        pebbleYellowPath = new Path();
        updatePebbleYellowPath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#F8E71C"));
        paint.setStyle(Paint.Style.FILL);

        pebbleYellow = new FootView(getContext());
        pebbleYellow.setPath(pebbleYellowPath);
        pebbleYellow.setPaint(paint);

        int w = (int) dp2Px(33.333332f);
        int h = (int) dp2Px(33.333332f);
        LayoutParams params = new LayoutParams(w, h);
        params.addRule(ALIGN_PARENT_LEFT);
        // pebbleLeft 165 / 3 = 55 dp and pebbleTop 90 / 3 = 30 dp.
        params.setMargins((int) dp2Px(pebbleLeft/3f), (int) dp2Px(pebbleTop/3f),0,0);
        addView(pebbleYellow, params);
    }

    /**
     * Three-curve pebble outline with fraction instepProgress / 50, so it grows together with
     * instepYellow.
     */
    private void updatePebbleYellowPath() {
        pebbleYellowPath.reset();

        // At instepProgress 50 the start is (21.33, 25.33) dp.
        if (instepProgress > 0) {
            pebbleYellowPath.moveTo(dp2Px(18.210000f + instepProgress / 50 * 3.1233332f),
                    dp2Px(19.146667f + instepProgress / 50 * 6.1866665f));
            pebbleYellowPath.cubicTo(dp2Px(17.163334f + instepProgress / 50 * 0.503333333f),
                    dp2Px(19.590000f + instepProgress / 50 * 7.410000f),
                    dp2Px(15.353333f + instepProgress / 50 * -4.020000f),
                    dp2Px(19.323334f + instepProgress / 50 * 6.6766667f),
                    dp2Px(14.403334f + instepProgress / 50 * -6.403333f),
                    dp2Px(17.453333f + instepProgress / 50 * 1.5466666f));
            pebbleYellowPath.cubicTo(dp2Px(13.736667f + instepProgress / 50 * -8.070000f),
                    dp2Px(15.583333f + instepProgress / 50 * -3.5833333f),
                    dp2Px(18.020000f + instepProgress / 50 * 2.6466668f),
                    dp2Px(13.176666f + instepProgress / 50 * -10.176666f),
                    dp2Px(18.970000f + instepProgress / 50 * 5.030000f),
                    dp2Px(14.960000f + instepProgress / 50 * -5.2933335f));
            pebbleYellowPath.cubicTo(dp2Px(19.543333f + instepProgress / 50 * 6.4566665f),
                    dp2Px(16.116667f + instepProgress / 50 * -2.116666667f),
                    dp2Px(19.543333f + instepProgress / 50 * 6.4566665f),
                    dp2Px(18.610000f + instepProgress / 50 * 4.7233334f),
                    dp2Px(18.210000f + instepProgress / 50 * 3.1233332f),
                    dp2Px(19.146667f + instepProgress / 50 * 6.1866665f));
            pebbleYellowPath.close();
        }
    }

    /**
     * Second yellow pebble, the same size, placed further left and lower than pebbleYellow.
     */
    private void addPebbleYellowLow() {
        pebbleYellowLowPath = new Path();
        updatePebbleYellowLowPath();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#F8E71C"));
        paint.setStyle(Paint.Style.FILL);

        pebbleYellowLow = new FootView(getContext());
        pebbleYellowLow.setPath(pebbleYellowLowPath);
        pebbleYellowLow.setPaint(paint);

        int w = (int) dp2Px(33.333332f);
        int h = (int) dp2Px(33.333332f);
        LayoutParams params = new LayoutParams(w, h);
        params.addRule(ALIGN_PARENT_LEFT);
        params.setMargins((int) dp2Px(125f / 3f), 0, 0,0);
        // The final margins are 115 / 3 ≈ 38.33 dp from the left and 140 / 3 ≈ 46.67 dp from the
        // top.
        params.setMargins((int) dp2Px(pebbleLowLeft/3f), (int) dp2Px(pebbleLowTop/3f),0,0);
        addView(pebbleYellowLow, params);
    }

    /**
     * Three-curve outline with fraction instepProgress / 50, using the same scheme as pebbleYellow
     * with its own base and delta values.
     */
    private void updatePebbleYellowLowPath() {
        pebbleYellowLowPath.reset();

        // At instepProgress 50 the start is (23.37, 23.48) dp.
        if (instepProgress > 0) {
            pebbleYellowLowPath.moveTo(dp2Px(18.840000f + instepProgress / 50 * 4.530000f),
                    dp2Px(18.790000f + instepProgress / 50 * 4.690000f));
            pebbleYellowLowPath.cubicTo(dp2Px(18.023333f + instepProgress / 50 * 2.680000f),
                    dp2Px(19.450000f + instepProgress / 50 * 6.363333f),
                    dp2Px(16.183332f + instepProgress / 50 * -1.480000f),
                    dp2Px(19.730000f + instepProgress / 50 * 7.0833335f),
                    dp2Px(14.650000f + instepProgress / 50 * -4.9466667f),
                    dp2Px(18.320000f + instepProgress / 50 * 3.4933333f));
            pebbleYellowLowPath.cubicTo(dp2Px(13.323334f + instepProgress / 50 * -7.9533334f),
                    dp2Px(16.816668f + instepProgress / 50 * -0.336666667f),
                    dp2Px(16.490000f + instepProgress / 50 * -0.786666667f),
                    dp2Px(13.246667f + instepProgress / 50 * -9.433333f),
                    dp2Px(18.023333f + instepProgress / 50 * 2.680000f),
                    dp2Px(14.656667f + instepProgress / 50 * -5.8433332f));
            pebbleYellowLowPath.cubicTo(dp2Px(18.943333f + instepProgress / 50 * 4.760000f),
                    dp2Px(15.503333f + instepProgress / 50 * -3.690000f),
                    dp2Px(19.963333f + instepProgress / 50 * 7.0733333f),
                    dp2Px(17.946667f + instepProgress / 50 * 2.5333333f),
                    dp2Px(18.840000f + instepProgress / 50 * 4.530000f),
                    dp2Px(18.790000f + instepProgress / 50 * 4.690000f));
            pebbleYellowLowPath.close();
        }
    }

    /**
     * The argument is a dp value in every call here. Adding 0.5 makes the (int) casts used for
     * sizes and margins round to the nearest pixel: at density 2.0, 166.66667 becomes 333.83 and
     * then 333 px. Path coordinates use the float as it is, 0.5 included.
     */
    public float dp2Px(float px) {
        return (float)(px * density + 0.5f);
    }
}
