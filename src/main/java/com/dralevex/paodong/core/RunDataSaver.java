/*
 * Keeps one Realm and hands it to RunBizService for each run-persistence call. iniRealm or any
 * save opens it through ensureRealm, and closeRealm releases it. Each save method wraps its
 * RunBizService call in a single-item Observable run on the Android main thread, and logs errors
 * instead of rethrowing them.
 */
package com.dralevex.paodong.core;

import com.dralevex.paodong.biz.RunBizService;

import io.realm.Realm;

import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;
import rx.Subscriber;

public class RunDataSaver {
    private static RunDataSaver instance;
    Logger logger = Logger.getLogger(RunDataSaver.class);

    private RunDataSaver() {
    }

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static RunDataSaver getInstance() {
        if (instance == null) {
            instance = new RunDataSaver();
        }
        return instance;
    }

    /**
     * The one Realm this class passes to RunBizService; it is null until ensureRealm runs and
     * again after closeRealm.
     */
    private Realm realm = null;

    public void iniRealm() {
        ensureRealm();
    }

    /**
     * Passes the field as it is, so iniRealm or a save must run first for this to receive an open
     * Realm.
     */
    public String startRunning(String userProfileId, int deviceType, int runType, String id) {
        return RunBizService.getInstance().startRunning(realm, userProfileId, deviceType, runType, id);
    }

    public void saveRunningCache() {
        // Emits one item, and its onNext opens the Realm if needed and saves. Subscribing and
        // observing on the main thread keeps every use of the shared Realm on that thread, since a
        // Realm instance is bound to the thread that opened it. An exception thrown by the save
        // reaches onError and is only logged.
        Observable.just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error("saveRunningCache error = " + e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        ensureRealm();
                        RunBizService.getInstance().saveRunningCache(realm);
                    }
                });
    }

    public void saveGpsPoints() {
        Observable.just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error("saveGpsPoints error = " + e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        ensureRealm();
                        RunBizService.getInstance().saveGpsPoints(realm);
                    }
                });
    }

    public void updateLastRunningGps(final String point) {
        // A null point saves nothing.
        if (point != null) {
            Observable.just("")
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            logger.error("saveGpsPoints error = " + e.toString());
                        }

                        @Override
                        public void onNext(String s) {
                            ensureRealm();
                            RunBizService.getInstance().updateLastRunningPoint(realm, point);
                        }
                    });
        }
    }

    public void saveInsolePoints() {
        // Same pattern with a pair of actions: the first saves and the second logs any error.
        Observable.just("")
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        ensureRealm();
                        RunBizService.getInstance().saveInsolePoints(realm);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logger.error("saveGpsPoints error = " + throwable.toString());
                    }
                });
    }

    private void ensureRealm() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
    }

    /**
     * Setting the field back to null lets the next save open a fresh instance; a second call does
     * nothing.
     */
    public void closeRealm() {
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
}
