/*
 * Binds the running screen's layout into a RunningActivity. The constructor looks up each required
 * view by id, assigns it to the activity's fields, and attaches debounced listeners to three views
 * that forward clicks to the activity's onclick. Six summary-panel and six map-panel
 * ThreeLineTextView_complete fields are bound as two parallel groups. unbind nulls every field,
 * detaches the three listeners and finally clears target, so it may run only once after
 * construction.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.MiSportButton;
import com.dralevex.paodong.view.RevealBackgroundView;
import com.dralevex.paodong.view.ThreeLineTextView_complete;

public class RunningActivity_ViewBinding<T extends RunningActivity> implements Unbinder {
    protected T target;
    /**
     * Only the clickable views are kept, so that unbind can detach their listeners.
     */
    private View voiceRemindView;
    private View showMapView;
    /**
     * The show-data view has no field on the target, so this is the only reference to it.
     */
    private View showDataView;

    @UiThread
    public RunningActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Throws IllegalStateException naming the field and method if id_iv_voice_remind is
        // missing from source.
        View view = Utils.findRequiredView(source, R.id.id_iv_voice_remind, "field 'idIvVoiceRemind' and method 'onclick'");
        target.idIvVoiceRemind = Utils.castView(view, R.id.id_iv_voice_remind, "field 'idIvVoiceRemind'", ImageView.class);
        this.voiceRemindView = view;
        // The listener captures target and drops repeat taps that arrive before the previous click
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        target.idRlNothing = Utils.findRequiredViewAsType(source, R.id.id_rl_nothing, "field 'idRlNothing'", RelativeLayout.class);
        // Each findRequiredViewAsType both finds and casts. It throws if the id is absent or the
        // view is not a ThreeLineTextView_complete.
        target.idTvFirstDateThree = Utils.findRequiredViewAsType(source, R.id.id_tv_first_date_three, "field 'idTvFirstDateThree'", ThreeLineTextView_complete.class);
        target.idTvSecondDateThree = Utils.findRequiredViewAsType(source, R.id.id_tv_second_date_three, "field 'idTvSecondDateThree'", ThreeLineTextView_complete.class);
        target.idTvThridDateThree = Utils.findRequiredViewAsType(source, R.id.id_tv_thrid_date_three, "field 'idTvThridDateThree'", ThreeLineTextView_complete.class);
        target.idTvFourDateThree = Utils.findRequiredViewAsType(source, R.id.id_tv_four_date_three, "field 'idTvFourDateThree'", ThreeLineTextView_complete.class);
        target.idTvFiveDateThree = Utils.findRequiredViewAsType(source, R.id.id_tv_five_date_three, "field 'idTvFiveDateThree'", ThreeLineTextView_complete.class);
        target.idTvSixDateThree = Utils.findRequiredViewAsType(source, R.id.id_tv_six_date_three, "field 'idTvSixDateThree'", ThreeLineTextView_complete.class);
        View view2 = Utils.findRequiredView(source, R.id.id_iv_show_map, "field 'idIvShowMap' and method 'onclick'");
        target.idIvShowMap = Utils.castView(view2, R.id.id_iv_show_map, "field 'idIvShowMap'", ImageView.class);
        this.showMapView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        // This second group of six mirrors the first for the map panel, each field paired with its
        // own id.
        target.idTvMapFirstData = Utils.findRequiredViewAsType(source, R.id.id_tv_map_first_data, "field 'idTvMapFirstData'", ThreeLineTextView_complete.class);
        target.idTvMapSecondData = Utils.findRequiredViewAsType(source, R.id.id_tv_map_second_data, "field 'idTvMapSecondData'", ThreeLineTextView_complete.class);
        target.idTvMapThirdData = Utils.findRequiredViewAsType(source, R.id.id_tv_map_third_data, "field 'idTvMapThirdData'", ThreeLineTextView_complete.class);
        target.idTvMapFourData = Utils.findRequiredViewAsType(source, R.id.id_tv_map_four_data, "field 'idTvMapFourData'", ThreeLineTextView_complete.class);
        target.idTvMapFiveData = Utils.findRequiredViewAsType(source, R.id.id_tv_map_five_data, "field 'idTvMapFiveData'", ThreeLineTextView_complete.class);
        target.idTvMapSixData = Utils.findRequiredViewAsType(source, R.id.id_tv_map_six_data, "field 'idTvMapSixData'", ThreeLineTextView_complete.class);
        target.idRlPauseRunning = Utils.findRequiredViewAsType(source, R.id.id_rl_pause_running, "field 'idRlPauseRunning'", RelativeLayout.class);
        target.idBtnPauseRunning = Utils.findRequiredViewAsType(source, R.id.id_btn_pause_running, "field 'idBtnPauseRunning'", MiSportButton.class);
        // The field idRlMapView is bound from id_map_continer, so the field name and the id
        // differ; renaming either side must keep this pairing.
        target.idRlMapView = Utils.findRequiredViewAsType(source, R.id.id_map_continer, "field 'idRlMapView'", RelativeLayout.class);
        target.run_iv_gps = Utils.findRequiredViewAsType(source, R.id.run_iv_gps, "field 'run_iv_gps'", ImageView.class);
        target.idRlSetRunData = Utils.findRequiredViewAsType(source, R.id.id_rl_set_run_data, "field 'idRlSetRunData'", RelativeLayout.class);
        target.rbMap = Utils.findRequiredViewAsType(source, R.id.running_rb_map, "field 'rbMap'", RevealBackgroundView.class);
        target.ivTypeHr = Utils.findRequiredViewAsType(source, R.id.run_iv_hr, "field 'ivTypeHr'", ImageView.class);
        target.ivTypeInsole = Utils.findRequiredViewAsType(source, R.id.run_iv_insole, "field 'ivTypeInsole'", ImageView.class);
        // Bound only for its click; no field on the target receives this view.
        View view3 = Utils.findRequiredView(source, R.id.id_tv_show_data, "method 'onclick'");
        this.showDataView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target signals that unbind already ran.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Every field assigned in the constructor is nulled here, so a field added there must also
        // be added to this list.
        target.idIvVoiceRemind = null;
        target.idRlNothing = null;
        target.idTvFirstDateThree = null;
        target.idTvSecondDateThree = null;
        target.idTvThridDateThree = null;
        target.idTvFourDateThree = null;
        target.idTvFiveDateThree = null;
        target.idTvSixDateThree = null;
        target.idIvShowMap = null;
        target.idTvMapFirstData = null;
        target.idTvMapSecondData = null;
        target.idTvMapThirdData = null;
        target.idTvMapFourData = null;
        target.idTvMapFiveData = null;
        target.idTvMapSixData = null;
        target.idRlPauseRunning = null;
        target.idBtnPauseRunning = null;
        target.idRlMapView = null;
        target.run_iv_gps = null;
        target.idRlSetRunData = null;
        target.rbMap = null;
        target.ivTypeHr = null;
        target.ivTypeInsole = null;
        // Removing the listeners drops the anonymous listener objects that hold target.
        this.voiceRemindView.setOnClickListener(null);
        this.voiceRemindView = null;
        this.showMapView.setOnClickListener(null);
        this.showMapView = null;
        this.showDataView.setOnClickListener(null);
        this.showDataView = null;
        // Cleared last so that a repeat call fails at the check above.
        this.target = null;
    }
}
