/*
 * Fills the four header LinearLayouts and the ListView of a ResultDetailDataFragment from the
 * inflated root view, and clears those fields again in unbind(). The constructor must run before
 * unbind(), and unbind() succeeds only once.
 */
package com.dralevex.paodong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class ResultDetailDataFragment_ViewBinding<T extends ResultDetailDataFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ResultDetailDataFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each view is required. A missing id, or a view of another class, makes ButterKnife throw
    // with the quoted field name in the message.
    target.idLlDataType1 = Utils.findRequiredViewAsType(source, R.id.id_ll_data_type1, "field 'idLlDataType1'", LinearLayout.class);
    target.idLlDataType2 = Utils.findRequiredViewAsType(source, R.id.id_ll_data_type2, "field 'idLlDataType2'", LinearLayout.class);
    target.idLlDataType3 = Utils.findRequiredViewAsType(source, R.id.id_ll_data_type3, "field 'idLlDataType3'", LinearLayout.class);
    target.idLlDataType4 = Utils.findRequiredViewAsType(source, R.id.id_ll_data_type4, "field 'idLlDataType4'", LinearLayout.class);
    target.idLvDetailList = Utils.findRequiredViewAsType(source, R.id.id_lv_detail_list, "field 'idLvDetailList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target is nulled only after the fields are cleared, a repeated unbind() throws
    // here. Any subclass override must call super, or the fields stay set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idLlDataType1 = null;
    target.idLlDataType2 = null;
    target.idLlDataType3 = null;
    target.idLlDataType4 = null;
    target.idLvDetailList = null;

    this.target = null;
  }
}
