/*
 * Shows a carousel of three hard-coded running milestones in a ViewSwitcher, with a row of dot
 * indicators under it. onCreate inflates the layout and builds a gesture detector; initViews then
 * builds the milestone list and the dots before binding the first view. currentIndex is the shared
 * state: showNextMilestone and showPreviousMilestone wrap it around, rebind the switcher's hidden
 * child to the new milestone, animate the switch, and refresh the dots. Both the back key and the
 * top back area pop the activity through ActivityStack.
 */
package com.dralevex.mobile;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dralevex.utils.ActivityStack;
import com.dralevex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑步结果页面Act,主要展现跑步结果.
 * 
 * 
 */
public class RunResultMilestoneActivity extends BaseActivity {

	/**
	 * Raw List holding Milestone objects; its size sets both the number of dots and the
	 * wrap-around bounds.
	 */
	private List milestones;
	private RelativeLayout dateShareBackLayout;
	LayoutInflater inflater;
	/**
	 * Holds two children created by MilestoneViewFactory: one is shown while the other is rebound
	 * before each switch.
	 */
	ViewSwitcher viewSwitcher;
	private GestureDetector gestureDetector;
	/**
	 * Index of the shown milestone, kept within 0..size-1 by the wrap-around in the show methods.
	 */
	private int currentIndex = 0;
	/**
	 * One dot per milestone, in the same order, so updatePointIndicator can index both arrays with
	 * the same i.
	 */
	private ImageView[] pointViews;

