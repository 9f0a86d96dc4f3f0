/*
 * Runs a square-photo camera screen where the user places a movable watermark over either a live
 * preview or a cropped gallery image, then saves the composed JPEG and hands it back. Lifecycle
 * callbacks and the surface callback open, configure and release a single Camera instance.
 * onControlClick switches between the live-preview and still-preview states through
 * isPreviewShowing and restoreUserSession. A capture goes through pictureCallback, which rotates
 * the frame, stamps the fixed logo and any chosen watermark, and writes files; a gallery pick goes
 * through pickFromGallery, startCrop and onActivityResult instead. finishCapture then reports the
 * files, either to the run photo store or as an activity result, and closes the screen.
 */
package com.dralevex.paodong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import com.dralevex.mobile.R;
import com.dralevex.paodong.biz.PhotoBizService;
import com.dralevex.paodong.biz.RunBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.util.StorageUtils;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.model.entity.dto.RunningDto;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.ImageUtils;
import com.dralevex.paodong.utils.WatermarkRenderer;
import com.dralevex.paodong.view.SingleTouchView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.log4j.Logger;

@EActivity(R.layout.activity_camera_new)
public class CameraActivity extends BaseActivity {
    Logger logger = Logger.getLogger(CameraActivity.class);
    // control bar
    @ViewById(R.id.id_camera_iv_close)
    ImageView closeButton;
    @ViewById(R.id.id_camera_iv_take_photo)
    ImageView takePhotoButton;
    @ViewById(R.id.id_camera_iv_flip)
    ImageView flipButton;
    @ViewById(R.id.id_camera_tv_inverse)
    ImageView inverseButton;
    @ViewById(R.id.id_camera_iv_preview)
    ImageView previewButton;
    // camera preview
    @ViewById(R.id.id_camera_ll_container)
    LinearLayout containerLayout;
    @ViewById(R.id.id_camera_title)
    LinearLayout titleLayout;
    @ViewById(R.id.id_camera_ll_watermark_list)
    LinearLayout watermarkListLayout;

    /**
     * Holds the preview surface. It is set in initViews2 and used every time a camera is attached
     * for preview.
     */
    SurfaceHolder surfaceHolder;
    /**
     * Holds the parameters last read from the camera. configureCamera rewrites it on every call.
     */
    Camera.Parameters cameraParameters;
    private Camera camera;
    private SurfaceView surfaceView;
    private FrameLayout previewContainer;
    private SingleTouchView watermarkView;
    private View focusView;
    /**
     * One image view per watermark list item, in the same order as watermarkBitmaps, so a click
     * can be turned into a list index by comparing views by identity.
     */
    private ImageView[] watermarkImageViews;

    /**
     * Request codes told apart in onActivityResult: the picker result on API 19 and above, the
     * picker result below it, and the crop result.
     */
    private final int REQUEST_PICK_IMAGE = 1;
    private final int REQUEST_PICK_IMAGE_LEGACY = 2;
    private final int REQUEST_CROP = 3;

    /**
     * The normal and inverse lists are kept index-aligned: entry i of each list is the same
     * watermark in its two colour variants.
     */
    private List<Bitmap> watermarkBitmaps = new ArrayList<Bitmap>();
    private List<Bitmap> inverseWatermarkBitmaps = new ArrayList<Bitmap>();
    /**
     * Maps a watermark list index to the id reported as selectedWatermarkId. In static mode 3 is
     * added, so static index 0 gives 4, the same id the dynamic list gives that image at index 3.
     */
    private int[] watermarkSequence = {1,2,3,4,5,6,7,8};
    private int selectedWatermarkId = 0;// 0 when no watermark is selected
    /**
     * Thumbnails for the list when the screen is not dynamic: five entries matching the five
     * static bitmaps.
     */
    private int[] watermarkDrawableIds = {
            R.drawable.ic_watermark_selector_runtrip,
            R.drawable.ic_watermark_selector_runlife,
            R.drawable.ic_watermark_selector_runshoe,
            R.drawable.ic_watermark_selector_runnice,
            R.drawable.ic_watermark_selector_runfuture
    };

    /**
     * Thumbnails for dynamic mode: three data watermarks first, then the same five static ones, in
     * the order loadWatermarkBitmaps fills the bitmap lists.
     */
    private int[] dynamicWatermarkDrawableIds = {
            R.drawable.ic_watermark_selector_with_data_totaltime,
            R.drawable.ic_watermark_selector_with_data_pace,
            R.drawable.ic_watermark_selector_with_data_distance,
            R.drawable.ic_watermark_selector_runtrip,
            R.drawable.ic_watermark_selector_runlife,
            R.drawable.ic_watermark_selector_runshoe,
            R.drawable.ic_watermark_selector_runnice,
            R.drawable.ic_watermark_selector_runfuture
    };

    /**
     * Full-size static watermark images. loadWatermarkBitmaps decodes each one at the same index
     * as its inverse counterpart below.
     */
    private int[] staticWatermarkDrawableIds = {
            R.drawable.ic_watermark_runtrip,
            R.drawable.ic_watermark_runlife,
            R.drawable.ic_watermark_runshoe,
            R.drawable.ic_watermark_runnice,
            R.drawable.ic_watermark_runfuture
    };

    private int[] inverseWatermarkDrawableIds = {
            R.drawable.ic_watermark_runtrip_inverse,
            R.drawable.ic_watermark_runlife_inverse,
            R.drawable.ic_watermark_runshoe_inverse,
            R.drawable.ic_watermark_runnice_inverse,
            R.drawable.ic_watermark_runfuture_inverse
    };

