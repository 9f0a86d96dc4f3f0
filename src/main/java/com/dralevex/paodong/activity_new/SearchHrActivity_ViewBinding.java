/*
 * Connects SearchHrActivity's annotated fields to views found under a given root view and routes
 * clicks on five of them to the activity's onClick. The constructor looks up each view by id,
 * casts it to its field's type, and for clickable views stores it and attaches a
 * DebouncingOnClickListener. unbind reverses this: it nulls every field, detaches the listeners
 * and drops the target, and refuses to run a second time.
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

public class SearchHrActivity_ViewBinding<T extends SearchHrActivity> implements Unbinder {
    /**
     * Held until unbind; null means the bindings are already cleared.
     */
    protected T target;

    /**
     * Views given click listeners are kept here so unbind can detach them later; one of them has
     * no matching field in the target.
     */
    private View view2131755360;

    private View view2131756158;

    private View view2131756154;

    private View view2131756144;

    private View view2131756148;

    @UiThread
    public SearchHrActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method and is only used in the error raised
        // when the view is missing.
        view = Utils.findRequiredView(source, R.id.id_tv_back, "field 'idTvBack' and method 'onClick'");
        target.idTvBack = Utils.castView(view, R.id.id_tv_back, "field 'idTvBack'", TextView.class);
        view2131755360 = view;
        // DebouncingOnClickListener drops a click that arrives while a previous click is still
        // pending; the activity's onClick then branches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Looks up and casts in one call, for views that only need a field and no click handler.
        target.idTvInsoleState = Utils.findRequiredViewAsType(source, R.id.id_tv_insole_state, "field 'idTvInsoleState'", TextView.class);
        target.idTvInsoleRssi =
                Utils.findRequiredViewAsType(source, R.id.id_tv_insole_rssi, "field 'idTvInsoleRssi'", TextView.class);
        target.idTvInsoleName =
                Utils.findRequiredViewAsType(source, R.id.id_tv_insole_name, "field 'idTvInsoleName'", TextView.class);
        target.idRlDisconnectInsoe = Utils.findRequiredViewAsType(source, R.id.id_rl_disconnect_insoe,
                "field 'idRlDisconnectInsoe'", RelativeLayout.class);
        target.idIvInsoleRssi =
                Utils.findRequiredViewAsType(source, R.id.id_iv_insole_rssi, "field 'idIvInsoleRssi'", ImageView.class);
        target.idLvInsoleDevices =
                Utils.findRequiredViewAsType(source, R.id.id_lv_insole_devices, "field 'idLvInsoleDevices'", ListView.class);
        view = Utils.findRequiredView(source, R.id.id_rl_connected_insole, "field 'idRlConnectedInsoe' and method 'onClick'");
        target.idRlConnectedInsoe = Utils.castView(view, R.id.id_rl_connected_insole, "field 'idRlConnectedInsoe'",
                RelativeLayout.class);
        view2131756154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_reconnect_insole, "field 'idRlReconnectInsole' and method 'onClick'");
        target.idRlReconnectInsole = Utils.castView(view, R.id.id_rl_reconnect_insole, "field 'idRlReconnectInsole'",
                RelativeLayout.class);
        view2131756144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.idIvSearchBg =
                Utils.findRequiredViewAsType(source, R.id.id_iv_search_bg, "field 'idIvSearchBg'", CutDownProgressBar.class);
        target.idRlSearchView =
                Utils.findRequiredViewAsType(source, R.id.id_rl_search_view, "field 'idRlSearchView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.id_rl_research_insole, "field 'idRlResearchInsole' and method 'onClick'");
        target.idRlResearchInsole = Utils.castView(view, R.id.id_rl_research_insole, "field 'idRlResearchInsole'",
                RelativeLayout.class);
        view2131756158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.idRlNoFindTips =
                Utils.findRequiredViewAsType(source, R.id.id_rl_no_find_tips, "field 'idRlNoFindTips'", RelativeLayout.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_search_type, "field 'ivType'", ImageView.class);
        target.ivSearchedSrc = Utils.findRequiredViewAsType(source, R.id.search_insole_iv, "field 'ivSearchedSrc'", ImageView.class);
        // This view gets only a click handler and no field, so view2131756148 is the only
        // reference kept to it.
        view = Utils.findRequiredView(source, R.id.id_rl_goto_buy_wellevo, "method 'onClick'");
        view2131756148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
        target.ivType = null;
        target.ivSearchedSrc = null;

        // Detaching each listener drops its reference to the target, so the activity is no longer
        // held through these views.
        view2131755360.setOnClickListener(null);
        view2131755360 = null;
        view2131756154.setOnClickListener(null);
        view2131756154 = null;
        view2131756144.setOnClickListener(null);
        view2131756144 = null;
        view2131756158.setOnClickListener(null);
        view2131756158 = null;
        view2131756148.setOnClickListener(null);
        view2131756148 = null;

        this.target = null;
    }
}
