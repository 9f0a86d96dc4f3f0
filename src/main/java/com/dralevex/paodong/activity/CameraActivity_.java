/*
 * Extends CameraActivity to fill in its view fields and click handling once a layout is set, and
 * offers a builder for intents that launch it. onCreate points listener registration at this
 * activity's own notifier, runs the base onCreate, then sets the camera layout. Every
 * setContentView overload fires that notifier, which calls onViewChanged to look up eight views,
 * route five button taps to onControlClick and finally call initData2. IntentBuilder_ picks how
 * startForResult launches from whichever of a support fragment, a platform fragment or a context
 * it was built with.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralevex.mobile.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CameraActivity_
  extends CameraActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // While this activity's notifier is the current one, init_ and anything registered during
    // super.onCreate attach to it. The caller's notifier is restored straight after, so the swap
    // lasts only for this creation.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after the listener is registered, which is what makes onViewChanged
    // run. Set any earlier, the notifier would have no listener, the view fields would stay null
    // and initData2 would never be called.
    setContentView(R.layout.activity_camera_new);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Each overload notifies after the base call, so a later layout change rebinds every view field
   * and runs initData2 again.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static CameraActivity_.IntentBuilder_ intent(Context context) {
    return new CameraActivity_.IntentBuilder_(context);
  }

  public static CameraActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
    return new CameraActivity_.IntentBuilder_(fragment);
  }

  public static CameraActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new CameraActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only below API level 5, and only for a first, non-repeated back press, is onBackPressed
    // called here. The key still goes to the parent handler in every case.
    if ((SdkVersionHelper.getSdkInt() < 5)) {
      if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // findViewById gives null for an id that is not in the current layout, and casting null does
    // not fail, so a missing view just leaves its field null.
    titleLayout = ((LinearLayout) hasViews.findViewById(R.id.id_camera_title));
    containerLayout = ((LinearLayout) hasViews.findViewById(R.id.id_camera_ll_container));
    watermarkListLayout = ((LinearLayout) hasViews.findViewById(R.id.id_camera_ll_watermark_list));
    previewButton = ((ImageView) hasViews.findViewById(R.id.id_camera_iv_preview));
    flipButton = ((ImageView) hasViews.findViewById(R.id.id_camera_iv_flip));
    inverseButton = ((ImageView) hasViews.findViewById(R.id.id_camera_tv_inverse));
    closeButton = ((ImageView) hasViews.findViewById(R.id.id_camera_iv_close));
    takePhotoButton = ((ImageView) hasViews.findViewById(R.id.id_camera_iv_take_photo));
    {
      // A listener is attached only if the view exists. All five buttons share onControlClick, and
      // each passes its own view to it.
      View view = hasViews.findViewById(R.id.id_camera_iv_close);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            CameraActivity_.this.onControlClick(view);
          }

        });
      }
    }
    {
      View view = hasViews.findViewById(R.id.id_camera_iv_take_photo);

      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            CameraActivity_.this.onControlClick(view);
          }

        });
      }
    }
    {
      View view = hasViews.findViewById(R.id.id_camera_iv_flip);

      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            CameraActivity_.this.onControlClick(view);
          }

        });
      }
    }
    {
      View view = hasViews.findViewById(R.id.id_camera_tv_inverse);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            CameraActivity_.this.onControlClick(view);
          }

        });
      }
    }
    {
      View view = hasViews.findViewById(R.id.id_camera_iv_preview);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            CameraActivity_.this.onControlClick(view);
          }

        });
      }
    }
    // initData2 runs last, after every view field has been assigned.
    initData2();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<CameraActivity_.IntentBuilder_>
  {

    private android.app.Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, CameraActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment) {
      // The fragment's host activity becomes the builder's context, so the fragment must be
      // attached when the builder is made.
      super(fragment.getActivity(), CameraActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), CameraActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // The support fragment is tried first, then the platform fragment, then the context, so the
      // result returns to whichever started it. The support path passes no launch options.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          // A context that is not an Activity cannot get a result back, so it falls back to a
          // plain start and requestCode is dropped.
          if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
    }

  }

}
