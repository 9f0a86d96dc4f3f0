/*
 * Wires the run-setup screen's layout into a RunSettingActivity. The constructor looks up each
 * required view by resource id and stores it in the activity's fields. It also attaches debounced
 * click listeners that all forward to the activity's single onclick method. The binding keeps its
 * own references to the five clickable views so that unbind can later detach their listeners.
 * Construction comes first, and unbind may run only once, because a second call finds target
 * already null and throws.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

/**
 * T is bounded by RunSettingActivity so the binding can write that class's view fields directly
 * and call its onclick.
 */
public class RunSettingActivity_ViewBinding<T extends RunSettingActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which also uses it as the already-cleared flag.
     */
    protected T target;
    /**
     * Clickable views are held here because unbind must clear their listeners, and the target's
     * fields do not cover all of them.
     */
    private View tvBackView;
    private View voiceRemindView;
    private View connectInsoleView;
    private View connectHrView;
    /**
     * The start-run view is bound only for its click, so this is the sole reference kept to it.
     */
    private View startRunView;

    @UiThread
    public RunSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws, with the description string in its message, when the id is
        // absent from source. A missing layout view therefore fails at bind time rather than
        // surfacing later as a null field.
        View view = Utils.findRequiredView(source, R.id.id_tv_back, "field 'idTvBack' and method 'onclick'");
        // castView throws if the found view is not a TextView.
        target.idTvBack = Utils.castView(view, R.id.id_tv_back, "field 'idTvBack'", TextView.class);
        this.tvBackView = view;
        // The debounced listener drops repeat taps that arrive before the previous click has been
        // handled, so a quick double tap reaches onclick once. Each listener passes the clicked
        // view, letting onclick branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.id_iv_voice_remind, "field 'idIvVoiceRemind' and method 'onclick'");
        target.idIvVoiceRemind = Utils.castView(view2, R.id.id_iv_voice_remind, "field 'idIvVoiceRemind'", ImageView.class);
        this.voiceRemindView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.id_rl_connect_insole, "field 'idRlConnectInsole' and method 'onclick'");
        target.idRlConnectInsole = Utils.castView(view3, R.id.id_rl_connect_insole, "field 'idRlConnectInsole'", RelativeLayout.class);
        this.connectInsoleView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.id_rl_connect_hr, "field 'idRlConnectHr' and method 'onclick'");
        target.idRlConnectHr = Utils.castView(view4, R.id.id_rl_connect_hr, "field 'idRlConnectHr'", RelativeLayout.class);
        this.connectHrView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.run_set_rl_connect, "field 'rlTitle'", RelativeLayout.class);
        target.idRlMapView = Utils.findRequiredViewAsType(source, R.id.id_rl_map_view, "field 'idRlMapView'", RelativeLayout.class);
        target.idIvAddInsole = Utils.findRequiredViewAsType(source, R.id.id_iv_add_insole, "field 'idIvAddInsole'", ImageView.class);
        target.idIvAddHr = Utils.findRequiredViewAsType(source, R.id.id_iv_add_hr, "field 'idIvAddHr'", ImageView.class);
        target.idTvAddInsole = Utils.findRequiredViewAsType(source, R.id.id_tv_add_insole, "field 'idTvAddInsole'", TextView.class);
        target.idTvAddHr = Utils.findRequiredViewAsType(source, R.id.id_tv_add_hr, "field 'idTvAddHr'", TextView.class);
        // Only the click handler is bound here; the view is assigned to no field on the target.
        View view5 = Utils.findRequiredView(source, R.id.id_rl_start_run, "method 'onclick'");
        this.startRunView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so the exception stops a second release.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling each field drops the activity's references to the bound views; every field set
        // in the constructor must appear here.
        target.idTvBack = null;
        target.idTvTitle = null;
        target.idIvVoiceRemind = null;
        target.idRlConnectInsole = null;
        target.idRlConnectHr = null;
        target.rlTitle = null;
        target.idRlMapView = null;
        target.idIvAddInsole = null;
        target.idIvAddHr = null;
        target.idTvAddInsole = null;
        target.idTvAddHr = null;
        // Detaching listeners breaks the link from each view to the anonymous listener, which
        // captures target.
        this.tvBackView.setOnClickListener(null);
        this.tvBackView = null;
        this.voiceRemindView.setOnClickListener(null);
        this.voiceRemindView = null;
        this.connectInsoleView.setOnClickListener(null);
        this.connectInsoleView = null;
        this.connectHrView.setOnClickListener(null);
        this.connectHrView = null;
        this.startRunView.setOnClickListener(null);
        this.startRunView = null;
        // Cleared last so that any later unbind hits the check above.
        this.target = null;
    }
}