    /**
     * True while the inverse colour variants and logo are in use. Results report it as is_white 0,
     * or as white flag 0 in the database.
     */
    private boolean isInverse = false;
    /**
     * Blocks repeat shutter taps while a capture is in flight. pictureCallback and a failed
     * autofocus set it back to true.
     */
    private boolean canTakePhoto = true;
    // id of the camera to switch to: 1 while the back camera (id 0) is in use, 0 while the front one is
    private int cameraFacing = 1;
    /**
     * Checked before shooting with the back camera so autofocus can be skipped; releaseCamera
     * clears it.
     */
    private boolean isFocusing = false;
    /**
     * True while the live camera is showing, false while a captured or cropped still is shown.
     * restoreUserSession swaps the views and button icons to match.
     */
    private boolean isPreviewShowing = true;
    /**
     * Guards openCamera so a second call does not open the camera again; releaseCamera clears it.
     */
    private boolean isCameraOpened = false;
    /**
     * True when the current still came from the camera, false after a gallery crop. It decides
     * which branch finishCapture takes and whether onResume restarts the preview.
     */
    private boolean isCameraMode = true;
    /**
     * Index into the bitmap lists of the last watermark tapped. It stays 0 until a watermark is
     * tapped, so the inverse toggle uses the first entry by default.
     */
    private int selectedWatermarkIndex;
    private ImageView logoView;
    private PointF centerPoint;
    /**
     * Edge length in pixels of the saved square photo: the screen width, but never under 640. For
     * example, a 480-wide screen gives 640 and a 1080-wide screen gives 1080.
     */
    private int photoSize;
    private int screenHeight;
    private int screenWidth;

    private ImageView previewImageView;
    /**
     * capturedBitmap is the rotated camera frame, watermarkedBitmap is the composed result that is
     * saved and shown, and croppedBitmap is the scaled gallery crop.
     */
    private Bitmap capturedBitmap,watermarkedBitmap,croppedBitmap;
    /**
     * Files from the latest capture: the unwatermarked original and the composed image.
     */
    private File originalFile, watermarkFile;

    /**
     * Watermark chosen for composition, or null for none. It is cleared after each capture and set
     * again by list taps or the inverse toggle.
     */
    private Bitmap selectedWatermarkBitmap;
    /**
     * Records whether the last camera capture had a watermark, so finishCapture can pass this on.
     */
    private boolean hasSelectedWatermark;

    /**
     * Chosen in configureCamera; previewSize also drives adjustPreviewLayout.
     */
    private Camera.Size previewSize;
    private Camera.Size pictureSize;

    private String runningId;

    /**
     * Dynamic mode adds watermarks that show running data, fed by the running fields below.
     */
    private boolean isDynamic;
    private boolean isRunning;
    private double runningDistance;
    private long runningPace;
    private long runningTotalTime;

    private RunningDto runningDto;

    /**
     * Runs while the activity object is being constructed. Each call creates an empty file in the
     * download path, or yields null when external storage is not mounted.
     */
    private Uri tempPhotoUri = getTempUri("temp.jpg");
    private Uri tempCropUri = getTempUri("temp_crop.jpg");

