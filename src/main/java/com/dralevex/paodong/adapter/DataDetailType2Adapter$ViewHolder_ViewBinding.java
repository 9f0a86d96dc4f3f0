/*
 * Fills the five TvWithFont fields of a DataDetailType2Adapter row holder from an inflated row
 * view, and clears them on unbind. ButterKnife.bind, called from the holder's constructor, finds
 * this class by appending _ViewBinding to the holder's class name. It differs from the type-1
 * binding by having step-rate and touch-time views in place of the comparison view.
 */
package com.dralevex.paodong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.TvWithFont;

public class DataDetailType2Adapter$ViewHolder_ViewBinding<T extends DataDetailType2Adapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DataDetailType2Adapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the type-2 row layout or the view is not a
        // TvWithFont, so a layout mismatch shows up when the first row is inflated.
        target.idTvItemKmTp2 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_km_tp2, "field 'idTvItemKmTp2'", TvWithFont.class);
        target.idTvItemTimeTp2 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_time_tp2, "field 'idTvItemTimeTp2'", TvWithFont.class);
        target.idTvItemPaceTp2 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_pace_tp2, "field 'idTvItemPaceTp2'", TvWithFont.class);
        target.idTvItemStepRateTp2 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_step_rate_tp2, "field 'idTvItemStepRateTp2'", TvWithFont.class);
        target.idTvItemTouchTimeTp2 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_touch_time_tp2, "field 'idTvItemTouchTimeTp2'", TvWithFont.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target, so any second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.idTvItemKmTp2 = null;
        target.idTvItemTimeTp2 = null;
        target.idTvItemPaceTp2 = null;
        target.idTvItemStepRateTp2 = null;
        target.idTvItemTouchTimeTp2 = null;

        this.target = null;
    }
}
