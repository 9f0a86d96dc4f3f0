/*
 * Keeps the Realm table of Photo rows in step with the photo server. Reads return valid rows for a
 * user or a run as detached PhotoDto copies. Inserts add locally taken photos, and deletes are
 * soft: they set valid to "0". Upload takes unuploaded rows, sends each file through QiniuUtil,
 * posts its metadata with UploadPhotosAction and then marks the row uploaded; download merges the
 * server list into the table by file key. The one shared instance holds the uploading flag that
 * the upload chain checks before starting another file.
 */
package com.dralevex.paodong.biz;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.DbHelper;
import com.dralevex.paodong.model.database.Photo;
import com.dralevex.paodong.model.entity.dto.PhotoDto;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.server.DeletePhotosAction;
import com.dralevex.paodong.model.entity.server.DownloadPhotosAction;
import com.dralevex.paodong.model.entity.server.UploadPhotosAction;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.ImageUtils;
import com.dralevex.paodong.utils.QiniuUtil;
import com.wellevo.insolekit.http.HttpHelper;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoBizService implements Serializable {

    private PhotoBizService() {

    }

    /**
     * Lazy holder idiom: the JVM creates the instance when InstanceHolder is first loaded, so
     * creation is thread-safe without any locking here.
     */
    public static PhotoBizService getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Deserialization returns the holder's instance, so a deserialized copy never becomes a second
     * service with its own uploading flag.
     */
    private Object readResolve() {
        return getInstance();
    }

    private static class InstanceHolder {
        final static PhotoBizService instance = new PhotoBizService();
    }


    /**
     * 获取图片数据根据用户id
     *
     * @param userId
     * @param otherDb 外部传入一个DB，如果传入的DB可用，将使用此DB，如果传入的DB不可用，将自己创建一个DB使用
     * @return
     */
    public ArrayList<PhotoDto> getPhotosDtoFromDB(String userId, Realm otherDb) {
        Realm db;
        // useInnerDB is true when the caller's open Realm is borrowed. Only a connection opened
        // here (false) is closed at the end, so the caller can keep using its own Realm
        // afterwards.
        boolean useInnerDB;
        if (otherDb == null || otherDb.isClosed()) {
            db = DbHelper.getInstance().getDbConnect();
            useInnerDB = false;
        } else {
            db = otherDb;
            useInnerDB = true;
        }

        ArrayList<PhotoDto> photoDtos = new ArrayList<PhotoDto>();
        RealmQuery<Photo> query = db.where(Photo.class);
        query.equalTo("userId", userId);
        query.equalTo("valid", "1");
        query.findAll();

        // Newest first by createTime. Only rows of this user whose valid flag is the string "1"
        // come back, so soft-deleted rows ("0") drop out.
        RealmResults<Photo> result2 = query.findAllSorted("createTime", Sort.DESCENDING);

        // Each managed Photo is copied field by field into a plain PhotoDto, so the list stays
        // usable after the Realm is closed below. A field added to Photo must also be added here
        // and in the two other copy loops.
        for (Photo photo : result2) {

            PhotoDto newPhotoDto = new PhotoDto();
            newPhotoDto.setUserId(photo.getUserId());
            newPhotoDto.setKey(photo.getKey());
            newPhotoDto.setPhotoId(photo.getPhotoId());
            newPhotoDto.setRunningId(photo.getRunningId());
            newPhotoDto.setRemoteRunningId(photo.getRemoteRunningId());
            newPhotoDto.setPhotoType(photo.getPhotoType());
            newPhotoDto.setPhotoPath(photo.getPhotoPath());
            newPhotoDto.setPhotoUri(photo.getPhotoUri());
            newPhotoDto.setThumbUri(photo.getThumbUri());
            newPhotoDto.setWaterMarkId(photo.getWaterMarkId());
            newPhotoDto.setCreateTime(photo.getCreateTime());
            newPhotoDto.setComments(photo.getComments());
            newPhotoDto.setIsUploaded(photo.getIsUploaded());
            newPhotoDto.setTimesPraised(photo.getTimesPraised());
            newPhotoDto.setTimesBad(photo.getTimesBad());
            newPhotoDto.setTimesShared(photo.getTimesShared());
            newPhotoDto.setCreateBy(photo.getCreateBy());
            newPhotoDto.setValid(photo.getValid());
            newPhotoDto.setLongitude(photo.getLongitude());
            newPhotoDto.setLatitude(photo.getLatitude());
            newPhotoDto.setTotalTime(photo.getTotalTime());
            newPhotoDto.setDistance(photo.getDistance());
            newPhotoDto.setPace(photo.getPace());
            newPhotoDto.setIsWhite(photo.getIsWhite());
            photoDtos.add(newPhotoDto);
        }
        if (useInnerDB == false) {
            DbHelper.getInstance().closeDbConnect(db);// 关闭内部创建的db
        }
        return photoDtos;
    }

    /**
     * 获取图片数据根据runingId
     *
     * @param runingId
     * @param otherDb
     * @return
     */
    public ArrayList<PhotoDto> getPhotosDtoFromDBByRunnigId(String runingId,
                                                            Realm otherDb) {
        Realm db;
        boolean useInnerDB;
        if (otherDb == null || otherDb.isClosed()) {
            db = DbHelper.getInstance().getDbConnect();
            useInnerDB = false;
        } else {
            db = otherDb;
            useInnerDB = true;
        }

        ArrayList<PhotoDto> photoDtos = new ArrayList<PhotoDto>();
        // Same copy as getPhotosDtoFromDB, but filtered by the local runningId and ordered oldest
        // first, so a run's photos come back in the order they were recorded.
        RealmQuery<Photo> query = db.where(Photo.class);
        query.equalTo("runningId", runingId);
        query.equalTo("valid", "1");
        query.findAll();

        // Sort ascending
        RealmResults<Photo> result2 = query.findAllSorted("createTime",
                Sort.ASCENDING);

        for (Photo photo : result2) {

            PhotoDto newPhotoDto = new PhotoDto();
            newPhotoDto.setUserId(photo.getUserId());
            newPhotoDto.setKey(photo.getKey());
            newPhotoDto.setPhotoId(photo.getPhotoId());
            newPhotoDto.setRunningId(photo.getRunningId());
            newPhotoDto.setRemoteRunningId(photo.getRemoteRunningId());
            newPhotoDto.setPhotoType(photo.getPhotoType());
            newPhotoDto.setPhotoPath(photo.getPhotoPath());
            newPhotoDto.setPhotoUri(photo.getPhotoUri());
            newPhotoDto.setThumbUri(photo.getThumbUri());
            newPhotoDto.setWaterMarkId(photo.getWaterMarkId());
            newPhotoDto.setCreateTime(photo.getCreateTime());
            newPhotoDto.setComments(photo.getComments());
            newPhotoDto.setIsUploaded(photo.getIsUploaded());
            newPhotoDto.setTimesPraised(photo.getTimesPraised());
            newPhotoDto.setTimesBad(photo.getTimesBad());
            newPhotoDto.setTimesShared(photo.getTimesShared());
            newPhotoDto.setCreateBy(photo.getCreateBy());
            newPhotoDto.setValid(photo.getValid());
            newPhotoDto.setLongitude(photo.getLongitude());
            newPhotoDto.setLatitude(photo.getLatitude());
            newPhotoDto.setTotalTime(photo.getTotalTime());
            newPhotoDto.setDistance(photo.getDistance());
            newPhotoDto.setPace(photo.getPace());
            newPhotoDto.setIsWhite(photo.getIsWhite());
            photoDtos.add(newPhotoDto);
        }
        if (useInnerDB == false) {
            DbHelper.getInstance().closeDbConnect(db);// 关闭内部创建的db
        }
        return photoDtos;
    }

    /**
     * 添加本地数据库
     *
     * @param userId
     * @param path
     * @param runingId
     * @param subPath 图片在手机上的真实地址
     */
    public Photo addLocalPhotoToDb(String userId, String path, String runingId,
                                   String subPath, long time, long pace, double distance,
                                   int waterMarkId, int isWhite) {

        // The connection is opened before the file check, so the early return below has to close
        // it too.
        Realm db = DbHelper.getInstance().getDbConnect();

        String timeStr = ImageUtils.getCurrentTimeStr();
        File file = new File(path);

        // 图片文件不存在
        if (!file.exists()) {
            DbHelper.getInstance().closeDbConnect(db);
            return null;
        }

        // 如果真实地址取不到 就用path
        if (subPath == null || subPath.isEmpty()) {
            subPath = Uri.fromFile(file).toString();
        }

        // The transaction begins only after the checks, so the early return never leaves a
        // transaction open.
        db.beginTransaction();

        Photo tempPhoto = new Photo();

        tempPhoto.setPhotoPath(path);
        tempPhoto.setCreateTime(timeStr);
        tempPhoto.setPhotoUri(subPath);
        tempPhoto.setThumbUri(subPath);

        // 本地图key就是图片名 上传完服务器会重命名 再次下载回来就可以省略以下步骤
        tempPhoto.setKey(file.getName());

        tempPhoto.setRunningId(runingId);
        // RemoteRunningId "0" and isUploaded 0 make the row a candidate for
        // getUnuploadedPhotoDtos. createBy "local" tells the delete methods to also remove the
        // file on disk.
        tempPhoto.setRemoteRunningId("0");
        tempPhoto.setIsUploaded(0);
        tempPhoto.setCreateBy("local");
        tempPhoto.setUserId(userId);
        tempPhoto.setValid("1");
        // 添加本地图，添加信息
        tempPhoto.setDistance(CommonUtils.formatterDis(distance));
        tempPhoto.setPace(CommonUtils.formatterPace(pace));
        tempPhoto.setTotalTime(CommonUtils.getFormatTimeString(time));
        // photoId starts as the epoch milliseconds as text, for example "1700000000000";
        // saveRemotePhoto later overwrites it with the server's id.
        tempPhoto.setPhotoId(String.valueOf(System.currentTimeMillis()));
        tempPhoto.setWaterMarkId(waterMarkId);
        tempPhoto.setIsWhite(isWhite);

        // copyToRealm stores a managed copy. The returned tempPhoto is the unmanaged object, so it
        // stays readable after the Realm closes, but later edits to it are not saved.
        db.copyToRealm(tempPhoto);
        db.commitTransaction();
        DbHelper.getInstance().closeDbConnect(db);

        return tempPhoto;
    }

    /**
     * 删除本地数据库的图片数据
     *
     * @param url
     * @param otherDb 外部传入一个DB，如果传入的DB可用，将使用此DB，如果传入的DB不可用，将自己创建一个DB使用
     */
    public void deleteDBByPhotoUrl(String url, Realm otherDb) {
        // A null url returns before any connection is opened, so there is nothing to close.
        if (url == null)
            return;
        Realm db;
        boolean useInnerDB;
        if (otherDb == null || otherDb.isClosed()) {
            db = DbHelper.getInstance().getDbConnect();
            useInnerDB = false;
        } else {
            db = otherDb;
            useInnerDB = true;
        }
        db.beginTransaction();
        RealmQuery<Photo> query;
        Photo photo;
        query = db.where(Photo.class);
        query.equalTo("photoUri", url);
        // findFirst means that if several rows share this URI, only the first one is changed.
        photo = query.findFirst();
        // The row stays in the table with valid "0", so the read methods skip it. A photo created
        // locally also loses its file on disk; a remote one only gets the flag change.
        if (photo != null) {
            if (photo.getCreateBy().equals("local")) {
                File file = new File(photo.getPhotoPath());
                if (file.exists())
                    file.delete();
            } else if (photo.getCreateBy().equals("remote")) {
            }
            photo.setValid("0");
            db.copyToRealmOrUpdate(photo);
        }

        // Commits whether or not a row matched, ending the transaction begun above.
        db.commitTransaction();
        if (useInnerDB == false) {
            DbHelper.getInstance().closeDbConnect(db);
        }
    }

    /**
     * 删除本地数据库的图片数据
     *
     * @param urlList
     * @param otherDb 外部传入一个DB，如果传入的DB可用，将使用此DB，如果传入的DB不可用，将自己创建一个DB使用
     */
    public void deleteDBByPhotoList(ArrayList<String> urlList, Realm otherDb) {
        // A null or empty list returns at once, without opening a connection.
        if (urlList == null || urlList.isEmpty())
            return;
        Realm db;
        boolean useInnerDB;
        if (otherDb == null || otherDb.isClosed()) {
            db = DbHelper.getInstance().getDbConnect();
            useInnerDB = false;
        } else {
            db = otherDb;
            useInnerDB = true;
        }
        // All URIs are handled in one transaction that is committed once after the loop, so the
        // whole batch becomes visible together. Null entries and URIs with no matching row are
        // skipped.
        db.beginTransaction();
        RealmQuery<Photo> query;
        Photo photo;
        for (String key : urlList) {
            if (key != null) {
                query = db.where(Photo.class);
                query.equalTo("photoUri", key);
                photo = query.findFirst();
                if (photo != null) {
                    if (photo.getCreateBy().equals("local")) {
                        File file = new File(photo.getPhotoPath());
                        if (file.exists())
                            file.delete();
                    } else if (photo.getCreateBy().equals("remote")) {
                    }
                    photo.setValid("0");
                    db.copyToRealmOrUpdate(photo);
                }
            }
        }
        db.commitTransaction();
        if (useInnerDB == false) {
            DbHelper.getInstance().closeDbConnect(db);
        }
    }

    /**
     * 获取所有未上传的图片
     *
     * @return
     */
    private ArrayList<PhotoDto> getUnuploadedPhotoDtos() {

        Realm db = DbHelper.getInstance().getDbConnect();

        ArrayList<PhotoDto> photoDtos = new ArrayList<PhotoDto>();
        // Selects valid rows with isUploaded 0 for every user, since no userId filter is applied,
        // in Realm's stored order.
        RealmQuery<Photo> query = db.where(Photo.class);
        query.equalTo("isUploaded", 0);
        query.equalTo("valid", "1");
        query.findAll();

        RealmResults<Photo> result2 = query.findAll();

        for (Photo photo : result2) {
            PhotoDto newPhotoDto = new PhotoDto();
            newPhotoDto.setUserId(photo.getUserId());
            newPhotoDto.setKey(photo.getKey());
            newPhotoDto.setPhotoId(photo.getPhotoId());
            newPhotoDto.setRunningId(photo.getRunningId());
            newPhotoDto.setRemoteRunningId(photo.getRemoteRunningId());
            newPhotoDto.setPhotoType(photo.getPhotoType());
            newPhotoDto.setPhotoPath(photo.getPhotoPath());
            newPhotoDto.setPhotoUri(photo.getPhotoUri());
            newPhotoDto.setThumbUri(photo.getThumbUri());
            newPhotoDto.setWaterMarkId(photo.getWaterMarkId());
            newPhotoDto.setCreateTime(photo.getCreateTime());
            newPhotoDto.setComments(photo.getComments());
            newPhotoDto.setIsUploaded(photo.getIsUploaded());
            newPhotoDto.setTimesPraised(photo.getTimesPraised());
            newPhotoDto.setTimesBad(photo.getTimesBad());
            newPhotoDto.setTimesShared(photo.getTimesShared());
            newPhotoDto.setCreateBy(photo.getCreateBy());
            newPhotoDto.setValid(photo.getValid());
            newPhotoDto.setLongitude(photo.getLongitude());
            newPhotoDto.setLatitude(photo.getLatitude());
            newPhotoDto.setTotalTime(photo.getTotalTime());
            newPhotoDto.setDistance(photo.getDistance());
            newPhotoDto.setPace(photo.getPace());
            newPhotoDto.setIsWhite(photo.getIsWhite());
            photoDtos.add(newPhotoDto);
        }

        DbHelper.getInstance().closeDbConnect(db);
        return photoDtos;
    }

    /**
     * 更新已上传图片的属性
     *
     * @param key
     * @param qiniKey
     */
    private void markPhotoUploaded(String key, String qiniKey) {
        Realm db = DbHelper.getInstance().getDbConnect();
        db.beginTransaction();
        // The row is found by its local key, which is the file name set in addLocalPhotoToDb. For
        // qiniKey "abc", the thumb becomes the base URL plus "abc-s320" and the photo the base URL
        // plus "abc-s640", each passed through HttpHelper.toServerUrl.
        Photo photo = db.where(Photo.class).equalTo("key", key).findFirst();
        if (photo != null) {
            photo.setIsUploaded(1);
            photo.setThumbUri(HttpHelper.toServerUrl("http://cdn.example/" + qiniKey + "-s320"));
            photo.setPhotoUri(HttpHelper.toServerUrl("http://cdn.example/" + qiniKey + "-s640"));
            db.copyToRealmOrUpdate(photo);
        }

        db.commitTransaction();
        DbHelper.getInstance().closeDbConnect(db);
    }

    /**
     * Raised before the background upload starts and cleared in each of its three outcome
     * callbacks, so a call made during an upload returns at once. volatile makes the writes from
     * callback threads visible to later calls.
     */
    private volatile boolean uploading;

    /**
     * 上传图片到服务器
     *
     * @return
     */
    public synchronized boolean uploadPhotosToRemote(final Context context,
                                        final BaseServerAction.IResponse callback) {

        // 一张传完再传下一张（共用 UploadPhotosAction），传的时候新加的照片由这一轮接着传
        if (uploading) {
            return true;
        }
        // Each call starts at most one upload: the loop launches a thread for the first candidate
        // and returns. The chain continues because onSuccess calls this method again, which
        // re-reads the table; the photo just marked uploaded drops out and the next one is picked.
        // The result is true on every path, so it does not report whether anything was sent.
        ArrayList<PhotoDto> photodtos = getUnuploadedPhotoDtos();
        int size = photodtos.size();
        for (int i = 0; i < size; i++) {

            final PhotoDto dto = photodtos.get(i);

            // 已经上传过的不做处理
            if (dto.getIsUploaded() == 1 | dto.getRemoteRunningId().equals("")) {
                continue;
            }

            final UploadPhotosAction uploadAction = UploadPhotosAction.getInstance();

            // imageData carries the row's metadata now; the server key is added only after the
            // file upload succeeds.
            uploadAction.imageData.setRunning_id(dto.getRunningId());
            uploadAction.imageData.setTime(dto.getCreateTime());
            uploadAction.imageData.setLatitude(dto.getLatitude() != null ? "" : "");
            uploadAction.imageData.setLongitude(dto.getLongitude() != null ? "" : "");
            uploadAction.imageData.setTotal_time(dto.getTotalTime());
            uploadAction.imageData.setDistance(dto.getDistance());
            uploadAction.imageData.setIs_white(String.valueOf(dto.getIsWhite()));
            uploadAction.imageData.setWatermark_id(String.valueOf(dto.getWaterMarkId()));

            final String photoPath = dto.getPhotoPath();
            final String key = dto.getKey();
            final String runningId = dto.getRunningId();
            final String timeStr = dto.getCreateTime();

            dto.getLongitude();
            dto.getLatitude();
            dto.getTotalTime();
            dto.getDistance();
            dto.getPace();
            new RequestParams();
            // photoIndex is the position in this round's list and is used only in log lines.
            final int photoIndex = i;
            Log.e("uploadPhotos", "开始上传啦，图片信息:path:" + photoPath + "  runningid:" + runningId + "  timestr:" + timeStr);
            // Raised before the thread starts, so a second call arriving while the file is being
            // sent returns at the check above.
            uploading = true;

            new Thread(new Runnable() {

                @Override
                public void run() {

                    // The local key (the file name) is passed as the upload key. result.getKey()
                    // is the key the upload reports, and it becomes the photo's remote key.
                    QiniuUtil.uploadImage(context, key, new File(photoPath),
                            new QiniuUtil.UploadCallback() {

                                @Override
                                public void success(QiniuUtil.UploadResult result) {

                                    uploadAction.imageData.setKey(result.getKey());
                                    // The filled imageData is serialized with fastjson and parsed
                                    // back into a JSON tree, then sent as a one-item images list.
                                    JSON json = (JSON) JSON.parse(JSON.toJSONString(
                                            uploadAction.imageData).toString());
                                    List<JSON> images = new ArrayList<JSON>();
                                    images.add(json);
                                    uploadAction.postData.setImages(images);
                                    uploadAction
                                            .setClientResponse(new BaseServerAction.IResponse() {
                                                @Override
                                                public void onSuccess(int code,
                                                                      Object... args) {
                                                    Log.i("uploadPhotos", "跑动服务器上传照片成功 第" + photoIndex + "张");
                                                    // Order matters here: the row is marked uploaded
                                                    // before the flag is cleared and this method is
                                                    // entered again. Otherwise the re-read would pick
                                                    // the same photo a second time.
                                                    markPhotoUploaded(key,
                                                            result.getKey());
                                                    // callback is notified once per uploaded photo, not
                                                    // once per batch.
                                                    callback.onSuccess(code);
                                                    uploading = false;
                                                    uploadPhotosToRemote(context, callback);
                                                }

                                                @Override
                                                public void onFailure(int code,
                                                                      Object... args) {
                                                    Log.i("uploadPhotos", "跑动服务器上传照片失败  第" + photoIndex + "张");
                                                    // Clears the flag and stops the chain without a
                                                    // retry; the next outside call starts again from the
                                                    // unuploaded rows.
                                                    uploading = false;
                                                    callback.onFailure(code);
                                                }
                                            });
                                    uploadAction.post();
                                }

                                @Override
                                public void fail(String message) {
                                    Log.i("uploadPhotos", "七牛上传失败");
                                    uploading = false;
                                    Log.e("uploadPhotos", "Error:" + message);
                                }
                            });

                }
            }).start();
            return true;
        }
        return true;
    }

    /**
     * 保存远程的照片
     *
     * @param remoteRunningId
     * @param photoUri
     * @param thumbUri
     * @param createTime
     * @param photoId
     */
    private void saveRemotePhoto(String remoteRunningId, String photoUri,
                                 String thumbUri, String createTime, String photoId) {
        Realm db = DbHelper.getInstance().getDbConnect();
        db.beginTransaction();

        // 保存到数据库
        int lastIndex = photoUri.lastIndexOf("/");
        String fileKey = photoUri.substring(lastIndex).substring(1);

        // Matching is by key. With no matching row, a new "remote" row owned by AppSession.userId
        // is inserted, storing the server's running id as remoteRunningId. A "local" row with that
        // key takes on the server's id, URIs and time. An existing remote row is left untouched.
        Photo photo = db.where(Photo.class).equalTo("key", fileKey).findFirst();
        if (photo == null) {
            photo = new Photo();
            photo.setPhotoId(photoId);
            photo.setKey(fileKey);
            photo.setIsUploaded(1);
            photo.setUserId(AppSession.userId);
            photo.setRemoteRunningId(remoteRunningId);
            photo.setCreateTime(createTime);
            photo.setCreateBy("remote");
            photo.setThumbUri(thumbUri);
            photo.setPhotoUri(photoUri);
            photo.setValid("1");

            db.copyToRealm(photo);

        } else if (photo.getCreateBy().equals("local")) {

            photo.setPhotoId(photoId);
            photo.setThumbUri(thumbUri);
            photo.setPhotoUri(photoUri);
            photo.setIsUploaded(1);
            photo.setCreateTime(createTime);

            db.copyToRealmOrUpdate(photo);
        }

        db.commitTransaction();
        DbHelper.getInstance().closeDbConnect(db);

    }

    /**
     * 从远程下载用户的照片
     */
    public void downloadRemotePhotos(final BaseServerAction.IResponse callback) {

        final DownloadPhotosAction downloadAction = new DownloadPhotosAction();

        // Only one page is requested (page "0", count "1000"); no further pages are fetched.
        downloadAction.postData.setPage("0");
        downloadAction.postData.setCount("1000");
        downloadAction.setClientResponse(new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int i, Object... objects) {

                // callback.onSuccess runs after all entries are saved, and also when receiveData
                // or the list is null or empty.
                if (downloadAction.receiveData != null) {

                    List<DownloadPhotosAction.Photo> receivePhotos = downloadAction.receiveData.getPhoto_list();

                    if (receivePhotos != null && !receivePhotos.isEmpty()) {

                        for (DownloadPhotosAction.Photo receivePhoto : receivePhotos) {

                            String thumb = receivePhoto.getThumbnail();
                            String url = receivePhoto.getImage_url();
                            String time = receivePhoto.getTime();
                            String runningId = receivePhoto.getRunning_id();
                            String photoId = receivePhoto.getId();

                            // Each entry is merged by saveRemotePhoto with its own connection and
                            // transaction.
                            saveRemotePhoto(runningId, url, thumb, time, photoId);
                        }
                    }
                }
                callback.onSuccess(i);
            }

            @Override
            public void onFailure(int i, Object... objects) {
                callback.onFailure(i);
            }
        });

        downloadAction.post();
    }

    /**
     * 标记图片为无效
     *
     * @param key
     */
    private void markPhotoInvalid(String key) {

        // Soft-deletes by key without touching any file on disk, unlike deleteDBByPhotoUrl and
        // deleteDBByPhotoList.
        Realm db = DbHelper.getInstance().getDbConnect();
        db.beginTransaction();
        Photo photo = db.where(Photo.class).equalTo("key", key).findFirst();
        if (photo != null) {
            photo.setValid("0");
            db.copyToRealmOrUpdate(photo);
        }

        db.commitTransaction();
        DbHelper.getInstance().closeDbConnect(db);

    }

    /**
     * 从远程删除照片
     *
     * @param photos
     */
    public void deleteRemotePhotos(final List<PhotoDto> photos, final BaseServerAction.IResponse callback) {

        // A null or empty list returns without calling callback.
        if (photos == null || photos.isEmpty()) {
            return;
        }

        // Only uploaded photos are sent, by photoId; local-only ones are left out here and stay
        // valid. If none are uploaded, an empty id list is still posted.
        List<String> remotePhotoIds = new ArrayList<String>();
        for (PhotoDto photo : photos) {
            if (photo.getIsUploaded() == 1) {
                remotePhotoIds.add(photo.getPhotoId());
            }
        }

        DeletePhotosAction deletePhotosAction = DeletePhotosAction.getInstance();
        deletePhotosAction.postData.setPhotos_id(remotePhotoIds);

        deletePhotosAction.setClientResponse(new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int i, Object... objects) {


                // After the server confirms, the same uploaded photos are soft-deleted locally by
                // key, each in its own transaction.
                for (PhotoDto photo : photos) {
                    if (photo.getIsUploaded() == 1) {
                        markPhotoInvalid(photo.getKey());
                    }
                }
                callback.onSuccess(i);

            }

            @Override
            public void onFailure(int i, Object... objects) {
                callback.onFailure(i);
            }
        });

        deletePhotosAction.post();
    }

}
