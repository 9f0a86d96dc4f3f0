/*
 * Collects a new user's profile after a social login: avatar, gender, nickname, birthday, height
 * and weight. A chosen photo, from the gallery or the camera, is sent to the system crop activity
 * at 640x640. The cropped file is then downsampled and compressed to roughly 100 KB of JPEG. The
 * form fields are filled by validateAndReadForm and by onActivityResult. When a
 * RegisterResultEvent with code 1 arrives, those fields are sent through updateUserInfo. A later
 * RegisterSuccessEvent opens HomeActivity and finishes the screen.
 */
package com.dralevex.mobile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.dralevex.bizservices.UserBizServices;
import com.dralevex.widget.ToastUtil;
import com.dralevex.event.RegisterResultEvent;
import com.dralevex.event.RegisterSuccessEvent;
import com.dralevex.global.AppConfig;
import com.dralevex.global.AppState;
import com.dralevex.utils.ActivityStack;
import com.dralevex.utils.AppVersionUtil;
import com.dralevex.utils.PrefsUtils;
import com.dralevex.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import mehdi.sakout.fancybuttons.FancyButton;

	public class SnsRegistActivity extends BaseFragmentActivity implements DatePickerDialog.OnDateSetListener {
		private RelativeLayout backButton;
		private CircleImageView avatarImage;
		private TextView topTipText;
		private EditText nameEdit;
		private EditText birthdayEdit;
		private EditText heightEdit;
		private EditText weightEdit;
		private FancyButton finishButton;
		ImageView maleIcon;
		ImageView femaleIcon;
		DatePickerDialog datePickerDialog;
		private final String birthdayTitle = "生日选择";
		/**
		 * Field initializers run when the object is constructed, before onCreate. The URI is null
		 * if storage was not ready at that moment.
		 */
		private Uri cropUri = buildTempUri("temp_crop.jpg");
		private Bitmap bitmap;
		/**
		 * These request codes tell the results apart in onActivityResult; requestPickKitKat is
		 * used only on SDK 19 and above.
		 */
		private final int requestCamera = 44;// 拍照
	    private final int requestPickKitKat = 42; //4.4及以上版本图片选择方案
		private final int requestPick = 43;// 图片选择
	    private final int requestCrop = 45; // 裁切
	    /**
	     * Set only after a successful crop; if no avatar was chosen, imageBytes stays null and is
	     * passed to updateUserInfo as null.
	     */
	    private byte[] imageBytes;
	    private int imageWidth;
	    private int imageHeight;
	    /**
	     * Starts at 1 in initViews; the male and female listeners receive this activity.
	     */
	    private int gender;
	    private String birthday;
	    private int height;
	    private int weight;//体重可以不填
	    String nickname;
	    AlertDialog photoDialog;
	    /**
	     * Starts as the camera's target file; the pick branches of onActivityResult replace it
	     * with the chosen image's URI.
	     */
	    Uri photoUri = buildTempUri("temp.jpg"); //拍照的source
	    private String photoSourceTitle = "选择照片";
	    /**
	     * Passing the same width and height as both aspect and output gives a 640x640 square for
	     * the calls here. With return-data false the result is written to cropUri rather than
	     * returned in the intent, and it comes back under the given request code.
	     */
	    private void startCrop(Uri source, int width, int height, int request) {
		    float widthToHeightRatio = (float)width / height;
		    final Intent intent = new Intent("com.android.camera.action.CROP");
		    intent.setDataAndType(source, "image/*");
		    intent.putExtra("crop", "true");
		    intent.putExtra("aspectX", width);
		    intent.putExtra("aspectY", height);
		    intent.putExtra("outputX", width);
		    intent.putExtra("outputY", height);
		    intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
		    intent.putExtra("return-data", false);
		    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		    intent.putExtra("noFaceDetection", true);
		    startActivityForResult(intent, request);
		}
	    
		/**
		 * Returns null when createTempFile gives null, which happens only when storage is not
		 * ready.
		 */
		private Uri buildTempUri(String fileName) {
		    File file = createTempFile(fileName);
		    return file == null ? null : Uri.fromFile(file);
		}
		/**
		 * If the file already exists, createNewFile leaves it in place and the file is reused.
		 * After an IOException the File object is still returned.
		 */
		private File createTempFile(String fileName) {
		    File file = null;
		    if (AppVersionUtil.isStorageReady()) {
		        file = new File(AppState.getImageDir(), fileName);
		        try {
		            file.createNewFile();
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
		    }
		    return file;
		}
		
		
		/**
		 * The order of the dialog items fixes the index the photo-source listener receives: 0 is
		 * the album entry and 1 is the camera entry.
		 */
		private void initViews(){
			avatarImage = (CircleImageView) findViewById(R.id.id_iv_registico_camera);
			String[] items = new String[2];
			items[0] = "相册";
			items[1] = "拍照";
			photoDialog = new AlertDialog.Builder(this).
                     setTitle(photoSourceTitle).
                     setItems(items, new SnsRegistPhotoSourceListener(this)).
                     create();
			avatarImage.setOnClickListener(new SnsRegistAvatarClickListener(this));
			maleIcon = (ImageView) findViewById(R.id.id_iv_reg_male);
			femaleIcon = (ImageView) findViewById(R.id.id_iv_reg_female);
			gender = 1;
			maleIcon.setOnClickListener(new SnsRegistMaleClickListener(this));
			femaleIcon.setOnClickListener(new SnsRegistFemaleClickListener(this));
			nameEdit = (EditText) findViewById(R.id.id_et_reg_name);
			if(!StringUtils.isEmpty(AppState.snsNickname)){
				nameEdit.setText(AppState.snsNickname);
			}
			birthdayEdit = (EditText) findViewById(R.id.id_et_reg_birthday);
			// TYPE_NULL keeps the soft keyboard from opening, so the birthday text comes only from
			// onDateSet.
			birthdayEdit.setInputType(InputType.TYPE_NULL);
			heightEdit = (EditText) findViewById(R.id.id_et_reg_height);
			weightEdit = (EditText) findViewById(R.id.id_et_reg_weight);
			Calendar calendar = Calendar.getInstance();
			// The picker opens twenty years before the current date.
			datePickerDialog =  DatePickerDialog.newInstance(SnsRegistActivity.this, calendar.get(Calendar.YEAR) - 20,
                     calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
			birthdayEdit.setOnClickListener(new SnsRegistBirthdayClickListener(this, calendar));
		}
		
		/**
		 * Only the nickname is required; birthday is copied as typed and may be empty. An empty
		 * height becomes 170 and an empty weight becomes 50. A non-numeric entry makes parseInt
		 * throw NumberFormatException, which this method does not catch.
		 */
		final boolean validateAndReadForm(){
			boolean isValidate = true;
			if(StringUtils.isEmpty(nameEdit.getText().toString())){
				isValidate = false;
				ToastUtil.makeText(this, "昵称不能为空").show();
			}else{
				nickname = nameEdit.getText().toString().trim();
				birthday = birthdayEdit.getText().toString();
				if(StringUtils.isEmpty(heightEdit.getText().toString())){
					height = 170;
				}else{
					height = Integer.parseInt(heightEdit.getText().toString());
				}
				
				if(StringUtils.isEmpty(weightEdit.getText().toString())){
					weight = 50;
				}else{
					weight = Integer.parseInt(weightEdit.getText().toString());
				}
			}
			return isValidate;
		}
		
		
		@Override
		public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
			if(birthdayEdit!=null){
				birthdayEdit.setText(year + "-" + (month + 1) + "-" + day);
			}
			
		}
		
		/**
		 * Both branches ask for a JPEG with ACTION_GET_CONTENT. On SDK 19 and above the separate
		 * request code sends the result to the document-URI handling in onActivityResult.
		 */
		public void pickImage() {
	    	Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	        intent.addCategory(Intent.CATEGORY_OPENABLE);
	        intent.setType("image/jpeg");
	        if (Build.VERSION.SDK_INT >= 19) {
	            startActivityForResult(intent, requestPickKitKat);
	        } else {
	            startActivityForResult(intent, requestPick);
	        }
	    }
		
		@SuppressLint("NewApi")
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// A camera result is cropped from photoUri; if the temp file could not be made,
			// photoUri is null and nothing happens.
			if (requestCode == requestCamera) {
		        if (resultCode == RESULT_OK && photoUri!= null) {
		            startCrop(photoUri, 640, 640, requestCrop);
		        }
		    } else if (requestCode == requestPickKitKat) {
		        if (resultCode == RESULT_OK) {
		            // 前往裁剪
		            if (DocumentsContract.isDocumentUri(this, data.getData())) {
			            photoUri = Uri.fromFile(new File(StringUtils.getPathFromUri(this, data.getData())));
			        }
			        else {
			            photoUri = Uri.fromFile(new File(StringUtils.getPathFromIntent(this, data)));
			        }
		            if (photoUri != null) {
		                startCrop(photoUri, 640, 640, requestCrop);
		            }
		        }
		    } else if (requestCode == requestPick) {
		        if (resultCode == RESULT_OK) {
		            // 前往裁剪
		            photoUri = data.getData();
		            if (photoUri != null) {
		                startCrop(photoUri, 640, 640, requestCrop);
		            }
		        }
		    } else if (requestCode == requestCrop) {
		        if (resultCode == RESULT_OK) {
		            try {
		                if (cropUri != null) {
		                    // 先只读取尺寸，计算采样率
		                    BitmapFactory.Options opts = new BitmapFactory.Options();
		                    // The first decode reads only the image dimensions and returns no
		                    // pixels; it is used to choose a sample size.
		                    opts.inJustDecodeBounds = true;
		                    bitmap = BitmapFactory.decodeStream(
		                                        getContentResolver().openInputStream(cropUri),
		                                        null, opts);
		                    // The longer side is divided by 640 and rounded up. A 1280x960 crop
		                    // gives ceil(2.0)=2 and decodes at about 640x480; a 640x640 crop gives
		                    // 1.
		                    int size = opts.outWidth > opts.outHeight ?
		                                     (int)Math.ceil(opts.outWidth / 640.0F) :
		                                        (int)Math.ceil(opts.outHeight / 640.0F);
		                    opts.inSampleSize = size;
		                    opts.inJustDecodeBounds = false;
		                    // RGB_565 uses 2 bytes per pixel and has no alpha, half of ARGB_8888.
		                    opts.inPreferredConfig = Bitmap.Config.RGB_565;
		                    bitmap = BitmapFactory.decodeStream(
		                                        getContentResolver()
		                                        .openInputStream(cropUri), null, opts);
		                } else {
		                    // Used only when cropUri is null, that is when no temp file could be
		                    // made; the bitmap is then taken from the result's "data" extra.
		                    bitmap = (Bitmap) data.getParcelableExtra("data");
		                }
		                int quality = 90;
		                ByteArrayOutputStream out = new ByteArrayOutputStream();
		                // The first pass uses quality 100; each loop pass retries from 90 down in
		                // steps of 10. Because the check uses integer KB, up to 103423 bytes
		                // passes. If quality 0 is still too large, the next pass uses -10,
		                // compress throws, and the catch below handles it.
		                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		                while (out.toByteArray().length / 1024 > 100) // 循环压缩，直到图片不超过100kb，每次质量降低10
		                {
		                    out.reset();
		                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		                    quality -= 10;
		                }
		                // The preview shows the decoded bitmap, while imageBytes holds the
		                // compressed JPEG that is uploaded.
		                avatarImage.setImageBitmap(bitmap);
		                imageWidth = bitmap.getWidth();
		                imageHeight = bitmap.getHeight();
		                imageBytes = out.toByteArray();
		                out.close();
		            } catch (Exception e) {
		                e.printStackTrace();
		                Toast.makeText(this, "图片处理失败", Toast.LENGTH_LONG).show();
		            }
		        }
		    }
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_sns_reg);
			backButton = (RelativeLayout) findViewById(R.id.id_relayout_btn_back);
			topTipText = (TextView) findViewById(R.id.id_top_tip);
			
			SnsRegistBackClickListener backClickListener = new SnsRegistBackClickListener(this);
			finishButton = (FancyButton) findViewById(R.id.id_fb_reg_finish);
			finishButton.setOnClickListener(new SnsRegistFinishClickListener(this));
			backButton.setOnClickListener(backClickListener);
			initViews();
			// Registered after the views and listeners are set up; it is paired with unregister in
			// onDestroy.
			EventBus.getDefault().register(this);
		}
		
		
		
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Releases the avatar's pixel memory. Nulling the field prevents later use of the
			// recycled bitmap.
			if(bitmap!=null && !bitmap.isRecycled()){
				bitmap.recycle();
				bitmap = null;
			}
			EventBus.getDefault().unregister(this);
		}
		
		
		/**
		 * Code 1 sends the profile fields and imageBytes, with null for the nickname and the
		 * remaining argument, and keeps the progress dialog open until RegisterSuccessEvent. Code
		 * 201 and every other code behave the same: they cancel the dialog and show the server
		 * message.
		 */
		public void onEventMainThread(RegisterResultEvent registerResultEvent) {
			if (registerResultEvent.code==1) {
				UserBizServices.getInstance().updateUserInfo(this, null, birthday, null, height, weight, gender, imageBytes);
			}else if (registerResultEvent.code==201) {
				if (progressDialog!=null&&progressDialog.isShowing()) {
					progressDialog.cancel();
				}
				ToastUtil.makeText(this, registerResultEvent.message).show();
			}else {
				if (progressDialog!=null&&progressDialog.isShowing()) {
					progressDialog.cancel();
				}
				ToastUtil.makeText(this, registerResultEvent.message).show();
			}
		}
		
		
		/**
		 * Closes the dialog, starts HomeActivity with the serial stored in preferences, then
		 * finishes this screen through ActivityStack.
		 */
		public void onEventMainThread(RegisterSuccessEvent registerSuccess){
			if (progressDialog!=null&&progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			Intent intent = new Intent(this,HomeActivity.class);
			intent.putExtra("serial", PrefsUtils.getString(this, AppConfig.SERIAL_KEY));
			startActivity(intent);
			ActivityStack.getInstance().finishActivity(this);
		}
	}
