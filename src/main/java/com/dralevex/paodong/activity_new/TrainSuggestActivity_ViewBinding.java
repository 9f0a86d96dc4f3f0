/*
 * Binds the training suggestion screen's close button, two arrow images, frame and bottom label to
 * the activity's fields, and routes clicks on the first three to its onclick method. Those three
 * click targets are also held here so unbind can remove their listeners before clearing every
 * field and the target.
 */
package com.dralevex.paodong.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevex.mobile.R;

public class TrainSuggestActivity_ViewBinding<T extends TrainSuggestActivity> implements Unbinder {
  private View viewIdRlCloseSuggest;

  private View viewIdIvToBefore;

  private View viewIdIvToNext;

  /**
   * Non-null from construction until unbind; a null value means the bindings are gone.
   */
  protected T target;

  @UiThread
  public TrainSuggestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming this field and method when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.id_rl_close_suggest, "field 'idRlCloseSuggest' and method 'onclick'");
    target.idRlCloseSuggest = Utils.castView(view, R.id.id_rl_close_suggest, "field 'idRlCloseSuggest'", RelativeLayout.class);
    viewIdRlCloseSuggest = view;
    // Each listener captures target, and the debouncing base class drops repeat taps that arrive
    // before the earlier one is handled, so a quick double tap moves the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_to_before, "field 'idIvToBefore' and method 'onclick'");
    target.idIvToBefore = Utils.castView(view, R.id.id_iv_to_before, "field 'idIvToBefore'", ImageView.class);
    viewIdIvToBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_to_next, "field 'idIvToNext' and method 'onclick'");
    target.idIvToNext = Utils.castView(view, R.id.id_iv_to_next, "field 'idIvToNext'", ImageView.class);
    viewIdIvToNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Bound as fields only: the frame hosts the fragments, and textView44 shows the
    // "current/total" label.
    target.idTrainFramelayout = Utils.findRequiredViewAsType(source, R.id.id_train_framelayout, "field 'idTrainFramelayout'", FrameLayout.class);
    target.mTvBottom = Utils.findRequiredViewAsType(source, R.id.textView44, "field 'mTvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idRlCloseSuggest = null;
    target.idIvToBefore = null;
    target.idIvToNext = null;
    target.idTrainFramelayout = null;
    target.mTvBottom = null;

    // Detaching the listeners stops the views from keeping the activity alive through the captured
    // target.
    viewIdRlCloseSuggest.setOnClickListener(null);
    viewIdRlCloseSuggest = null;
    viewIdIvToBefore.setOnClickListener(null);
    viewIdIvToBefore = null;
    viewIdIvToNext.setOnClickListener(null);
    viewIdIvToNext = null;

    this.target = null;
  }
}
