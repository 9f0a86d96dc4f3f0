/*
 * Base activity for map screens that wraps its context with Calligraphy, plays a right-to-left
 * transition on finish, and for the Baidu map type inflates a Baidu map view into a container in
 * the layout. Pause, resume and destroy are passed to the map delegate before the superclass runs.
 */
package com.dralevex.map;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.dralevex.mobile.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MapBasicActivity extends FragmentActivity {
    protected int layoutId;
    /**
     * With the default google value, onCreate sets no content view; a subclass must change this
     * before super.onCreate to take the Baidu branch.
     */
    public MapType mapType=MapType.google;
    protected MapDelegate mapDelegate;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext( CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.in_rightleft,R.anim.out_rightleft);
    }

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        if(mapType.equals(MapType.baidu)){
            // layoutId must already hold a layout containing a RelativeLayout with id
            // id_relayout_mapcontent, or findViewById returns null.
            setContentView(layoutId);
            RelativeLayout mapLayout =(RelativeLayout) findViewById( R.id.id_relayout_mapcontent );
            View view = getLayoutInflater().inflate(R.layout.view_map_baidumap,null );
            mapLayout.addView( view );
        }
        else if(mapType.equals(MapType.gaode)){

        }
    }
    @Override
    protected void onDestroy() {
        // mapDelegate is never assigned here, so a subclass must set it before the activity
        // resumes, pauses or is destroyed.
        this.mapDelegate.destroy();
        super.onDestroy();
    }
    @Override
    protected void onPause(){
        this.mapDelegate.pause();
        super.onPause();
    }
    @Override
    protected void onResume(){
        this.mapDelegate.resume();
        super.onResume();
    }

    public enum MapType{
        baidu,gaode,google
    }

}
