/*
 * Shows the photos stored for one run in a grid, lets the user take new ones through a camera
 * screen, and deletes selected ones in an edit mode. On start, photo records are loaded from the
 * database by run id and their URI strings are copied into photoUrls in the same order. The
 * adapter is built from those strings, so position i in the grid, in photoUrls and in photoDtos
 * names the same photo. A tap on the edit label flips isEditing and the adapter's edit state
 * together; a tap on the delete bar in edit mode removes the chosen photos and leaves edit mode. A
 * photo coming back from the camera is put first in the grid, stored and uploaded.
 */
package com.dralevex.paodong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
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
 * 跑步相册
 */
@EActivity(R.layout.activity_running_album)
public class RunningAlbumActivity extends BaseActivity {

    /**
     * Its adapter is replaced each time a photo comes back from the camera.
     */
    @ViewById(R.id.id_running_album_gv_photo)
    GridView photoGrid;

    /**
     * Shows how many photos are selected for deletion; it is visible only in edit mode and is also
     * the tap target that deletes them.
     */
    @ViewById(R.id.id_running_album_ll_delete_num) //删除数量
            LinearLayout deleteNumLayout;

    @ViewById(R.id.id_running_album_tv_num_delete)
    TextView deleteNumText;

    @ViewById(R.id.id_running_album_iv_take_pic)
    ImageView takePicView;

    @ViewById(R.id.id_running_album_tv_edit)
    TextView editText;

    /**
     * Shown on the edit label while editing; the subclass fills it before the views are bound.
     */
    @StringRes(R.string.common_cancel)
    String cancelLabel;

    @StringRes(R.string.album_edit)
    String editLabel;

    private PhotoAlbumAdapter photoAdapter;

    /**
     * Kept in step with the adapter's own edit state: each place that flips it also calls
     * changeEditState, so the two must always be flipped together.
     */
    private boolean isEditing; //是否处于编辑状态

    private AlbumData albumData;

    /**
     * Key for loading this run's photos from the database; it is also passed to the camera screen
     * and stored with each new photo.
     */
    private String runningId;

    private boolean isDynamic;

    /**
     * Parallel to photoUrls: the record at a position describes the photo whose URI string sits at
     * the same position there, and the delete step relies on this.
     */
    ArrayList<PhotoDto> photoDtos = new ArrayList<>();

    private Logger logger = Logger.getLogger(RunningAlbumActivity.class);

    private ArrayList<String> photoPaths = new ArrayList<>();

