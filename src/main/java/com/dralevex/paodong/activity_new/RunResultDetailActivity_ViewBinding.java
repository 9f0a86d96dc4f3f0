/*
 * Binds the views of a run-result detail screen to fields of its activity, wires the back control,
 * and later releases them. The constructor looks up each view by resource id under the given
 * source view, checks its type and stores it in the target. It also keeps the back view so its
 * click listener can be detached later. unbind clears each field the constructor set, removes that
 * listener and drops the target, so a binding can be unbound only once.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.FlightPercentView;
import com.dralevex.paodong.view.RiseNumberTextView;

/**
 * The type parameter lets the same binding serve the activity or any subclass of it, since the
 * target's fields are reached through T.
 */
public class RunResultDetailActivity_ViewBinding<T extends RunResultDetailActivity> implements
		Unbinder {
	/**
	 * Holds the bound activity until unbind. Null afterwards, and that null is what unbind checks
	 * to detect a repeated call.
	 */
	protected T target;

	/**
	 * Kept separately from the target's field so unbind can detach the click listener without
	 * reading a field it has just set to null.
	 */
	private View backView;

	/**
	 * Must run on the UI thread with a source view whose hierarchy holds every id below. A missing
	 * id makes the required lookups fail with an exception that quotes the description string, so
	 * the screen fails at bind time rather than on first use.
	 */
	@UiThread
	public RunResultDetailActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// The back view is fetched untyped first because the same view is needed three ways: cast
		// into a field, stored in backView, and given a listener.
		View view;
		// The description names both the field and the onBack method, so a failed lookup tells the
		// maintainer which binding depends on this id.
		view = Utils.findRequiredView(source,
				R.id.tv_runresult_detail_back, "field 'tvRunresultDetailBack' and method 'onBack'");
		target.tvRunresultDetailBack = Utils.castView(view,
				R.id.tv_runresult_detail_back, "field 'tvRunresultDetailBack'", TextView.class);
		backView = view;
		// A debouncing listener suppresses repeated clicks in quick succession, so a double tap on
		// back does not call onBack twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBack();
			}
		});
		// findRequiredViewAsType does the lookup and the cast in one step. A layout whose view has
		// a different class fails here with the field name instead of with a bare
		// ClassCastException later.
		target.tvRunresultDetailTitle = Utils.findRequiredViewAsType(source,
				R.id.tv_runresult_detail_title, "field 'tvRunresultDetailTitle'", TextView.class);
		target.activityRunResultDetail = Utils.findRequiredViewAsType(source,
				R.id.activity_run_result_detail, "field 'activityRunResultDetail'", LinearLayout.class);
		target.toolbarTop = Utils.findRequiredViewAsType(source,
				R.id.toolbar_top, "field 'toolbarTop'", Toolbar.class);
		target.llChart = Utils.findRequiredViewAsType(source,
				R.id.ll_chart, "field 'llChart'", LinearLayout.class);
		target.rvTrainAdvice = Utils.findRequiredViewAsType(source,
				R.id.rv_train_advice, "field 'rvTrainAdvice'", RecyclerView.class);
		target.ivYourRunStyle = Utils.findRequiredViewAsType(source,
				R.id.iv_your_run_style, "field 'ivYourRunStyle'", ImageView.class);
		target.tvInfluence = Utils.findRequiredViewAsType(source,
				R.id.tv_influence, "field 'tvInfluence'", TextView.class);
		target.tvChartTitle = Utils.findRequiredViewAsType(source,
				R.id.tv_chart_title, "field 'tvChartTitle'", TextView.class);
		target.tvChartTarget = Utils.findRequiredViewAsType(source,
				R.id.tv_chart_target, "field 'tvChartTarget'", TextView.class);
		target.tvGifYour = Utils.findRequiredViewAsType(source,
				R.id.tv_gif_your, "field 'tvGifYour'", TextView.class);
		target.tvGifCorrect = Utils.findRequiredViewAsType(source,
				R.id.tv_gif_correct, "field 'tvGifCorrect'", TextView.class);
		target.rlAdvice = Utils.findRequiredViewAsType(source,
				R.id.rl_advice, "field 'rlAdvice'", RelativeLayout.class);
		target.rlChart = Utils.findRequiredViewAsType(source,
				R.id.rl_chart, "field 'rlChart'", RelativeLayout.class);
		// Custom view classes are bound the same way, so the layout must declare this id with that
		// class or a subclass of it.
		target.fpvTouchView = Utils.findRequiredViewAsType(source,
				R.id.fpv_touch_view, "field 'fpvTouchView'", FlightPercentView.class);
		target.tvFlyPercent = Utils.findRequiredViewAsType(source,
				R.id.tv_fly_percent, "field 'tvFlyPercent'", TextView.class);
		target.tvTouchTime = Utils.findRequiredViewAsType(source,
				R.id.tv_touch_time, "field 'tvTouchTime'", TextView.class);
		target.tvFlightTime = Utils.findRequiredViewAsType(source,
				R.id.tv_flight_time, "field 'tvFlightTime'", TextView.class);
		target.idIvGif = Utils.findRequiredViewAsType(source,
				R.id.id_iv_gif, "field 'idIvGif'", ImageView.class);
		// These number views come in pairs with a LinearLayout beside each one. The plain, Whole
		// and OnlyFront id suffixes group them into the three sections bound by
		// idLlTypeHeelAndFront, idLlTypeWhole and idLlTypeOnlyFront.
		target.idRntvTouchdownTime = Utils.findRequiredViewAsType(source,
				R.id.id_rntv_touchdown_time, "field 'idRntvTouchdownTime'", RiseNumberTextView.class);
		target.idLlTouchdownTime = Utils.findRequiredViewAsType(source,
				R.id.id_ll_touchdown_time, "field 'idLlTouchdownTime'", LinearLayout.class);
		target.idRntvBraceTime = Utils.findRequiredViewAsType(source,
				R.id.id_rntv_brace_time, "field 'idRntvBraceTime'", RiseNumberTextView.class);
		target.idLlBraceTime = Utils.findRequiredViewAsType(source,
				R.id.id_ll_brace_time, "field 'idLlBraceTime'", LinearLayout.class);
		target.idRntvGroundTime = Utils.findRequiredViewAsType(source,
				R.id.id_rntv_ground_time, "field 'idRntvGroundTime'", RiseNumberTextView.class);
		target.idLlGroundTime = Utils.findRequiredViewAsType(source,
				R.id.id_ll_ground_time, "field 'idLlGroundTime'", LinearLayout.class);
		target.idRntvAirTime = Utils.findRequiredViewAsType(source,
				R.id.id_rntv_air_time, "field 'idRntvAirTime'", RiseNumberTextView.class);
		target.idLlAirTime = Utils.findRequiredViewAsType(source,
				R.id.id_ll_air_time, "field 'idLlAirTime'", LinearLayout.class);
		target.idLlTypeHeelAndFront = Utils.findRequiredViewAsType(source,
				R.id.id_ll_type_heel_and_front, "field 'idLlTypeHeelAndFront'", LinearLayout.class);
		target.idRntvBraceTimeWhole = Utils.findRequiredViewAsType(source,
				R.id.id_rntv_brace_time_whole, "field 'idRntvBraceTimeWhole'", RiseNumberTextView.class);
		target.idLlBraceTimeWhole = Utils.findRequiredViewAsType(source,
				R.id.id_ll_brace_time_whole, "field 'idLlBraceTimeWhole'", LinearLayout.class);
		target.idRntvGroundTimeWhole = Utils.findRequiredViewAsType(source,
				R.id.id_rntv_ground_time_whole, "field 'idRntvGroundTimeWhole'", RiseNumberTextView.class);
		target.idLlGroundTimeWhole = Utils.findRequiredViewAsType(source,
				R.id.id_ll_ground_time_whole, "field 'idLlGroundTimeWhole'", LinearLayout.class);
		target.idRntvAirTimeWhole = Utils.findRequiredViewAsType(source,
				R.id.id_rntv_air_time_whole, "field 'idRntvAirTimeWhole'", RiseNumberTextView.class);
		target.idLlAirTimeWhole = Utils.findRequiredViewAsType(source,
				R.id.id_ll_air_time_whole, "field 'idLlAirTimeWhole'", LinearLayout.class);
		target.idLlTypeWhole = Utils.findRequiredViewAsType(source,
				R.id.id_ll_type_whole, "field 'idLlTypeWhole'", LinearLayout.class);
		target.idRntvTouchdownTimeOnlyFront = Utils.findRequiredViewAsType(source,
				R.id.id_rntv_touchdown_time_only_front, "field 'idRntvTouchdownTimeOnlyFront'", RiseNumberTextView.class);
		target.idLlTouchdownTimeOnlyFront = Utils.findRequiredViewAsType(source,
				R.id.id_ll_touchdown_time_only_front, "field 'idLlTouchdownTimeOnlyFront'", LinearLayout.class);
		target.idRntvAirTimeOnlyFront = Utils.findRequiredViewAsType(source,
				R.id.id_rntv_air_time_only_front, "field 'idRntvAirTimeOnlyFront'", RiseNumberTextView.class);
		target.idLlAirTimeOnlyFront = Utils.findRequiredViewAsType(source,
				R.id.id_ll_air_time_only_front, "field 'idLlAirTimeOnlyFront'", LinearLayout.class);
		target.idLlTypeOnlyFront = Utils.findRequiredViewAsType(source,
				R.id.id_ll_type_only_front, "field 'idLlTypeOnlyFront'", LinearLayout.class);
		target.llYourRunTouchGroundPrecent = Utils.findRequiredViewAsType(source,
				R.id.ll_your_run_touch_ground_precent, "field 'llYourRunTouchGroundPrecent'", RelativeLayout.class);
	}

	/**
	 * Subclasses that override unbind must call this version so the fields and listener set up
	 * here are still released.
	 */
	@CallSuper
	@Override
	public void unbind() {
		// Reads the field into a local because this.target is nulled at the end while the local is
		// still used to clear fields.
		T target = this.target;
		// A second call finds target already null and throws, so callers must pair each binding
		// with exactly one unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling every field stops the activity from holding the view hierarchy after unbind.
		// Code that touches these fields afterwards will see null.
		target.tvRunresultDetailBack = null;
		target.tvRunresultDetailTitle = null;
		target.activityRunResultDetail = null;
		target.toolbarTop = null;
		target.llChart = null;
		target.rvTrainAdvice = null;
		target.ivYourRunStyle = null;
		target.tvInfluence = null;
		target.tvChartTitle = null;
		target.tvChartTarget = null;
		target.tvGifYour = null;
		target.tvGifCorrect = null;
		target.rlAdvice = null;
		target.rlChart = null;
		target.fpvTouchView = null;
		target.tvFlyPercent = null;
		target.tvTouchTime = null;
		target.tvFlightTime = null;
		target.idIvGif = null;
		target.idRntvTouchdownTime = null;
		target.idLlTouchdownTime = null;
		target.idRntvBraceTime = null;
		target.idLlBraceTime = null;
		target.idRntvGroundTime = null;
		target.idLlGroundTime = null;
		target.idRntvAirTime = null;
		target.idLlAirTime = null;
		target.idLlTypeHeelAndFront = null;
		target.idRntvBraceTimeWhole = null;
		target.idLlBraceTimeWhole = null;
		target.idRntvGroundTimeWhole = null;
		target.idLlGroundTimeWhole = null;
		target.idRntvAirTimeWhole = null;
		target.idLlAirTimeWhole = null;
		target.idLlTypeWhole = null;
		target.idRntvTouchdownTimeOnlyFront = null;
		target.idLlTouchdownTimeOnlyFront = null;
		target.idRntvAirTimeOnlyFront = null;
		target.idLlAirTimeOnlyFront = null;
		target.idLlTypeOnlyFront = null;
		target.llYourRunTouchGroundPrecent = null;

		// The anonymous listener captures the target, so clearing it breaks the reference from the
		// back view to the activity. This must come before backView is nulled, because it uses
		// that field.
		backView.setOnClickListener(null);
		backView = null;

		// Done last so that the null check above makes any repeated unbind throw.
		this.target = null;
	}
}
