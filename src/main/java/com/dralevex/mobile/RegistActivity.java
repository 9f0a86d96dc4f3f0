/*
 * Runs a sign-up screen that gathers an avatar, sex, account fields and profile fields into a
 * User, then reacts to the register result posted on EventBus. For the avatar, pickImage or a
 * camera request leads to onActivityResult, which sends each source image to startCrop; the
 * cropped file at cropUri is then decoded, downscaled and recompressed into imageBytes and shown
 * in cameraIcon. validateAccount and validateProfile check the inputs in a fixed order and copy
 * them into user only when every check passes. onCreate must create user before initViews and
 * registers with EventBus, which onDestroy undoes.
 */
package com.dralevex.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.fourmob.datetimepicker.date.DatePickerDialog.OnDateSetListener;

import com.dralevex.callback.RegisterResponse;
import com.dralevex.widget.ToastUtil;
import com.dralevex.database.model.User;
import com.dralevex.global.AppState;
import com.dralevex.utils.AppVersionUtil;
import com.dralevex.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import mehdi.sakout.fancybuttons.FancyButton;

public class RegistActivity extends BaseFragmentActivity implements OnDateSetListener{

    private CircleImageView cameraIcon;
    AlertDialog photoDialog;
    private final String birthdayTitle = "生日选择";
    /**
     * Set from the decoded crop result, so they hold the real bitmap size and not the requested
     * 640x640.
     */
    private int imageWidth, imageHeight; //裁剪后图片的宽高
    /**
     * Request codes tell onActivityResult which flow a result belongs to, so all four must differ.
     */
    private final int REQUEST_CAMERA = 0x2c;
    private final int REQUEST_GALLERY = 0x2a;//相册请求码
    private final int REQUEST_GALLERY_OLD = 0x2b;//相册旧版本请求码
    private final int REQUEST_CROP = 0x2d;
    /**
     * Field initializers run when the activity object is built, so both temp files are created in
     * AppState's storage dir before onCreate; each Uri is null when storage is not available.
     */
    Uri photoUri = getTempUri("temp.jpg"); //拍照的临时文件
    private Uri cropUri = getTempUri("temp_crop.jpg"); //裁剪后的临时文件
    /**
     * Read by validateAccount; the crop handler sets it to true again only after a non-empty image
     * is produced.
     */
    private boolean hasAvatar = true;
    private Bitmap bitmap;
    private String dialogTitle = "选择照片";

    ImageView maleIcon, femaleIcon;

    RelativeLayout backButton; //返回按键
    TextView topTip; //步骤提示

    ViewFlipper viewFlipper;

    private FancyButton nextButton; //下一步按钮
    private FancyButton finishButton; //完成按钮

    private EditText emailInput; //邮箱输入框
    private EditText nameInput; //昵称
    EditText passwordInput; //密码
    private EditText birthdayInput; //生日
    private EditText heightInput; //身高
    private EditText weightInput; //体重
    /**
     * JPEG bytes of the avatar after the quality loop in onActivityResult.
     */
    byte[] imageBytes; //bitmap转换成的byte[]
    DatePickerDialog datePicker;

    User user;

