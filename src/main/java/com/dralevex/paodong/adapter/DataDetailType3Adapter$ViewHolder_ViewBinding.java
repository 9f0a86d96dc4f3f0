/*
 * Fills the six TvWithFont fields of a DataDetailType3Adapter row holder from a row view, and can
 * clear them again later. ButterKnife.bind in the holder's constructor finds this class by its
 * name and runs the constructor, which looks up each field's view by its layout id. unbind nulls
 * those fields and the stored target, so it succeeds once for each binding.
 */
package com.dralevex.paodong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.TvWithFont;

public class DataDetailType3Adapter$ViewHolder_ViewBinding<T extends DataDetailType3Adapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DataDetailType3Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with that id or the view is not a
    // TvWithFont, and the message names the field. The layout and holder ids must therefore stay
    // in step.
    target.idTvItemKmTp3 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_km_tp3, "field 'idTvItemKmTp3'", TvWithFont.class);
    target.idTvItemTimeTp3 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_time_tp3, "field 'idTvItemTimeTp3'", TvWithFont.class);
    target.idTvItemPaceTp3 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_pace_tp3, "field 'idTvItemPaceTp3'", TvWithFont.class);
    target.idTvItemAvgHrTp3 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_avgHr_tp3, "field 'idTvItemAvgHrTp3'", TvWithFont.class);
    target.idTvItemMaxHrTp3 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_maxHr_tp3, "field 'idTvItemMaxHrTp3'", TvWithFont.class);
    target.idTvItemHrDisTp3 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_hrDis_tp3, "field 'idTvItemHrDisTp3'", TvWithFont.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idTvItemKmTp3 = null;
    target.idTvItemTimeTp3 = null;
    target.idTvItemPaceTp3 = null;
    target.idTvItemAvgHrTp3 = null;
    target.idTvItemMaxHrTp3 = null;
    target.idTvItemHrDisTp3 = null;

    this.target = null;
  }
}