	/**
	 * Called by ViewSwitcher once per child. Inflating with a null parent leaves the switcher to
	 * supply layout params when it adds the view.
	 */
	private class MilestoneViewFactory implements ViewSwitcher.ViewFactory {
		@Override
		public View makeView() {
			LayoutInflater localInflater = RunResultMilestoneActivity.this.inflater;
			return localInflater.inflate(
					R.layout.include_result_milestone_slidetab, null
					);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result_milestone);
		this.inflater = LayoutInflater.from(this);
		this.gestureDetector = new GestureDetector(this,
				new SwipeGestureListener(this)
				);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back-key press pops this activity and consumes the event; every other key falls
		// through to the default handling.
		boolean flag = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			ActivityStack.getInstance().popActivity(this);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees each touch, but the return value still comes from super, so the
		// detector's result does not decide whether the event is consumed.
		this.gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	private void initViews() {
		((TextView) findViewById(R.id.id_tv_top_title))
				.setText(R.string.runresult_milestone_top_title);
		this.dateShareBackLayout = ((RelativeLayout) findViewById(R.id.id_relayout_date_share_back));
		this.dateShareBackLayout
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityStack.getInstance().popActivity(
								RunResultMilestoneActivity.this
								);

					}
				});

		// Must run before bindMilestoneView, which reads milestones.get(currentIndex). The factory
		// must also be set before getCurrentView can return a child.
		initMilestones();
		this.viewSwitcher = ((ViewSwitcher) findViewById(R.id.id_vs_result_milestone));
		this.viewSwitcher.setFactory(new MilestoneViewFactory());
		bindMilestoneView(this.viewSwitcher.getCurrentView());

	}

	/**
	 * Marks exactly the dot at index as selected. For example, index 1 of 3 leaves dots 0 and 2
	 * unselected.
	 */
	private void updatePointIndicator(int index) {
		for (int i = 0; i < this.milestones.size(); i++) {
			if (i == index) {
				this.pointViews[i]
						.setBackgroundResource(R.drawable.tip_point_selected);
			} else {
				this.pointViews[i]
						.setBackgroundResource(R.drawable.tip_point_unselected);
			}
		}
	}

	private void bindMilestoneView(View view) {

		ImageView iconView = (ImageView) view
				.findViewById(R.id.id_iv_runresult_milestone_ic);
		// Tapping the icon advances to the next milestone, wrapping from the last to the first.
		iconView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showNextMilestone();
			}
		});
		TextView valView = (TextView) view
				.findViewById(R.id.id_tv_runresult_milestone_val);
		TextView unitView = (TextView) view
				.findViewById(R.id.id_tv_runresult_milestone_unit);
		TextView desView = (TextView) view
				.findViewById(R.id.id_tv_runresult_milestone_des);

		Milestone milestone = ((Milestone) this.milestones
				.get(this.currentIndex));
		iconView.setImageResource(milestone.iconRes);
		valView.setText(milestone.value);
		// Clearing an empty unit matters because views are reused, and otherwise the previous
		// milestone's unit would stay visible.
		if (StringUtils.isEmpty(milestone.unit))
			unitView.setText("");
		else
			unitView.setText(milestone.unit);
		desView.setText(milestone.description);
	}

	private void initMilestones() {
		this.milestones = new ArrayList();
		Milestone milestone1 = new Milestone(this);
		milestone1.iconRes = R.drawable.flag_big_1km;
		milestone1.description = getResources().getString(
				R.string.milestone_best_1k
				);
		milestone1.value = "5‘47“";
		this.milestones.add(milestone1);

		Milestone milestone2 = new Milestone(this);
		milestone2.iconRes = R.drawable.flag_big_3k;
		milestone2.description = getResources().getString(
				R.string.milestone_best_3k
				);
		// Concatenation yields the display string "6‘47“".
		milestone2.value = (6 + "‘" + 47 + "“");
		this.milestones.add(milestone2);

		Milestone milestone3 = new Milestone(this);
		milestone3.iconRes = R.drawable.flag_big_5k;
		milestone3.description = getResources().getString(
				R.string.milestone_best_5k
				);
		milestone3.value = (8 + "‘" + 47 + "“");
		this.milestones.add(milestone3);

		// 动态添加点
		LinearLayout pointLayout = (LinearLayout) findViewById(R.id.id_lnlayout_result_point);
		// Created after all three adds, so the array length matches the list size.
		pointViews = new ImageView[milestones.size()];
		for (int i = 0; i < this.milestones.size(); i++) {
			ImageView view = new ImageView(this);
			this.pointViews[i] = view;
			LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT
					)
			);
			// 6 px on each side, giving 12 px between adjacent dots.
			pointParams.rightMargin = 3 * 2;
			pointParams.leftMargin = 3 * 2;
			view.setBackgroundResource(R.drawable.tip_point_unselected);
			pointLayout.addView(view, pointParams);
		}
		updatePointIndicator(currentIndex);
	}

	final void showPreviousMilestone() {
		// Going back from 0 wraps to size-1, which is 2 with three milestones; any other index is
		// decremented.
		this.currentIndex = ((this.currentIndex == 0) ? this.milestones.size() - 1
				: this.currentIndex - 1);
		this.viewSwitcher.setInAnimation(this, R.anim.in_leftright);
		this.viewSwitcher.setOutAnimation(this, R.anim.out_leftright);
		// getNextView returns the hidden child. Binding it before showPrevious lets the animation
		// reveal the new content; with two children, either direction brings in the other one.
		View view = this.viewSwitcher.getNextView();
		bindMilestoneView(view);
		this.viewSwitcher.showPrevious();
		updatePointIndicator(currentIndex);
	}

	final void showNextMilestone() {
		// Moving forward from the last index wraps to 0; for example, 2 of 3 becomes 0.
		this.currentIndex = ((this.currentIndex == this.milestones.size() - 1) ? 0
				: 1 + this.currentIndex);
		// Right-to-left animations for forward moves, the mirror of the left-right pair used when
		// going back.
		this.viewSwitcher.setInAnimation(this, R.anim.in_rightleft);
		this.viewSwitcher.setOutAnimation(this, R.anim.out_rightleft);
		View view = this.viewSwitcher.getNextView();
		bindMilestoneView(view);
		this.viewSwitcher.showNext();
		updatePointIndicator(currentIndex);
	}
}