    /**
     * Uses outputX and outputY as the aspect as well, so 640x640 asks for a square crop; with
     * return-data false the result is written to cropUri rather than returned in the intent.
     */
    private void startCrop(Uri uri, int outputX, int outputY, int requestCode) {
        float aspectRatio = (float) outputX / (float) outputY;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("output", cropUri); //保存到本地
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); //FaceDetection
        startActivityForResult(intent, requestCode);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result is read from photoUri, the file the capture was aimed at, not from the
        // returned intent.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = null;
                if (photoUri != null) {
                    uri = photoUri;
                }
                if (uri != null) {
                    startCrop(uri, 640, 640, REQUEST_CROP);
                }
            }
        } else if (requestCode == REQUEST_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                // DocumentProvider
                String path;
                // From SDK 19 the picker may return a document URI, which StringUtils resolves to
                // a file path; both branches turn the path into a file Uri for the crop intent.
                if (DocumentsContract.isDocumentUri(this, data.getData())) {
                    path = StringUtils.getPathFromUri(RegistActivity.this, data.getData());
                    photoUri = Uri.fromFile(new File(path));
                } else {
                    path = StringUtils.getPathFromIntent(RegistActivity.this, data);
                    photoUri = Uri.fromFile(new File(path));
                }

                if (photoUri != null) {
                    startCrop(photoUri, 640, 640, REQUEST_CROP);
                }
            }
        } else if (requestCode == REQUEST_GALLERY_OLD) {
            if (resultCode == Activity.RESULT_OK) {
                // Before SDK 19 the returned content Uri is passed to the cropper as is.
                photoUri = data.getData();
                if (photoUri != null) {
                    startCrop(photoUri, 640, 640, REQUEST_CROP);
                }
            }
        } else if (requestCode == REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (cropUri != null) {
                        final int needMaxSize = 640;
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // First pass reads only the image bounds, so no pixels are loaded while
                        // the sample size is chosen.
                        opts.inJustDecodeBounds = true;
                        InputStream input;
                        input = getContentResolver().openInputStream(cropUri);
                        bitmap = BitmapFactory.decodeStream(input, null, opts);
                        // Sample size is the longer side divided by 640, rounded up: 1280x960
                        // gives 2, 640x640 gives 1, 700x500 gives 2.
                        opts.inSampleSize = opts.outWidth > opts.outHeight ?
                                (int) Math.ceil((float) opts.outWidth / (float) needMaxSize) : (int) Math.ceil((float) opts.outHeight / (float) needMaxSize);
                        opts.inJustDecodeBounds = false;
                        // RGB_565 uses 2 bytes per pixel instead of 4, halving memory for the
                        // second, real decode.
                        opts.inPreferredConfig = Bitmap.Config.RGB_565;
                        input = getContentResolver().openInputStream(cropUri);
                        bitmap = BitmapFactory.decodeStream(input, null, opts);
                    } else {
                        // When no crop file Uri exists, the bitmap comes from the intent's "data"
                        // extra instead.
                        bitmap = data.getParcelableExtra("data");
                    }
                    //压缩图片大小在100KB左右
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Starts at quality 100, then retries at 90, 80 and lower; each retry resets
                    // the stream so only the last attempt is kept. Integer division by 1024 means
                    // a size just under 101 KB still counts as 100 and ends the loop.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    int quality = 90;
                    while (baos.toByteArray().length / 1024 > 100) {
                        baos.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                        quality -= 10;
                    }

                    cameraIcon.setImageBitmap(bitmap);
                    imageWidth = bitmap.getWidth();
                    imageHeight = bitmap.getHeight();
                    imageBytes = baos.toByteArray();
                    // Marks an avatar as set only when the bitmap has a positive size and
                    // compression produced bytes.
                    if (imageWidth > 0 && imageHeight > 0) {
                        if (imageBytes.length > 0) {
                            hasAvatar = true;
                        }
                    }
                    baos.close();

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "图片处理失败", Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    private Uri getTempUri(String name) {
        File file = createTempFile(name);
        return file == null ? null : Uri.fromFile(file);
    }

    /**
     * createNewFile leaves an existing file untouched, and an IOException is only logged, so the
     * File is still returned whenever storage is available.
     */
    private File createTempFile(String name) {
        File file = null;
        if (AppVersionUtil.isStorageAvailable()) {
            file = new File(AppState.getStorageDir(), name);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    private void initViews() {
        cameraIcon = (CircleImageView) findViewById(R.id.id_iv_registico_camera);
        // Order fixes the item indices PhotoChoiceListener receives: 0 is the album, 1 is the
        // camera.
        String[] values = new String[]{"相册", "拍照"};

        photoDialog = new
                AlertDialog.Builder(this).setTitle(dialogTitle).setItems(values, new PhotoChoiceListener(this)).create();
        cameraIcon.setOnClickListener(new CameraClickListener(this));
        /**
         * sex icon
         */
        maleIcon = (ImageView) findViewById(R.id.id_iv_reg_male);
        femaleIcon = (ImageView) findViewById(R.id.id_iv_reg_female);
        // Sex defaults to 1 until one of the sex icons is tapped.
        user.setSex(1);
        maleIcon.setOnClickListener(new MaleClickListener(this));
        femaleIcon.setOnClickListener(new FemaleClickListener(this));

        /**
         * email password name
         */
        emailInput = (EditText) findViewById(R.id.id_et_reg_email);
        nameInput = (EditText) findViewById(R.id.id_et_reg_name);
        passwordInput = (EditText) findViewById(R.id.id_et_reg_password);

        /**
         * 体重身高和生日
         */
        birthdayInput = (EditText) findViewById(R.id.id_et_reg_birthday);
        // TYPE_NULL keeps the soft keyboard from opening, so the birthday is set only through the
        // date picker.
        birthdayInput.setInputType(InputType.TYPE_NULL);

        heightInput = (EditText) findViewById(R.id.id_et_reg_height);
        weightInput = (EditText) findViewById(R.id.id_et_reg_weight);

        final Calendar calendar = Calendar.getInstance();
        // The picker opens on the current month and day, twenty years back, and reports back
        // through onDateSet.
        datePicker = DatePickerDialog.newInstance(RegistActivity.this,
                calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), true);
        birthdayInput.setOnClickListener(new BirthdayClickListener(this, calendar));
    }

    /**
     * Returns false after toasting the first failed check; order is avatar, email empty, email
     * format, name empty, name length 2 to 16 inclusive, password empty, password under 6 chars.
     * Only on success are email and name written into user.
     */
    final boolean validateAccount() {
        if (!hasAvatar) {
            ToastUtil.makeToast(this, "请设置头像").show();
        } else if (emailInput.getText().toString().equals("")) {
            ToastUtil.makeToast(this, "请输入邮箱").show();
        } else if(!StringUtils.isEmail(emailInput.getText().toString())) {
            ToastUtil.makeToast(this, "请输入正确的邮箱地址").show();
        } else if (nameInput.getText().toString().equals("")) {
            ToastUtil.makeToast(this, "请输入昵称").show();
        } else if (nameInput.getText().toString().length() < 2 || nameInput.getText().toString().length() > 16) {
            ToastUtil.makeToast(this, "用户名长度为2-16").show();
        } else if (passwordInput.getText().toString().equals("")) {
            ToastUtil.makeToast(this, "请输入密码").show();
        } else if (passwordInput.getText().toString().length() < 6) {
            ToastUtil.makeToast(this, "密码至少为6位").show();
        } else {
            user.setEmail(emailInput.getText().toString());
            user.setName(nameInput.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * Checks only that each field is non-empty; on success the birthday string goes into user as
     * is and height and weight are parsed as integers.
     */
    final boolean validateProfile() {
        if (birthdayInput.getText().toString().equals("")) {
            ToastUtil.makeToast(this, "请输入生日").show();
        } else if (heightInput.getText().toString().equals("")) {
            ToastUtil.makeToast(this, "请输入身高").show();
        } else if (weightInput.getText().toString().equals("")) {
            ToastUtil.makeToast(this, "请输入体重").show();
        } else {
            user.setBirthday(birthdayInput.getText().toString());
            user.setHeight(Integer.parseInt(heightInput.getText().toString()));
            user.setWeight(Integer.parseInt(weightInput.getText().toString()));
            return true;
        }
        return false;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        if (birthdayInput != null) {
            // The picker's month is zero-based, hence the +1; parts are not zero-padded, so month
            // index 2 and day 5 end in "-3-5".
            birthdayInput.setText(year + "-" + (month + 1) + "-" + day);
        }
    }

    /**
     * The request code depends on SDK level so onActivityResult knows whether the returned Uri may
     * be a document Uri needing path resolution.
     */
    public void pickImage(){
        Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
        intentFromGallery.addCategory(Intent.CATEGORY_OPENABLE);
        intentFromGallery.setType("image/jpeg"); // 从相册返回的数据类型
        // 随版本不同区分处理
        if (Build.VERSION.SDK_INT >= 19) {
            startActivityForResult(intentFromGallery, REQUEST_GALLERY);
        } else {
            startActivityForResult(intentFromGallery, REQUEST_GALLERY_OLD);
        }
    }
    /**
     * initialize, set onClickListeners
     * @param savedInstanceState state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);

        // Must exist before initViews, which calls user.setSex, and before any validation writes
        // into it.
        user = new User();
        final BackClickListener backClickListener = new BackClickListener(this);
        final StepController stepController = new StepController(RegistActivity.this, backClickListener);
        /**
         * top menu
         */
        backButton = (RelativeLayout) findViewById(R.id.id_relayout_btn_back);
        topTip = (TextView) findViewById(R.id.id_top_tip);
        /**
         * registration steps
         */
        viewFlipper = (ViewFlipper) findViewById(R.id.id_vf_reg);
        /**
         * 下一步button
         */
        nextButton = (FancyButton) findViewById(R.id.id_fb_reg_next);
        nextButton.setOnClickListener(new NextClickListener(this, stepController));
        finishButton = (FancyButton) findViewById(R.id.id_fb_reg_finish);
        finishButton.setOnClickListener(new FinishClickListener(this));
        backButton.setOnClickListener(backClickListener);

        initViews();

        // Lets onEventMainThread receive RegisterResponse events on the main thread; paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }
    /**
     * release resources, cancel EventBus
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Frees the avatar's pixel memory once the screen is destroyed; the null check and
        // isRecycled guard avoid recycling twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }

        EventBus.getDefault().unregister(this);
    }
    /**
     * handle the register result
     * @param event register response
     */
    public void onEventMainThread(RegisterResponse event){
        // Code 1 counts as success: the inherited progress dialog is cancelled if showing and
        // HomeActivity is opened; any other code cancels it and toasts the response message.
        if (event.code == 1) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
            ToastUtil.makeToast(this, event.message).show();
        }

    }
}
