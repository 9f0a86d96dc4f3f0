/*
 * Shows the signed-in user's photo records in a grid, newest first, loaded from Realm by the user
 * id stored in preferences. onCreate runs a fixed order: create the handler, load and prune
 * records into the shared photos list, build the views and adapter over that list, wire the back
 * layout, then maybe start a sync. A photo returned to onActivityResult is saved through
 * PhotoRecordDao and put at the top of the same list. onDestroy clears the item view cache and
 * closes the Realm opened in loadPhotos.
 */
package com.dralevex.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevex.adapter.AlbumAdapter;
import com.dralevex.bizservices.RunBizServices;
import com.dralevex.bizservices.SyncManager;
import com.dralevex.database.PhotoRecordDao;
import com.dralevex.database.model.PhotoRecord;
import com.dralevex.utils.ActivityStack;
import com.dralevex.utils.AppVersionUtil;
import com.dralevex.utils.PrefsUtils;
import com.dralevex.utils.StringUtils;
import com.dralevex.view.AlbumItemView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;

public class AlbumActivity extends BaseActivity{
	
	AlbumAdapter adapter;
	
	LinearLayout deleteLayout;
	
	/**
	 * Owned by this activity but handed to AlbumAdapter by reference, so any change here needs
	 * notifyDataSetChanged to reach the grid.
	 */
	private ArrayList photos=new ArrayList();
	
	TextView deleteNumText;
	
	ImageView takePicButton;
	
	private String remoteUserId;
	
	private GridView gridView;
	
	private int photoCount=0;
	
	private Handler handler;
	
	TextView editButton;
	
	private RelativeLayout dateShareBackLayout;
	
	private String backTarget;
	
	private PhotoRecordDao dbHelper;
	
	private Realm realm;
	
	private void initViews(){
		editButton=(TextView) findViewById(R.id.tv_album_edit);
		dateShareBackLayout=(RelativeLayout) findViewById(R.id.id_relayout_date_share_back);
		takePicButton=(ImageView) findViewById(R.id.iv_take_pic);
		gridView=(GridView) findViewById(R.id.gridview);
		deleteNumText=(TextView) findViewById(R.id.tv_album_num_delete);
		deleteLayout=(LinearLayout) findViewById(R.id.linear_delete_num);
		gridView.setVerticalScrollBarEnabled(false);
		// handler must already exist here, which is why onCreate creates it before initViews.
		adapter=new AlbumAdapter(AlbumActivity.this, photos, deleteNumText, handler);
		gridView.setAdapter(adapter); 
		
		editButton.setOnClickListener(new EditClickListener(this));
		deleteLayout.setOnClickListener(new DeleteClickListener(this));
		takePicButton.setOnClickListener(new TakePicClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			// Only request code 2 is handled, and only when the returned file exists on disk.
			case 2:{
				String filePath=data.getStringExtra("file_path");
				File file=new File(filePath);
				if(file.exists()){
					PhotoRecord pr=dbHelper.addPhoto(filePath,"0");
					// Inserted at index 0 to match the newest-first order set in loadPhotos.
					photos.add(0,pr);
					adapter.notifyDataSetChanged();
					dbHelper.close();
				}
			}
				break;
			default:
				break;
			}
			
		}
		
	}
	
	private void loadPhotos(){
		realm=Realm.getDefaultInstance();
		
		RealmResults<PhotoRecord> results=realm.where(PhotoRecord.class).equalTo("userId",remoteUserId).equalTo("valid","1").findAll();
		// false sorts createTime descending, so the newest record comes first.
		results.sort("createTime",false);
		int len=results.size();
		for(int i=0;i<len;i++){
		}
		// 删除未上传且本地文件已不存在的照片记录
		realm.beginTransaction();
		// Walks backwards so that removing an entry does not shift the positions of entries still
		// to visit; removeFromRealm needs the write transaction opened above.
		for(int i=len-1;i>=0;i--){
			PhotoRecord pr=results.get(i);
			if(pr.getIsUploaded()==0){
				if(!(new File(pr.getPhotoPath())).exists()){
					pr.removeFromRealm();
					results.remove(pr);
				}
			}
		}
		realm.commitTransaction();
		photos.addAll(results);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		handler=new Handler();
		remoteUserId=PrefsUtils.getString(this.getApplicationContext(), "remoteUserId");
		dbHelper=PhotoRecordDao.getInstance(getApplicationContext());
		loadPhotos();
		// Must follow loadPhotos and precede the listener setup below, because dateShareBackLayout
		// is only found in initViews.
		initViews();
		backTarget=getIntent().getStringExtra("back");
		
		if(StringUtils.isEmpty(backTarget)||backTarget.equals("home")) {
			dateShareBackLayout.setOnClickListener(new BackClickListener(this));
		}
		syncData();
	}
	
	private void syncData(){
		
		String syncTime=PrefsUtils.getString(this,"lastSyncTime");
		int syncFlag=PrefsUtils.getInt(this,"syncFlag");
		// With no stored time, lastTime is 100000 ms, so the gap to the current time is always far
		// past the limit and a first sync runs.
		long lastTime=Long.parseLong(syncTime==null?"100000":syncTime);
		long currentTime=System.currentTimeMillis();
		// 1000*5*2 is 10000 ms, so a sync runs at most once every 10 seconds, and only with a
		// network.
		if((currentTime-lastTime)>1000*5*2&&AppVersionUtil.isNetworkAvailable(this)){
			SyncManager manager=SyncManager.getInstance(getApplicationContext());
			// syncFlag toggles on each run: 0 starts the sync and stores 1, and any other value
			// stops it and stores 0.
			if(syncFlag==0){
				manager.startSync(0, 1000,true);
				PrefsUtils.putInt(this,"syncFlag",1);
			}else{
				manager.setHandler(handler);
				manager.stop();
				PrefsUtils.putInt(this,"syncFlag",0);
			}
			
			RunBizServices service=RunBizServices.getInstance();
			service.syncRecords(getApplicationContext());
			PrefsUtils.putString(this,"lastSyncTime",String.valueOf(currentTime));
		}
	}
	
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean b;
		 if (keyCode == KeyEvent.KEYCODE_BACK &&  event.getAction() == KeyEvent.ACTION_DOWN) {
			  b=true;
			  // With no back target or "home", back finishes this activity and consumes the key;
			  // any other target falls through to the default handling.
			  if(StringUtils.isEmpty(backTarget)||backTarget.equals("home")) {
				  ActivityStack.getInstance().finishActivity(this);
			} else {
				  b=super.onKeyDown(keyCode, event);
			}
		 } else {
			 b=super.onKeyDown(keyCode, event);
		 }
		 return b;
		}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		
		AlbumItemView.clearCache();
		if(realm!=null){
			// A failure to close is only printed, so the rest of teardown is not interrupted.
			try {
				realm.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
