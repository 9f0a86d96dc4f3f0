/*
 * Concrete subclass of the run album screen. It fills the string fields, binds the views by id,
 * hooks their clicks to onViewClick, calls initData2, and runs updataNum on the main thread. In
 * onCreate its own notifier is made current while loadResources registers this activity as a
 * listener, and the previous notifier is restored afterwards. Setting the content view then fires
 * onViewChanged, so the views are bound before any data is loaded, and each setContentView variant
 * fires that notification again. RunningAlbumIntentBuilder builds intents that target this
 * subclass and starts them from an activity, a fragment or a support fragment.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevex.mobile.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RunningAlbumActivity_
    extends RunningAlbumActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Listeners registered during loadResources are attached to this notifier, and setContentView
     * notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper; updataNum posts through it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so that the registration in loadResources lands on it; the
        // old one is restored after super.onCreate and before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        loadResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_running_album);
    }

    private void loadResources(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // Filled before super.onCreate, so both labels are ready before any view callback can use
        // them.
        editLabel = resources_.getString(R.string.album_edit);
        cancelLabel = resources_.getString(R.string.common_cancel);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Each content view change rebinds the views and so runs initData2 again.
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

    /**
     * Each of the three overloads returns a builder whose intent targets this subclass.
     */
    public static RunningAlbumIntentBuilder intent(Context context) {
        return new RunningAlbumIntentBuilder(context);
    }

    public static RunningAlbumIntentBuilder intent(Fragment fragment) {
        return new RunningAlbumIntentBuilder(fragment);
    }

    public static RunningAlbumIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new RunningAlbumIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first, unrepeated back press is also routed to onBackPressed;
        // super then applies the parent's own back handling.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binding is by layout id; an id missing from the layout leaves the field null.
        photoGrid = ((GridView) hasViews.findViewById(R.id.id_running_album_gv_photo));
        deleteNumLayout = ((LinearLayout) hasViews.findViewById(R.id.id_running_album_ll_delete_num));
        takePicView = ((ImageView) hasViews.findViewById(R.id.id_running_album_iv_take_pic));
        editText = ((TextView) hasViews.findViewById(R.id.id_running_album_tv_edit));
        deleteNumText = ((TextView) hasViews.findViewById(R.id.id_running_album_tv_num_delete));
        View view_ = hasViews.findViewById(R.id.id_running_album_rl_back);
        // Listeners are set only on views found in the layout, and all four forward the tapped
        // view to onViewClick.
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RunningAlbumActivity_.this.onViewClick(view);
                }

            });
        }
        if (takePicView!= null) {
            takePicView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RunningAlbumActivity_.this.onViewClick(view);
                }

            });
        }
        if (editText!= null) {
            editText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RunningAlbumActivity_.this.onViewClick(view);
                }

            });
        }
        if (deleteNumLayout!= null) {
            deleteNumLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RunningAlbumActivity_.this.onViewClick(view);
                }

            });
        }
        // Runs last, so the grid is bound before the data and adapter are set up.
        initData2();
    }

    @Override
    public void updataNum(final int num) {
        // Always posted, even from the main thread, so the text changes on a later pass of the
        // main loop.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RunningAlbumActivity_.super.updataNum(num);
            }

        });
    }

    public static class RunningAlbumIntentBuilder
        extends ActivityIntentBuilder<RunningAlbumIntentBuilder>
    {

        /**
         * At most one of the two fragments is set, by whichever constructor was used; a
         * context-only builder leaves both null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public RunningAlbumIntentBuilder(Context context) {
            super(context, RunningAlbumActivity_.class);
        }

        public RunningAlbumIntentBuilder(Fragment fragment) {
            // The context comes from fragment.getActivity(), so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), RunningAlbumActivity_.class);
            fragment_ = fragment;
        }

        public RunningAlbumIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RunningAlbumActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an activity
            // context. The support fragment call omits lastOptions, and a plain context starts the
            // screen without a result, so requestCode has no effect there.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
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
