/*
 * Shows the signed-in user's saved photos in a grid, lets the user take a new photo through
 * CameraActivity_ and delete a selection in edit mode. initData2 reads PhotoDto rows from
 * PhotoBizService and builds photoUrls from them in the same order, so the two lists match by
 * position; the adapter is built over AlbumData holding those URLs. onClick2 routes four controls
 * to camera, edit toggle, back and delete. A camera result prepends the new photo, saves it to the
 * database and starts an upload, while a delete removes local files first and database rows only
 * after the remote delete succeeds.
 */
package com.dralevex.paodong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralevex.mobile.R;
import com.dralevex.paodong.adapter.PhotoAlbumAdapter;
import com.dralevex.paodong.biz.PhotoBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.model.entity.dto.PhotoDto;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.view.AlbumData;
import com.dralevex.paodong.utils.ActivityStack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.apache.log4j.Logger;

/**
 * 相册相关的操作 包括拍照和删除选中的图片
 */
@EActivity(R.layout.activity_album)
public class AlbumActivity extends BaseActivity {

    @ViewById(R.id.id_album_gridview)
    GridView gridView;
    @ViewById(R.id.id_include_album_tv_album_edit)
    TextView editButton;
    @ViewById(R.id.id_album_tv_num_delete)
    TextView deleteNumText;
    @ViewById(R.id.id_album_iv_take_pic)
    ImageView takePicButton;
    @ViewById(R.id.id_album_ll_delete_num)
    LinearLayout deleteNumLayout;

    @StringRes(R.string.common_cancel)
    String cancelText;
    @StringRes(R.string.album_edit)
    String editText;

    private AlbumData albumData;
    private PhotoAlbumAdapter adapter;
    Logger logger = Logger.getLogger(AlbumActivity.class);
    /**
     * Kept position-aligned with photoUrls; deleteSelected relies on this when it maps selected
     * grid positions to rows.
     */
    ArrayList<PhotoDto> photoDtos = new ArrayList<>();

    private ArrayList<String> localPaths = new ArrayList<>();
    /**
     * Photo URI strings shown in the grid, with the newest camera result at index 0.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * True while the grid shows selection state; both toggleEditMode and a finished delete flip
     * it.
     */
    private boolean editMode = false;

    @Click({R.id.id_include_album_date_share_back, R.id.id_album_iv_take_pic,
        R.id.id_include_album_tv_album_edit, R.id.id_album_ll_delete_num})
    void onClick2(View view){
        switch (view.getId()) {
            case R.id.id_album_iv_take_pic:
                takePhoto();
                break;
            case R.id.id_include_album_tv_album_edit:
                toggleEditMode();
                break;
            case R.id.id_include_album_date_share_back:
                goBack();
                break;
            case R.id.id_album_ll_delete_num:
                deleteSelected();
                break;
            default:
                break;
        }
    }


