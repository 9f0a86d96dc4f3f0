/*
 * Fills the seven TvWithFont fields of a DataDetailType4Adapter row holder from a row view, and
 * clears them on demand. ButterKnife.bind in the holder constructor finds this class by its name
 * and calls the constructor with the holder and the inflated row. unbind nulls every field and
 * then the target, so a second call throws IllegalStateException.
 */
package com.dralevex.paodong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;
import com.dralevex.paodong.view.TvWithFont;

public class DataDetailType4Adapter$ViewHolder_ViewBinding<T extends DataDetailType4Adapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DataDetailType4Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing from the
    // row or the view is not a TvWithFont. A row layout without, for example,
    // id_tv_item_touchTime_tp4 therefore fails at bind time rather than later in getView.
    target.idTvItemKmTp4 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_km_tp4, "field 'idTvItemKmTp4'", TvWithFont.class);
    target.idTvItemTimeTp4 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_time_tp4, "field 'idTvItemTimeTp4'", TvWithFont.class);
    target.idTvItemPaceTp4 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_pace_tp4, "field 'idTvItemPaceTp4'", TvWithFont.class);
    target.idTvItemStepRateTp4 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_stepRate_tp4, "field 'idTvItemStepRateTp4'", TvWithFont.class);
    target.idTvItemTouchTimeTp4 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_touchTime_tp4, "field 'idTvItemTouchTimeTp4'", TvWithFont.class);
    target.idTvItemAvgHrTp4 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_avgHr_tp4, "field 'idTvItemAvgHrTp4'", TvWithFont.class);
    target.idTvItemMaxHrTp4 = Utils.findRequiredViewAsType(source, R.id.id_tv_item_maxHr_tp4, "field 'idTvItemMaxHrTp4'", TvWithFont.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idTvItemKmTp4 = null;
    target.idTvItemTimeTp4 = null;
    target.idTvItemPaceTp4 = null;
    target.idTvItemStepRateTp4 = null;
    target.idTvItemTouchTimeTp4 = null;
    target.idTvItemAvgHrTp4 = null;
    target.idTvItemMaxHrTp4 = null;

    // Clearing target is what makes any later unbind call hit the "already cleared" check.
    this.target = null;
  }
}
