/*
 * Fills the four TvWithFont fields of a DataDetailType1Adapter row holder from an inflated row
 * view, and clears them on unbind. ButterKnife.bind, called from the holder's constructor, finds
 * this class by appending _ViewBinding to the holder's class name.
 */
package com.dralevex.paodong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.TvWithFont;

public class DataDetailType1Adapter$ViewHolder_ViewBinding<T extends DataDetailType1Adapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DataDetailType1Adapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view is not a
        // TvWithFont, so a mismatched layout fails as soon as the first row is inflated.
        target.idTvItemKmTp1 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_km_tp1, "field 'idTvItemKmTp1'", TvWithFont.class);
        target.idTvItemTimeTp1 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_time_tp1, "field 'idTvItemTimeTp1'", TvWithFont.class);
        target.idTvItemPaceTp1 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_pace_tp1, "field 'idTvItemPaceTp1'", TvWithFont.class);
        target.itTvItemCompareTp1 = Utils.findRequiredViewAsType(source, R.id.it_tv_item_compare_tp1, "field 'itTvItemCompareTp1'", TvWithFont.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.idTvItemKmTp1 = null;
        target.idTvItemTimeTp1 = null;
        target.idTvItemPaceTp1 = null;
        target.itTvItemCompareTp1 = null;

        this.target = null;
    }
}