    private void takePhoto() {
        // Without mounted storage the camera is never launched and only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断是否插入SD卡
            Intent intent = new Intent(AlbumActivity.this, CameraActivity_.class);
            intent.putExtra("is_dynamic", false);
            // Request code 2 is the one onActivityResult handles; the is_dynamic extra is passed
            // as false from this screen.
            startActivityForResult(intent, 2);
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }

    }

    private void deleteSelected() {
        // Outside edit mode the delete area is hidden and a click here does nothing.
        if (editMode) {
            HashMap<Integer, Boolean> selected = adapter.getSelectedItmes();
            final ArrayList<String> deleteUrls = new ArrayList<>();
            final ArrayList<PhotoDto> deletedDtos = new ArrayList<>();

            deleteUrls.clear();
            ArrayList<String> dayPhotoUrls = new ArrayList<>();
            ArrayList<PhotoDto> dayPhotoDtos = new ArrayList<>();
            // The selected map is keyed by grid position; for positions 0 to size-1 it gathers
            // selected URLs and DTOs and snapshots photoUrls.
            for (int i = 0; i < selected.size(); i++) {
                if (selected.get(i)) {
                    deleteUrls.add(photoUrls.get(i));
                    deletedDtos.add(photoDtos.get(i));
                }
                dayPhotoUrls.add(photoUrls.get(i));
            }


            // Removal reads the snapshot so indices stay stable while photoUrls shrinks: with URLs
            // [a, b, c] and positions 0 and 2 selected, files a and c are deleted and photoUrls
            // ends as [b].
            for (int i = 0; i < selected.size(); i++) {
                if (selected.get(i)) {
                    deleteFile(new File(Uri.parse(dayPhotoUrls.get(i).toString()).getPath()));
                    photoUrls.remove(dayPhotoUrls.get(i));
                }
            }
            // The matching DTOs leave photoDtos in one pass, keeping the two lists aligned.
            photoDtos.removeAll(deletedDtos);
            // Finishing a delete also leaves edit mode, resets the counter to 0 and brings the
            // camera button back.
            editMode = !editMode;
            adapter.changeEditState();

            adapter.notifyDataSetChanged();
            editButton.setText("编辑");
            deleteNumText.setText("0");
            deleteNumLayout.setVisibility(View.GONE);
            takePicButton.setVisibility(View.VISIBLE);

            // Local files are already gone at this point; database rows are removed only when the
            // server confirms, and a failure leaves them in place.
            PhotoBizService.getInstance().deleteRemotePhotos(deletedDtos, new BaseServerAction.IResponse() {
                @Override
                public void onSuccess(int action, Object... data) {
                    PhotoBizService.getInstance().deleteDBByPhotoList(deleteUrls, null);
                }

                @Override
                public void onFailure(int reason, Object... data) {

                }
            });

        }

    }

    private void toggleEditMode() {
        // Re-setting the adapter on the grid below forces it to rebuild its cells in the new edit
        // state.
        editMode = !editMode;
        logger.info("onEditAlbumClick: " + editMode);
        adapter.changeEditState();
        // In edit mode the camera button is swapped for the delete counter; leaving edit mode
        // swaps them back.
        if (editMode) {
            editButton.setText(cancelText);
            deleteNumLayout.setVisibility(View.VISIBLE);
            takePicButton.setVisibility(View.GONE);
        } else {
            editButton.setText(editText);
            deleteNumLayout.setVisibility(View.GONE);
            takePicButton.setVisibility(View.VISIBLE);
        }
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    private void goBack() {
        logger.info("onBackHomeClick: ");
        ActivityStack.getInstanse().popActivity(AlbumActivity.this);
    }


    @Override
    protected void initViews2() {
        // Needs albumData from initData2, which calls this method right after filling it.
        adapter = new PhotoAlbumAdapter(AlbumActivity.this, albumData, false);
        gridView.setAdapter(adapter);
    }

    @Override
    @AfterViews
    protected void initData2() {
        albumData = new AlbumData();
        // Reloads from the database on each call, replacing photoDtos and refilling photoUrls in
        // the same order.
        photoDtos = PhotoBizService.getInstance().getPhotosDtoFromDB(AppSession.userId, null);
        localPaths.clear();
        photoUrls.clear();
        for (PhotoDto dto : photoDtos) {
            // Each stored URI passes through Uri.parse and back to a string before it is listed.
            String file_url = Uri.parse(dto.getPhotoUri()).toString();
            photoUrls.add(file_url);
        }


        albumData.setPhotoUrlsWithWatermark(photoUrls);
        initViews2();
    }


    /**
     * The subclass posts this to the main looper, so callers on any thread may use it.
     */
    @UiThread
    public void updataNum(int num) {
        deleteNumText.setText(String.valueOf(num));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.error("onActivityResult() called with: " + "requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Only successful results for request code 2 are handled; data is read only in that case.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 2: {
                    String filePath = data.getStringExtra("file_path");
                    String shareFilePath = data.getStringExtra("watermark_file_path");
                    long runTime = data.getLongExtra("running_totaltime", 0);
                    long runPace = data.getLongExtra("running_pace", 0);
                    double runDistance = data.getDoubleExtra("running_distance", 0);
                    // Each numeric extra defaults to 0 when the camera screen did not set it.
                    int markId = data.getIntExtra("watermark_id", 0);
                    int isWhite = data.getIntExtra("is_white", 0);
                    File file;
                    // Prefers the watermarked file, falls back to the raw file, and returns
                    // without changes when both paths are null or empty.
                    if (shareFilePath != null && !shareFilePath.isEmpty()) {
                        file = new File(shareFilePath);
                    } else if (filePath != null && !filePath.isEmpty()) {
                        file = new File(filePath);
                    } else {
                        return;
                    }

                    if (file.exists()) {
                        String photo_uri = Uri.fromFile(file).toString();
                        // Inserted at index 0 so the new photo shows first; a fresh adapter is
                        // built because AlbumData was given the updated list.
                        photoUrls.add(0, photo_uri);
                        albumData.setPhotoUrlsWithWatermark(photoUrls);

                        adapter = new PhotoAlbumAdapter(AlbumActivity.this, albumData, false);
                        gridView.setAdapter(adapter);
                        PhotoBizService.getInstance().addLocalPhotoToDb(AppSession.userId, shareFilePath,
                            "0", photo_uri, runTime, runPace, runDistance, markId, isWhite);

                        // photoDtos is reloaded after the insert so it includes the new row before
                        // the upload starts; neither upload outcome is acted on here.
                        photoDtos = PhotoBizService.getInstance().getPhotosDtoFromDB(AppSession.userId, null);
                        PhotoBizService.getInstance().uploadPhotosToRemote(AlbumActivity.this, new BaseServerAction.IResponse() {
                            @Override
                            public void onSuccess(int action, Object... data) {

                            }

                            @Override
                            public void onFailure(int reason, Object... data) {

                            }
                        });
                    }

                    break;
                }
                default:
                    break;
            }

        }

    }

    /**
     * Deletes only a file that exists and ignores the boolean result of File.delete.
     */
    private void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }


}
