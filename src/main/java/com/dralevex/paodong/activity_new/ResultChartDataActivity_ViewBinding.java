/*
 * Connects ResultChartDataActivity to its layout. The constructor finds each required view, stores
 * it in the activity's matching field, and routes clicks on the back, share, chart and data views
 * to the activity's single onClick. unbind undoes this by nulling those fields, detaching the
 * listeners and dropping the target, and it refuses to run twice.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class ResultChartDataActivity_ViewBinding<T extends ResultChartDataActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners; the two underline
   * views get no listener and are not kept.
   */
  private View viewIdTvBack;

  private View viewIdRlShare;

  private View viewIdTvChartLine;

  private View viewIdTvData;

  @UiThread
  public ResultChartDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view is not the expected type; the text names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.id_tv_back, "field 'idTvBack' and method 'onClick'");
    target.idTvBack = Utils.castView(view, R.id.id_tv_back, "field 'idTvBack'", TextView.class);
    viewIdTvBack = view;
    // The debouncing listener filters rapid repeated clicks before passing the clicked view to the
    // activity's onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_share, "field 'idRlShare' and method 'onClick'");
    target.idRlShare = Utils.castView(view, R.id.id_rl_share, "field 'idRlShare'", RelativeLayout.class);
    viewIdRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_chart_line, "field 'idTvChartLine' and method 'onClick'");
    target.idTvChartLine = Utils.castView(view, R.id.id_tv_chart_line, "field 'idTvChartLine'", TextView.class);
    viewIdTvChartLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.idVChart = Utils.findRequiredView(source, R.id.id_v_chart, "field 'idVChart'");
    view = Utils.findRequiredView(source, R.id.id_tv_data, "field 'idTvData' and method 'onClick'");
    target.idTvData = Utils.castView(view, R.id.id_tv_data, "field 'idTvData'", TextView.class);
    viewIdTvData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.idVData = Utils.findRequiredView(source, R.id.id_v_data, "field 'idVData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that were already released, so a second unbind fails at once
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idTvBack = null;
    target.idRlShare = null;
    target.idTvChartLine = null;
    target.idVChart = null;
    target.idTvData = null;
    target.idVData = null;

    viewIdTvBack.setOnClickListener(null);
    viewIdTvBack = null;
    viewIdRlShare.setOnClickListener(null);
    viewIdRlShare = null;
    viewIdTvChartLine.setOnClickListener(null);
    viewIdTvChartLine = null;
    viewIdTvData.setOnClickListener(null);
    viewIdTvData = null;

    // Clearing target last is what lets the null check above catch any later call.
    this.target = null;
  }
}
