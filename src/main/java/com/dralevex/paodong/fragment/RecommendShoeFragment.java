/*
 * Shows a recommended shoe picture loaded from a URL, or a shadow drawable when the URL is empty,
 * reusing the home shoe layout. The URL must be set before the view is first created, since
 * initView reads it only once and onCreateView returns the cached rootView afterwards.
 */
package com.dralevex.paodong.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dralevex.mobile.R;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.ImageLoader;

public class RecommendShoeFragment extends Fragment{
    private int shoesPosition;
    private String shoeImgUrl;

    private ImageView shoeImage;
    View rootView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because of the null check on rootView, the image is chosen once; calling setShoeImgUrl
        // after the view exists does not change it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_shoes, null);
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View rootView) {
        shoeImage = (ImageView) rootView.findViewById(R.id.id_img_shoes);
        // A non-empty URL is handed to both Glide and ImageLoader for the same ImageView; an empty
        // or missing URL shows the shadow drawable directly.
        if (!CommonUtils.isEmpty(shoeImgUrl)) {
            Glide.with(getContext())
                    .load(shoeImgUrl)
                    .into(shoeImage);
            ImageLoader.displayImageByUrl(getContext(), shoeImgUrl, shoeImage, R.drawable.icon_home_shoeshadow);
        }else shoeImage.setImageResource(R.drawable.icon_home_shoeshadow);

        shoeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setShoesPosition(int shoesPosition) {
        this.shoesPosition = shoesPosition;
    }

    public void setShoeImgUrl(String shoeImgUrl) {
        this.shoeImgUrl = shoeImgUrl;
    }
}