    /**
     * URI strings in grid order; also handed to albumData as the watermarked photo list.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();

    @AfterViews
    @Override
    protected void initData2() {
        // Missing extras give a null run id and false.
        runningId = getIntent().getStringExtra("runningId");
        isDynamic = getIntent().getBooleanExtra("is_dynamic", false);
        albumData = new AlbumData();

        // Cleared first so that a second run of this method, which happens whenever the content
        // view is set again, does not append duplicates.
        photoPaths.clear();
        photoUrls.clear();
        photoDtos = PhotoBizService.getInstance().getPhotosDtoFromDBByRunnigId(runningId, null);
        for (PhotoDto dto : photoDtos) {
            Uri uri = Uri.parse(dto.getPhotoUri());
            String url = uri.toString();
            photoUrls.add(url);
        }
        albumData.setPhotoUrlsWithWatermark(photoUrls);
        // Called here because the adapter needs albumData to be filled before it is made.
        initViews2();
    }

    @Override
    protected void initViews2() {
        photoAdapter = new PhotoAlbumAdapter(this, albumData, true);
        photoGrid.setAdapter(photoAdapter);
    }

    // 更新删除的条目数量显示
    @UiThread
    public void updataNum(int num) {
        // The subclass runs this on the main thread, so it can be called from any thread.
        deleteNumText.setText(String.valueOf(num));
    }

    /**
     * All four ids get a listener in the subclass, and each listener forwards the clicked view
     * here to be branched on by its id.
     */
    @Click({R.id.id_running_album_rl_back, R.id.id_running_album_iv_take_pic, R.id.id_running_album_tv_edit, R.id
            .id_running_album_ll_delete_num})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.id_running_album_rl_back://返回按钮
                goBack();
                break;
            case R.id.id_running_album_iv_take_pic://跳转到照相界面
                openCamera();
                break;
            // The edit label toggles edit mode rather than deleting anything.
            case R.id.id_running_album_tv_edit:
                restoreUserSession();
                break;
            case R.id.id_running_album_ll_delete_num:
                deleteSelectedPhotos();
                break;
        }
    }

    /**
     * Toggles edit mode. While editing, the label reads cancel, the delete bar shows and the
     * camera button hides; leaving edit mode reverses all three.
     */
    private void restoreUserSession() {
        isEditing = !isEditing;
        logger.info("onEditAlbumClick: " + isEditing);
        photoAdapter.changeEditState();
        if (isEditing) {
            editText.setText(cancelLabel);
            deleteNumLayout.setVisibility(View.VISIBLE);
            takePicView.setVisibility(View.GONE);
        } else {
            editText.setText(editLabel);
            deleteNumLayout.setVisibility(View.GONE);
            takePicView.setVisibility(View.VISIBLE);
        }
    }

    //跑步相册:点击照相的监听事件
    private void openCamera() {
        // External storage must be mounted; otherwise a long toast asks for an SD card and no
        // camera screen opens.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(this, CameraActivity_.class);
            intent.putExtra("is_dynamic", true);
            intent.putExtra("runningId", runningId);
            // Request code 2 is the one onActivityResult handles as a taken photo.
            startActivityForResult(intent, 2);
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    //跑步相册:点击删除照片的事件
    private void deleteSelectedPhotos() {
        // Taps on the delete bar outside edit mode do nothing.
        if (isEditing) {
            // Maps grid position to whether that photo is selected. Positions 0 to size-1 are each
            // read and unboxed, and each position indexes photoUrls and photoDtos directly.
            HashMap<Integer, Boolean> hashMap = photoAdapter.getSelectedItmes();
            final ArrayList<String> paths = new ArrayList<>();
            final ArrayList<PhotoDto> dtos = new ArrayList<>();

            paths.clear();
            ArrayList<String> tmp = new ArrayList<>();
            ArrayList<PhotoDto> photoDtoList = new ArrayList<>();

            // The first pass collects the selected URIs and records, and snapshots every URI in
            // tmp at its original position.
            for (int i = 0; i < hashMap.size(); i++) {
                if (hashMap.get(i)) {
                    paths.add(photoUrls.get(i));
                    dtos.add(photoDtos.get(i));
                }
                tmp.add(photoUrls.get(i));
            }

            // The second pass reads from tmp rather than photoUrls because removals shrink
            // photoUrls and shift later positions. Example: urls [a, b, c] with 0 and 2 selected;
            // removing a leaves [b, c], so photoUrls.get(2) would be out of range, while
            // tmp.get(2) is still c and removing it leaves [b].
            for (int i = 0; i < hashMap.size(); i++) {
                if (hashMap.get(i)) {
                    Uri uri = Uri.parse(tmp.get(i).toString());
                    // For a file URI, getPath gives the filesystem path of the photo.
                    File file = new File(uri.getPath());
                    if (file.exists()) {
                        file.delete();
                    }
                    // Removal by value drops the first equal string.
                    photoUrls.remove(tmp.get(i));
                }
            }
            // The selected records are removed by equality, which leaves the remaining records in
            // the same order as the remaining URIs.
            photoDtos.removeAll(dtos);

            // Leaves edit mode and resets the label, count and buttons as restoreUserSession does,
            // but writes the label text directly.
            isEditing = !isEditing;
            photoAdapter.changeEditState();
            photoAdapter.notifyDataSetChanged();

            editText.setText("编辑");
            deleteNumText.setText("0");
            deleteNumLayout.setVisibility(View.GONE);
            takePicView.setVisibility(View.VISIBLE);

            // The local files are already gone whatever the server answers. The database rows for
            // these URIs are removed only when the remote delete succeeds; a failure leaves them
            // in place.
            PhotoBizService.getInstance().deleteRemotePhotos(dtos, new BaseServerAction.IResponse() {
                @Override
                public void onSuccess(int i, Object... objects) {
                    PhotoBizService.getInstance().deleteDBByPhotoList(paths, null);
                }

                @Override
                public void onFailure(int i, Object... objects) {
                }
            });
        }
    }

    private void goBack() {
        ActivityStack.getInstanse().popActivity(RunningAlbumActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.error("onActivityResult() called with: " + "requestCode = [" + requestCode +
                "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Cancelled or failed camera results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2://拍照
                    // Missing extras read as null paths and zero run statistics.
                    String uriString = data.getStringExtra("file_path");
                    String watermarkUri = data.getStringExtra("watermark_file_path");
                    long duration = data.getLongExtra("running_totaltime", 0);
                    long pace = data.getLongExtra("running_pace", 0);
                    double distance = data.getDoubleExtra("running_distance", 0.0);
                    int photoType = data.getIntExtra("watermark_id", 0);
                    int isWhite = data.getIntExtra("is_white", 0);

                    File file;
                    // The watermarked image is preferred, and the plain photo is used only when no
                    // watermark path came back; with neither path the result is dropped.
                    if (watermarkUri != null && !watermarkUri.isEmpty()) {
                        file = new File(watermarkUri);
                    } else {
                        if (uriString != null && !uriString.isEmpty()) {
                            file = new File(uriString);
                        } else {
                            return;
                        }
                    }

                    // A path to a file that does not exist is ignored, and nothing is stored.
                    if (file.exists()) {
                        Uri uri = Uri.fromFile(file);
                        String photoPath = uri.toString();
                        // Inserted at position 0 so the newest photo appears first.
                        photoUrls.add(0, photoPath);
                        albumData.setPhotoUrlsWithWatermark(photoUrls);
                        // A new adapter is made from the updated list instead of only notifying
                        // the old one.
                        photoAdapter = new PhotoAlbumAdapter(this, albumData, true);
                        photoGrid.setAdapter(photoAdapter);
                        photoAdapter.notifyDataSetChanged();

                        // watermarkUri is passed as read, so it is null or empty when only the
                        // plain photo path came back; photoPath is the file URI string shown in
                        // the grid.
                        PhotoBizService.getInstance().addLocalPhotoToDb(AppSession.userId,
                                watermarkUri, runningId, photoPath, duration, pace,
                                distance, photoType, isWhite);

                        // Reloaded so that the records include the one just stored.
                        photoDtos = PhotoBizService.getInstance().getPhotosDtoFromDBByRunnigId(runningId, null);

                        // Both upload callbacks are empty; the photo stays stored locally either
                        // way.
                        PhotoBizService.getInstance().uploadPhotosToRemote(RunningAlbumActivity.this, new BaseServerAction.IResponse() {
                            @Override
                            public void onSuccess(int i, Object... objects) {

                            }

                            @Override
                            public void onFailure(int i, Object... objects) {

                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press pops this screen from the activity stack and returns true without
        // calling super, so only this handler deals with the press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ActivityStack.getInstanse().popActivity(RunningAlbumActivity.this);
            boolean flag = true;
            logger.info("onKeyDown() returned: " + flag);
            return flag;
        }
        return super.onKeyDown(keyCode, event);
    }
}
