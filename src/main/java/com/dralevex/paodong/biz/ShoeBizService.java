/*
 * Keeps the local Realm store of the user's running shoes, shoe brands and brand series in step
 * with the server, and turns stored rows into item types for the screens. Each network method
 * builds a server action, registers a response handler and posts it; on success the handler maps
 * the received records to DTOs and writes them through the create, update or delete methods here
 * before passing the result code on to the caller's callback. Every database method takes an
 * optional Realm: when it is null or closed the method opens its own connection from DbHelper and
 * closes it at the end, otherwise the caller's connection is left open. A shoe added locally is
 * stored with upload flag "0", posted to the server, and flipped to "1" once the server answers
 * with data. The view methods copy DTO fields into screen types, several by serializing to JSON
 * and parsing into the target class so that properties with matching names carry over.
 */
package com.dralevex.paodong.biz;

import com.alibaba.fastjson.JSON;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.DbHelper;
import com.dralevex.paodong.model.database.RunningShoe;
import com.dralevex.paodong.model.database.RunningShoeBrand;
import com.dralevex.paodong.model.database.RunningShoeBrandSerial;
import com.dralevex.paodong.model.entity.dto.RunningShoeBrandDto;
import com.dralevex.paodong.model.entity.dto.RunningShoeBrandSerialDto;
import com.dralevex.paodong.model.entity.dto.RunningShoeDto;
import com.dralevex.paodong.model.entity.dto.UserDto;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.server.DeleteUserShoeAction;
import com.dralevex.paodong.model.entity.server.DownloadRunningShoeBrandSerialAction;
import com.dralevex.paodong.model.entity.server.DownloadShoeBrandAction;
import com.dralevex.paodong.model.entity.server.DownloadUserShoeAction;
import com.dralevex.paodong.model.entity.server.UploadUserShoeAction;
import com.dralevex.paodong.model.entity.view.ChooseShoeData;
import com.dralevex.paodong.model.entity.view.HomeActivityData;
import com.dralevex.paodong.model.entity.view.ResultShoeData;
import com.dralevex.paodong.model.entity.view.SettingActivityData;
import com.dralevex.paodong.utils.TimeUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * One process-wide instance, reached only through getInstance; the private constructor blocks
 * other instances and readResolve covers deserialization.
 */
public class ShoeBizService implements Serializable {
    Logger logger = Logger.getLogger(ShoeBizService.class);
    private ShoeBizService() {
    }

    /**
     * InstanceHolder is initialized by the JVM on the first call here, so the instance is created
     * lazily and exactly once without explicit locking.
     */
    public static ShoeBizService getInstance() {
        return ShoeBizService.InstanceHolder.instance;
    }
    private static class InstanceHolder {
        static final ShoeBizService instance = new ShoeBizService();
    }

    /**
     * Java serialization calls this after reading an instance back; returning the singleton
     * discards the freshly read copy so no second instance escapes.
     */
    private Object readResolve() {
        return ShoeBizService.getInstance();
    }

