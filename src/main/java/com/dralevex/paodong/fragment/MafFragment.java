/*
 * Shows one of four MAF images as the background of a container, chosen by the position set before
 * the view is created. On the last image, position 3, a triangle button is made visible; tapping
 * it pops the activity stack back down to HomeActivity. The inflated view is cached in rootView,
 * so initView runs only once per fragment instance.
 */
package com.dralevex.paodong.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity_new.HomeActivity;
import com.dralevex.paodong.utils.ActivityStack;

/**
 *MAF 频道的界面
 */

public class MafFragment extends Fragment {

    private View rootView;
    private RelativeLayout mafContainer;
    private ImageView triangleImage;
    private int position;

    /**
     * Indexed directly by position, so position must be 0 to 3; any other value throws when
     * initView runs.
     */
    private int[] mafImages = {
        R.drawable.icon_what_maf1,
        R.drawable.icon_what_maf2,
        R.drawable.icon_what_maf3,
        R.drawable.icon_what_maf4,

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_maf, null);
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View rootView) {
        mafContainer = (RelativeLayout) rootView.findViewById(R.id.id_img_what_maf);
        mafContainer.setBackgroundResource(mafImages[position]);

        triangleImage = (ImageView) rootView.findViewById(R.id.id_img_maf_trian);
        if(position == 3) {
            triangleImage.setVisibility(View.VISIBLE);
            triangleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityStack.getInstanse().popUntilActivity(HomeActivity.class);
                }
            });
        }

    }

    /**
     * Must be called before the first onCreateView; later calls do not change the image already
     * shown.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
