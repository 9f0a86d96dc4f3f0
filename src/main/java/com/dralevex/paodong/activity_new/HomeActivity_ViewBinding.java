/*
 * Binds HomeActivity's home-screen views from a root view into the activity's fields. It also
 * sends clicks from ten views to the activity's single onClick method through debouncing
 * listeners. The constructor does every lookup at once, so the layout must contain each listed id
 * with a compatible type, or construction fails before the activity can use any field. The private
 * view fields keep the clickable views so unbind can remove their listeners later. unbind reverses
 * the constructor: it nulls the activity's fields, detaches all ten listeners and clears target,
 * and a second call throws.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.HomeInsoleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind sets it to null, and its null check tests that
   * value.
   */
  protected T target;

  /**
   * These ten holders keep every view that got a click listener. Seven of them (run, lab, run
   * history, offline, over-sit ok, health, over-sit) have no field in the activity, so this
   * binding's holder is their only reference.
   */
  private View viewIdHomeIvAvater;

  private View viewIdHomeHomeInsoleView;

  private View viewIdHomeIvWeather;

  private View viewHomeTvRun;

  private View viewHomeTvLab;

  private View viewHomeTvRunHistory;

  private View viewBtnOffline;

  private View viewHomeOverSitOk;

  private View viewHomeTvHealth;

  private View viewHomeTvOverSit;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. The view is found untyped, cast for the
    // activity field when it has one, kept in its private holder, and then given a listener.
    View view;
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", LinearLayout.class);
    target.tvOverSitTime = Utils.findRequiredViewAsType(source, R.id.home_tv_over_sit_time, "field 'tvOverSitTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_home_iv_avater, "field 'idHomeIvAvater' and method 'onClick'");
    target.idHomeIvAvater = Utils.castView(view, R.id.id_home_iv_avater, "field 'idHomeIvAvater'", CircleImageView.class);
    viewIdHomeIvAvater = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been released on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same onClick with the clicked view, so the activity must tell
        // the sources apart by view id.
        target.onClick(v);
      }
    });
    target.idHomeIvUserName = Utils.findRequiredViewAsType(source, R.id.id_home_iv_user_name, "field 'idHomeIvUserName'", TextView.class);
    target.idHomeTvId = Utils.findRequiredViewAsType(source, R.id.id_home_tv_id, "field 'idHomeTvId'", TextView.class);
    target.idHomeTvLoc = Utils.findRequiredViewAsType(source, R.id.id_home_tv_loc, "field 'idHomeTvLoc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_home_home_insole_view, "field 'idHomeHomeInsoleView' and method 'onClick'");
    target.idHomeHomeInsoleView = Utils.castView(view, R.id.id_home_home_insole_view, "field 'idHomeHomeInsoleView'", HomeInsoleView.class);
    viewIdHomeHomeInsoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idHomeTvWalkTime = Utils.findRequiredViewAsType(source, R.id.id_home_tv_walk_time, "field 'idHomeTvWalkTime'", TextView.class);
    target.idHomeTvSitTime = Utils.findRequiredViewAsType(source, R.id.id_home_tv_sit_time, "field 'idHomeTvSitTime'", TextView.class);
    target.idHomeTvRunTime = Utils.findRequiredViewAsType(source, R.id.id_home_tv_run_time, "field 'idHomeTvRunTime'", TextView.class);
    target.idHomeTvStandTime = Utils.findRequiredViewAsType(source, R.id.id_home_tv_stand_time, "field 'idHomeTvStandTime'", TextView.class);
    target.idHomeTvInsoleName = Utils.findRequiredViewAsType(source, R.id.id_home_tv_insole_name, "field 'idHomeTvInsoleName'", TextView.class);
    target.idRlHomeHead = Utils.findRequiredViewAsType(source, R.id.id_home_none_rl_head, "field 'idRlHomeHead'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.idTvSchedule = Utils.findRequiredViewAsType(source, R.id.id_tv_schedule, "field 'idTvSchedule'", TextView.class);
    target.idRlDufUploading = Utils.findRequiredViewAsType(source, R.id.id_rl_duf_uploading, "field 'idRlDufUploading'", RelativeLayout.class);
    target.idHomeNoneTvWalk = Utils.findRequiredViewAsType(source, R.id.id_home_none_tv_walk, "field 'idHomeNoneTvWalk'", TextView.class);
    target.idHomeNoneTvSit = Utils.findRequiredViewAsType(source, R.id.id_home_none_tv_sit, "field 'idHomeNoneTvSit'", TextView.class);
    target.idHomeNoneTvRun = Utils.findRequiredViewAsType(source, R.id.id_home_none_tv_run, "field 'idHomeNoneTvRun'", TextView.class);
    target.idHomeNoneTvStand = Utils.findRequiredViewAsType(source, R.id.id_home_none_tv_stand, "field 'idHomeNoneTvStand'", TextView.class);
    // The activity field is named ivChat but is filled from id_home_iv_weather, and its holder is
    // named after the id; both names refer to the same view.
    view = Utils.findRequiredView(source, R.id.id_home_iv_weather, "field 'ivChat' and method 'onClick'");
    target.ivChat = Utils.castView(view, R.id.id_home_iv_weather, "field 'ivChat'", ImageView.class);
    viewIdHomeIvWeather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, the views are bound only for clicks, so the description names the method alone
    // and no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.home_tv_run, "method 'onClick'");
    viewHomeTvRun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_lab, "method 'onClick'");
    viewHomeTvLab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_run_history, "method 'onClick'");
    viewHomeTvRunHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOffline, "method 'onClick'");
    viewBtnOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_over_sit_ok, "method 'onClick'");
    viewHomeOverSitOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_health, "method 'onClick'");
    viewHomeTvHealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tv_over_sit, "method 'onClick'");
    viewHomeTvOverSit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy of target is taken so the null check and the field clearing use the same
    // reference. A second unbind finds null and throws IllegalStateException before it reaches the
    // already-nulled holders.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the views be released; any activity code that runs after
    // this and touches them sees null.
    target.bottomSheetLayout = null;
    target.tvOverSitTime = null;
    target.idHomeIvAvater = null;
    target.idHomeIvUserName = null;
    target.idHomeTvId = null;
    target.idHomeTvLoc = null;
    target.idHomeHomeInsoleView = null;
    target.idHomeTvWalkTime = null;
    target.idHomeTvSitTime = null;
    target.idHomeTvRunTime = null;
    target.idHomeTvStandTime = null;
    target.idHomeTvInsoleName = null;
    target.idRlHomeHead = null;
    target.progressBar = null;
    target.idTvSchedule = null;
    target.idRlDufUploading = null;
    target.idHomeNoneTvWalk = null;
    target.idHomeNoneTvSit = null;
    target.idHomeNoneTvRun = null;
    target.idHomeNoneTvStand = null;
    target.ivChat = null;

    // Each listener is removed before its holder is dropped, because the anonymous listeners
    // capture target and would otherwise keep the activity reachable through the views.
    viewIdHomeIvAvater.setOnClickListener(null);
    viewIdHomeIvAvater = null;
    viewIdHomeHomeInsoleView.setOnClickListener(null);
    viewIdHomeHomeInsoleView = null;
    viewIdHomeIvWeather.setOnClickListener(null);
    viewIdHomeIvWeather = null;
    viewHomeTvRun.setOnClickListener(null);
    viewHomeTvRun = null;
    viewHomeTvLab.setOnClickListener(null);
    viewHomeTvLab = null;
    viewHomeTvRunHistory.setOnClickListener(null);
    viewHomeTvRunHistory = null;
    viewBtnOffline.setOnClickListener(null);
    viewBtnOffline = null;
    viewHomeOverSitOk.setOnClickListener(null);
    viewHomeOverSitOk = null;
    viewHomeTvHealth.setOnClickListener(null);
    viewHomeTvHealth = null;
    viewHomeTvOverSit.setOnClickListener(null);
    viewHomeTvOverSit = null;

    // Cleared last, so the guard at the top of unbind only trips once the whole teardown has run.
    this.target = null;
  }
}