    /**
     * Fetches the user's shoes from the server and upserts them locally. The caller's onSuccess
     * receives only the code and runs after the local write, and also when the response carried no
     * data; onFailure passes the code on and writes nothing.
     */
    public void downloadUserShoe(final BaseServerAction.IResponse callback) {
        final DownloadUserShoeAction action = new DownloadUserShoeAction();
        action.setClientResponse(new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int code, Object... res) {

                // The parsed body is read from the action's field, not from res; null means there
                // is nothing to store, yet the caller is still told of success.
                DownloadUserShoeAction.ReceiveData data = action.receiveData;
                if (data != null) {
                    // The local user id is stamped on every row, which is the value
                    // getRunningShoeDtoFromDB filters on when reading shoes back.
                    String userId = AppSession.userId;
                        List<RunningShoeDto> shoes = new ArrayList<RunningShoeDto>();
                        for (int i = 0; i< data.getShoes().size(); i++) {
                            RunningShoeDto runningShoeDto = new RunningShoeDto();
                            runningShoeDto.setUserId(userId);
                            runningShoeDto.setBrandId(data.getShoes().get(i).getBrand_id());
                            runningShoeDto.setBrandImgUrl(data.getShoes().get(i).getBrand_img_url());
                            // The server sends creation time as a string; TimeUtils turns it into
                            // the Date stored on the row.
                            runningShoeDto.setCreateTime(TimeUtils.stringToDate(data.getShoes().get(i).getCreate_time()));
                            runningShoeDto.setInUse(data.getShoes().get(i).getIn_use());
                            runningShoeDto.setMappingId(data.getShoes().get(i).getMapping_id());
                            runningShoeDto.setSerialID(data.getShoes().get(i).getSeries_id());
                            runningShoeDto.setSeriesImgUrl(data.getShoes().get(i).getSeries_img_url());
                            runningShoeDto.setSeriesName(data.getShoes().get(i).getSeries_name());
                            // user_id and valid arrive as strings and are parsed to int; a
                            // non-numeric value throws NumberFormatException in this handler, so
                            // nothing is stored and the caller's callback is not reached.
                            runningShoeDto.setRemoteUserId(Integer.parseInt(data.getShoes().get(i).getUser_id()));
                            runningShoeDto.setValid(Integer.parseInt(data.getShoes().get(i).getValid()));
                            // These shoes already exist on the server, so they get the same "1"
                            // flag that updateRunningShoeByMappingId sets after a successful
                            // upload.
                            runningShoeDto.setIsUpload("1");
                            shoes.add(runningShoeDto);
                        }
                        // A null Realm makes the method open and close its own connection; being
                        // an upsert, a repeated download overwrites rows with the same primary key
                        // instead of adding copies.
                        ShoeBizService.getInstance().createRunningShoeFromDto(shoes, null);
                    }
                callback.onSuccess(code);
                }

            @Override
            public void onFailure(int code, Object... res) {
                callback.onFailure(code);
            }
        });
        // The handler has to be registered before posting, since the response is delivered only to
        // the handler set on the action.
        action.post();
    }
    /**
     * Sends one locally created shoe to the server, with every value as a string and the remote
     * user id taken from AppSession rather than a parameter. On a success that carries data the
     * local row with the same mappingId is marked uploaded; a failure is only logged and leaves
     * its flag at "0".
     */
    public void uploadUserShoe(final String mappingId, final String serialId, final String brandId, final String createTime, final String valid) {
        logger.error("uploadUserShoe() called with: " + "mappingId = [" + mappingId + "], serialId = [" + serialId + "], brandId = [" + brandId + "], creatTime = [" + createTime + "], valid = [" + valid + "]");
        // The action comes from getInstance rather than new, and each call overwrites its postData
        // fields and its response handler.
        final UploadUserShoeAction action = UploadUserShoeAction.getInstance();
        action.postData.setBrand_id(brandId);
        action.postData.setValid(valid);
        action.postData.setCreate_time(createTime);
        action.postData.setMapping_id(mappingId);
        action.postData.setSeries_id(serialId);
        action.postData.setUser_id(AppSession.userRemoteId);
        action.setClientResponse(new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int code, Object... res) {
                logger.error("UploadUserShoe success");
                // A success response without receiveData leaves the local row's upload flag
                // unchanged.
                if(UploadUserShoeAction.getInstance().receiveData != null) {
                    ShoeBizService.getInstance().updateRunningShoeByMappingId(mappingId, null);
                }
            }
            @Override
            public void onFailure(int code, Object... res) {
                logger.error("UploadUserShoe failure");
            }
        });
        action.post();

        logger.error("uploadUserShoe() called with: " + "mappingId = [" + mappingId + "],serialId = [" + serialId + "], brandId = [" + brandId + "], creatTime = [" + createTime + "], valid = [" + valid + "]");
    }

    /**
     * Downloads the brand list and upserts it into the local brand table, then reports success
     * with the original code and response arguments; failures are passed on unchanged and nothing
     * is written.
     */
    public void downloadShoeBrands(final BaseServerAction.IResponse callback) {
        final DownloadShoeBrandAction action = DownloadShoeBrandAction.getInstance();

        action.setClientResponse(new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int code, Object... res) {

                DownloadShoeBrandAction.ReceiveData receiveData = DownloadShoeBrandAction.getInstance().receiveData;
                if (receiveData != null) {
                    logger.error("DownloadShoeBrand onsuccess");
                    List<RunningShoeBrandDto> brandDtos = new ArrayList<RunningShoeBrandDto>();
                    // Brand id maps to runningShoeBrandId, logo to the image URL and number to
                    // seriesNumbers; brands already stored but absent from this response are kept.
                    for (DownloadShoeBrandAction.Brands brand : receiveData.getBrands()) {
                        RunningShoeBrandDto runningShoeBrandDto = new RunningShoeBrandDto();
                        runningShoeBrandDto.setRunningShoeBrandId(brand.getId());
                        runningShoeBrandDto.setBrandImageUrl(brand.getLogo());
                        runningShoeBrandDto.setBrandName(brand.getLogo());
                        runningShoeBrandDto.setSeriesNumbers(brand.getNumber());
                        brandDtos.add(runningShoeBrandDto);
                    }
                    // The conversion inside goes through JSON, so DTO property names must match
                    // those of RunningShoeBrand for values to reach the database.
                    ShoeBizService.getInstance().createRunningShoeBrandFromDto(brandDtos, null);
                }
                callback.onSuccess(code, res);
            }

            @Override
            public void onFailure(int code, Object... res) {
                logger.error("DownloadShoeBrand onFaile");
                callback.onFailure(code, res);
            }
        });

        action.post();
    }

    /**
     * Downloads the series of one brand. A new action is made per call, so its postData and
     * receiveData belong to this request alone. The brand id comes from the argument, not the
     * response, and is stored on each series so getRunningShoeBrandSerialDtoFromDB can filter by
     * it.
     */
    public void downloadBrandShoeSerial(final String brandId, final BaseServerAction.IResponse callback) {
        final DownloadRunningShoeBrandSerialAction action = new DownloadRunningShoeBrandSerialAction();
        action.postData.setBrand_id(brandId);
        action.setClientResponse(new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int code, Object... res) {
                final DownloadRunningShoeBrandSerialAction.ReceiveData receiveData = action.receiveData;
                if(receiveData != null) {
                    List<RunningShoeBrandSerialDto> dtos = new ArrayList<RunningShoeBrandSerialDto>();
                    for(DownloadRunningShoeBrandSerialAction.Series serial : receiveData.getSeries()) {
                        RunningShoeBrandSerialDto dto = new RunningShoeBrandSerialDto();
                        dto.setSerialImageUrl(serial.getImg());
                        dto.setBrandId(brandId);
                        dto.setSerialName(serial.getName());
                        dto.setRunningShoeSerialId(serial.getId());
                        // updateTime records when the series was downloaded on this device, not a
                        // server value.
                        dto.setUpdateTime(new Date());
                        dtos.add(dto);
                    }
                    ShoeBizService.getInstance().createRunningShoeBrandSerialFromDto(dtos, null);
                }
                callback.onSuccess(code, res);
            }

            @Override
            public void onFailure(int code, Object... res) {
            callback.onFailure(code, res);
            }
        });
        action.post();
    }
    /**
     * Asks the server to delete a shoe and removes the local row with the same mappingId only
     * after success; on failure the local row stays. The local delete finishes before the caller's
     * onSuccess, so the caller can reload the list at once.
     */
    public void deleteUserShoe(final String mappingId, final BaseServerAction.IResponse callback) {
        final DeleteUserShoeAction action = DeleteUserShoeAction.getInstance();
        action.postData.setMapping_id(mappingId);
        action.setClientResponse(new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int code, Object... res) {
                deleteRunningShoeByMappingId(mappingId, null);
                callback.onSuccess(code, res);
            }

            @Override
            public void onFailure(int code, Object... res) {
                callback.onFailure(code, res);
            }
        });
        action.post();
    }
    /**
     * Upserts each DTO as a RunningShoe in one transaction, copying every field. The current
     * user's record is loaded through the same Realm, and the shoe whose mappingId equals the
     * mappingId on that record is forced to inUse 1. A passed open Realm stays open; one opened
     * here is closed after commit.
     */
    public void createRunningShoeFromDto(List<RunningShoeDto> runningShoeDtos, Realm realm) {
        boolean needClose = false;
        // A null or closed Realm means the method works on a private connection and must close it
        // itself; passing an open one lets several calls share a connection.
        if (realm == null || realm.isClosed()) {
            needClose = true;
            realm = DbHelper.getInstance().getDbConnect();
        }
        realm.beginTransaction();
        // The user record is looked up by the remote id from AppSession, while the shoe rows carry
        // the local userId.
        UserDto self = UserBizService.getInstance().loadUserByUserId(AppSession.userRemoteId, realm);
        for (int i = 0; i < runningShoeDtos.size(); i++) {
            RunningShoe runningShoe = new RunningShoe();
            runningShoe.setRunningShoeID(runningShoeDtos.get(i).getRunningShoeID());
            runningShoe.setShoeSize(runningShoeDtos.get(i).getShoeSize());
            runningShoe.setBrandId(runningShoeDtos.get(i).getBrandId());
            runningShoe.setSerialID(runningShoeDtos.get(i).getSerialID());
            runningShoe.setRemoteUserId(runningShoeDtos.get(i).getRemoteUserId());
            runningShoe.setUserId(runningShoeDtos.get(i).getUserId());
            runningShoe.setCreateTime(runningShoeDtos.get(i).getCreateTime());
            runningShoe.setLastUseTime(runningShoeDtos.get(i).getLastUseTime());
            runningShoe.setValid(runningShoeDtos.get(i).getValid());
            runningShoe.setId(runningShoeDtos.get(i).getId());
            runningShoe.setRunCount(runningShoeDtos.get(i).getRunCount());
            runningShoe.setRunDistance(runningShoeDtos.get(i).getRunDistance());
            runningShoe.setRunAvgPace(runningShoeDtos.get(i).getRunAvgPace());
            runningShoe.setShoeAge(runningShoeDtos.get(i).getShoeAge());
            runningShoe.setUpdateTime(runningShoeDtos.get(i).getUpdateTime());
            runningShoe.setComment(runningShoeDtos.get(i).getComment());
            runningShoe.setInUse(runningShoeDtos.get(i).getInUse());
            runningShoe.setIsUpload(runningShoeDtos.get(i).getIsUpload());
            runningShoe.setMappingId(runningShoeDtos.get(i).getMappingId());
            runningShoe.setSeriesImgUrl(runningShoeDtos.get(i).getSeriesImgUrl());
            runningShoe.setBrandImgUrl(runningShoeDtos.get(i).getBrandImgUrl());
            runningShoe.setSeriesName(runningShoeDtos.get(i).getSeriesName());
            runningShoe.setSeriesImg(runningShoeDtos.get(i).getSeriesImg());
            // This only raises inUse, never clears it: with the user's mappingId "7", a DTO "7"
            // sent with inUse 0 is stored with 1, while DTO "9" keeps whatever inUse it arrived
            // with.
            if (self.getMappingId().equals(runningShoe.getMappingId()))
                runningShoe.setInUse(1);
            // Realm inserts or overwrites by primary key and copies the unmanaged object, so later
            // changes to runningShoe do not reach the database.
            realm.copyToRealmOrUpdate(runningShoe);
        }
        realm.commitTransaction();
        if (needClose) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
    }
    /**
     * Each brand DTO becomes a RunningShoeBrand through a JSON round trip, so properties with
     * matching names are copied and the rest keep their defaults; all brands are upserted in one
     * transaction.
     */
    public void createRunningShoeBrandFromDto(List<RunningShoeBrandDto> runningShoeBrandDtos, Realm realm) {
        boolean needClose = false;
        if (realm == null || realm.isClosed()) {
            needClose = true;
            realm = DbHelper.getInstance().getDbConnect();
        }
        realm.beginTransaction();

        for (RunningShoeBrandDto runningShoeBrandDto : runningShoeBrandDtos) {
            String jsonStr = JSON.toJSONString(runningShoeBrandDto);
            RunningShoeBrand runningShoeBrand = JSON.parseObject(jsonStr, RunningShoeBrand.class);
            realm.copyToRealmOrUpdate(runningShoeBrand);
        }
        realm.commitTransaction();
        if(needClose) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
    }
    /**
     * Same JSON round trip and single-transaction upsert as for brands, producing
     * RunningShoeBrandSerial rows keyed by their primary key.
     */
    public void createRunningShoeBrandSerialFromDto(List<RunningShoeBrandSerialDto> runningShoeBrandSerialDtos, Realm realm) {
        boolean needClose = false;
        if (realm == null || realm.isClosed()) {
            needClose = true;
            realm = DbHelper.getInstance().getDbConnect();
        }
        realm.beginTransaction();
        for (RunningShoeBrandSerialDto runningShoeBrandSerialDto : runningShoeBrandSerialDtos) {
            String jsonStr = JSON.toJSONString(runningShoeBrandSerialDto);
            RunningShoeBrandSerial brandSerial = JSON.parseObject(jsonStr, RunningShoeBrandSerial.class);
            realm.copyToRealmOrUpdate(brandSerial);
        }
        realm.commitTransaction();
        if (needClose) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
    }
    /**
     * Finds the first shoe with this mappingId whose valid flag is 1 and copies its display fields
     * into a new DTO; fields such as runCount, shoeSize and comment stay at the DTO defaults.
     * Returns null when mappingId is null or no valid row matches.
     */
    public RunningShoeDto getRunningShoeDtoByShoeId(String mappingId, Realm realm) {
        boolean needClose = false;
        if (realm == null || realm.isClosed()) {
            needClose = true;
            realm = DbHelper.getInstance().getDbConnect();
        }

        RealmQuery<RunningShoe> runningShoeRealmQuery = realm.where(RunningShoe.class);
        RunningShoeDto runningShoeDto = null;
        if (mappingId != null) {
            runningShoeRealmQuery.equalTo("mappingId", mappingId);
            runningShoeRealmQuery.equalTo("valid", 1);
            // Realm's findFirst yields null on no match, which is what leaves the result null.
            RunningShoe runningShoe = runningShoeRealmQuery.findFirst();
            if (runningShoe != null) {
                // Managed Realm objects cannot be read after their Realm is closed, so the fields
                // are copied into a plain DTO before the close below.
                runningShoeDto = new RunningShoeDto();
                runningShoeDto.setBrandId(runningShoe.getBrandId());
                runningShoeDto.setSerialID(runningShoe.getSerialID());
                runningShoeDto.setRemoteUserId(runningShoe.getRemoteUserId());
                runningShoeDto.setUserId(runningShoe.getUserId());
                runningShoeDto.setCreateTime(runningShoe.getCreateTime());
                runningShoeDto.setValid(runningShoe.getValid());
                runningShoeDto.setInUse(runningShoe.getInUse());
                runningShoeDto.setMappingId(runningShoe.getMappingId());
                runningShoeDto.setSeriesImgUrl(runningShoe.getSeriesImgUrl());
                runningShoeDto.setBrandImgUrl(runningShoe.getBrandImgUrl());
                runningShoeDto.setSeriesName(runningShoe.getSeriesName());
            }
        }
        if (needClose) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
        return runningShoeDto;
    }

    /**
     * Returns every shoe stored for the given local userId, whatever its valid flag, as new DTOs
     * holding only the display fields. An empty list comes back when nothing matches.
     */
    public ArrayList<RunningShoeDto> getRunningShoeDtoFromDB(String userId, Realm realm) {
        boolean needClose = false;
        if (realm == null || realm.isClosed()) {
            needClose = true;
            realm = DbHelper.getInstance().getDbConnect();
        }

        ArrayList<RunningShoeDto> runningShoeDtos = new ArrayList<RunningShoeDto>();
        RealmQuery<RunningShoe> runningShoeRealmQuery = realm.where(RunningShoe.class);
        runningShoeRealmQuery.equalTo("userId", userId);

        // Descending on inUse puts rows with inUse 1 ahead of rows with 0, so the shoe in use
        // comes first.
        RealmResults<RunningShoe> runningShoes = runningShoeRealmQuery.findAllSorted("inUse", Sort.DESCENDING);
        for (RunningShoe runningShoe : runningShoes) {
            RunningShoeDto runningShoeDto = new RunningShoeDto();
            runningShoeDto.setBrandId(runningShoe.getBrandId());
            runningShoeDto.setSerialID(runningShoe.getSerialID());
            runningShoeDto.setRemoteUserId(runningShoe.getRemoteUserId());
            runningShoeDto.setUserId(runningShoe.getUserId());
            runningShoeDto.setCreateTime(runningShoe.getCreateTime());
            runningShoeDto.setValid(runningShoe.getValid());
            runningShoeDto.setInUse(runningShoe.getInUse());
            runningShoeDto.setMappingId(runningShoe.getMappingId());
            runningShoeDto.setSeriesImgUrl(runningShoe.getSeriesImgUrl());
            runningShoeDto.setBrandImgUrl(runningShoe.getBrandImgUrl());
            runningShoeDto.setSeriesName(runningShoe.getSeriesName());
            runningShoeDtos.add(runningShoeDto);
        }
        if (needClose) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
        return runningShoeDtos;
    }
    /**
     * Returns all stored brands as DTOs, or an empty list when the table is empty; no filter is
     * applied.
     */
    public ArrayList<RunningShoeBrandDto> getRunningShoeBrandDtoFromDB(Realm realm) {
        boolean needClose = false;
        if (realm == null || realm.isClosed()) {
            needClose = true;
            realm = DbHelper.getInstance().getDbConnect();
        }
        ArrayList<RunningShoeBrandDto> runningShoeBrandDtos = new ArrayList<RunningShoeBrandDto>();
        RealmQuery<RunningShoeBrand> runningShoeBrandRealmQuery = realm.where(RunningShoeBrand.class);
        RealmResults<RunningShoeBrand> runningShoeBrands = runningShoeBrandRealmQuery.findAll();
        for (RunningShoeBrand runningShoeBrand : runningShoeBrands) {
            // Serializing reads the managed object through its getters, so the conversion must
            // happen while the Realm is open, before the close below.
            RunningShoeBrandDto runningShoeBrandDto = JSON.parseObject(JSON.toJSONString(runningShoeBrand), RunningShoeBrandDto.class);
            runningShoeBrandDtos.add(runningShoeBrandDto);
        }
        if (needClose) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
        return runningShoeBrandDtos;
    }
    /**
     * Returns the stored series of one brand as DTOs via JSON round trip; a brand with no
     * downloaded series gives an empty list.
     */
    public ArrayList<RunningShoeBrandSerialDto> getRunningShoeBrandSerialDtoFromDB(String brandId, Realm realm) {
        boolean needClose = false;
        if (realm == null || realm.isClosed()) {
            needClose = true;
            realm = DbHelper.getInstance().getDbConnect();
        }

        ArrayList<RunningShoeBrandSerialDto> runningShoeBrandSerialDtos = new ArrayList<RunningShoeBrandSerialDto>();
        RealmQuery<RunningShoeBrandSerial> runningShoeBrandSerialRealmQuery = realm.where(RunningShoeBrandSerial.class);
        runningShoeBrandSerialRealmQuery.equalTo("brandId", brandId);

        RealmResults<RunningShoeBrandSerial> runningShoeBrandSerials = runningShoeBrandSerialRealmQuery.findAll();
        for (RunningShoeBrandSerial runningShoeBrandSerial : runningShoeBrandSerials) {
            RunningShoeBrandSerialDto dto = JSON.parseObject(JSON.toJSONString(runningShoeBrandSerial), RunningShoeBrandSerialDto.class);
            runningShoeBrandSerialDtos.add(dto);
        }
        if (needClose) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
        return runningShoeBrandSerialDtos;
    }
    /**
     * Maps each DTO to the result screen's item by JSON round trip, keeping input order; no
     * database access.
     */
    public ArrayList<ResultShoeData.ShoeData> getResultShoeData4Activity(ArrayList<RunningShoeDto> runningShoeDtos) {
        ArrayList<ResultShoeData.ShoeData> shoeData4Result = new ArrayList<ResultShoeData.ShoeData>();
        for (RunningShoeDto runningShoeDto : runningShoeDtos) {
            ResultShoeData.ShoeData shoeData = JSON.parseObject(JSON.toJSONString(runningShoeDto), ResultShoeData.ShoeData.class);
            shoeData4Result.add(shoeData);
        }
        return shoeData4Result;
    }
    /**
     * Builds list items from the DTOs and adds per-shoe figures from RunBizService, read from the
     * returned map under the keys "dis" and "size". The "size" entry is parsed as int, so a
     * missing or non-numeric value throws NumberFormatException. One lookup runs per shoe, each
     * with a null Realm.
     */
    public ArrayList<com.dralevex.paodong.model.entity.view.ShoeBaseData.ShoeData> getShoeData4Activity(ArrayList<RunningShoeDto> runningShoeDtos) {
        ArrayList<com.dralevex.paodong.model.entity.view.ShoeBaseData.ShoeData> shoeData4Result = new ArrayList<com.dralevex.paodong.model.entity.view.ShoeBaseData.ShoeData>();
        for (RunningShoeDto runningShoeDto : runningShoeDtos) {
            com.dralevex.paodong.model.entity.view.ShoeBaseData.ShoeData shoeData = new com.dralevex.paodong.model.entity.view.ShoeBaseData.ShoeData();
            shoeData.setSeriesImgUrl(runningShoeDto.getSeriesImgUrl());
            shoeData.setBrandImgUrl(runningShoeDto.getBrandImgUrl());
            shoeData.setSeriesName(runningShoeDto.getSeriesName());
            shoeData.setBrandId(runningShoeDto.getBrandId());
            shoeData.setSerialID(runningShoeDto.getSerialID());
            shoeData.setInUse(runningShoeDto.getInUse());
            shoeData.setMappingId(runningShoeDto.getMappingId());
            HashMap<String, String> dtoByShoeId = RunBizService.getInstance().getRunningDtoByShoeId(runningShoeDto.getMappingId(), null);
            shoeData.setDistance(dtoByShoeId.get("dis"));
            shoeData.setSizeOfRunning(Integer.parseInt(dtoByShoeId.get("size")));
            shoeData4Result.add(shoeData);
        }
        return shoeData4Result;
    }
    /**
     * Reads all stored brands, opening and closing a connection for that, and converts each to the
     * brand-choice item by JSON round trip.
     */
    public ArrayList<com.dralevex.paodong.model.entity.view.ChooseBrandData.BrandItem> getBrandsData4Activity() {
        ArrayList<com.dralevex.paodong.model.entity.view.ChooseBrandData.BrandItem> brandItems4Result = new ArrayList<com.dralevex.paodong.model.entity.view.ChooseBrandData.BrandItem>();
        ArrayList<RunningShoeBrandDto> runningShoeBrandDtoFromDB = getRunningShoeBrandDtoFromDB(null);
        for (RunningShoeBrandDto runningShoeBrandDto : runningShoeBrandDtoFromDB) {
            com.dralevex.paodong.model.entity.view.ChooseBrandData.BrandItem brandItem = JSON.parseObject(JSON.toJSONString(runningShoeBrandDto), com.dralevex.paodong.model.entity.view.ChooseBrandData.BrandItem.class);
            brandItems4Result.add(brandItem);
        }
        return brandItems4Result;
    }
    /**
     * Home items carry only the in-use flag and the series image URL, in input order.
     */
    public ArrayList<HomeActivityData.RunningShoe> getShoeData4HomeActivity(ArrayList<RunningShoeDto> runningShoeDtos) {
        ArrayList<HomeActivityData.RunningShoe> runningShoes= new ArrayList<HomeActivityData.RunningShoe>();
        for (RunningShoeDto runningShoeDto : runningShoeDtos) {
            HomeActivityData.RunningShoe shoeData = new HomeActivityData.RunningShoe();
            shoeData.setInUse(runningShoeDto.getInUse());
            shoeData.setShoeUrl(runningShoeDto.getSeriesImgUrl());
            runningShoes.add(shoeData);
        }
        return runningShoes;
        }
    /**
     * Turns series DTOs into shoe-choice items by JSON round trip, so only properties with
     * matching names are filled.
     */
    public ArrayList<ChooseShoeData.ChooseShoeItem> getShoesData4Activity(List<RunningShoeBrandSerialDto> brandSerialDtos) {
        ArrayList<ChooseShoeData.ChooseShoeItem> shoes4Result = new ArrayList<ChooseShoeData.ChooseShoeItem>();
        for (RunningShoeBrandSerialDto brandSerialDto : brandSerialDtos) {
            ChooseShoeData.ChooseShoeItem shoeItem = JSON.parseObject(JSON.toJSONString(brandSerialDto), ChooseShoeData.ChooseShoeItem.class);
            shoes4Result.add(shoeItem);
        }
        return shoes4Result;
    }

    /**
     * Setting items carry only the series image URL, in input order.
     */
    public ArrayList<SettingActivityData.RunningShoe> getShoeData4SettingActivity(ArrayList<RunningShoeDto> runningShoeDtos) {
        ArrayList<SettingActivityData.RunningShoe> runningShoes = new ArrayList<SettingActivityData.RunningShoe>();
        for (RunningShoeDto runningShoeDto : runningShoeDtos) {
            SettingActivityData.RunningShoe shoeData = new SettingActivityData.RunningShoe();
            shoeData.setShoeUrl(runningShoeDto.getSeriesImgUrl());
            runningShoes.add(shoeData);
        }
        return runningShoes;
    }

    /**
     * Creates a local shoe for the chosen series, then uploads it. The row gets valid 1, inUse 0,
     * upload flag "0", the current session's local and remote user ids, and a mappingId from
     * DbHelper's key counter for RunningShoe. After commit and close, uploadUserShoe posts it, and
     * its success handler marks the row uploaded.
     */
    public void createNewUserShoeToDB(RunningShoeBrandSerialDto item, Realm realm) {
        boolean needClose = false;
        if (realm == null || realm.isClosed()) {
            needClose = true;
            realm = DbHelper.getInstance().getDbConnect();
        }
        realm.beginTransaction();
        final RunningShoe newShoe = new RunningShoe();
        newShoe.setBrandId(item.getBrandId());
        newShoe.setSerialID(item.getRunningShoeSerialId());
        logger.error("GlobavarRemoteID"+ AppSession.userRemoteId);
        // AppSession keeps the remote id as a String, parsed here; a null or non-numeric value
        // throws NumberFormatException.
        newShoe.setRemoteUserId(Integer.parseInt(AppSession.userRemoteId));
        newShoe.setUserId(AppSession.userId);
        newShoe.setCreateTime(new Date());
        newShoe.setValid(1);
        newShoe.setUpdateTime(item.getUpdateTime());
        newShoe.setInUse(0);
        newShoe.setIsUpload("0");
        // The mappingId links this row to its server record and is the key that upload, update and
        // delete all match on.
        String mappingId=DbHelper.getInstance().nextTableKeyByClassName(RunningShoe.class.getName());
        newShoe.setMappingId(mappingId);
        newShoe.setSeriesImgUrl(item.getSerialImageUrl());
        logger.error("mappingid" + mappingId);
        // The brand logo is picked by the fixed brand id
        if(item.getBrandId().equals("BR0001") ){
            newShoe.setBrandImgUrl("http://static.example/shoes/logo_asics.png");
        }else if(item.getBrandId().equals("BR0002")){
            newShoe.setBrandImgUrl("http://static.example/shoes/logo_mizuno.png");
        }else if(item.getBrandId().equals("BR0003")){
            newShoe.setBrandImgUrl("http://static.example/shoes/logo_nb.png");
        }else if(item.getBrandId().equals("BR0004")){
            newShoe.setBrandImgUrl("http://static.example/shoes/logo_nike.png");
        }else if(item.getBrandId().equals("BR0005")){
            newShoe.setBrandImgUrl("http://static.example/shoes/logo_salomon.png");
        }else if(item.getBrandId().equals("BR0006")){
            newShoe.setBrandImgUrl("http://static.example/shoes/logo_adidas.png");
        }else if(item.getBrandId().equals("BR0007")){
            newShoe.setBrandImgUrl("http://static.example/shoes/logo_saucony.png");
        }else if(item.getBrandId().equals("BR0008")){
            newShoe.setBrandImgUrl("http://static.example/shoes/logo_brooks.png");
        }
        // A brand id outside the list above leaves brandImgUrl unset; the comparison is exact and
        // a null brand id throws.
        newShoe.setSeriesName(item.getSerialName());
        // copyToRealm only inserts; if a row with the same primary key already existed, Realm
        // throws instead of overwriting.
        realm.copyToRealm(newShoe);
        realm.commitTransaction();
        if(needClose){
            DbHelper.getInstance().closeDbConnect(realm);
        }
        // newShoe is the unmanaged object built above, not the managed copy, so its getters still
        // work after the Realm is closed; valid goes out as "1" and the creation time formatted by
        // TimeUtils.
        uploadUserShoe(mappingId, newShoe.getSerialID(), newShoe.getBrandId(), TimeUtils.dateToString(newShoe.getCreateTime()), String.valueOf(newShoe.getValid()));
    }
    /**
     * Sets the upload flag to "1" on the first row with this mappingId inside one transaction,
     * using the same Realm handling as the other database methods.
     */
    public void updateRunningShoeByMappingId(String mappingId, Realm realm) {
        boolean needClose = false;
        if (realm == null || realm.isClosed()) {
            needClose = true;
            realm = DbHelper.getInstance().getDbConnect();
        }
        realm.beginTransaction();
        RealmQuery<RunningShoe> shoeRealmQuery = realm.where(RunningShoe.class);
        shoeRealmQuery.equalTo("mappingId", mappingId);
        RunningShoe shoe = shoeRealmQuery.findFirst();
        shoe.setIsUpload("1");
        realm.copyToRealmOrUpdate(shoe);
        realm.commitTransaction();
        if (needClose) {
            DbHelper.getInstance().closeDbConnect(realm);
        }

    }
    /**
     * Writes each DTO back as a full RunningShoe, overwriting the row with the same primary key,
     * so every field is replaced by the DTO's value, empty ones included. Unlike
     * createRunningShoeFromDto, inUse is stored as given and the user record is not consulted.
     */
    public void updateRunningShoeByDtos(ArrayList<RunningShoeDto> runningShoeDtos, Realm realm) {
        logger.error("updateRunningshoe" + runningShoeDtos);
        boolean needClose = false;
        if (realm == null || realm.isClosed()) {
            needClose = true;
            realm = DbHelper.getInstance().getDbConnect();
        }
        realm.beginTransaction();
        logger.error("" + runningShoeDtos.size());
        for (RunningShoeDto runningShoeDto : runningShoeDtos) {
            RunningShoe runningShoe = new RunningShoe();
            runningShoe.setRunningShoeID(runningShoeDto.getRunningShoeID());
            runningShoe.setShoeSize(runningShoeDto.getShoeSize());
            runningShoe.setBrandId(runningShoeDto.getBrandId());
            runningShoe.setSerialID(runningShoeDto.getSerialID());
            runningShoe.setRemoteUserId(runningShoeDto.getRemoteUserId());
            runningShoe.setUserId(runningShoeDto.getUserId());
            runningShoe.setCreateTime(runningShoeDto.getCreateTime());
            runningShoe.setLastUseTime(runningShoeDto.getLastUseTime());
            runningShoe.setValid(runningShoeDto.getValid());
            runningShoe.setId(runningShoeDto.getId());
            runningShoe.setRunCount(runningShoeDto.getRunCount());
            runningShoe.setRunDistance(runningShoeDto.getRunDistance());
            runningShoe.setRunAvgPace(runningShoeDto.getRunAvgPace());
            runningShoe.setShoeAge(runningShoeDto.getShoeAge());
            runningShoe.setUpdateTime(runningShoeDto.getUpdateTime());
            runningShoe.setComment(runningShoeDto.getComment());
            runningShoe.setInUse(runningShoeDto.getInUse());
            runningShoe.setIsUpload(runningShoeDto.getIsUpload());
            runningShoe.setMappingId(runningShoeDto.getMappingId());
            runningShoe.setSeriesImgUrl(runningShoeDto.getSeriesImgUrl());
            runningShoe.setSeriesName(runningShoeDto.getSeriesName());
            runningShoe.setSeriesImg(runningShoeDto.getSeriesImg());
            runningShoe.setBrandImgUrl(runningShoeDto.getBrandImgUrl());
            logger.error("Shoebizeservice " + runningShoe.getMappingId() + " " + runningShoe.getInUse());
            realm.copyToRealmOrUpdate(runningShoe);
        }
        realm.commitTransaction();
        if (needClose) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
    }
    /**
     * Deletes the first row with this mappingId, if any; when none matches, the transaction is
     * committed with no change.
     */
    public void deleteRunningShoeByMappingId(String mappingId, Realm realm) {
        boolean needClose = false;
        if (realm == null || realm.isClosed()) {
            needClose = true;
            realm = DbHelper.getInstance().getDbConnect();
        }
        realm.beginTransaction();
        RealmQuery<RunningShoe> shoeRealmQuery = realm.where(RunningShoe.class);
        shoeRealmQuery.equalTo("mappingId", mappingId);
        RunningShoe shoe = shoeRealmQuery.findFirst();
        if(shoe != null){
            shoe.deleteFromRealm();
        }
        realm.commitTransaction();
        if (needClose) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
    }



}
