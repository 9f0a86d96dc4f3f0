/*
 * Lets the user edit their profile (nickname, signature, sex, birthday, height, weight and
 * avatar), with a second panel in a ViewFlipper for changing the password. Startup runs in a fixed
 * order: the avatar dialog is built, the stored user is loaded and the height and weight lists are
 * filled, the nickname filter is installed, and then the views and popups are filled from that
 * data. The sex, height and weight pickers share the popupShowing flag so only one opens at a
 * time. A new avatar goes from camera or gallery through the system crop into cropOutputUri, and
 * is decoded into JPEG bytes held on the activity. Saving compares each input with the loaded
 * profile, sends the changes to UserBizService, and on success stores them locally and recomputes
 * the heart-rate setting.
 */
package com.dralevex.paodong.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build.VERSION;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.dralevex.mobile.R;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.Constant;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.util.StorageUtils;
import com.dralevex.paodong.model.entity.dto.MafSetting;
import com.dralevex.paodong.model.entity.dto.UserDto;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.view.UserProfileData;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.DialogUtils;
import com.dralevex.paodong.utils.ImageLoader;
import com.dralevex.paodong.utils.ChineseLengthFilter;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.view.WheelView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.apache.log4j.Logger;

/**
 * @brief 个人信息设置
 */
@EActivity(R.layout.activity_profile_setting)
public class ProfileSettingActivity extends BaseActivity implements
		DatePickerDialog.OnDateSetListener {
	/**
	 * Built once in initAvatarDialog and shown by showAvatarDialog; item 0 opens the gallery and
	 * item 1 the camera.
	 */
	private AlertDialog avatarDialog;// 头像选择
	private PopupWindow sexPopup;
	private PopupWindow heightPopup;
	private TextView heightCancel;
	private TextView heightConfirmView;
	@ViewById(R.id.id_profile_setting_et_nick)
	EditText nickInput;
	@ViewById(R.id.id_profile_setting_et_sign)
	EditText signInput;
	@ViewById(R.id.id_profile_setting_tv_sex)
	TextView sexText;
	@ViewById(R.id.id_profile_setting_tv_birth)
	TextView birthText;
	@ViewById(R.id.id_profile_setting_tv_height_value)
	TextView heightText;
	@ViewById(R.id.id_profile_setting_tv_weight_value)
	TextView weightText;
	@ViewById(R.id.id_profile_setting_iv_avatar)
	ImageView avatarView;
	@ViewById(R.id.id_profile_setting_tv_itle)
	TextView titleText;// 标题
	@ViewById(R.id.id_profile_setting_vf_modify_password)
	ViewFlipper profileFlipper;
	@ViewById(R.id.id_profile_setting_et_pass_old)
	EditText oldPasswordInput;// 原密码
	@ViewById(R.id.id_profile_setting_et_pass_new)
	EditText newPasswordInput;// 新密码
	@ViewById(R.id.id_profile_setting_et_pass_confirm)
	EditText confirmPasswordInput;// 确认新密码
	@ViewById(R.id.id_profile_setting_rl_btn_back)
	RelativeLayout backButton;// 返回按钮
	@ViewById(R.id.id_tv_save)
	TextView saveButton;// 保存按钮
	@StringRes(R.string.common_male)
	String maleLabel;
	@StringRes(R.string.common_female)
	String femaleLabel;
	@StringRes(R.string.setting_profile_birthday)
	String birthdayTitle;
	@StringRes(R.string.setting_profile_choose_photo)
	String avatarDialogTitle;
	/**
	 * The profile as loaded at startup; it stays null when no user record is found, and
	 * saveProfile2 compares the current inputs against it to tell which fields changed.
	 */
	private UserProfileData profile;
	private InputFilter[] inputFilters;
	/**
	 * Set once in initViews2; it supplies the fallback birthday and the year range of the birthday
	 * picker.
	 */
	private Calendar calendar;
	private Bitmap avatarBitmap;
	/**
	 * Request codes that onActivityResult uses to tell the gallery, camera and crop results apart.
	 */
	private final int requestPickKitKat = 42;
	private final int requestPickLegacy = 43;
	private int requestCapture = 44;
	private final int requestCrop = 45;
	private View heightPopupView;
	private WheelView heightWheel;
	/**
	 * Index into heightOptions, found by matching the displayed text and then updated from the
	 * wheel.
	 */
	private int heightIndex;// 身高选中项索引
	private String selectedHeight;// 当前选中的身高数子

	/**
	 * Centimetre strings "130" to "210", 81 entries in all; heightDisplays holds the same heights
	 * in metres at the same indexes.
	 */
	private ArrayList<String> heightOptions = new ArrayList<String>();// 身高选项数值
	private ArrayList<String> heightDisplays = new ArrayList<String>();// 身高选项(数值+单位)
	private View sexPopupView;
	private WheelView sexWheel;
	private View weightPopupView;
	private PopupWindow weightPopup;
	private TextView weightConfirm;
	private TextView weightCancel;
	private WheelView weightWheel;
	/**
	 * Index into weightValues, kept in step with the weight wheel.
	 */
	private int weightIndex;// 选中项索引
	private String selectedWeight;// 当前选中体重数子
	/**
	 * Entries such as "65.5kg"; the "kg" is stripped before they are compared with, or written to,
	 * weightText.
	 */
	private ArrayList<String> weightValues;
	private ArrayList<String> weightOptions;

	/**
	 * Set by handleClick before a picker opens, and cleared by each picker's cancel, confirm and
	 * dismiss handlers, so a second tap cannot open a second popup.
	 */
	private boolean popupShowing = false;
	private DatePickerDialog birthPicker;

	@AfterViews
	@Override
	protected void initData2() {
		// loadProfile must run before initViews2, because weightValues stays null until
		// initWheelData creates it and the index lookups in initViews2 read both lists.
		initAvatarDialog();
		loadProfile();
		restoreUserSession();
		initViews2();
	}

	private void restoreUserSession() {
		inputFilters = new InputFilter[1];
		// Limits what can be typed as a nickname by using ChineseLengthFilter with a limit of 16.
		inputFilters[0] = new ChineseLengthFilter(16);
		nickInput.setFilters(inputFilters);
	}

	private void initAvatarDialog() {
		CharSequence[] items = { getResources().getString(
				R.string.settings_profile_album),
				getResources().getString(R.string.settings_profile_camera) };
		avatarDialog = new AlertDialog.Builder(this)
				.setTitle(
						avatarDialogTitle)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The camera writes its full-size photo into tempPhotoUri; that file
						// becomes the input of the crop step once requestCapture comes back.
						if (which == 1) {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									tempPhotoUri);
							startActivityForResult(intent, requestCapture);

						} else {
							openGallery();
						}
					}
				}).create();
	}

	/**
	 * Asks for an openable JPEG. The request code depends on the SDK level, because from API 19
	 * the result can be a document URI that onActivityResult has to resolve to a file path.
	 */
	private void openGallery() {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/jpeg");
		if (VERSION.SDK_INT >= 19) {
			startActivityForResult(i, requestPickKitKat);
		} else {
			startActivityForResult(i, requestPickLegacy);
		}
	}

	/**
	 * @brief 加载个人信息
	 */
	private void loadProfile() {
		UserDto userDto = (UserDto) UserBizService.getInstance()
				.loadUserByUserId(AppSession.userId, null);
		if (userDto != null) {
			profile = UserBizService.getInstance().setProfileSettingData(
					userDto);
		}
		// Runs even when no user record is found, so the picker lists are filled in every case.
		initWheelData();
	}

	@Override
	protected void initViews2() {
		calendar = Calendar.getInstance();
		if (profile != null) {
			nickInput.setText(profile.getNick());
			signInput.setText(profile.getSign());
			if (profile.getSex() == 1)
				sexText.setText(maleLabel);
			else
				sexText.setText(femaleLabel);
			heightText.setText(profile.getHeight());
			weightText.setText(profile.getWeight());
			ImageLoader.displayImageByUrl(this, profile.getAvatarUrl(),
					avatarView, R.drawable.icon_run_photo);
			// Looks for the option equal to the displayed height; if none matches, heightIndex
			// keeps its earlier value, which is 0 at first.
			selectedHeight = heightText.getText().toString();
			for (int i = 0; i < heightOptions.size(); i++) {
				if (heightOptions.get(i).equals(selectedHeight)) {
					heightIndex = i;
				}
			}
			selectedWeight = weightText.getText().toString();
			for (int i = 0; i < weightValues.size(); i++) {
				// The match needs exactly the same text, so a stored weight of "65.5" matches
				// "65.5kg" at index 71, but "65" would match nothing.
				if (weightValues.get(i).replace("kg", "").equals(selectedWeight)) {
					weightIndex = i;
				}
			}
			// The weight and sex popup views are inflated once here and reused on each show; the
			// height view is inflated again on every show.
			LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			weightPopupView = inflator.inflate(
					R.layout.popwindow_layout_weight_select, null);
			weightWheel = (WheelView) weightPopupView
					.findViewById(R.id.id_wheelview);
			weightWheel.setItems(weightOptions);
			sexPopupView = inflator.inflate(
					R.layout.register_popwindow_sex_picker, null);
			sexWheel = (WheelView) sexPopupView.findViewById(R.id.id_sex_picker);
			sexWheel.setItems(buildSexList());
			clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					submitPasswordChange();
				}
			};
			// Expects "year-month-day". For example, "1990-7-15" opens the picker at year 1990,
			// month index 6 (the picker counts months from 0) and day 15.
			String uesrBirthday = profile.getBirth();
			logger.error("uesrBirthday=" + uesrBirthday);
			if (CommonUtils.isEmpty(uesrBirthday)) {
				uesrBirthday = "1985-1-1";
			}
			boolean status = false;
			if (uesrBirthday.contains("-")) {
				String[] strTime = uesrBirthday.split("-");
				// Any parse failure, including fewer than three parts, is caught here and leads to
				// the fallback below.
				try {
					birthPicker = DatePickerDialog.newInstance(this,
							Integer.parseInt(strTime[0]),
							Integer.parseInt(strTime[1]) - 1,
							Integer.parseInt(strTime[2]), true);
					status = true;
				} catch (Exception e) {
					status = false;
				}
			}
			// The fallback opens the picker at today's date twenty years ago.
			if (!status)
				birthPicker = DatePickerDialog.newInstance(this,
						calendar.get(Calendar.YEAR) - 20,
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH), true);
			// The raw string is shown even when parsing failed, so the label and the picker's
			// start date can differ.
			birthText.setText(uesrBirthday);
		}
	}

	/**
	 * 初始化身高、体重选项
	 */
	private void initWheelData() {
		// For example, i = 175 gives the option "175" and the display 1.75, formatted by
		// CommonUtils.formatNumber, followed by 米.
		for (int i = 130; i <= 210; i++) {
			heightOptions.add(i + "");
			heightDisplays.add(CommonUtils.formatNumber((float) i / 100) + "米");
		}

		// 200 options from 30.0 to 129.5 kg in steps of 0.5, so index n stands for 30 + 0.5n kg.
		weightOptions = new ArrayList<String>() {
			{
				add("30.0kg");
				add("30.5kg");
				add("31.0kg");
				add("31.5kg");
				add("32.0kg");
				add("32.5kg");
				add("33.0kg");
				add("33.5kg");
				add("34.0kg");
				add("34.5kg");
				add("35.0kg");
				add("35.5kg");
				add("36.0kg");
				add("36.5kg");
				add("37.0kg");
				add("37.5kg");
				add("38.0kg");
				add("38.5kg");
				add("39.0kg");
				add("39.5kg");
				add("40.0kg");
				add("40.5kg");
				add("41.0kg");
				add("41.5kg");
				add("42.0kg");
				add("42.5kg");
				add("43.0kg");
				add("43.5kg");
				add("44.0kg");
				add("44.5kg");
				add("45.0kg");
				add("45.5kg");
				add("46.0kg");
				add("46.5kg");
				add("47.0kg");
				add("47.5kg");
				add("48.0kg");
				add("48.5kg");
				add("49.0kg");
				add("49.5kg");
				add("50.0kg");
				add("50.5kg");
				add("51.0kg");
				add("51.5kg");
				add("52.0kg");
				add("52.5kg");
				add("53.0kg");
				add("53.5kg");
				add("54.0kg");
				add("54.5kg");
				add("55.0kg");
				add("55.5kg");
				add("56.0kg");
				add("56.5kg");
				add("57.0kg");
				add("57.5kg");
				add("58.0kg");
				add("58.5kg");
				add("59.0kg");
				add("59.5kg");
				add("60.0kg");
				add("60.5kg");
				add("61.0kg");
				add("61.5kg");
				add("62.0kg");
				add("62.5kg");
				add("63.0kg");
				add("63.5kg");
				add("64.0kg");
				add("64.5kg");
				add("65.0kg");
				add("65.5kg");
				add("66.0kg");
				add("66.5kg");
				add("67.0kg");
				add("67.5kg");
				add("68.0kg");
				add("68.5kg");
				add("69.0kg");
				add("69.5kg");
				add("70.0kg");
				add("70.5kg");
				add("71.0kg");
				add("71.5kg");
				add("72.0kg");
				add("72.5kg");
				add("73.0kg");
				add("73.5kg");
				add("74.0kg");
				add("74.5kg");
				add("75.0kg");
				add("75.5kg");
				add("76.0kg");
				add("76.5kg");
				add("77.0kg");
				add("77.5kg");
				add("78.0kg");
				add("78.5kg");
				add("79.0kg");
				add("79.5kg");
				add("80.0kg");
				add("80.5kg");
				add("81.0kg");
				add("81.5kg");
				add("82.0kg");
				add("82.5kg");
				add("83.0kg");
				add("83.5kg");
				add("84.0kg");
				add("84.5kg");
				add("85.0kg");
				add("85.5kg");
				add("86.0kg");
				add("86.5kg");
				add("87.0kg");
				add("87.5kg");
				add("88.0kg");
				add("88.5kg");
				add("89.0kg");
				add("89.5kg");
				add("90.0kg");
				add("90.5kg");
				add("91.0kg");
				add("91.5kg");
				add("92.0kg");
				add("92.5kg");
				add("93.0kg");
				add("93.5kg");
				add("94.0kg");
				add("94.5kg");
				add("95.0kg");
				add("95.5kg");
				add("96.0kg");
				add("96.5kg");
				add("97.0kg");
				add("97.5kg");
				add("98.0kg");
				add("98.5kg");
				add("99.0kg");
				add("99.5kg");
				add("100.0kg");
				add("100.5kg");
				add("101.0kg");
				add("101.5kg");
				add("102.0kg");
				add("102.5kg");
				add("103.0kg");
				add("103.5kg");
				add("104.0kg");
				add("104.5kg");
				add("105.0kg");
				add("105.5kg");
				add("106.0kg");
				add("106.5kg");
				add("107.0kg");
				add("107.5kg");
				add("108.0kg");
				add("108.5kg");
				add("109.0kg");
				add("109.5kg");
				add("110.0kg");
				add("110.5kg");
				add("111.0kg");
				add("111.5kg");
				add("112.0kg");
				add("112.5kg");
				add("113.0kg");
				add("113.5kg");
				add("114.0kg");
				add("114.5kg");
				add("115.0kg");
				add("115.5kg");
				add("116.0kg");
				add("116.5kg");
				add("117.0kg");
				add("117.5kg");
				add("118.0kg");
				add("118.5kg");
				add("119.0kg");
				add("119.5kg");
				add("120.0kg");
				add("120.5kg");
				add("121.0kg");
				add("121.5kg");
				add("122.0kg");
				add("122.5kg");
				add("123.0kg");
				add("123.5kg");
				add("124.0kg");
				add("124.5kg");
				add("125.0kg");
				add("125.5kg");
				add("126.0kg");
				add("126.5kg");
				add("127.0kg");
				add("127.5kg");
				add("128.0kg");
				add("128.5kg");
				add("129.0kg");
				add("129.5kg");
			}
		};
		weightValues = new ArrayList<String>();
		// A separate copy: weightOptions is handed to the wheel, while weightValues is used for
		// lookups and for the confirmed value.
		weightValues.addAll(weightOptions);
	}

	/**
	 * Returns null when no SD card is mounted. If createNewFile fails, the error is printed and
	 * the File is still returned.
	 */
	private File createStorageFile(String filename) {
		File file = null;
		// 如果手机装有SD卡
		if (StorageUtils.isSDCARDMounted()) {
			// 在下载目录下建立文件
			file = new File(CommonUtils.getDownloadPath(), filename);
			try {
				// 创建空文件
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	private Uri getFileUri(String filename) {
		File sdCardFile = createStorageFile(filename);
		if (sdCardFile == null) {
			return null;
		}
		return Uri.fromFile(sdCardFile);
	}

	/**
	 * These initializers run when the activity object is constructed, before any lifecycle
	 * callback, so both temp files are created then. tempPhotoUri is later replaced by what the
	 * gallery returns.
	 */
	private Uri tempPhotoUri = getFileUri("temp.jpg");
	private Uri cropOutputUri = getFileUri("temp_crop.jpg");

	@Override
	@TargetApi(19)
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// Cancelled or failed results are ignored, and the current avatar stays.
		if (resultCode == RESULT_OK) {
			if (requestCode == requestCapture) {
				if (tempPhotoUri != null) {
					cropImage(tempPhotoUri, 640, 640, requestCrop);
				}
			} else if (requestCode == requestPickKitKat) {
				String imagePath = "";
				// Document URIs are resolved with CommonUtils.getPath; any other result goes
				// through CommonUtils.selectImage.
				if (DocumentsContract.isDocumentUri(this, result.getData())) {
					imagePath = CommonUtils.getPath(this, result.getData());
				} else {
					imagePath = CommonUtils.selectImage(this, result);
				}
				if (imagePath != null) {
					File f = new File(imagePath);
					// If the path does not name an existing file, tempPhotoUri keeps its previous
					// value and that file is cropped instead.
					if (f != null && f.exists()) {
						tempPhotoUri = Uri.fromFile(new File(imagePath));
					}
					if (tempPhotoUri != null) {
						cropImage(tempPhotoUri, 640, 640, requestCrop);
					}
				}
			} else if (requestCode == requestPickLegacy) {
				tempPhotoUri = result.getData();
				if (tempPhotoUri != null)
					cropImage(tempPhotoUri, 640, 640, requestCrop);
			} else if (requestCode == requestCrop) {
				try {
					if (cropOutputUri != null) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						// First pass: with inJustDecodeBounds set, only the image dimensions are
						// read into options.
						options.inJustDecodeBounds = true;
						avatarBitmap = BitmapFactory.decodeStream(
								getContentResolver().openInputStream(
										cropOutputUri), null, options);
						// For the square 640×640 crop, the width is not greater than the height,
						// so the second branch gives ceil(640 / 640) = 1 and the image is decoded
						// at full size.
						options.inSampleSize = (options.outWidth > options.outHeight) ? (int) Math
								.ceil(640.0)
								: (int) Math
										.ceil((float) options.outHeight
												/ 640.0F);
						options.inJustDecodeBounds = false;
						// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888.
						options.inPreferredConfig = Bitmap.Config.RGB_565;
						avatarBitmap = BitmapFactory.decodeStream(
								getContentResolver().openInputStream(
										cropOutputUri), null, options);
					} else {
						// When there is no crop file, the bitmap is taken from the "data" extra;
						// the next check tries the extras bundle as well.
						avatarBitmap = (Bitmap) result.getParcelableExtra("data");
					}
					if (avatarBitmap == null && result.getExtras() != null) {
						avatarBitmap = (Bitmap) result.getExtras()
								.getParcelable("data");
					}
					if (avatarBitmap == null) {
						// A null bitmap is turned into an IOException so it reaches the same error
						// toast as a failed stream open.
						throw new IOException();
					}
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// Quality 100 JPEG. The bytes and the pixel size recorded below are what
					// saveProfile2 uploads.
					avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							stream);
					avatarView.setImageBitmap(avatarBitmap);
					avatarWidth = avatarBitmap.getWidth();
					avatarHeight = avatarBitmap.getHeight();
					avatarBytes = stream.toByteArray();
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(
							this,
							getResources().getString(
									R.string.settings_profile_photo_error),
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Male comes first and female second; showSexPicker relies on female being at index 1.
	 */
	private ArrayList<String> buildSexList() {
		ArrayList<String> sexs = new ArrayList<String>();
		sexs.add(maleLabel);
		sexs.add(femaleLabel);
		return sexs;
	}

	private int maxImageSize = 300;
	private Logger logger = Logger.getLogger(ProfileSettingActivity.class
			.getName());

	/**
	 * 启动系统裁剪，结果写入 cropOutputUri
	 */
	private void cropImage(Uri picUri, int outputX, int outputY,
			int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(picUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("scaleType", "centerCrop");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * When true, back navigation first runs submitPasswordChange.
	 */
	private boolean modifyingPassword = false;
	private View.OnClickListener clickListener;

	/**
	 * Unchanged text fields are sent as "" and unchanged numbers as -1. The nickname is sent only
	 * when it differs from the trimmed stored nickname. Sex is sent whenever its label is
	 * non-empty: 1 for the male label, 2 for anything else.
	 */
	private void saveProfile2() {
		showProgress(
				null,
				getResources().getString(R.string.common_loading));
		String avatarUrl = "";
		String sign = "";
		int sex = -1;// 1:男 2:女
		String birthDate = "";
		int height = -1;// 身高
		double weight = -1;// 体重
		if (avatarBitmap != null || avatarBytes != null) {
			// A fixed avatar path is used whenever a new bitmap was decoded in this session.
			avatarUrl = Constant.dralevexDir + "avatar.jpg";
		}
		String nickName = nickInput.getText().toString().trim();
		if (!CommonUtils.isEmpty(nickName)
				&& !nickName.equals(profile.getNick().trim())) {
			logger.error("saveProfile(get nickname):" + profile.getNick());
			logger.error("saveProfile(set nickname):" + nickName);
		} else
			nickName = "";
		if (!CommonUtils.isEmpty(signInput.getText().toString().trim())
				&& !signInput.getText().toString().trim()
						.equals(profile.getSign())) {
			sign = signInput.getText().toString().trim();
		}
		if (!CommonUtils.isEmpty(sexText.getText().toString().trim())) {
			if (sexText.getText().toString().equals(maleLabel)) {
				sex = 1;
			} else
				sex = 2;
		}
		if (!CommonUtils.isEmpty(birthText.getText().toString().trim())
				&& !birthText.getText().toString().trim()
						.equals(String.valueOf(profile.getBirth()))) {
			birthDate = birthText.getText().toString().trim();
		}
		if (!CommonUtils.isEmpty(heightText.getText().toString().trim())
				&& !heightText.getText().toString().trim()
						.equals(String.valueOf(profile.getHeight()))) {
			// The height text always comes from heightOptions, such as "175", so parseInt gets
			// whole centimetres.
			height = Integer
					.parseInt(heightText.getText().toString().trim());
		}
		if (!CommonUtils.isEmpty(weightText.getText().toString().trim())
				&& !weightText.getText().toString().trim()
				.equals(String.valueOf(profile.getWeight()))) {
			weight = Double.parseDouble(weightText.getText().toString().trim());
		}
		final int sexArg = sex;
		final String birthArg = birthDate;
		// The full birthday is captured even when it is unchanged, because the heart-rate update
		// below needs the age in either case.
		final String ageBirthArg = birthText.getText().toString().trim();
		final int heightArg = height;
		final double weightArg = weight;
		BaseServerAction.IResponse modifyCallback = new BaseServerAction.IResponse() {

			@Override
			public void onSuccess(int statusCode, Object... args) {
				// Stores the saved fields locally, then reloads the user and the MAF setting to
				// recompute its heart-rate value.
				UserBizService.getInstance().SaveUserInfo(AppSession.userId,
						null, sexArg, birthArg, heightArg, weightArg);
				UserDto userDto = (UserDto) UserBizService.getInstance()
						.loadUserByUserId(AppSession.userId, true);
				MafSetting mafSetting = UserBizService.getInstance()
						.getMafSetting(AppSession.userId, null);
				if (mafSetting != null && userDto != null) {
					// Sets the value to the default maximum heart rate for the age, minus 10 for
					// state 0, minus 5 for state 1 and plus 5 for state 2; for example, a default
					// of 150 in state 1 stores 145. Any other state leaves the setting unchanged.
					switch (mafSetting.getHealthState()) {
					case 0:
						UserBizService.getInstance().createOrUpdateMafSetting(
								userDto,
								null,
								CommonUtils
										.getDefaultMaxHeartRateByAge(CommonUtils
												.getAgeByBirthday(ageBirthArg)) - 10, mafSetting.getHealthState());
						break;
					case 1:
						UserBizService.getInstance().createOrUpdateMafSetting(
								userDto,
								null,
								CommonUtils
										.getDefaultMaxHeartRateByAge(CommonUtils
												.getAgeByBirthday(ageBirthArg)) - 5, mafSetting.getHealthState());
						break;
					case 2:
						UserBizService
								.getInstance()
								.createOrUpdateMafSetting(
										userDto,
										null,
										CommonUtils
												.getDefaultMaxHeartRateByAge(CommonUtils
														.getAgeByBirthday(ageBirthArg)) + 5, mafSetting.getHealthState());
					}

				}
				dismissProgress();
				DialogUtils
						.getDialog(
								ProfileSettingActivity.this,
								getResources()
										.getString(
												R.string.settings_profile_modified_ok))
						.show();
				ActivityStack.getInstanse().popActivity(
						ProfileSettingActivity.this);

			}

			@Override
			public void onFailure(int statusCode, Object... args) {
				dismissProgress();
				DialogUtils.getDialog(ProfileSettingActivity.this,
						(String) args[0]).show();
				ActivityStack.getInstanse().popActivity(
						ProfileSettingActivity.this);
			}
		};
		Log.e("saveProfile", " nickName "+nickName);
		UserBizService.getInstance().updataUserInfo(this, nickName, sign,
				birthDate, avatarUrl, avatarWidth, avatarHeight,
				height, weight, sex, avatarBytes,
				modifyCallback);
	}

	/**
	 * Set in the crop branch of onActivityResult; they stay 0 and null when no new avatar was
	 * picked.
	 */
	private int avatarWidth = 0;
	private int avatarHeight = 0;
	private byte[] avatarBytes = null;
	private void submitPasswordChange() {
		// The request is sent only when all three fields have at least 6 characters and the new
		// password equals the confirmation. Otherwise nothing is sent and no message is shown, but
		// the flipper still returns to the profile panel.
		if (oldPasswordInput.getText().toString().length() >= 6
				&& newPasswordInput.getText().toString().length() >= 6
				&& confirmPasswordInput.getText().toString().length() >= 6
				&& newPasswordInput.getText().toString()
						.equals(confirmPasswordInput.getText().toString())) {
			UserBizService.getInstance().modifyPassword(this,
					oldPasswordInput.getText().toString(),
					newPasswordInput.getText().toString());
		}
		profileFlipper.setInAnimation(this, R.anim.in_leftright);
		profileFlipper.setOutAnimation(this, R.anim.out_leftright);
		titleText.setText(R.string.settings_profile);
		profileFlipper.showPrevious();
		modifyingPassword = false;
	}

	/**
	 * 显示体重选择
	 */
	private void showWeightPicker() {
		selectedWeight = weightText.getText().toString();
		for (int i = 0; i < weightValues.size(); i++) {
			if (weightValues.get(i).replace("kg", "").equals(selectedWeight)) {
				weightIndex = i;
			}
		}
		// The listener below subtracts 1 from the wheel's selected index, matching this offset of
		// 1, to get an index into weightValues.
		weightWheel.setOffset(1);
		weightWheel.setSeletion(weightIndex);
		weightWheel
				.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
					@Override
					public void onSelected(int selectedIndex, String item) {
						weightIndex = selectedIndex - 1;
						super.onSelected(selectedIndex, item);
					}
				});
		// A new PopupWindow wraps the same view on every show, anchored to the bottom of the
		// screen through the birthday row.
		weightPopup = new PopupWindow(weightPopupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		weightPopup.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		weightPopup.setBackgroundDrawable(dw);
		weightPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
		weightPopup.showAtLocation(
				findViewById(R.id.id_profile_setting_rl_birth), Gravity.BOTTOM,
				0, 0);
		// The listeners are attached again on each show and replace the previous ones.
		weightCancel = (TextView) weightPopupView
				.findViewById(R.id.id_tv_select_cancle);
		weightCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weightPopup.dismiss();
				popupShowing = false;
			}
		});
		weightConfirm = (TextView) weightPopupView
				.findViewById(R.id.id_tv_selected_finish);
		weightConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, index 71 gives "65.5kg", so the text becomes "65.5", which
				// saveProfile2 parses with parseDouble.
				weightText.setText(weightValues.get(weightIndex).replace("kg", ""));
				weightPopup.dismiss();
				popupShowing = false;
			}
		});
		// Also clears the flag when the popup closes by an outside touch or the back key, not only
		// by its own buttons.
		weightPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupShowing = false;
			}
		});
	}

	@Click({ R.id.id_profile_setting_rl_btn_back, R.id.id_profile_setting_rl_avatar,
			R.id.id_profile_setting_rl_sex, R.id.id_tv_save,
			R.id.id_profile_setting_rl_birth, R.id.id_profile_setting_rl_height,
			R.id.id_profile_setting_rl_weight })
	void handleClick(View view) {
		// AndroidAnnotations routes clicks on the listed ids here. Saving needs a non-empty
		// trimmed nickname; each picker opens only when no other is showing.
		switch (view.getId()) {
		case R.id.id_profile_setting_rl_btn_back:
			goBack();
			break;
		case R.id.id_tv_save:
			if (CommonUtils.isEmpty(nickInput.getText().toString().trim())) {
				DialogUtils
						.getDialog(
								this,
								getResources()
										.getString(
												R.string.settings_profile_nick_null_tip))
						.show();
			} else
				saveProfile2();
			break;
		case R.id.id_profile_setting_rl_avatar:
			showAvatarDialog();
			break;
		case R.id.id_profile_setting_rl_sex:
			if (!popupShowing) {
				popupShowing = true;
				showSexPicker();
			}
			break;
		case R.id.id_profile_setting_rl_birth:
			if (!popupShowing) {
				popupShowing = true;
				showBirthPicker();
			}
			break;
		case R.id.id_profile_setting_rl_height:
			Log.e("DOUBLECLICK", " " + popupShowing);
			if (!popupShowing) {
				popupShowing = true;
				showHeightPicker();
			}
			break;
		case R.id.id_profile_setting_rl_weight:
			Log.e("DOUBLECLICK", " " + popupShowing);
			if (!popupShowing) {
				popupShowing = true;
				showWeightPicker();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 显示身高选择
	 */
	private void showHeightPicker() {
		selectedHeight = heightText.getText().toString();
		for (int i = 0; i < heightOptions.size(); i++) {
			if (heightOptions.get(i).equals(selectedHeight)) {
				heightIndex = i;
			}
		}
		LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		heightPopupView = inflator.inflate(
				R.layout.popwindow_layout_height_select, null);
		heightWheel = (WheelView) heightPopupView
				.findViewById(R.id.id_wheelview);
		heightWheel.setOffset(2);
		heightWheel.setItems(heightDisplays);
		heightWheel.setSeletion(heightIndex);
		heightWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				heightIndex = selectedIndex - 2;
				logger.info("onSelected() returned: curHeightPosition "
						+ heightIndex);
				super.onSelected(selectedIndex, item);
			}
		});
		heightPopup = new PopupWindow(heightPopupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		heightPopup.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		heightPopup.setBackgroundDrawable(dw);
		heightPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
		heightPopup.showAtLocation(
				findViewById(R.id.id_profile_setting_rl_birth), Gravity.BOTTOM,
				0, 0);
		heightCancel = (TextView) heightPopupView
				.findViewById(R.id.id_tv_select_cancle);
		heightCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				heightPopup.dismiss();
				popupShowing = false;
			}
		});
		heightConfirmView = (TextView) heightPopupView
				.findViewById(R.id.id_tv_selected_finish);
		heightConfirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Writes the centimetre string, such as "175", and not the metre display.
				heightText.setText(heightOptions.get(heightIndex));
				heightPopup.dismiss();
				popupShowing = false;
			}
		});
		heightPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupShowing = false;
			}
		});
	}

	/**
	 * 显示生日选择
	 */
	private void showBirthPicker() {
		// Years range from 60 years ago to the current year. setCloseOnSingleTapDay(false) keeps
		// the dialog open after a day is tapped.
		birthPicker.setYearRange(calendar.get(Calendar.YEAR) - 60,
				calendar.get(Calendar.YEAR));
		birthPicker.setCloseOnSingleTapDay(false);
		birthPicker.show(getSupportFragmentManager(), birthdayTitle);
		// The flag is cleared right away, because this dialog has no dismiss listener to clear it.
		popupShowing = false;
	}

	private void showSexPicker() {
		// Only the female case sets a selection; otherwise the wheel keeps whatever it last
		// showed.
		if (sexText.getText().toString().trim().equals(femaleLabel)) {
			sexWheel.setSeletion(1);
		}
		sexPopup = new PopupWindow(sexPopupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		sexPopup.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		sexPopup.setBackgroundDrawable(dw);
		sexPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
		sexPopup.showAtLocation(
				findViewById(R.id.id_profile_setting_rl_birth), Gravity.BOTTOM,
				0, 0);
		sexPopupView.findViewById(R.id.id_tv_select_cancle)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sexPopup.dismiss();
						popupShowing = false;
					}
				});
		sexPopupView.findViewById(R.id.id_tv_selected_finish)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Copies the selected label text, which saveProfile2 later maps to 1 or 2.
						sexText.setText(sexWheel.getSeletedItem());
						sexPopup.dismiss();
						popupShowing = false;
					}
				});
		sexPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popupShowing = false;
			}
		});

	}

	private void showAvatarDialog() {
		if (avatarDialog != null) {
			avatarDialog.show();
		}
	}

	/**
	 * 返回事件
	 */
	private void goBack() {
		// A pending password change is submitted before the activity is popped.
		if (modifyingPassword) {
			submitPasswordChange();
		}
		ActivityStack.getInstanse().popActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key behaves like the back button and is consumed, so the default finish does
		// not run as well.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (modifyingPassword) {
				submitPasswordChange();
			}
			ActivityStack.getInstanse().popActivity(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear,
			int dayOfMonth) {
		// The picker's month counts from 0 and no zero padding is added, so (1990, 6, 15) gives
		// "1990-7-15", the form initViews2 parses.
		birthText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
	}

}
