/*
 * Concrete activity class started by the intent builders here; it binds AlbumActivity's views,
 * string resources and click routing at runtime. Before super.onCreate it makes its own notifier
 * current, registers itself and loads the cancel and edit strings, so those are set before
 * BaseActivity runs. setContentView then triggers onViewChanged, which looks up the five views,
 * points four click listeners at onClick2 and calls initData2 to load photos and build the
 * adapter. updataNum is rerouted through a main-looper Handler.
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

public final class AlbumActivity_ extends AlbumActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper so posted work runs on the UI thread whatever thread posts it.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate and after the previous notifier is restored; this call is
        // what fires onViewChanged.
        setContentView(R.layout.activity_album);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Strings are read here, before super.onCreate, so they are ready before any view callback
        // or edit toggle uses them.
        Resources resources_ = this.getResources();
        cancelText = resources_.getString(R.string.common_cancel);
        editText = resources_.getString(R.string.album_edit);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies only after installing views, so lookups in
        // onViewChanged find them.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static AlbumActivity_.IntentBuilder intent(Context context) {
        return new AlbumActivity_.IntentBuilder(context);
    }

    public static AlbumActivity_.IntentBuilder intent(android.app.Fragment fragment) {
        return new AlbumActivity_.IntentBuilder(fragment);
    }

    public static AlbumActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AlbumActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the back key is mapped to onBackPressed by hand; default handling still runs
        // after.
        if ((SdkVersionHelper.getSdkInt()< 5)
            &&keyCode == KeyEvent.KEYCODE_BACK
            &&event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by id; one absent from the layout stays null and gets no
        // listener.
        gridView = ((GridView) hasViews.findViewById(R.id.id_album_gridview));
        takePicButton = ((ImageView) hasViews.findViewById(R.id.id_album_iv_take_pic));
        deleteNumText = ((TextView) hasViews.findViewById(R.id.id_album_tv_num_delete));
        deleteNumLayout = ((LinearLayout) hasViews.findViewById(R.id.id_album_ll_delete_num));
        editButton = ((TextView) hasViews.findViewById(R.id.id_include_album_tv_album_edit));
        // All four clickable views share onClick2, which tells them apart by view id.
        View view = hasViews.findViewById(R.id.id_include_album_date_share_back);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AlbumActivity_.this.onClick2(view);
                }
            }

            );
        }
        if (editButton!= null) {
            editButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AlbumActivity_.this.onClick2(view);
                }
            }

            );
        }
        if (deleteNumLayout!= null) {
            deleteNumLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AlbumActivity_.this.onClick2(view);
                }
            }

            );
        }
        if (takePicButton!= null) {
            takePicButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AlbumActivity_.this.onClick2(view);
                }
            }

            );
        }
        // Runs last so the fields above are assigned before initData2 fills the grid and calls
        // initViews2.
        this.initData2();
    }

    @Override
    public void updataNum(final int num) {
        // The count reaches the TextView later, on the main thread, even when this is called from
        // a background thread.
        uiHandler.post(new Runnable() {


            @Override
            public void run() {
                AlbumActivity_.super.updataNum(num);
            }
        }

        );
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<AlbumActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, AlbumActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity is the context, so the fragment should be attached when
            // this is built.
            super(fragment.getActivity(), AlbumActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AlbumActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Launch order: support fragment, then platform fragment, then Activity context; a plain
         * context starts the intent without a result, and the support path passes no options.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
