/*
 * Collects a new user's profile after the email and password arrive from the launching Intent,
 * then registers the account and opens the home screen. The profile is nickname, sex, birthday,
 * height, weight and an optional avatar. Three LoopView wheels are shared by the birthday, height
 * and weight pickers. pickerMode and unitIndex decide what the wheels show and how
 * restoreUserSession turns a selection into field values. The avatar goes from album or camera
 * through a 640x640 crop into JPEG bytes. On finish, validateInput fills defaults and
 * submitRegistration either registers directly or uploads the bytes first; success stores the
 * account locally and in AppSession.
 */
package com.dralevex.paodong.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.dralevex.mobile.R;
import com.dralevex.paodong.activity_new.HomeActivity;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.Constant;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.core.util.StorageUtils;
import com.dralevex.paodong.model.database.UserAccount;
import com.dralevex.paodong.model.database.UserInfo;
import com.dralevex.paodong.model.entity.api.ApiServiceFactory;
import com.dralevex.paodong.model.entity.api.LoginApi;
import com.dralevex.paodong.model.entity.dto.CommonResponse;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.server.RegisterAction;
import com.dralevex.paodong.utils.QiniuUtil;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.DialogUtils;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SnsRegisterActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener{
	Logger log = Logger.getLogger(SnsRegisterActivity.class);
	private Bitmap avatarBitmap;
	private String email;
	private String password;
	private String nickname;
	private String birthday;
	/**
	 * Fallbacks that validateInput writes when height or weight is still 0, meaning no wheel
	 * selection was made; they are stored as plain metric numbers.
	 */
	private final int defaultHeight = 170;
	private final int defaultWeight = 50;
	/**
	 * Encoded by restoreUserSession: metric is meters*100+centimeters, for example 1 m 70 gives
	 * 170; imperial is feet*1000+inches, for example 5'7" gives 5007.
	 */
	private int height;
	/**
	 * Kilograms are stored as picked; pounds are stored as the picked value plus 1000, for example
	 * 150.0 lb becomes 1150.0.
	 */
	private double weight;
	private boolean hasAvatar = false;
	private String avatarPath;
	/**
	 * Camera output target and, after an album pick, the source handed to the crop; null when no
	 * SD card is mounted. Created as the object is constructed, so the file exists before any
	 * request is sent.
	 */
	private Uri tempUri = createTempUri("temp.jpg");
	/**
	 * Where the crop activity writes its result, which the REQUEST_CROP branch then decodes.
	 */
	private Uri cropUri = createTempUri("temp_crop.jpg");
	/**
	 * 0x2c equals 44. This field is not final, so it cannot serve as a case label, and
	 * onActivityResult matches it with the literal 44 instead.
	 */
	private int REQUEST_CAMERA = 0x2c;
	private final int REQUEST_ALBUM_KITKAT = 0x2a;
	private final int REQUEST_ALBUM = 0x2b;
	private final int REQUEST_CROP = 0x2d;
	private Unbinder unbinder;
	/**
	 * Width, height and bytes of the cropped avatar, filled only by the REQUEST_CROP branch; a
	 * non-null avatarBytes makes submitRegistration take the upload path.
	 */
	private int avatarWidth = 0;
	private int avatarHeight = 0;
	private byte[] avatarBytes = null;
	private final int SEX_MALE = 1;
	private final int SEX_FEMALE = 2;
	/**
	 * Starts as male, so submitting without touching the radio group sends 1.
	 */
	private int sex = SEX_MALE;
	
	private final int MODE_BIRTHDAY = 0;
	private final int MODE_HEIGHT = 1;
	private final int MODE_WEIGHT = 2;
	/**
	 * Tells restoreUserSession and the wv3 listener which picker currently owns the shared wheels.
	 */
	private int pickerMode = MODE_BIRTHDAY;
	
	/**
	 * Shared by the height and weight pickers: 0 selects ft/in or lb, 1 selects m/cm or kg,
	 * matching the order of heightUnits and weightUnits.
	 */
	private int unitIndex = 0;
	/**
	 * Filled once by initPickerData; a wheel's selected index is used directly as an index into
	 * these lists, so their order must match the labels built from them.
	 */
	ArrayList<Integer> yearOptions = new ArrayList<Integer>();
	ArrayList<Integer> monthOptions = new ArrayList<Integer>();
	ArrayList<Integer> feetOptions = new ArrayList<Integer>();
	ArrayList<Integer> inchOptions = new ArrayList<Integer>();
	ArrayList<Integer> meterOptions = new ArrayList<Integer>();
	ArrayList<Integer> centimeterOptions = new ArrayList<Integer>();
	ArrayList<String> heightUnits = new ArrayList<String>();
	ArrayList<Float> weightOptions = new ArrayList<Float>();
	ArrayList<String> reservedStrings = new ArrayList<String>();
	ArrayList<String> weightUnits = new ArrayList<String>();
	final float minWeight = 30f;

	@BindView(R.id.id_iv_reg_ico_camera)
	CircleImageView mIvAvatar;//头像
	@BindView(R.id.id_sns_reg_et_name)
	EditText mEtName;//昵称
	@BindView(R.id.reg_rb_sex)
	RadioGroup rbSex;
	@BindView(R.id.reg_btn_birthday)
	Button btnBirthdary;
	@BindView(R.id.reg_btn_height)
	Button btnHeight;
	@BindView(R.id.reg_btn_weight)
	Button btnWeight;

	@BindView(R.id.reg_wv1)
	LoopView wv1;
	@BindView(R.id.reg_wv2)
	LoopView wv2;
	@BindView(R.id.reg_wv3)
	LoopView wv3;

	/**
	 * 登陆前的用户资料注册
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sns_reg);
		this.unbinder = ButterKnife.bind(this);
		// The caller must pass "email" and "pwd" extras; they are sent unchanged at registration
		// and saved with the account.
		this.email = getIntent().getStringExtra("email");
		this.password = getIntent().getStringExtra("pwd");

		// Must run before any picker is shown, because the show methods and restoreUserSession
		// read these lists.
		this.initPickerData();
		this.wv1.setNotLoop();
		this.wv2.setNotLoop();
		this.wv3.setNotLoop();
		this.wv1.setTextSize(18);
		this.wv2.setTextSize(18);
		this.wv3.setTextSize(18);
		this.wv1.setCenterTextColor(getResources().getColor(R.color.white));
		this.wv1.setOuterTextColor(getResources().getColor(R.color.tv_gray));
		this.wv2.setCenterTextColor(getResources().getColor(R.color.white));
		this.wv2.setOuterTextColor(getResources().getColor(R.color.tv_gray));
		this.wv3.setCenterTextColor(getResources().getColor(R.color.white));
		this.wv3.setOuterTextColor(getResources().getColor(R.color.tv_gray));
		// Scrolling either of the value wheels recomputes the stored value and button text for the
		// current mode.
		this.wv1.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				restoreUserSession();
			}
		});
		this.wv2.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				restoreUserSession();
			}
		});
		// wv3 only shows units, so picking one stores the new unit and rebuilds the value wheels
		// with that unit's lists.
		this.wv3.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				if (SnsRegisterActivity.this.pickerMode == SnsRegisterActivity.this.MODE_HEIGHT) {
					if (index == 0) {
						SnsRegisterActivity.this.unitIndex = 0;
					} else if (index == 1) {
						SnsRegisterActivity.this.unitIndex = 1;
					}
					SnsRegisterActivity.this.showHeightPicker(SnsRegisterActivity.this.unitIndex);
				} else if (SnsRegisterActivity.this.pickerMode == SnsRegisterActivity.this.MODE_WEIGHT) {
					if (index == 0) {
						SnsRegisterActivity.this.unitIndex = 0;
					} else if (index == 1) {
						SnsRegisterActivity.this.unitIndex = 1;
					}
					SnsRegisterActivity.this.showWeightPicker(SnsRegisterActivity.this.unitIndex);
				}
			}
		});

		this.rbSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.reg_rb_male) {
					sex = SEX_MALE;
				} else if (checkedId == R.id.reg_rb_female) {
					sex = SEX_FEMALE;
				}
			}
		});

	}

	/**
	 * Reads the current wheel positions and writes the field for the active mode plus its button
	 * label. Birthday becomes year-month with an unpadded month, for example 2004-3.
	 */
	private void restoreUserSession() {
		if (this.pickerMode == this.MODE_BIRTHDAY) {
			this.birthday = this.yearOptions.get(this.wv1.getSelectedItem()) + "-"
					+ this.monthOptions.get(this.wv2.getSelectedItem());
			this.btnBirthdary.setText(birthday);
		} else if (this.pickerMode == this.MODE_HEIGHT) {
			if (this.unitIndex == 0) {
				// wv1 holds feet and wv2 holds inches; index 0 in feetOptions is 1 ft because the
				// list starts at 1.
				this.height = this.feetOptions.get(this.wv1.getSelectedItem()) * 1000
						+ this.inchOptions.get(this.wv2.getSelectedItem());
				this.btnHeight.setText(this.feetOptions.get(this.wv1.getSelectedItem()) + "'"
						+ this.inchOptions.get(this.wv2.getSelectedItem()) + "\"");
			} else {
				this.height = this.meterOptions.get(this.wv1.getSelectedItem()) * 100
						+ this.centimeterOptions.get(this.wv2.getSelectedItem());
				this.btnHeight.setText(this.meterOptions.get(this.wv1.getSelectedItem()) + "m"
						+ this.centimeterOptions.get(this.wv2.getSelectedItem()));
			}
		} else {
			if (this.unitIndex == 0) {
				// In this mode wv1 holds weightOptions, for example index 240 would be out of
				// range, but index 100 gives 30+100*0.5 = 80.0.
				this.weight = this.weightOptions.get(this.wv1.getSelectedItem()) + 1000;
				this.btnWeight.setText(this.weightOptions.get(this.wv1.getSelectedItem()) + "lb");
			} else {
				this.weight = this.weightOptions.get(this.wv1.getSelectedItem());
				this.btnWeight.setText(this.weightOptions.get(this.wv1.getSelectedItem()) + "kg");
			}
		}
	}

	/**
	 * Builds every option list in one pass: years currentYear-100..currentYear (101 entries),
	 * months 1..12, feet 1..9, inches 0..11, meters 1..3, centimeters 0..99.
	 */
	private void initPickerData() {

		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		int startYear = currentYear - 100;
		for (int i = 0; i <= 11; i++) {
			if (i >= 1 && i <= 9) {
				this.feetOptions.add(i);
			}
			this.inchOptions.add(i);
		}
		for (int j = 1; j <= 3; j++) {
			this.meterOptions.add(j);
		}
		this.heightUnits.add("ft/in");
		this.heightUnits.add("m/cm");
		// One loop of 220 steps feeds several lists; each condition caps its list, and weight
		// takes every step, giving 30.0 to 139.5 in 0.5 steps.
		for (int i = 0; i < 220; i++) {
			if (i <= 100) {
				this.yearOptions.add(i + startYear);
			}

			if (i <= 12 && i >= 1) {
				this.monthOptions.add(i);
			}

			if (i <= 99) {
				this.centimeterOptions.add(i);
			}

			float wei = minWeight + i * 0.5f;
			this.weightOptions.add(wei);
		}

		this.weightUnits.add("lb");
		this.weightUnits.add("kg");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unbinder.unbind();
	}

	/**
	 * ButterKnife routes all six views to this single method, which dispatches on the view id.
	 */
	@OnClick({ R.id.id_sns_reg_rl_back, R.id.reg_tv_finish, R.id.id_iv_reg_ico_camera, R.id.reg_btn_birthday, R.id.reg_btn_height, R.id.reg_btn_weight })
	void onClick(View v) {
		switch (v.getId()) {

		case R.id.id_sns_reg_rl_back:
			closeActivity();
			break;

		case R.id.reg_tv_finish:
			submitRegistration();
			break;

		case R.id.id_iv_reg_ico_camera:
			showAvatarChooser();
			break;

		case R.id.reg_btn_birthday:
			// pickerMode is set before the picker is drawn, so listener callbacks triggered
			// afterwards compute the right field.
			this.pickerMode = this.MODE_BIRTHDAY;
			showBirthdayPicker();
			break;

		case R.id.reg_btn_height:
			this.pickerMode = this.MODE_HEIGHT;
			showHeightPicker(this.unitIndex);
			break;

		case R.id.reg_btn_weight:
			this.pickerMode = this.MODE_WEIGHT;
			showWeightPicker(this.unitIndex);
			break;

		default:
			break;
		}
	}

	private void showBirthdayPicker() {
		ArrayList<String> years = new ArrayList<String>();
		for (Integer item : this.yearOptions) {
			years.add(item + " 年");
		}
		ArrayList<String> months = new ArrayList<String>();
		for (Integer item : this.monthOptions) {
			months.add(item + " 月");
		}

		this.wv1.setItems(years);
		// Position 80 in yearOptions is currentYear-20.
		this.wv1.setCurrentPosition(80);
		this.wv2.setItems(months);
		this.wv2.setVisibility(View.VISIBLE);
		this.wv3.setVisibility(View.GONE);

	}

	/**
	 * The lists are chosen from unitIndex, while index sets the default positions and the unit
	 * wheel; every caller passes unitIndex, so the two agree.
	 */
	private void showHeightPicker(int index) {
		ArrayList<String> firstArray = new ArrayList<String>();
		ArrayList<String> secondArray = new ArrayList<String>();
		if (this.unitIndex == 0) {
			for (Integer item : this.feetOptions) {
				firstArray.add(item + " '");
			}
			for (Integer item : this.inchOptions) {
				secondArray.add(item + " \"");
			}
		} else if (this.unitIndex == 1) {
			for (Integer item : this.meterOptions) {
				firstArray.add(item + " m");
			}
			for (Integer item : this.centimeterOptions) {
				secondArray.add(String.valueOf(item));
			}
		}
		this.wv1.setCurrentPosition(2);
		this.wv1.setItems(firstArray);
		this.wv2.setItems(secondArray);
		if (index == 0) {
			// In ft/in mode, position 5 is 6 ft and 5 in; in m/cm mode, positions 0 and 50 are 1 m
			// and 50 cm.
			this.wv1.setCurrentPosition(5);
			this.wv2.setCurrentPosition(5);
		} else {
			this.wv1.setCurrentPosition(0);
			this.wv2.setCurrentPosition(50);
		}
		this.wv2.setVisibility(View.VISIBLE);

		this.wv3.setItems(this.heightUnits);
		this.wv3.setCurrentPosition(index);
		this.wv3.setVisibility(View.VISIBLE);
	}

	/**
	 * Weight uses a single value wheel, so wv2 is hidden and wv3 shows lb or kg.
	 */
	private void showWeightPicker(int index) {
		ArrayList<String> firstArray = new ArrayList<String>();
		for (Float item : this.weightOptions) {
			firstArray.add(String.valueOf(item));
		}
		this.wv1.setItems(firstArray);
		this.wv2.setVisibility(View.GONE);
		this.wv3.setItems(this.weightUnits);

		this.wv3.setCurrentPosition(index);
		this.wv3.setVisibility(View.VISIBLE);
	}

	private void closeActivity() {
		ActivityStack.getInstanse().popActivity(this);
	}

	private void showAvatarChooser() {
		log.info("chooseAvater: ");
		// The option order sets the index checked below: 0 opens the album and 1 opens the camera.
		CharSequence[] options = { getString(R.string.settings_profile_album), getString(R.string.settings_profile_camera) };
		AlertDialog choosePhotoDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.setting_profile_choose_photo)).setItems(options, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				log.info(which);
				switch (which) {
				case 0:
					openAlbum();
					break;
				case 1:
					openCamera();
					break;
				}
			}
		}).create();
		choosePhotoDialog.show();
	}

	/**
	 * 获取相册图片
	 */
	public void openAlbum() {
		log.info("openAlbum: ");
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/jpeg");
		// API 19 is KitKat. The separate request code lets onActivityResult handle the document
		// URIs that newer pickers may return.
		if (Build.VERSION.SDK_INT >= 19) {
			startActivityForResult(intent, REQUEST_ALBUM_KITKAT);
		} else {
			startActivityForResult(intent, REQUEST_ALBUM);
		}
	}

	/**
	 * 调出相机拍摄图片
	 */
	public void openCamera() {
		Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
		// The camera writes the full image to tempUri instead of returning a thumbnail, so the
		// result branch crops from that file.
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
		startActivityForResult(getImageByCamera, REQUEST_CAMERA);
	}

	@Override
	protected void initViews2() {
	}

	@Override
	protected void initData2() {
	}

	/**
	 * Does nothing unless validation passes. The progress dialog shown here is dismissed by
	 * onCompleted or onError of whichever request runs.
	 */
	private void submitRegistration() {
		if (validateInput()) {
			showProgress(null, getResources().getString(R.string.common_loading));
			if (avatarBytes != null) {
				uploadAvatarAndRegister(avatarBytes);
			} else {
				LoginApi service = new ApiServiceFactory().getService(LoginApi.class);
				// The network call runs on a new thread and results are delivered on the main
				// thread, because the callbacks show toasts and start an activity.
				service.registerByEmail("", sex, birthday, email, password, height, weight, nickname, true).subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CommonResponse<RegisterAction.ReceiveData>>() {
							@Override
							public void onCompleted() {
								SnsRegisterActivity.this.dismissProgress();
							}

							@Override
							public void onError(Throwable e) {
								SnsRegisterActivity.this.dismissProgress();
								com.orhanobut.logger.Logger.e(e.toString());
							}

							@Override
							public void onNext(CommonResponse<RegisterAction.ReceiveData> userCommonResponse) {
								if (userCommonResponse != null) {
									// A code of 0 means success. The account is saved and home
									// opened only when data is also present; any other code just
									// shows a failure toast.
									if (userCommonResponse.code == 0) {
										Toast.makeText(SnsRegisterActivity.this, SnsRegisterActivity.this.getResources().getString(R.string.register_success), Toast.LENGTH_SHORT)
												.show();
										RegisterAction.ReceiveData serverData = userCommonResponse.data;
										if (null != serverData) {
											SnsRegisterActivity.this.saveRegisteredUser(serverData);
											Intent intent = new Intent(SnsRegisterActivity.this, HomeActivity.class);
											SnsRegisterActivity.this.startActivity(intent);
										}
									} else {
										Toast.makeText(SnsRegisterActivity.this, SnsRegisterActivity.this.getResources().getString(R.string.register_failed), Toast.LENGTH_SHORT)
												.show();
									}
								}
							}
						});
			}
		}
	}

	/**
	 * Chains two asynchronous steps: upload the avatar bytes, then register with the stored key
	 * and image size.
	 */
	private void uploadAvatarAndRegister(final byte[] bytes) {
		// The upload key is built from the "uuid" preference; two registrations on one device
		// would use the same inputs.
		final String key = QiniuUtil.generateUniqueKey(PreferenceHelper.getString(SnsRegisterActivity.this, "uuid"), "avater");
		Observable.create(new Observable.OnSubscribe<QiniuUtil.UploadResult>() {
			@Override
			public void call(final Subscriber<? super QiniuUtil.UploadResult> subscriber) {
				// Turns the callback-style upload into an Observable: success emits the result and
				// completes, and failure becomes onError carrying the message, which skips
				// registration.
				QiniuUtil.uploadImageWithBytes(SnsRegisterActivity.this, key, bytes, new QiniuUtil.UploadCallback() {
					@Override
					public void success(QiniuUtil.UploadResult result) {
						subscriber.onNext(result);
						subscriber.onCompleted();
					}

					@Override
					public void fail(String message) {
						subscriber.onError(new Throwable(message));
					}
				});
			}
		}).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).flatMap(new Func1<QiniuUtil.UploadResult, Observable<CommonResponse<RegisterAction.ReceiveData>>>() {
			@Override
			public Observable<CommonResponse<RegisterAction.ReceiveData>> call(QiniuUtil.UploadResult result) {
				if (result != null) {
					LoginApi service = new ApiServiceFactory().getService(LoginApi.class);
					// The key and the uploaded image's height and width from the upload result are
					// passed in that order.
					return service.registerByEmailWithAvator("", sex, birthday, email, password, height, weight, nickname, true, result.getKey(), result.getHeight().intValue(), result.getWidth().intValue());
				} else {
					return null;
				}

			}
		}).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CommonResponse<RegisterAction.ReceiveData>>() {
			@Override
			public void onCompleted() {
				dismissProgress();
			}

			@Override
			public void onError(Throwable e) {
				dismissProgress();
				com.orhanobut.logger.Logger.e(e.toString());
			}

			@Override
			public void onNext(CommonResponse<RegisterAction.ReceiveData> userCommonResponse) {
				if (userCommonResponse != null) {
					if (userCommonResponse.code == 0) {
						RegisterAction.ReceiveData serverData = userCommonResponse.data;
						if (null != serverData) {
							Toast.makeText(SnsRegisterActivity.this, SnsRegisterActivity.this.getResources().getString(R.string.register_success), Toast.LENGTH_SHORT).show();
							saveRegisteredUser(serverData);
							Intent intent = new Intent(SnsRegisterActivity.this, HomeActivity.class);
							startActivity(intent);
						}
					} else {
						Toast.makeText(SnsRegisterActivity.this, SnsRegisterActivity.this.getResources().getString(R.string.register_failed), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	/**
	 * Builds the local account and profile records, using the server id as local id, remote id and
	 * user id. The store call comes before the preference and AppSession writes, so those reflect
	 * an account already saved.
	 */
	private void saveRegisteredUser(RegisterAction.ReceiveData serverData) {
		UserAccount userAccount = new UserAccount();
		userAccount.setLoginType(1);
		userAccount.setUserNickName(this.nickname);
		userAccount.setLoginEmail(this.email);
		userAccount.setPasswd(this.password);
		UserInfo userInfo = new UserInfo();
		userInfo.setNickName(this.nickname);
		userInfo.setRealName(this.nickname);
		userInfo.setBirthday(this.birthday);
		userInfo.setSex(this.sex);
		userInfo.setWeight(this.weight);
		userInfo.setHeight(this.height);
		// Both records are marked valid with "1".
		userAccount.setValid("1");

		userAccount.setId(String.valueOf(serverData.getId()));
		userAccount.setRemoteId(String.valueOf(serverData.getId()));
		userAccount.setCreateTime(new Date());
		userAccount.setSerial(serverData.getSerial());
		userAccount.setIsChina(1);
		userAccount.setRegistTime(new Date());
		userAccount.setImgUserHead(serverData.getAvatar_path());
		userAccount.setImgUserHeadOriPath(serverData.getAvatar_path_original());
		userInfo.setValid("1");
		userInfo.setId(String.valueOf(serverData.getId()));
		userInfo.setUserId(String.valueOf(serverData.getId()));
		UserBizService.getInstance().saveNewAccountAndInfo(userAccount, userInfo, null);
		// Keeping user_id, remote_id and serial in preferences as well as AppSession lets them be
		// read after the process restarts.
		PreferenceHelper.putString(AppSession.appContext, "user_id", userAccount.getId());
		PreferenceHelper.putString(AppSession.appContext, "remote_id", userAccount.getRemoteId());
		PreferenceHelper.putString(AppSession.appContext, "serial", userAccount.getSerial());
		AppSession.userRemoteId = (userAccount.getRemoteId());
		AppSession.userId = (userAccount.getId());
		AppSession.serial = (userAccount.getSerial());
	}

	/**
	 * Only the nickname can fail validation. Otherwise it stores the trimmed nickname and fills
	 * defaults, so birthday becomes "1990-1" and height and weight become 170 and 50 when
	 * untouched.
	 */
	private boolean validateInput() {
		boolean isValid = true;
		if (CommonUtils.isEmpty(mEtName.getText().toString())) {
			DialogUtils.getDialog(this, "昵称不能为空").show();
			isValid = false;
		} else {
			this.nickname = this.mEtName.getText().toString().trim();
			if (this.birthday == null) {
				this.birthday = "1990-1";
			}
			if (this.height == 0) {
				this.height = this.defaultHeight;
			}
			if (this.weight == 0) {
				this.weight = this.defaultWeight;
			}
			if (this.avatarBitmap == null && this.avatarBytes == null) {
			} else {
				// The path is set only when an avatar bitmap or bytes exist; snsRegistCallBack
				// passes it on with the profile update.
				this.avatarPath = Constant.dralevexDir + "avatar.jpg";

			}
		}
		return isValid;
	}


	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
	}

	/**
	 * A code of 1 triggers a profile update carrying the avatar and body data. On success it saves
	 * locally, opens home and pops the stack back to HomeActivity; any other code closes the
	 * progress dialog and shows an error.
	 */
	public void snsRegistCallBack(int code) {
		if (code == 1) {
			BaseServerAction.IResponse updateCallback = new BaseServerAction.IResponse() {
				public void onSuccess(int code, Object... arg0) {
					UserBizService.getInstance().SaveUserInfo(AppSession.userId, null, SnsRegisterActivity.this.sex, SnsRegisterActivity.this.birthday, SnsRegisterActivity.this.height, SnsRegisterActivity.this.weight);
					Intent intent = new Intent(SnsRegisterActivity.this, HomeActivity.class);
					SnsRegisterActivity.this.startActivity(intent);
					ActivityStack.getInstanse().popUntilActivity(HomeActivity.class);
				}

				public void onFailure(int code, Object... arg1) {
					SnsRegisterActivity.this.log.error("更新资料 onFailure=" + code + ",message=" + arg1);
					DialogUtils.getDialog(SnsRegisterActivity.this, "资料更新失败!");
				}
			};
			UserBizService.getInstance().updataUserInfo(this, null, null, this.birthday, this.avatarPath, this.avatarWidth, this.avatarHeight, this.height, this.weight, this.sex, this.avatarBytes, updateCallback);
		} else {
			dismissProgress();
			DialogUtils.getDialog(this, "注册失败，请检查网络状态!").show();
		}
	}

	/**
	 * The aspect extras equal the output size, so 640 and 640 give a square crop. The result is
	 * written to cropUri because return-data is false.
	 */
	private void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
		float mRatio = (float) outputX / outputY;
		Intent intent = null;
		intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", outputX);
		intent.putExtra("aspectY", outputY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);

		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection

		startActivityForResult(intent, requestCode);
	}

	@Override
	@TargetApi(19)
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// This is REQUEST_CAMERA (0x2c). The photo is already in tempUri, so it goes straight
			// to the crop.
			case 44:
				if (resultCode == RESULT_OK && tempUri != null) {
					cropImage(tempUri, 640, 640, REQUEST_CROP);
				}
				break;
			case REQUEST_ALBUM_KITKAT:
				if (resultCode == RESULT_OK) {
					String imagePath = null;
					// Document URIs are resolved to a file path through CommonUtils.getPath; if
					// that returns null, the break ends handling with no crop.
					if (DocumentsContract.isDocumentUri(this, data.getData())) {// 如果是document类型的uri，则通过getPath获取路径
						imagePath = CommonUtils.getPath(SnsRegisterActivity.this, data.getData());
						if (imagePath == null)
							break;
						tempUri = Uri.fromFile(new File(imagePath));
					} else {
						String path = CommonUtils.selectImage(this, data);
						tempUri = Uri.fromFile(new File(path));
					}

					if (tempUri != null) {
						cropImage(tempUri, 640, 640, REQUEST_CROP);
					}
				}
				break;
			case REQUEST_ALBUM:
				if (resultCode == RESULT_OK) {
					tempUri = data.getData();
					if (tempUri != null) {
						cropImage(tempUri, 640, 640, REQUEST_CROP);
					}
				}
				break;
			case REQUEST_CROP:
				if (resultCode == RESULT_OK) {
					try {
						if (cropUri != null) {
							// The first decode with inJustDecodeBounds reads only the image size.
							// The second decodes pixels with the sample size, in RGB_565 to halve
							// memory against ARGB_8888.
							BitmapFactory.Options opts = new BitmapFactory.Options();
							opts.inJustDecodeBounds = true;
							avatarBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUri), null, opts);
							// When the width is not greater than the height, the sample size is
							// ceil(height/640); for example, a 640x640 crop gives 1.
							opts.inSampleSize = (float) opts.outWidth > (float) opts.outHeight ? (int) Math.ceil(640.0) : (int) Math.ceil((float) opts.outHeight / (float) 640);
							opts.inJustDecodeBounds = false;
							opts.inPreferredConfig = Bitmap.Config.RGB_565;
							avatarBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUri), null, opts);
						} else {
							avatarBitmap = data.getParcelableExtra("data");
						}
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
						int options = 90;
						// Re-encodes at falling quality (90, 80, ...) until the JPEG is at most
						// 100 KB, for example 250 KB at 100, then smaller at 90, and so on. The
						// first encode at 100 is only kept when it already fits.
						while (baos.toByteArray().length / 1024 > 100) {
							baos.reset();
							avatarBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
							options -= 10;
						}
						mIvAvatar.setImageBitmap(avatarBitmap);
						this.avatarWidth = avatarBitmap.getWidth();
						this.avatarHeight = avatarBitmap.getHeight();
						this.avatarBytes = baos.toByteArray();
						// hasAvatar is set only when the decoded image and its bytes are all
						// non-empty.
						if (avatarWidth > 0 && avatarHeight > 0 && avatarBytes.length > 0) {
							hasAvatar = true;
						}
						baos.close();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(this, "图片处理失败", Toast.LENGTH_LONG).show();
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 在下载目录下创建临时文件并返回其 Uri，没有SD卡时返回 null
	 */
	private Uri createTempUri(String name) {
		File tempFile = createTempFile(name);
		return tempFile != null ? Uri.fromFile(tempFile) : null;
	}

	/**
	 * Returns null when no SD card is mounted. If createNewFile fails, the File object is still
	 * returned, so the camera or crop may create it later.
	 */
	private File createTempFile(String name) {
		File tempFile = null;
		if (StorageUtils.isSDCARDMounted()) {
			tempFile = new File(CommonUtils.getDownloadPath(), name);
			try {
				tempFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return tempFile;
	}


}
