/*
 * Connects the insole search screen's layout to its activity. The constructor looks up each
 * required view in the source hierarchy and stores it in the activity's matching field. For five
 * clickable views it also installs a listener that forwards to the activity's onClick, and keeps
 * the view in a private field here so unbind can detach that listener later. The constructor must
 * run on the UI thread before the activity touches any bound field, and unbind reverses all of it
 * exactly once.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.CutDownProgressBar;

/**
 * T lets the same binding serve this activity or a subclass of it, with the target field typed to
 * match.
 */
public class SearchInsoleActivity_ViewBinding<T extends SearchInsoleActivity> implements Unbinder {
  /**
   * Holds the back view only so unbind can clear its click listener; the activity's own field is
   * nulled first in unbind.
   */
  private View viewIdTvBack;

  private View viewIdRlConnectedInsole;

  private View viewIdRlReconnectInsole;

  private View viewIdRlResearchInsole;

  private View viewIdRlGotoBuyWellevo;

  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks the bindings as
   * already released.
   */
  protected T target;

  @UiThread
  public SearchInsoleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text appears in the exception ButterKnife throws when the id is absent from
    // the layout, so a missing view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.id_tv_back, "field 'idTvBack' and method 'onClick'");
    target.idTvBack = Utils.castView(view, R.id.id_tv_back, "field 'idTvBack'", TextView.class);
    viewIdTvBack = view;
    // The debouncing base class drops repeat taps that arrive before the earlier one has been
    // handled, so a quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and cast in one step; a view of the wrong type
    // in the layout throws here.
    target.idTvInsoleState = Utils.findRequiredViewAsType(source, R.id.id_tv_insole_state, "field 'idTvInsoleState'", TextView.class);
    target.idTvInsoleRssi = Utils.findRequiredViewAsType(source, R.id.id_tv_insole_rssi, "field 'idTvInsoleRssi'", TextView.class);
    target.idTvInsoleName = Utils.findRequiredViewAsType(source, R.id.id_tv_insole_name, "field 'idTvInsoleName'", TextView.class);
    target.idRlDisconnectInsoe = Utils.findRequiredViewAsType(source, R.id.id_rl_disconnect_insoe, "field 'idRlDisconnectInsoe'", RelativeLayout.class);
    target.idIvInsoleRssi = Utils.findRequiredViewAsType(source, R.id.id_iv_insole_rssi, "field 'idIvInsoleRssi'", ImageView.class);
    target.idLvInsoleDevices = Utils.findRequiredViewAsType(source, R.id.id_lv_insole_devices, "field 'idLvInsoleDevices'", ListView.class);
    view = Utils.findRequiredView(source, R.id.id_rl_connected_insole, "field 'idRlConnectedInsoe' and method 'onClick'");
    target.idRlConnectedInsoe = Utils.castView(view, R.id.id_rl_connected_insole, "field 'idRlConnectedInsoe'", RelativeLayout.class);
    viewIdRlConnectedInsole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_rl_reconnect_insole, "field 'idRlReconnectInsole' and method 'onClick'");
    target.idRlReconnectInsole = Utils.castView(view, R.id.id_rl_reconnect_insole, "field 'idRlReconnectInsole'", RelativeLayout.class);
    viewIdRlReconnectInsole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idIvSearchBg = Utils.findRequiredViewAsType(source, R.id.id_iv_search_bg, "field 'idIvSearchBg'", CutDownProgressBar.class);
    target.idRlSearchView = Utils.findRequiredViewAsType(source, R.id.id_rl_search_view, "field 'idRlSearchView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_rl_research_insole, "field 'idRlResearchInsole' and method 'onClick'");
    target.idRlResearchInsole = Utils.castView(view, R.id.id_rl_research_insole, "field 'idRlResearchInsole'", RelativeLayout.class);
    viewIdRlResearchInsole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.idRlNoFindTips = Utils.findRequiredViewAsType(source, R.id.id_rl_no_find_tips, "field 'idRlNoFindTips'", RelativeLayout.class);
    // This view gets only a click handler and no activity field, so it is looked up without a
    // cast, and only this class keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.id_rl_goto_buy_wellevo, "method 'onClick'");
    viewIdRlGotoBuyWellevo = view;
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
    T target = this.target;
    // A second unbind call fails loudly here instead of running against fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the views, so they can be collected
    // even if the activity instance outlives its layout.
    target.idTvBack = null;
    target.idTvInsoleState = null;
    target.idTvInsoleRssi = null;
    target.idTvInsoleName = null;
    target.idRlDisconnectInsoe = null;
    target.idIvInsoleRssi = null;
    target.idLvInsoleDevices = null;
    target.idRlConnectedInsoe = null;
    target.idRlReconnectInsole = null;
    target.idIvSearchBg = null;
    target.idRlSearchView = null;
    target.idRlResearchInsole = null;
    target.idRlNoFindTips = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from each
    // view back to the activity.
    viewIdTvBack.setOnClickListener(null);
    viewIdTvBack = null;
    viewIdRlConnectedInsole.setOnClickListener(null);
    viewIdRlConnectedInsole = null;
    viewIdRlReconnectInsole.setOnClickListener(null);
    viewIdRlReconnectInsole = null;
    viewIdRlResearchInsole.setOnClickListener(null);
    viewIdRlResearchInsole = null;
    viewIdRlGotoBuyWellevo.setOnClickListener(null);
    viewIdRlGotoBuyWellevo = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
