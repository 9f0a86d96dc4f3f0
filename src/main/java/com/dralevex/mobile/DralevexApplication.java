/*
 * Sets up process-wide services when the application starts and gives the rest of the app the
 * application context and a cached current user. onCreate stores the context in a static field
 * first, then loads launch preferences into AppState and configures Realm, sharing, fonts, maps,
 * crash reporting and the image loader. loadCurrentUser and getAppContext read that static field,
 * so they depend on onCreate having run. loadCurrentUser returns the cached user; when none is
 * cached, it looks the user up in Realm by the stored id, passes it to AppState, and then reads
 * the cache again.
 */
package com.dralevex.mobile;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.dralevex.bizservices.UserBizServices;
import com.dralevex.crash.CrashReportSender;
import com.dralevex.database.model.User;
import com.dralevex.database.model.UserModel;
import com.dralevex.global.AppConfig;
import com.dralevex.global.AppState;
import com.dralevex.utils.PrefsUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "")
public class DralevexApplication extends Application {

    /**
     * Cached user returned by getCurrentUser; it stays null until setCurrentUser assigns it.
     */
    private UserModel currentUser;
    
    /**
     * Static so the static helpers can reach the application without being passed a Context.
     */
    private static Context appContext;

    public static UserModel loadCurrentUser() {
        UserModel currUser = ((DralevexApplication)appContext.getApplicationContext()).getCurrentUser();
        if(currUser == null){
        	Realm realm = Realm.getDefaultInstance();
    		try {
    			// The lookup runs inside a transaction, and the finally block closes the Realm
    			// instance whether the lookup succeeds or throws.
    			realm.beginTransaction();
    			
    			// The user id comes from preferences under the key "userId".
    			User userModel = UserBizServices.findByUserId(realm, PrefsUtils.getString(appContext.getApplicationContext(), "userId"));
    			if(userModel != null){
    				AppState.setUser(appContext.getApplicationContext(), userModel);
    			}
    			realm.commitTransaction();
    		} catch (Exception e) {
    		} finally {
    	    	realm.close();
    		}
        }
        // Reads the cache again rather than returning userModel, so callers get whatever the cache
        // holds after AppState.setUser; null if nothing was found or the lookup threw.
        return ((DralevexApplication)appContext.getApplicationContext()).getCurrentUser();
    }
    
    public static void initImageLoader(Context context) {
        // Disk cache of 50 * 1024 * 1024 = 52,428,800 bytes, with file names made by MD5 hashing.
        // The most recently queued task runs first, loader threads run two steps below normal
        // priority, and only one size of each image is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }
    
    public static Context getAppContext(){
    	return DralevexApplication.appContext;
    }

    /**
     * 加载应用配置项及启动配置.
     */
    private void loadAppConfig() {
			AppState.localeLang = PrefsUtils.getString(this, AppConfig.KEY_LOCALE_LANG);
		// The tip flags are read only after the init flag has been saved as true; otherwise
		// AppState keeps its own defaults.
		if(PrefsUtils.getBoolean(this, AppConfig.KEY_LAUNCH_CONFIG_INIT, false)){
			AppState.launchConfigInit = true;
			AppState.launchConfigHomeTip = PrefsUtils.getBoolean(this, AppConfig.KEY_LAUNCH_CONFIG_HOMETIP, false);
			AppState.launchConfigTabarTip = PrefsUtils.getBoolean(this, AppConfig.KEY_LAUNCH_CONFIG_TABARTIP, false);
			AppState.launchConfigPersonSetTip = PrefsUtils.getBoolean(this, AppConfig.KEY_LAUNCH_CONFIG_PERSONSETTIP, false);
			AppState.launchConfigRunProcTip = PrefsUtils.getBoolean(this, AppConfig.KEY_LAUNCH_CONFIG_RUNPROCTIP, false);
		}
    }

    public void setCurrentUser(UserModel currentUser) {
        this.currentUser = currentUser;
    }

    public UserModel getCurrentUser() {
        return currentUser;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because the static helpers and later setup read appContext.
        appContext = getApplicationContext();
        loadAppConfig();

        // The default configuration must be set before any getDefaultInstance call, including the
        // probe below.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder(this).build();
        Realm.setDefaultConfiguration(realmConfig);
        ShareSDK.initSDK(this);
        
        // 字体
        uk.co.chrisjenx.calligraphy.CalligraphyConfig.initDefault(new uk.co.chrisjenx.calligraphy.CalligraphyConfig.Builder()
				.setDefaultFontPath("fonts/DINCond-Bold.otf")
				.setFontAttrId(R.attr.fontPath)
				.build());
		
		// 地图
		if(!"generic".equalsIgnoreCase(Build.BRAND))
		{
			// Skipped when Build.BRAND equals "generic" (case-insensitive).
			SDKInitializer.initialize(this);
		}

        // Acra
        ACRA.init(this);
        // Removes the default senders so crash reports go only to CrashReportSender.
        ACRA.getErrorReporter().removeAllReportSenders();
        ACRA.getErrorReporter().setReportSender(new CrashReportSender(getApplicationContext()));

        // Realm
        try {
            // Opening and closing the default instance probes the database; if that throws, the
            // file is deleted so later opens start from an empty database.
            Realm.getDefaultInstance().close();
        } catch (Exception e) {
            Log.e("DralevexApplication", "deleteRealmFile");
            Realm.deleteRealm(realmConfig);
        }
        
        initImageLoader(getApplicationContext());
    }
}
