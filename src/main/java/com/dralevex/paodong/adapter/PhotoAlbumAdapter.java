/*
 * Drives a photo grid over AlbumData's watermarked URL list, with a browse mode and an edit mode
 * for picking photos. In browse mode a tap opens a pager activity at that photo; in edit mode a
 * tap toggles a per-position flag in selectedMap and reports the picked count to the host activity
 * through updataNum. The host must be a RunningAlbumActivity when isRunningAlbum is true and an
 * AlbumActivity otherwise, since the constructor casts the context to one of them. changeEditState
 * switches modes, clears all picks and redraws, and getSelectedItmes hands the map to callers.
 */
package com.dralevex.paodong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.AlbumActivity;
import com.dralevex.paodong.activity.PhotoViewPagerActivity_;
import com.dralevex.paodong.activity.RunningAlbumActivity;
import com.dralevex.paodong.model.entity.view.AlbumData;
import com.dralevex.paodong.utils.ImageLoader;

import java.util.HashMap;

public class PhotoAlbumAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Decides which of the two activity fields is set, and which one receives count updates and
     * starts the viewer.
     */
    boolean isRunningAlbum;
    private AlbumData albumData;
    private RunningAlbumActivity runningAlbumActivity;
    private AlbumActivity albumActivity;
    private boolean editMode;

    /**
     * resetSelection must run last because it reads albumData and calls updataNum on the activity
     * cast just above.
     */
    public PhotoAlbumAdapter(Context context, AlbumData albumData, boolean isRunningAlbum) {
        this.context = context;
        this.isRunningAlbum = isRunningAlbum;
        this.inflater = LayoutInflater.from(context);
        this.albumData = albumData;
        this.editMode = false;
        if (this.isRunningAlbum) {
            this.runningAlbumActivity = (RunningAlbumActivity) context;
        } else {
            this.albumActivity = (AlbumActivity) context;
        }
        resetSelection();
    }

    @Override
    public int getCount() {
        return albumData.getPhotoUrlsWithWatermark().size();
    }

    @Override
    public Object getItem(int position) {
        return albumData.getPhotoUrlsWithWatermark().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoGridHolder photoGridHolder;

        String urlNode = albumData.getPhotoUrlsWithWatermark().get(position);

        if (convertView == null) {
            photoGridHolder = new PhotoGridHolder();
            convertView = inflater.inflate(R.layout.item_list_pic_of_grid, null);

            photoGridHolder.itemLayout = (FrameLayout) convertView.findViewById(R.id.id_albumlist_fl_grid_item);

            photoGridHolder.breviaryImage = (ImageView) convertView.findViewById(R.id.id_albumlist_iv_breviary);
            photoGridHolder.tickGrayImage = (ImageView) convertView.findViewById(R.id.id_albumlist_iv_tick_gray);
            photoGridHolder.tickLightImage = (ImageView) convertView.findViewById(R.id.id_albumlist_iv_tick_light);

            convertView.setTag(photoGridHolder);
        } else {
            photoGridHolder = (PhotoGridHolder) convertView.getTag();
        }

        //设置缩略图
        ImageLoader.displayImageByUrl(context, urlNode, photoGridHolder.breviaryImage, R.drawable.icon_run_photo);
        // Tick visibility is set on every bind because a recycled cell keeps the visibility left
        // from its previous position.
        if (editMode) {
            if (selectedMap.size() == 0) {
                photoGridHolder.tickGrayImage.setVisibility(View.VISIBLE);
                photoGridHolder.tickLightImage.setVisibility(View.GONE);
            } else if (selectedMap.get(position)) {
                photoGridHolder.tickLightImage.setVisibility(View.VISIBLE);
                photoGridHolder.tickGrayImage.setVisibility(View.GONE);
            } else {
                photoGridHolder.tickLightImage.setVisibility(View.GONE);
                photoGridHolder.tickGrayImage.setVisibility(View.VISIBLE);
            }

            final PhotoGridHolder clickHolder = photoGridHolder;
            // A new listener is set on each bind so the click uses this bind's position and
            // holder, not those of the cell's earlier use.
            photoGridHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ticks are flipped on this holder directly rather than through
                    // notifyDataSetChanged, so only this cell is redrawn.
                    if (selectedMap.get(position)) {
                        selectedMap.put(position, false);
                        clickHolder.tickGrayImage.setVisibility(View.VISIBLE);
                        clickHolder.tickLightImage.setVisibility(View.GONE);
                    } else {
                        selectedMap.put(position, true);
                        clickHolder.tickGrayImage.setVisibility(View.GONE);
                        clickHolder.tickLightImage.setVisibility(View.VISIBLE);
                    }
                    updateSelectedCount();
                }
            });
        } else {
            photoGridHolder.tickGrayImage.setVisibility(View.GONE);
            photoGridHolder.tickLightImage.setVisibility(View.GONE);
            photoGridHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看照片
                    Intent intent = new Intent();

                    if (isRunningAlbum) {
                        intent.setClass(runningAlbumActivity.getApplicationContext(), PhotoViewPagerActivity_.class);
                    } else {
                        intent.setClass(albumActivity.getApplicationContext(), PhotoViewPagerActivity_.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The viewer receives the start position, is_order set to true and the full
                    // URL list, so it can page through every photo.
                    intent.putExtra("index", position);
                    intent.putExtra("is_order", true);
                    intent.putStringArrayListExtra("photo_urls", albumData.getPhotoUrlsWithWatermark());
                    if (isRunningAlbum) {
                        runningAlbumActivity.startActivity(intent);
                    } else {
                        albumActivity.startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Maps each position to whether it is picked; resetSelection fills it with a false entry for
     * every photo present at that moment.
     */
    private HashMap<Integer, Boolean> selectedMap;

    /**
     * Builds a fresh map instead of clearing the old one, so a map returned earlier by
     * getSelectedItmes stops being updated, then tells the host the count is zero.
     */
    private void resetSelection() {
        selectedMap = new HashMap<>();
        selectedMap.clear();
        for (int index = 0, len = albumData.getPhotoUrlsWithWatermark().size(); index < len; index++) {
            selectedMap.put(index, false);
        }
        if (isRunningAlbum) {
            runningAlbumActivity.updataNum(0);
        } else {
            albumActivity.updataNum(0);
        }
    }

    /**
     * Counts true values over keys 0 to size minus one, the same keys resetSelection inserts; for
     * example, picks at 1 and 3 among five photos report 2.
     */
    private void updateSelectedCount() {
        int count = 0;
        for (int index = 0; index < selectedMap.size(); index++) {
            if (selectedMap.get(index)) {
                count++;
            }
        }
        if (isRunningAlbum) {
            runningAlbumActivity.updataNum(count);
        } else {
            albumActivity.updataNum(count);
        }
    }

    /**
     * Every switch, into or out of edit mode, drops all picks and rebinds the visible cells so
     * ticks and click behaviour follow the new mode.
     */
    public void changeEditState() {
        editMode = !editMode;
        resetSelection();
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, unpicked positions included as false, so callers must check the
     * values; outside edit mode or with no photos it returns null.
     */
    public HashMap<Integer, Boolean> getSelectedItmes() {
        if (editMode && selectedMap != null && !selectedMap.isEmpty()) {
            return selectedMap;
        } else {
            return null;
        }
    }

    public static class PhotoGridHolder {
        ImageView breviaryImage;
        ImageView tickGrayImage;
        ImageView tickLightImage;
        FrameLayout itemLayout;
    }
}