    /**
     * Finds which list item was tapped by comparing its image view with watermarkImageViews. It
     * then shows that watermark in watermarkView at default scale and rotation and records its
     * bitmap and id.
     */
    private OnClickListener watermarkClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            logger.info("watermarkItem onClick!");
            ImageView image =(ImageView) view.findViewById(R.id.water_mark_image);
            int m = 0;
            // Items before the match fall into the else branch and briefly hide the view; the
            // matching item then shows it again and breaks out. If nothing matches, the view ends
            // hidden, centerPoint is null and the bitmap is the one at index 0 of the current
            // list.
            for(int i = 0; i < watermarkImageViews.length; i++)
            {
                logger.info("watermarkItem mWatermarkIds="+ watermarkImageViews[i]+" itemid="+i);
                if (image.equals(watermarkImageViews[i])) {
                    selectedWatermarkIndex = i;
                    logger.info("watermarkItem imageid="+ i);
                        if(isInverse)
                        {
                            // Both lists hold as many entries as watermarkImageViews, so index i
                            // is in range.
                            watermarkView.setImageBitmap(inverseWatermarkBitmaps.get(i));
                            selectedWatermarkBitmap = inverseWatermarkBitmaps.get(i%inverseWatermarkBitmaps.size());
                        }else{
                            watermarkView.setImageBitmap(watermarkBitmaps.get(i));
                            selectedWatermarkBitmap = watermarkBitmaps.get(i%watermarkBitmaps.size());
                        }
                        watermarkView.setVisibility(View.VISIBLE);
                        watermarkView.setImageScale(1.0f);
                        watermarkView.setImageDegree(0.0f);
                        // reset watermarkImageView center location
                        watermarkView.setCenterPoint(new PointF(watermarkView.getWidth()/2, watermarkListLayout.getTop()-watermarkView.getHeight()/2));
                        watermarkView.initViewLayout();
                        centerPoint = watermarkView.getCenterPoint();
                        logger.info("mCenterPoint : x="+centerPoint.x+" y="+centerPoint.y);
                        // Dynamic ids run from 1 to 8. Static ids run from 4 to 8, matching the
                        // ids the dynamic list gives the same images.
                        if(isDynamic)
                        {
                            selectedWatermarkId = watermarkSequence[i];
                        } else
                        {
                            selectedWatermarkId = watermarkSequence[i]+3;
                        }
                        break;
                }else
                {
                    watermarkView.setVisibility(View.GONE);
                    if(isInverse)
                    {
                        selectedWatermarkBitmap = inverseWatermarkBitmaps.get(m);
                    }
                    else
                    {
                        selectedWatermarkBitmap = watermarkBitmaps.get(m);
                    }
                    centerPoint = null;
                }
            }
        }
    };
    /**
     * Single handler for the control bar. Each button's meaning depends on isPreviewShowing: while
     * a still is shown, the flip button completes the photo and the close button returns to the
     * camera.
     */
    @Click({R.id.id_camera_iv_close, R.id.id_camera_iv_take_photo, R.id.id_camera_iv_flip,
            R.id.id_camera_tv_inverse, R.id.id_camera_iv_preview})
    void onControlClick(View view){
        switch (view.getId()){
            case R.id.id_camera_iv_close:
                // In live preview this leaves the screen; while a still is shown it discards the
                // still and brings the camera preview back.
                if (isPreviewShowing) {
                    ActivityStack.getInstanse().popActivity(this);
                } else {
                    isPreviewShowing = true;
                    // openCamera does nothing if a camera is still open, so in that case the
                    // current camera is reconfigured and restarted.
                    restoreUserSession();
                    openCamera();
                    configureCamera();
                    adjustPreviewLayout();
                    camera.startPreview();
                }
                break;
            case R.id.id_camera_iv_flip:
                // Switches cameras by releasing the current one and opening the id held in
                // cameraFacing. It then toggles cameraFacing so that it holds the other id for the
                // next flip.
                if (isPreviewShowing) {
                    Camera.getNumberOfCameras();

                    releaseCamera();
                    camera = Camera.open(cameraFacing);

                    try {
                        camera.setPreviewDisplay(surfaceHolder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    configureCamera();

                    // A placed watermark is re-centered at default scale and angle, since the new
                    // preview may be laid out differently.
                    if(watermarkView.isShown())
                    {
                        if(watermarkView.getImageBitmap()!=null)
                        {
                            centerPoint = watermarkView.getCenterPoint();
                            logger.error("former mCenterPoint : x="+centerPoint.x+" y="+centerPoint.y);
                            watermarkView.setImageScale(1.0f);
                            watermarkView.setImageDegree(0.0f);
                            // reset watermarkImageView center location
                            watermarkView.setCenterPoint(new PointF(watermarkView.getWidth()/2, watermarkListLayout.getTop()-watermarkView.getHeight()/2));
                            watermarkView.initViewLayout();
                            centerPoint = watermarkView.getCenterPoint();
                            logger.error("reset mCenterPoint : x="+centerPoint.x+" y="+centerPoint.y);
                        }

                    }

                    adjustPreviewLayout();
                    // Camera frames are landscape; rotating them 90 degrees shows them upright on
                    // the portrait screen.
                    camera.setDisplayOrientation(90);
                    camera.startPreview();

                    if (cameraFacing == 1) {
                        cameraFacing = 0;
                    } else {
                        cameraFacing = 1;
                    }
                } else {
                    finishCapture();
                }
                break;
            case R.id.id_camera_tv_inverse:
                // Switches the chosen watermark and the fixed logo between their normal and
                // inverse variants at selectedWatermarkIndex. When nothing was selected, the field
                // is set back to null so no watermark appears after the toggle.
                isInverse = !isInverse;
                boolean hasWatermark = selectedWatermarkBitmap != null;
                // reset watermark image
                if(isInverse)
                {
                    selectedWatermarkBitmap = inverseWatermarkBitmaps.get(selectedWatermarkIndex);
                    logoView.setImageDrawable(getResources().getDrawable(R.drawable.ic_camera_logo_inverse));
                } else
                {
                    selectedWatermarkBitmap = watermarkBitmaps.get(selectedWatermarkIndex);
                    logoView.setImageDrawable(getResources().getDrawable(R.drawable.ic_camera_logo));
                }
                if (hasWatermark) {
                    watermarkView.setImageBitmap(selectedWatermarkBitmap);
                } else {
                    selectedWatermarkBitmap = null;
                }
                break;
            case R.id.id_camera_iv_take_photo:
                // With a camera present, canTakePhoto becomes false until the capture ends.
                // Without one it stays true and nothing is shot.
                if(canTakePhoto)
                {
                    canTakePhoto = camera == null;
                    // cameraFacing 1 means the back camera is open. It autofocuses first unless
                    // already focusing, and shoots only if focus succeeds; the front camera shoots
                    // directly.
                    if (cameraFacing == 1) {
                        if (isFocusing) {
                            if (camera != null) {
                                showProgress(null, getResources().getString(R.string.camera_processing));
                                camera.takePicture(shutterCallback, null, pictureCallback);
                            }
                        } else {
                            if (camera != null) {
                                camera.autoFocus(new Camera.AutoFocusCallback() {
                                    @Override
                                    public void onAutoFocus(boolean success, Camera camera) {
                                        // Checks the field rather than the callback argument,
                                        // because the activity may have released its camera while
                                        // focus was running.
                                        if (success && CameraActivity.this.camera != null) {
                                            showProgress(null, getResources().getString(R.string.camera_processing));
                                            CameraActivity.this.camera.takePicture(shutterCallback, null, pictureCallback);
                                        } else {
                                            canTakePhoto = true;
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        if (camera != null) {
                            showProgress(null, getResources().getString(R.string.camera_processing));
                            camera.takePicture(shutterCallback, null, pictureCallback);
                        }
                    }
                }
                break;
            case R.id.id_camera_iv_preview:
                pickFromGallery();
                break;
        }
    }


    /**
     * Runs once the annotated views are bound, so containerLayout and the other view fields are
     * usable here.
     */
    @Override
    @AfterViews
    protected void initData2() {
        // Reads the launch extras. A running session passes its figures directly, and a finished
        // run is looked up by runningId. Without is_dynamic the figures stay 0 and no data
        // watermarks are built.
        isDynamic = getIntent().getBooleanExtra("is_dynamic", false);
        runningId = getIntent().getStringExtra("runningId");
        isRunning = getIntent().getBooleanExtra("is_running",false);
        if(isDynamic)
        {
            if(isRunning)
            {
                runningDistance = getIntent().getDoubleExtra("running_distance", 0.0);
                runningTotalTime = getIntent().getLongExtra("running_totaltime", 0);
                runningPace = getIntent().getLongExtra("running_pace", 0);
            }
            else if(runningId!=null&&!runningId.isEmpty())
            {
                runningDto = RunBizService.getInstance().getGlobalRunningDto(runningId);
                runningDistance = runningDto.getDistance();
                runningTotalTime = runningDto.getRunningTime();
                runningPace = runningDto.getAvgPace();
            }
        }

        initViews2();
    }

    @Override
    protected void initViews2() {

        screenHeight = ImageUtils.getScreenHeight(this);
        screenWidth = ImageUtils.getScreenWidth(this);
        // Sets photoSize, the side of the square photo; see the field comment for examples.
        if(screenWidth < 640)
        {
            photoSize = 640;
        }else
        {
            photoSize =  screenWidth;
        }

        // set camera preview
        previewContainer = new FrameLayout(getApplicationContext());
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.frame_layout_water_camera, previewContainer, true);
        containerLayout.addView(previewContainer);

        // camera preview surface
        surfaceView = (SurfaceView) previewContainer.findViewById(R.id.camera_surfaceview);
        surfaceHolder = surfaceView.getHolder();
        // Push-buffers is the surface type that older camera previews required; newer platforms
        // ignore this setting.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // camera focus view
        focusView = previewContainer.findViewById(R.id.view_focus);

        // camera watermark view
        watermarkView = (SingleTouchView) previewContainer.findViewById(R.id.watermark_image);
        // camera fixed watermark logo view
        logoView = (ImageView) previewContainer.findViewById(R.id.id_camera_logo);

        // preview image view
        previewImageView = (ImageView) previewContainer.findViewById(R.id.id_image_preview);
        // Keeps the still preview no taller than the screen width and at least that wide.
        previewImageView.setMaxHeight(screenWidth);
        previewImageView.setMinimumWidth(screenWidth);

        // Order matters here: the item views are built from watermarkBitmaps, so the bitmaps must
        // be loaded first.
        loadWatermarkBitmaps();
        initWatermarkList();
        bindPreviewListeners();
    }

    /**
     * Toggles between the live-camera and still-preview states. It shows either surfaceView or
     * previewImageView, hides the shutter while a still is shown, and swaps the flip and close
     * icons for the complete and back icons.
     */
    private void restoreUserSession() {
        if (isPreviewShowing) {
            previewImageView.setVisibility(View.INVISIBLE);
            surfaceView.setVisibility(View.VISIBLE);
            takePhotoButton.setVisibility(View.VISIBLE);
            flipButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_camera_flipview));
            closeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_camera_close));
        } else {
            previewImageView.setVisibility(View.VISIBLE);
            surfaceView.setVisibility(View.INVISIBLE);
            takePhotoButton.setVisibility(View.INVISIBLE);
            flipButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_camera_completed));
            closeButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_camera_back));
        }
    }

    /**
     * Fills both bitmap lists in index order. Dynamic mode first adds three rendered data
     * watermarks (total time, pace, distance) in normal and inverse colours; then every mode adds
     * the five static images and their inverse forms.
     */
    private void loadWatermarkBitmaps() {
        watermarkBitmaps.clear();
        inverseWatermarkBitmaps.clear();

        if(isDynamic)
        {
            String address = PreferenceHelper.getString(this, "city");
            // Total time is divided by 1000 before formatting, while pace and distance are
            // formatted as given. The city text comes from saved preferences.
            WatermarkRenderer watermarkRenderer = new WatermarkRenderer(this,address,null,CommonUtils.formatterWatermarkPace(runningPace), null, CommonUtils.getFormatTimeString(runningTotalTime / 1000),CommonUtils.formatterDis(runningDistance), null);
            watermarkBitmaps.add(watermarkRenderer.getTotaltimeBitmap(this ,false));
            watermarkBitmaps.add(watermarkRenderer.getPaceBitmap(this ,false));
            watermarkBitmaps.add(watermarkRenderer.getDistanceBitmap(this ,false));

            inverseWatermarkBitmaps.add(watermarkRenderer.getTotaltimeBitmap(this , true));
            inverseWatermarkBitmaps.add(watermarkRenderer.getPaceBitmap(this ,true));
            inverseWatermarkBitmaps.add(watermarkRenderer.getDistanceBitmap(this , true));
        }
        int length = staticWatermarkDrawableIds.length;
        for (int i = 0; i < length; i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), staticWatermarkDrawableIds[i]);
            Bitmap inverseBitmap = BitmapFactory.decodeResource(getResources(), inverseWatermarkDrawableIds[i]);
            watermarkBitmaps.add(bitmap);
            inverseWatermarkBitmaps.add(inverseBitmap);
        }
        // After a reload, no watermark is selected.
        selectedWatermarkBitmap = null;
    }

    /**
     * 初始化水印控件
     */
    private void initWatermarkList() {

        // Creates one list item per loaded bitmap, so 8 in dynamic mode and 5 otherwise, matching
        // the length of the chosen thumbnail array.
        int len = watermarkBitmaps.size();
        watermarkImageViews = new ImageView[len];
        int[] watermarkIds = new int[len];
        int[] source = isDynamic?dynamicWatermarkDrawableIds:watermarkDrawableIds;
        for (int i = 0; i < len; i++) {
            final View watermarkItemView = LayoutInflater.from(this)
                    .inflate(R.layout.item_water_mark, null);
            ImageView watermarkImageView = (ImageView) watermarkItemView.findViewById(R.id.water_mark_image);
            watermarkImageView.setImageDrawable(getResources().getDrawable(source[i]));
            watermarkImageViews[i] = watermarkImageView;
            logger.info("watermarkId[" + i + "] = " + watermarkImageView.getId());
            watermarkItemView.setClickable(true);
            // The shared listener works out the tapped index itself, so no index is stored on the
            // item.
            watermarkItemView.setOnClickListener(watermarkClickListener);

            LayoutParams itemLayoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            itemLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.camera_watermark_list_padding_horizontal);
            itemLayoutParams.rightMargin = (int) getResources().getDimension(R.dimen.camera_watermark_list_padding_horizontal);
            itemLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            watermarkListLayout.addView(watermarkItemView, itemLayoutParams);
        }
    }

    /**
     * A tap on the preview frame triggers an autofocus whose outcome is only logged.
     */
    private void bindPreviewListeners() {
        previewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.equals(previewContainer) && camera != null) {
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            if (success) {
                                logger.info("camera autofocus success");
                            } else {
                                logger.info("camera autofocus failed");
                            }
                        }
                    });
                }
            }
        });

        previewContainer.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                event.getAction();
                logger.info("event.getAction() = " + event.getAction());
                logger.info("surface space size: surfaceSpaceLeft=" + surfaceView.getLeft() +
                        " surfaceSpaceRight=" + surfaceView.getRight() +
                        " surfaceSpaceTop= " + surfaceView.getTop() +
                        " surfaceSpaceBottom=" + surfaceView.getBottom());
                // This returns false for the frame, so the touch is not consumed and the click
                // listener above still fires.
                return view != previewContainer;
            }
        });

        surfaceHolder.addCallback(surfaceCallback);
    }

    /**
     * Requires an open camera. It picks the preview size closest to the screen width, then a
     * picture size with a matching aspect ratio, and sets auto focus mode.
     */
    private void configureCamera() {
        cameraParameters = camera.getParameters();
        previewSize = chooseBestPreviewSize(cameraParameters.getSupportedPreviewSizes());
        cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
        pictureSize = chooseBestPictureSize(cameraParameters.getSupportedPictureSizes(), previewSize);
        cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
        cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        camera.setParameters(cameraParameters);
    }

    /**
     * 相机、surfaceview 支持的尺寸,,, 进行适配
     */
    private Camera.Size chooseBestPreviewSize(List<Camera.Size> sizes) {
        logger.info("getBestPreviewSize: ");
        Camera.Size bestSize = sizes.get(0);
        float cost = Math.abs(screenWidth - bestSize.height);
        for (Camera.Size size : sizes) {
            float b = Math.abs(screenWidth - size.height);
            if (b < cost) {
                cost = b;
                bestSize = size;
            }
        }
        logger.error(" BestSize  Width:" + bestSize.width + "  Height:" + bestSize.height);
        return bestSize;
    }

    /**
     * Keeps only sizes wider than the preview height, then picks the one whose height-to-width
     * ratio is closest to the preview's, with the first entry winning ties.
     */
    private Camera.Size chooseBestPictureSize(List<Camera.Size> sizes, Camera.Size previewSize) {
        logger.info("getBestPhotoSize() called with: sizes = [" + sizes + "], previewSize = [" + previewSize + "]");
        Camera.Size bestSize = sizes.get(0);
        // For example, a 1920x1080 preview gives 0.5625. A 4000x2250 picture matches it exactly,
        // while 4000x3000 is off by 0.1875.
        float dismatchRate = (float) previewSize.height / previewSize.width;
        float deviationRate = Math.abs(dismatchRate - (float) bestSize.height / bestSize.width);

        for (Camera.Size size : sizes) {
            if (size.width > previewSize.height) {
                float demp = Math.abs(dismatchRate - (float) size.height / size.width);
                if (demp < deviationRate) {
                    logger.error("BestPhotoSize selecting  Width:" + size.width + "  Height:" + size.height);
                    deviationRate = demp;
                }
            }
        }

        // Only sizes wider than the preview height are kept. If none qualifies, get(0) below
        // throws IndexOutOfBoundsException.
        List<Camera.Size> bigEnoughSizes = new ArrayList<>();
        for (Camera.Size s : sizes) {
            if (s.width > previewSize.height) {
                bigEnoughSizes.add(s);
            }
        }

        Camera.Size finallBestSize = bigEnoughSizes.get(0);
        deviationRate = Math.abs(dismatchRate - (float) finallBestSize.height / finallBestSize.width);
        for (Camera.Size s : bigEnoughSizes) {
            float demp = Math.abs(dismatchRate - (float) s.height / s.width);
            if (demp < deviationRate) {
                logger.error("BestPhotoSize selecting  Width:" + s.width + "  Height:" + s.height);
                deviationRate = demp;
                finallBestSize = s;
            }
        }
        logger.error(" BestPhotoSize  Width:" + finallBestSize.width + "  Height:" + finallBestSize.height);
        return finallBestSize;
    }

    /**
     * Scales the preview so its short side equals the screen width. The surface then gets equal
     * negative top and bottom margins of half the difference between the scaled long and short
     * sides, so it overflows its frame by the same amount above and below.
     */
    private void adjustPreviewLayout() {
        float rate = (float) screenWidth / previewSize.height;
        logger.info("rate:" + rate);
        // For example, a 1280x720 preview on a 1080-wide screen gives rate 1.5, viewWidth 1920 and
        // viewHeight 1080, so each vertical margin is (1080 - 1920) / 2 = -420.
        int viewWidth = (int) (previewSize.width * rate);
        int viewHeight = (int) (previewSize.height * rate);
        logger.info("preview viewWidth=" + viewWidth + " viewHeight=" + viewHeight);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, (viewHeight - viewWidth) / 2, 0, (viewHeight - viewWidth) / 2);
        surfaceView.setLayoutParams(params);

        logger.info("surface space size: surfaceSpaceLeft=" + surfaceView.getLeft() +
                " surfaceSpaceRight=" + surfaceView.getRight() +
                " surfaceSpaceTop= " + surfaceView.getTop() +
                " surfaceSpaceBottom=" + surfaceView.getBottom());

    }

    @Override
    public void onResume() {
        super.onResume();
        logger.info("onResume: ");
        openCamera();
        if (isCameraMode) {
            surfaceHolder.addCallback(surfaceCallback);
            startCameraPreview();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.info("onPause: ");
        releaseCamera();
        if (isCameraMode) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCamera();
        if (watermarkClickListener != null) {
            watermarkClickListener = null;
        }
        if (watermarkBitmaps != null) {
            for (Bitmap bitmap : watermarkBitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            watermarkBitmaps = null;
        }
        if (inverseWatermarkBitmaps != null) {
            for (Bitmap bitmap : inverseWatermarkBitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            inverseWatermarkBitmaps = null;
        }
        if (selectedWatermarkBitmap != null && !selectedWatermarkBitmap.isRecycled()) {
            selectedWatermarkBitmap.recycle();
            selectedWatermarkBitmap = null;
        }
        if (watermarkedBitmap != null && !watermarkedBitmap.isRecycled()) {
            watermarkedBitmap.recycle();
            watermarkedBitmap = null;
        }
        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            croppedBitmap.recycle();
            croppedBitmap = null;
        }
        System.gc();
        isInverse = false;
    }



    /**
     * Attaches the camera when the surface is created, releases it when the surface is destroyed,
     * and reconfigures and restarts the preview on each size change.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public void surfaceCreated(SurfaceHolder holder) {
            logger.info("surfaceCreated() called with: holder = [" + holder + "]");

            try {
                if (camera != null) {
                    camera.setPreviewDisplay(holder);
                }
            } catch (IOException exception) {
            }
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            logger.info("surfaceDestroyed() called with: holder = [" + holder + "]");
            releaseCamera();
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            logger.info("surfaceChanged() called with: holder = [" + holder + "], format = [" + format + "], w = [" + w + "], h = [" + h + "]");
            if (camera != null) {
                configureCamera();
                adjustPreviewLayout();
                camera.setDisplayOrientation(90);
                try {
                    camera.startPreview();
                } catch (Exception e) {
                    releaseCamera();
                }
            }
        }
    };

    /**
     * Turns the JPEG bytes into two square photos: the rotated frame without overlays, and a
     * composed version with the fixed logo plus any chosen watermark. Both are saved in the
     * taken-pictures directory, named by user id and current time, and added to the media store.
     * The screen then switches to still preview.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            isCameraMode = true;
            logger.info("onPictureTaken() called with: data = [" + data + "], camera = [" + camera + "]");
            String directory = ImageUtils.getTakedPicDirPath(getApplicationContext()).toString();
            String timesmap = String.valueOf(System.currentTimeMillis());
            String fileName = AppSession.userId + timesmap +".jpg";
            String fileName_original = AppSession.userId + timesmap +"ORIGNAL.jpg";
            originalFile = new File(directory + File.separator + fileName_original);// 原图不打水印
            watermarkFile = new File(directory + File.separator + fileName);// 拍摄图片添加固定水印
            Bitmap original = BitmapFactory.decodeByteArray(data, 0, data.length);
            logger.error("photosize width="+photoSize);

            original.getWidth();
            float heightRatio = Float.valueOf(original.getHeight())/photoSize;
            Bitmap squareBitmap = ImageUtils.getSquareScaledBitmap(original,photoSize);

            // Scales so the width equals photoSize; for example, a 1200-wide square with photoSize
            // 1080 gives 0.9.
            float scale = Float.valueOf(photoSize)/squareBitmap.getWidth();
            Bitmap scaledBitmap = ImageUtils.getScaledBitmap(squareBitmap, scale);
            Matrix matrix = new Matrix();

            // rotate
            matrix.reset();
            // The back camera needs a 90-degree turn and the front camera 270. The front image is
            // then mirrored horizontally.
            int degree = 90;
            if (cameraFacing == 0) {
                degree = 270;
                matrix.setScale(1f, -1f);
            }
            matrix.setRotate(degree);
            capturedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                    matrix, true);

            // flip
            if (cameraFacing == 0) {
                matrix = new Matrix();
                matrix.setScale(-1f, 1f);
                capturedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.getWidth(), capturedBitmap.getHeight(),
                        matrix, true);
            }

            // 拍摄图片添加固定水印
            Bitmap fixedBitmap = addFixedWatermark(capturedBitmap,1.0f);

            // The original is saved before the watermark step, from the rotated frame rather than
            // from the composed bitmap.
            ImageUtils.saveBitmap(getApplicationContext(), capturedBitmap, originalFile);
            scanMediaFile(originalFile, fileName_original);

            // addSelectedWatermark sets watermarkedBitmap itself, using the bitmap shown by
            // watermarkView. Without a selection, the id is reset to 0 and the version with only
            // the logo is kept.
            if (selectedWatermarkBitmap != null) {
                hasSelectedWatermark = true;
                addSelectedWatermark(fixedBitmap,1.0f);

            } else {
                hasSelectedWatermark = false;
                selectedWatermarkId = 0;
                watermarkedBitmap = fixedBitmap;
            }
            ImageUtils.saveBitmap(getApplicationContext(), watermarkedBitmap, watermarkFile);
            scanMediaFile(watermarkFile, fileName);

            previewImageView.setImageBitmap(watermarkedBitmap);
            original.recycle();
            scaledBitmap.recycle();
            // Switches to still preview, hides the movable watermark and re-enables the shutter,
            // then drops the progress dialog.
            isPreviewShowing = false;
            restoreUserSession();
            watermarkView.setVisibility(View.GONE);
            selectedWatermarkBitmap = null;
            canTakePhoto = true;
            dismissProgress();
        }
    };

    private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        public void onShutter() {
        }
    };

    /**
     * Returns null when external storage is not mounted; otherwise returns a file in the download
     * path, created empty if missing. A failed create is only printed, and the File is still
     * returned.
     */
    private File getTempFile(String fileName) {
        File tempFile = null;
        if (StorageUtils.isSDCARDMounted()) {
            tempFile = new File(CommonUtils.getDownloadPath(), fileName);
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tempFile;
    }

    @Override
    public void onBackPressed() {
        if (!isPreviewShowing) {
            isPreviewShowing = true;
            openCamera();
            startCameraPreview();
            restoreUserSession();
        } else {
            ActivityStack.getInstanse().popActivity(this);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any result other than OK returns to the live camera. The camera was released before the
        // picker opened, so it is reopened here.
        if (resultCode != Activity.RESULT_OK) {
            openCamera();
            startCameraPreview();
            isPreviewShowing = true;
            restoreUserSession();
            return;
        }

        // A document URI is resolved to a file path; other results go through selectImage. If the
        // file exists, its URI replaces tempPhotoUri, which is then cropped to a photoSize square.
        if (requestCode == REQUEST_PICK_IMAGE) {
            String path = null;
            if (DocumentsContract.isDocumentUri(this, intent.getData())) {
                Uri uri = intent.getData();
                path = CommonUtils.getPath(this, uri);
            } else {
                path = CommonUtils.selectImage(this, intent);
            }
            if (path != null) {
                File file = new File(path);

                if (file != null && file.exists()) {
                    tempPhotoUri = Uri.fromFile(new File(path));
                }

                if (tempPhotoUri != null) {
                    startCrop(tempPhotoUri,photoSize, photoSize, REQUEST_CROP);
                }
            } else {
                isPreviewShowing = true;
                restoreUserSession();
                return;
            }
        } else if (requestCode == REQUEST_PICK_IMAGE_LEGACY) {
            if (intent.getData() != null) {
                tempPhotoUri = intent.getData();
                startCrop(tempPhotoUri, photoSize,photoSize, REQUEST_CROP);
            }
        } else if (requestCode == REQUEST_CROP) {
            // From here on, finishCapture and onResume treat the still as a gallery image.
            isCameraMode = false;
            try {
                Bitmap bmpCropped = null;

                if (tempCropUri != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();

                    // Get original width and height
                    options.inJustDecodeBounds = true;
                    // The crop result in tempCropUri is decoded twice: first for its size only,
                    // then sampled down to a usable size.
                    BitmapFactory.decodeStream(getContentResolver().openInputStream(tempCropUri), null, options);

                    // Decode bitmap with inSampleSize set
                    options.inSampleSize = (options.outWidth > options.outHeight) ? (int) Math.ceil(options.outWidth/ Double.valueOf(photoSize)) : (int) Math.ceil(options.outHeight/ Double.valueOf(photoSize));
                    options.inJustDecodeBounds = false;
                    // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, halving the decoded
                    // size.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    bmpCropped = BitmapFactory.decodeStream(getContentResolver().openInputStream(tempCropUri), null, options);
                } else {
                    bmpCropped = intent.getParcelableExtra("data");
                }

                if (bmpCropped != null) {
                    // Scales the crop so its width equals photoSize; for example, 540 wide with
                    // photoSize 1080 gives 2.0.
                    float scale = Float.valueOf(photoSize)/bmpCropped.getWidth();
                    croppedBitmap = ImageUtils.getScaledBitmap(bmpCropped, scale);
                    previewImageView.setImageBitmap(croppedBitmap);
                    isPreviewShowing = false;
                    restoreUserSession();
                } else {
                    Toast.makeText(this, "图片处理失败", Toast.LENGTH_LONG).show();
                    isPreviewShowing = true;
                    restoreUserSession();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "图片处理失败", Toast.LENGTH_LONG).show();
                isPreviewShowing = true;
                restoreUserSession();
                return;
            }
        } else {
            isPreviewShowing = true;
            restoreUserSession();
        }
    }

    /**
     * During a running session, stores the photo through PhotoBizService with its run figures,
     * watermark id and a white flag (0 for inverse, 1 otherwise). Otherwise it returns the file
     * paths and watermark id as the activity result, plus the run figures when a text watermark
     * was applied.
     */
    private void setPhotoResult(Boolean result) {
        if(isRunning)
        {
            // Stores the composed file when a watermark was used or the photo came from the
            // gallery; otherwise it stores the unwatermarked original.
            File photoFile = (result || !isCameraMode) ? watermarkFile : originalFile;
            PhotoBizService.getInstance().addLocalPhotoToDb(AppSession.userId, photoFile.getPath(),
                    runningId,Uri.fromFile(photoFile).toString(), runningTotalTime, runningPace, runningDistance, selectedWatermarkId,isInverse?0:1);
        }else
        {
            // A null watermarkedBitmap means nothing was captured or cropped, so the caller gets
            // RESULT_CANCELED.
            if (watermarkedBitmap != null) {
                Intent intent = new Intent();
                if (originalFile != null) {
                    if (originalFile.exists() && originalFile.getPath() != null) {
                        // 同时返回打了水印和不打水印的图片
                        intent.putExtra("file_path", originalFile.getPath());
                    }
                }
                intent.putExtra("watermark_id", selectedWatermarkId);
                if (watermarkFile != null) {
                    if (watermarkFile.exists() && watermarkFile.getPath() != null) {
                        // 同时返回打了水印和不打水印的图片
                        intent.putExtra("watermark_file_path", watermarkFile.getPath());
                    }
                }
                if (result) {
                    // 选择了文字水印，则返回拍照时的跑步信息
                    intent.putExtra("running_distance", runningDistance);
                    intent.putExtra("running_totaltime", runningTotalTime);
                    intent.putExtra("running_pace", runningPace);
                    if(isInverse)
                    {
                        intent.putExtra("is_white", 0);
                    }else
                    {
                        intent.putExtra("is_white", 1);
                    }
                }
                setResult(Activity.RESULT_OK, intent);
            } else {
                // 取消拍照
                setResult(Activity.RESULT_CANCELED);
            }
        }
    }

    /**
     * Stamps the normal or inverse logo at offset (0, 0) of the image and returns the composed
     * bitmap.
     */
    private Bitmap addFixedWatermark(Bitmap sourceBitmap, float scale) {
        Bitmap fixedWatermarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_camera_logo);
        if (isInverse) {
            fixedWatermarkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_camera_logo_inverse);
        }
        logger.error("befor scale ,fixedWatermarkBitmap: width="+fixedWatermarkBitmap.getWidth()+" height="+fixedWatermarkBitmap.getHeight());
        Bitmap fixedBitmap = ImageUtils.createBitmapForWatermark(sourceBitmap,fixedWatermarkBitmap,0,0);
        logger.error("after scale ,fixedBitmap: width="+fixedBitmap.getWidth()+" height="+fixedBitmap.getHeight());
        return fixedBitmap;
    }

    /**
     * Places the bitmap currently shown by watermarkView onto the image, centered where the view
     * sits, and stores the result in watermarkedBitmap. It does nothing if the view has no bitmap.
     */
    private void addSelectedWatermark(Bitmap sourceBitmap, float scale) {
        logger.error("photosize "+"scaleX="+scale);
        selectedWatermarkBitmap = watermarkView.getImageBitmap();
        if (selectedWatermarkBitmap != null) {
            centerPoint = watermarkView.getCenterPoint();
            logger.error("watermark center location: mCenterPoint.x="+centerPoint.x+" mCenterPoint.y="+centerPoint.y);
            logger.error("watermarkImage :mWatermarkImage.getWidth()="+watermarkView.getWidth()+" mWatermarkImage.getHeight()="+watermarkView.getHeight());
            logger.error("watermarkImage lotcation :mWatermarkImage.getLeft()="+watermarkView.getLeft()
                    +" mWatermarkImage.getTop()="+watermarkView.getTop()+" mWatermarkImage.getRight()="
                    +watermarkView.getRight()+" mWatermarkImage.getBottom()="+watermarkView.getBottom());
            logger.error("watermark :mSelectedBm.getWidth()="+selectedWatermarkBitmap.getWidth()+" mSelectedBm.getHeight()="+selectedWatermarkBitmap.getHeight());

            logger.error("mCameraTitle.getBottom()="+titleLayout.getBottom()+" mLlWatermarkList.getTop()="+findViewById(R.id.id_camera_ll_bottom).getTop());
            logger.error("mLlCameraContainer.getTop()="+containerLayout.getTop()+"    mLlCameraContainer.getBottom()="+containerLayout.getBottom());

            float left = watermarkView.getLeft()+(watermarkView.getWidth()-selectedWatermarkBitmap.getWidth())/2.0f;
            // Only the vertical offset is converted from screen pixels to photo pixels, by
            // multiplying with photoSize over the container height. For example, view top 200,
            // view height 300 and bitmap height 100 give 300 on screen; with a 1200-tall container
            // and photoSize 1080 that becomes 270.
            float top = (watermarkView.getTop()+(watermarkView.getHeight()-selectedWatermarkBitmap.getHeight())/2.0f)*(Float.valueOf(photoSize)/(containerLayout.getBottom()-containerLayout.getTop()));
            logger.error("watermark location left="+left+" top="+top);
            watermarkedBitmap = ImageUtils.createBitmapForWatermark(sourceBitmap,selectedWatermarkBitmap,left,top);
        }
    }

    /**
     * Inserts the image into the media store under the given title and broadcasts a scan request
     * so galleries list the file. A missing file is only printed, and the broadcast still goes
     * out.
     */
    private void scanMediaFile(File file,String fileName) {
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));
    }

    /**
     * Opens a camera at most once until releaseCamera runs. cameraFacing 1 opens id 0 and
     * cameraFacing 0 opens id 1. Camera.open(int) needs API 9, so older systems open the default
     * camera.
     */
    private void openCamera() {
        if(!isCameraOpened){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                if (cameraFacing == 1) {
                    camera = Camera.open(0);
                } else if (cameraFacing == 0) {
                    camera = Camera.open(1);
                } else {
                    camera = Camera.open();
                }
            } else {
                camera = Camera.open();
            }
            isCameraOpened = true;
        }
    }

    /**
     * Attaches the holder, applies sizes and layout, rotates to portrait and starts the preview.
     * An IOException while attaching skips all the later steps.
     */
    private void startCameraPreview() {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                configureCamera();
                adjustPreviewLayout();
                camera.setDisplayOrientation(90);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the preview before releasing the camera. Clearing the flags lets openCamera open a
     * camera again.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        isCameraOpened = false;
        isFocusing = false;
    }

    private void finishCapture() {
        // In gallery mode, composes the logo and any chosen watermark onto the cropped image,
        // saves one new file and reports it. In camera mode, reports the files already written by
        // pictureCallback. Both paths close the screen, except gallery mode with no crop, which
        // returns early.
        if (!isCameraMode) {
            if (croppedBitmap != null) {
                watermarkedBitmap = croppedBitmap;
            } else {
                return;
            }
            int mMWidth = watermarkedBitmap.getWidth();
            watermarkedBitmap.getHeight();
            float scale = mMWidth/photoSize;
            watermarkedBitmap = addFixedWatermark(watermarkedBitmap,scale);
            boolean result = false;
            if (selectedWatermarkBitmap != null) {
                addSelectedWatermark(watermarkedBitmap,scale);
                result = true;
            }

            String directory = ImageUtils.getTakedPicDirPath(getApplicationContext()).toString();
            String timesmap = String.valueOf(System.currentTimeMillis());
            String fileName = AppSession.userId + timesmap +".jpg";
            watermarkFile = new File(directory + File.separator + fileName);// 拍摄图片添加水印
            ImageUtils.saveBitmap(getApplicationContext(), watermarkedBitmap, watermarkFile);
            scanMediaFile(watermarkFile,fileName);

            setPhotoResult(result);
        } else {
            // hasSelectedWatermark tells setPhotoResult whether to include the run figures.
            setPhotoResult(hasSelectedWatermark);
            if (selectedWatermarkBitmap != null) {
                addSelectedWatermark(watermarkedBitmap, 1.0f);
            }
        }

        ActivityStack.getInstanse().popActivity(this);
    }
    private void pickFromGallery() {
        // Frees the camera before the picker takes over the screen. The request code tells
        // onActivityResult which path to use for the result.
        releaseCamera();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/jpeg");
        if (Build.VERSION.SDK_INT >= 19) {
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } else {
            startActivityForResult(intent, REQUEST_PICK_IMAGE_LEGACY);
        }
    }

    /**
     * Asks an app that handles the crop action for an outputX by outputY crop with that aspect,
     * written as JPEG to tempCropUri rather than returned inside the result intent.
     */
    private void startCrop(Uri uri, int outputX, int outputY, int requestCode) {
        float aspectX = (float)outputX/(float)outputY;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("output", tempCropUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Null when no temporary file could be made, for example when storage is not mounted.
     */
    private Uri getTempUri(String fileName) {
        File tempFile = getTempFile(fileName);
        return tempFile == null ? null : Uri.fromFile(tempFile);
    }
}
