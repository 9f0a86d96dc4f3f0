/*
 * Looks up the views of the over-sit report screen inside a root view and stores them in fields of
 * the given activity. It also routes clicks on three views to the activity's click method, and
 * unbind undoes all of this. The constructor must run once, after a layout containing every id
 * here exists. unbind may run only once, because a second call throws. The three private View
 * fields are unbind's only handle on the clickable views, and two of those views have no field on
 * the activity.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dralevex.mobile.R;
import com.dralevex.paodong.view.OverSitView;

/**
 * T is bounded by OverSitActivity, so subclasses can reuse this binding. Every activity field
 * written here must be accessible from this package, since the binding assigns them directly.
 */
public class OverSitActivity_ViewBinding<T extends OverSitActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, where null becomes the already-cleared marker.
   */
  protected T target;

  /**
   * Same object that is cast into overSitRlUnReach; it is kept here so unbind can detach its
   * listener.
   */
  private View rlUnReachView;

  /**
   * Only reference to the back view, because the activity receives no field for it.
   */
  private View tvBackView;

  private View ivShareView;

  @UiThread
  public OverSitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup searches source by id and casts the result to the given class. A missing view or
    // a wrong type throws, and the quoted description names the field in the message. Fields
    // assigned before that point stay set on the target.
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.over_sit_sv, "field 'scrollView'", ScrollView.class);
    target.tvOverSitDate = Utils.findRequiredViewAsType(source, R.id.over_sit_date, "field 'tvOverSitDate'", TextView.class);
    target.viewOverSitAm = Utils.findRequiredViewAsType(source, R.id.view_over_sit_am, "field 'viewOverSitAm'", OverSitView.class);
    target.viewOverSitPm = Utils.findRequiredViewAsType(source, R.id.view_over_sit_pm, "field 'viewOverSitPm'", OverSitView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", XLHRatingBar.class);
    target.overSitIvSteps = Utils.findRequiredViewAsType(source, R.id.over_sit_iv_steps, "field 'overSitIvSteps'", ImageView.class);
    target.overSitTvSteps = Utils.findRequiredViewAsType(source, R.id.over_sit_tv_steps, "field 'overSitTvSteps'", TextView.class);
    target.idTvStepSuggest = Utils.findRequiredViewAsType(source, R.id.over_sit_tv_steps_suggest, "field 'idTvStepSuggest'", TextView.class);
    target.overSitIvActiveTime = Utils.findRequiredViewAsType(source, R.id.over_sit_iv_sit_time, "field 'overSitIvActiveTime'", ImageView.class);
    target.overSitTvSitTime = Utils.findRequiredViewAsType(source, R.id.over_sit_tv_sit_time, "field 'overSitTvSitTime'", TextView.class);
    target.overSitTvSitSuggest = Utils.findRequiredViewAsType(source, R.id.over_sit_tv_sit_suggest, "field 'overSitTvSitSuggest'", TextView.class);
    target.overSitIvLongsitTime = Utils.findRequiredViewAsType(source, R.id.over_sit_iv_longsit_time, "field 'overSitIvLongsitTime'", ImageView.class);
    target.overSitTvLongsitTime = Utils.findRequiredViewAsType(source, R.id.over_sit_tv_longsit_time, "field 'overSitTvLongsitTime'", TextView.class);
    target.overSitTvLongsitSuggest = Utils.findRequiredViewAsType(source, R.id.over_sit_tv_longsit_suggest, "field 'overSitTvLongsitSuggest'", TextView.class);
    target.overSitIvLongsitNum = Utils.findRequiredViewAsType(source, R.id.over_sit_iv_longsit_num, "field 'overSitIvLongsitNum'", ImageView.class);
    target.overSitTvLongsitNum = Utils.findRequiredViewAsType(source, R.id.over_sit_tv_longsit_num, "field 'overSitTvLongsitNum'", TextView.class);
    target.overSitTvLongsitNumSuggest = Utils.findRequiredViewAsType(source, R.id.over_sit_tv_longsit_num_suggest, "field 'overSitTvLongsitNumSuggest'", TextView.class);
    target.overSitUnder18 = Utils.findRequiredViewAsType(source, R.id.over_sit_under_18, "field 'overSitUnder18'", TextView.class);
    target.overSitUnder181 = Utils.findRequiredViewAsType(source, R.id.over_sit_under_18_1, "field 'overSitUnder181'", TextView.class);
    target.overSitTvUnReach = Utils.findRequiredViewAsType(source, R.id.over_sit_tv_un_reach, "field 'overSitTvUnReach'", TextView.class);
    // Fetched as a plain View once, so the same object serves as the cast field, the object
    // remembered for unbind and the listener owner.
    view = Utils.findRequiredView(source, R.id.over_sit_rl_un_reach, "field 'overSitRlUnReach' and method 'click'");
    target.overSitRlUnReach = Utils.castView(view, R.id.over_sit_rl_un_reach, "field 'overSitRlUnReach'", RelativeLayout.class);
    rlUnReachView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending on the main thread, so a fast double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
        }
      });
    // Back, share and the un-reach row all call the same click method, which must tell them apart
    // by the view passed in.
    view = Utils.findRequiredView(source, R.id.top_tv_back, "method 'click'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
        }
      });
    view = Utils.findRequiredView(source, R.id.top_iv_share, "method 'click'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
        }
      });
    }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the check, because this.target is cleared at the end and its null
    // value is what marks a second call.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to views of the torn-down layout.
    target.bottomSheetLayout = null;
    target.scrollView = null;
    target.tvOverSitDate = null;
    target.viewOverSitAm = null;
    target.viewOverSitPm = null;
    target.ratingBar = null;
    target.overSitIvSteps = null;
    target.overSitTvSteps = null;
    target.idTvStepSuggest = null;
    target.overSitIvActiveTime = null;
    target.overSitTvSitTime = null;
    target.overSitTvSitSuggest = null;
    target.overSitIvLongsitTime = null;
    target.overSitTvLongsitTime = null;
    target.overSitTvLongsitSuggest = null;
    target.overSitIvLongsitNum = null;
    target.overSitTvLongsitNum = null;
    target.overSitTvLongsitNumSuggest = null;
    target.overSitUnder18 = null;
    target.overSitUnder181 = null;
    target.overSitTvUnReach = null;
    target.overSitRlUnReach = null;

    // Each anonymous listener captures target, so the listeners are removed to stop the views
    // keeping the activity reachable.
    rlUnReachView.setOnClickListener(null);
    rlUnReachView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    this.target = null;
  }
}
