/*
 * Maps the User model onto a 59-column Realm table named class_Users, so every property read or
 * write on a managed instance goes to a stored row rather than to a Java field. The static methods
 * have a required order: initTable creates the table with its columns, the userId primary key and
 * search indexes on userId and name. validateTable then checks an existing table and caches each
 * column position in the shared static INDEX_ fields and the columnIndices map, which every
 * instance accessor depends on. Rows are filled through three routes:
 * createOrUpdateUsingJsonObject and createUsingJsonStream parse JSON, and copyOrUpdate hands a
 * standalone User to copy or update. Equality and hashing use realm path, table name and row
 * index, never field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dralevex.database.model.User;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of User whose overridden accessors read and write a backing row. Proxies built directly
 * here, in copyOrUpdate and createOrUpdateUsingJsonObject, are bound by assigning realm and row
 * right after construction. Every accessor uses both, so a proxy must have them set before its
 * first get or set.
 */
public class UsersRealmProxy extends User implements RealmObjectProxy {

    /**
     * Column positions, one per property, assigned only by validateTable through a lookup by name.
     * They hold Java's default 0 until then. Because they are static, all proxies share the
     * positions from the most recent validation.
     */
    private static long INDEX_USERID;
    /**
     * Accessors pass these positions straight to the row, so each must name the column of the
     * matching property and the matching type; getFloat on an INTEGER column's position would not
     * read the intended data.
     */
    private static long INDEX_REMOTEUSERID;
    private static long INDEX_NAME;
    /**
     * From here the int-valued flags and counters point at INTEGER columns, which their getters
     * read as long and narrow to int.
     */
    private static long INDEX_ISVOICE;
    private static long INDEX_ISMAFVOICE;
    private static long INDEX_SEX;
    private static long INDEX_TOTALSTEP;
    private static long INDEX_FREERUNSTEP;
    private static long INDEX_MAFSTEP;
    private static long INDEX_LAUNCHEDCOUNT;
    private static long INDEX_ISNEWUSER;
    private static long INDEX_LOGINSERIAL;
    private static long INDEX_EMAIL;
    private static long INDEX_BIRTHDAY;
    private static long INDEX_HEIGHT;
    private static long INDEX_WEIGHT;
    private static long INDEX_HEALTHSTATUS;
    private static long INDEX_EXERCISEFREQUENCY;
    private static long INDEX_LIVECOUNT;
    private static long INDEX_ROUTECOUNT;
    /**
     * The three distance positions point at FLOAT columns. Their accessors use getFloat and
     * setFloat, not the long calls used for INTEGER columns.
     */
    private static long INDEX_TOTALDISTANCE;
    private static long INDEX_FREERUNDISTANCE;
    private static long INDEX_MAFDISTANCE;
    private static long INDEX_MAXMAFHEARTRATE;
    /**
     * These three sport-time positions also point at INTEGER columns, but the Java properties are
     * long, so no narrowing happens on read.
     */
    private static long INDEX_TOTALSPORTTIME;
    private static long INDEX_FREERUNSPORTTIME;
    private static long INDEX_MAFSPORTTIME;
    private static long INDEX_TOTALSPORTCOUNT;
    private static long INDEX_PORTALCOVER;
    private static long INDEX_PORTALCOVERPATH;
    private static long INDEX_DESC;
    private static long INDEX_SINAOPENID;
    private static long INDEX_SINAACCESSTOKEN;
    private static long INDEX_SINAUSERNAME;
    private static long INDEX_QQACCESSTOKEN;
    private static long INDEX_QQOPENID;
    private static long INDEX_QQUSERNAME;
    private static long INDEX_QQEXPIRESDATE;
    private static long INDEX_WECHATACCESSTOKEN;
    private static long INDEX_WECHATOPENID;
    private static long INDEX_WECHATUSERNAME;
    private static long INDEX_WECHATEXPIRESDATE;
    private static long INDEX_TENCENTACCESSTOKEN;
    private static long INDEX_TENCENTOPENID;
    private static long INDEX_TENCENTUSERNAME;
    private static long INDEX_TENCENTEXPIRESDATE;
    private static long INDEX_REGISTERDATE;
    private static long INDEX_REGISTERVALUE;
    private static long INDEX_AVATARPATH;
    private static long INDEX_AVATARPATHORIGINAL;
    private static long INDEX_SPEAKERINDEX;
    private static long INDEX_DISTANCEUNIT;
    private static long INDEX_IMAGEID;
    private static long INDEX_IMAGEPATH;
    private static long INDEX_ROUTEID;
    private static long INDEX_SINAUPDATETIME;
    private static long INDEX_NOAUTOPAUSE;
    private static long INDEX_USESHOEID;
    /**
     * Position of the last of the 59 columns; initTable adds this column last.
     */
    private static long INDEX_VALID;

    /**
     * Name-to-position map, String keys to Long values, built by validateTable from FIELD_NAMES.
     * It is null before the first validation, and each later validation replaces it with a new map
     * rather than adding to the old one.
     */
    private static Map columnIndices;

    /**
     * The 59 property names, in the same order in which initTable adds the columns. validateTable
     * walks this list and requires each name to resolve to a column, so adding a property means
     * extending this list, initTable, the INDEX_ fields and validateTable together.
     */
    private static final List FIELD_NAMES;
    static {
        // A local list is filled first and only its unmodifiable view is published, so no code
        // outside this block holds a reference that can change it.
        List fieldNames = new ArrayList();
        fieldNames.add("userId");
        fieldNames.add("remoteUserId");
        fieldNames.add("name");
        fieldNames.add("isVoice");
        fieldNames.add("isMafVoice");
        fieldNames.add("sex");
        fieldNames.add("totalStep");
        fieldNames.add("freeRunStep");
        fieldNames.add("mafStep");
        fieldNames.add("launchedCount");
        fieldNames.add("isNewUser");
        fieldNames.add("loginSerial");
        fieldNames.add("email");
        fieldNames.add("birthday");
        fieldNames.add("height");
        fieldNames.add("weight");
        fieldNames.add("healthStatus");
        fieldNames.add("exerciseFrequency");
        fieldNames.add("liveCount");
        fieldNames.add("routeCount");
        fieldNames.add("totalDistance");
        fieldNames.add("freeRunDistance");
        fieldNames.add("mafDistance");
        fieldNames.add("maxMafHeartRate");
        fieldNames.add("totalSportTime");
        fieldNames.add("freeRunSportTime");
        fieldNames.add("mafSportTime");
        fieldNames.add("totalSportCount");
        fieldNames.add("portalCover");
        fieldNames.add("portalCoverPath");
        fieldNames.add("desc");
        fieldNames.add("sinaOpenId");
        fieldNames.add("sinaAccessToken");
        fieldNames.add("sinaUserName");
        fieldNames.add("qqAccessToken");
        fieldNames.add("qqOpenId");
        fieldNames.add("qqUserName");
        fieldNames.add("qqExpiresDate");
        fieldNames.add("wechatAccessToken");
        fieldNames.add("wechatOpenId");
        fieldNames.add("wechatUserName");
        fieldNames.add("wechatExpiresDate");
        fieldNames.add("tencentAccessToken");
        fieldNames.add("tencentOpenId");
        fieldNames.add("tencentUserName");
        fieldNames.add("tencentExpiresDate");
        fieldNames.add("registerDate");
        fieldNames.add("registerValue");
        fieldNames.add("avatarPath");
        fieldNames.add("avatarPathOriginal");
        fieldNames.add("speakerIndex");
        fieldNames.add("distanceUnit");
        fieldNames.add("imageId");
        fieldNames.add("imagePath");
        fieldNames.add("routeId");
        fieldNames.add("sinaUpdatetime");
        fieldNames.add("noAutoPause");
        fieldNames.add("useShoeId");
        fieldNames.add("valid");
        // After wrapping, add or remove calls on FIELD_NAMES throw UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Reads the primary-key string column. realm.checkIfValid() runs before the row is touched, as
     * in every accessor here. An empty result can mean the source held JSON null, because both
     * importers store '' for a null userId.
     */
    @Override
    public String getUserId() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_USERID);
    }

    /**
     * Writes the key column in place. copyOrUpdate and createOrUpdateUsingJsonObject find existing
     * rows by this value, so changing it changes which row a later update carrying the old id will
     * match.
     */
    @Override
    public void setUserId(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_USERID, (String) value);
    }

    /**
     * Unindexed string column. Both JSON importers store '' for an explicit null. When the key is
     * absent the column is not written.
     */
    @Override
    public String getRemoteUserId() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_REMOTEUSERID);
    }

    /**
     * The value goes straight to the row, so it is visible to every other proxy bound to the same
     * row.
     */
    @Override
    public void setRemoteUserId(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_REMOTEUSERID, (String) value);
    }

    /**
     * Reads the name column. initTable gives this column a search index and validateTable requires
     * it to keep one. The index serves lookups only and does not change what this read returns.
     */
    @Override
    public String getName() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_NAME);
    }

    /**
     * Writes the indexed name column. copy and update pass '' here in place of a null source name.
     */
    @Override
    public void setName(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_NAME, (String) value);
    }

    /**
     * Reads an INTEGER column as long and narrows it to int. Values written by setIsVoice always
     * fit. A stored value outside int range would wrap: 2147483648 would read back as -2147483648.
     */
    @Override
    public int getIsVoice() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_ISVOICE);
    }

    /**
     * Widening int to long for the INTEGER column loses nothing, so every int round-trips exactly
     * through getIsVoice.
     */
    @Override
    public void setIsVoice(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_ISVOICE, (long) value);
    }

    /**
     * Same long-to-int narrowing as getIsVoice. A JSON null for this key is skipped by both
     * importers, so the column keeps its previous value instead of being reset.
     */
    @Override
    public int getIsMafVoice() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_ISMAFVOICE);
    }

    /**
     * Stores the int widened to long. Unlike the string setters, no empty-value substitution
     * applies, because an int cannot be null.
     */
    @Override
    public void setIsMafVoice(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_ISMAFVOICE, (long) value);
    }

    /**
     * INTEGER column. The JSONObject importer reads it with getInt, which truncates a fractional
     * number such as 1.7 to 1 before it reaches setSex. The stream importer's nextInt rejects 1.7
     * with NumberFormatException.
     */
    @Override
    public int getSex() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_SEX);
    }

    /**
     * Any int is accepted. No range check is made here or in either importer.
     */
    @Override
    public void setSex(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_SEX, (long) value);
    }

    /**
     * A counter kept as int, so the largest value that survives the set-then-get round trip is
     * 2147483647. The getter's cast is the only conversion applied.
     */
    @Override
    public int getTotalStep() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_TOTALSTEP);
    }

    /**
     * Writes the counter at once. Nothing here adds to the stored value, so a running total must
     * be read, changed and written back by the caller.
     */
    @Override
    public void setTotalStep(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_TOTALSTEP, (long) value);
    }

    /**
     * Narrowed from long like the other int properties. In the JSONObject importer a null or
     * absent freeRunStep key leaves this column as it was.
     */
    @Override
    public int getFreeRunStep() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_FREERUNSTEP);
    }

    @Override
    public void setFreeRunStep(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_FREERUNSTEP, (long) value);
    }

    /**
     * Same INTEGER-to-int read as the other step counters. update copies this value
     * unconditionally, so a 0 in the source object overwrites a stored count.
     */
    @Override
    public int getMafStep() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_MAFSTEP);
    }

    @Override
    public void setMafStep(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_MAFSTEP, (long) value);
    }

    /**
     * INTEGER column read as int. createUsingJsonStream uses nextInt for it, so a JSON value of
     * 3000000000 throws instead of being truncated.
     */
    @Override
    public int getLaunchedCount() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_LAUNCHEDCOUNT);
    }

    /**
     * Stores the widened int. No increment logic exists here; the caller supplies the full new
     * count.
     */
    @Override
    public void setLaunchedCount(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_LAUNCHEDCOUNT, (long) value);
    }

    /**
     * Int-valued column, not a boolean one. A JSON true or false for this key makes getInt throw
     * JSONException in the object importer and makes nextInt throw in the stream importer.
     */
    @Override
    public int getIsNewUser() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_ISNEWUSER);
    }

    @Override
    public void setIsNewUser(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_ISNEWUSER, (long) value);
    }

    /**
     * String column. The object importer reads it with getString, which turns a JSON number into
     * its text, so 7 is stored as "7".
     */
    @Override
    public String getLoginSerial() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_LOGINSERIAL);
    }

    /**
     * Accepts any string. copy and update pass '' in place of a null source value.
     */
    @Override
    public void setLoginSerial(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_LOGINSERIAL, (String) value);
    }

    /**
     * Plain string column with no index and no format check on read or write.
     */
    @Override
    public String getEmail() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_EMAIL);
    }

    /**
     * No validation of the text happens here; whatever string is passed is stored.
     */
    @Override
    public void setEmail(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_EMAIL, (String) value);
    }

    /**
     * Stored as plain text, so no date parsing or checking happens on read or write. Whatever text
     * was written comes back unchanged, including '' from a JSON null.
     */
    @Override
    public String getBirthday() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_BIRTHDAY);
    }

    /**
     * Any text, including an empty string, is stored unchanged; nothing parses it as a date.
     */
    @Override
    public void setBirthday(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_BIRTHDAY, (String) value);
    }

    /**
     * Int-valued INTEGER column. From JSON, getInt truncates 175.9 to 175 in the object importer,
     * while nextInt rejects it in the stream importer.
     */
    @Override
    public int getHeight() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_HEIGHT);
    }

    /**
     * Widened to long for storage. No unit conversion or range check is applied.
     */
    @Override
    public void setHeight(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_HEIGHT, (long) value);
    }

    /**
     * Same INTEGER-to-int handling as getHeight. update always overwrites it from the source
     * object, including with 0.
     */
    @Override
    public int getWeight() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_WEIGHT);
    }

    @Override
    public void setWeight(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_WEIGHT, (long) value);
    }

    /**
     * Int-valued column read through the long getter and narrowed.
     */
    @Override
    public int getHealthStatus() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_HEALTHSTATUS);
    }

    @Override
    public void setHealthStatus(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_HEALTHSTATUS, (long) value);
    }

    /**
     * Int-valued column. A JSON null for this key is skipped by both importers rather than stored
     * as 0.
     */
    @Override
    public int getExerciseFrequency() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_EXERCISEFREQUENCY);
    }

    @Override
    public void setExerciseFrequency(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_EXERCISEFREQUENCY, (long) value);
    }

    /**
     * Narrowed from the INTEGER column. Values set through setLiveCount always fit the int range.
     */
    @Override
    public int getLiveCount() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_LIVECOUNT);
    }

    @Override
    public void setLiveCount(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_LIVECOUNT, (long) value);
    }

    /**
     * Int counter, distinct from the routeId string column further down.
     */
    @Override
    public int getRouteCount() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_ROUTECOUNT);
    }

    @Override
    public void setRouteCount(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_ROUTECOUNT, (long) value);
    }

    /**
     * FLOAT column read with getFloat; the cast changes nothing. The importers read a JSON double
     * and narrow it, so 1234567.89 is stored as 1234567.875, the nearest float.
     */
    @Override
    public float getTotalDistance() {
        this.realm.checkIfValid();
        return (float) this.row.getFloat(this.INDEX_TOTALDISTANCE);
    }

    /**
     * Writes a float directly to the FLOAT column with no conversion.
     */
    @Override
    public void setTotalDistance(float value) {
        this.realm.checkIfValid();
        this.row.setFloat(this.INDEX_TOTALDISTANCE, (float) value);
    }

    /**
     * Same FLOAT storage as getTotalDistance. validateTable rejects the table if this column has
     * any other type.
     */
    @Override
    public float getFreeRunDistance() {
        this.realm.checkIfValid();
        return (float) this.row.getFloat(this.INDEX_FREERUNDISTANCE);
    }

    /**
     * The float is stored as-is. copy and update pass the source's float straight through.
     */
    @Override
    public void setFreeRunDistance(float value) {
        this.realm.checkIfValid();
        this.row.setFloat(this.INDEX_FREERUNDISTANCE, (float) value);
    }

    /**
     * FLOAT column. In createUsingJsonStream, nextDouble accepts an integral JSON value, so 5 is
     * stored as 5.0f.
     */
    @Override
    public float getMafDistance() {
        this.realm.checkIfValid();
        return (float) this.row.getFloat(this.INDEX_MAFDISTANCE);
    }

    /**
     * Stores the float unchanged; there is no rounding step between the argument and the column.
     */
    @Override
    public void setMafDistance(float value) {
        this.realm.checkIfValid();
        this.row.setFloat(this.INDEX_MAFDISTANCE, (float) value);
    }

    /**
     * Int-valued column narrowed from long, like the other int properties.
     */
    @Override
    public int getMaxMafHeartRate() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_MAXMAFHEARTRATE);
    }

    @Override
    public void setMaxMafHeartRate(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_MAXMAFHEARTRATE, (long) value);
    }

    /**
     * Java long held in an INTEGER column with no narrowing, so the full long range round-trips.
     * The importers use getLong and nextLong for it, so 3000000000 is kept whole.
     */
    @Override
    public long getTotalSportTime() {
        this.realm.checkIfValid();
        return (long) this.row.getLong(this.INDEX_TOTALSPORTTIME);
    }

    /**
     * No cast loss: the long goes to setLong unchanged.
     */
    @Override
    public void setTotalSportTime(long value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_TOTALSPORTTIME, (long) value);
    }

    /**
     * Long property like getTotalSportTime. validateTable's message for a wrong type says 'long'
     * even though the required column type is INTEGER.
     */
    @Override
    public long getFreeRunSportTime() {
        this.realm.checkIfValid();
        return (long) this.row.getLong(this.INDEX_FREERUNSPORTTIME);
    }

    @Override
    public void setFreeRunSportTime(long value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_FREERUNSPORTTIME, (long) value);
    }

    /**
     * Same full-range long read as the other sport times.
     */
    @Override
    public long getMafSportTime() {
        this.realm.checkIfValid();
        return (long) this.row.getLong(this.INDEX_MAFSPORTTIME);
    }

    @Override
    public void setMafSportTime(long value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_MAFSPORTTIME, (long) value);
    }

    /**
     * Int-valued count, unlike the three sport times, which are long. JSON values go through
     * getInt or nextInt.
     */
    @Override
    public int getTotalSportCount() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_TOTALSPORTCOUNT);
    }

    @Override
    public void setTotalSportCount(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_TOTALSPORTCOUNT, (long) value);
    }

    /**
     * Int-valued column, separate from the string column portalCoverPath that follows.
     */
    @Override
    public int getPortalCover() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_PORTALCOVER);
    }

    @Override
    public void setPortalCover(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_PORTALCOVER, (long) value);
    }

    /**
     * String column. A JSON null becomes '', so callers cannot tell an explicit null from an empty
     * path.
     */
    @Override
    public String getPortalCoverPath() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_PORTALCOVERPATH);
    }

    @Override
    public void setPortalCoverPath(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_PORTALCOVERPATH, (String) value);
    }

    /**
     * String column; reads return whatever text was stored, with '' for imported nulls.
     */
    @Override
    public String getDesc() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_DESC);
    }

    @Override
    public void setDesc(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_DESC, (String) value);
    }

    /**
     * One of the identity strings kept in plain STRING columns. JSON null is stored as ''. An
     * absent key leaves the column as it was.
     */
    @Override
    public String getSinaOpenId() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_SINAOPENID);
    }

    @Override
    public void setSinaOpenId(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_SINAOPENID, (String) value);
    }

    /**
     * Token string column, read back exactly as stored; the code neither parses it nor checks any
     * expiry.
     */
    @Override
    public String getSinaAccessToken() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_SINAACCESSTOKEN);
    }

    @Override
    public void setSinaAccessToken(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_SINAACCESSTOKEN, (String) value);
    }

    /**
     * User-name string column, handled like the other plain strings.
     */
    @Override
    public String getSinaUserName() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_SINAUSERNAME);
    }

    @Override
    public void setSinaUserName(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_SINAUSERNAME, (String) value);
    }

    /**
     * Token string column. copy and update write '' when the source returns null.
     */
    @Override
    public String getQqAccessToken() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_QQACCESSTOKEN);
    }

    @Override
    public void setQqAccessToken(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_QQACCESSTOKEN, (String) value);
    }

    /**
     * Open-id string column with no index, so looking a row up by this value is not served by a
     * search index.
     */
    @Override
    public String getQqOpenId() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_QQOPENID);
    }

    @Override
    public void setQqOpenId(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_QQOPENID, (String) value);
    }

    /**
     * Plain string column, read without transformation.
     */
    @Override
    public String getQqUserName() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_QQUSERNAME);
    }

    @Override
    public void setQqUserName(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_QQUSERNAME, (String) value);
    }

    /**
     * Expiry value kept as text. No date conversion or comparison is done on read or write.
     */
    @Override
    public String getQqExpiresDate() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_QQEXPIRESDATE);
    }

    @Override
    public void setQqExpiresDate(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_QQEXPIRESDATE, (String) value);
    }

    /**
     * Another token string column; the importers turn a JSON number here into its text.
     */
    @Override
    public String getWechatAccessToken() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_WECHATACCESSTOKEN);
    }

    @Override
    public void setWechatAccessToken(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_WECHATACCESSTOKEN, (String) value);
    }

    /**
     * Open-id string column, stored and returned verbatim.
     */
    @Override
    public String getWechatOpenId() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_WECHATOPENID);
    }

    @Override
    public void setWechatOpenId(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_WECHATOPENID, (String) value);
    }

    /**
     * User-name string column; null sources are stored as ''.
     */
    @Override
    public String getWechatUserName() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_WECHATUSERNAME);
    }

    @Override
    public void setWechatUserName(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_WECHATUSERNAME, (String) value);
    }

    /**
     * Expiry text with no parsing, like the other expiry columns.
     */
    @Override
    public String getWechatExpiresDate() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_WECHATEXPIRESDATE);
    }

    @Override
    public void setWechatExpiresDate(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_WECHATEXPIRESDATE, (String) value);
    }

    /**
     * Token string column, read as stored.
     */
    @Override
    public String getTencentAccessToken() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_TENCENTACCESSTOKEN);
    }

    @Override
    public void setTencentAccessToken(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_TENCENTACCESSTOKEN, (String) value);
    }

    /**
     * Open-id string column, unindexed.
     */
    @Override
    public String getTencentOpenId() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_TENCENTOPENID);
    }

    @Override
    public void setTencentOpenId(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_TENCENTOPENID, (String) value);
    }

    /**
     * User-name string column.
     */
    @Override
    public String getTencentUserName() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_TENCENTUSERNAME);
    }

    @Override
    public void setTencentUserName(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_TENCENTUSERNAME, (String) value);
    }

    /**
     * Expiry stored as text; any ordering or comparison has to parse it outside this class.
     */
    @Override
    public String getTencentExpiresDate() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_TENCENTEXPIRESDATE);
    }

    @Override
    public void setTencentExpiresDate(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_TENCENTEXPIRESDATE, (String) value);
    }

    /**
     * Held as a string column, so no date type is involved and the stored text is returned
     * unchanged.
     */
    @Override
    public String getRegisterDate() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_REGISTERDATE);
    }

    @Override
    public void setRegisterDate(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_REGISTERDATE, (String) value);
    }

    /**
     * String column read verbatim.
     */
    @Override
    public String getRegisterValue() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_REGISTERVALUE);
    }

    @Override
    public void setRegisterValue(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_REGISTERVALUE, (String) value);
    }

    /**
     * Path kept as text. Nothing here checks that it names an existing file.
     */
    @Override
    public String getAvatarPath() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_AVATARPATH);
    }

    @Override
    public void setAvatarPath(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_AVATARPATH, (String) value);
    }

    /**
     * Second path column, handled independently of avatarPath; writing one does not touch the
     * other.
     */
    @Override
    public String getAvatarPathOriginal() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_AVATARPATHORIGINAL);
    }

    @Override
    public void setAvatarPathOriginal(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_AVATARPATHORIGINAL, (String) value);
    }

    /**
     * Int-valued column narrowed from INTEGER. A JSON null for this key is skipped by both
     * importers.
     */
    @Override
    public int getSpeakerIndex() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_SPEAKERINDEX);
    }

    @Override
    public void setSpeakerIndex(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_SPEAKERINDEX, (long) value);
    }

    /**
     * Int-valued column. No translation is applied between the stored number and the returned int.
     */
    @Override
    public int getDistanceUnit() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_DISTANCEUNIT);
    }

    @Override
    public void setDistanceUnit(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_DISTANCEUNIT, (long) value);
    }

    /**
     * Int-valued column, unlike imagePath, which is a string.
     */
    @Override
    public int getImageId() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(this.INDEX_IMAGEID);
    }

    @Override
    public void setImageId(int value) {
        this.realm.checkIfValid();
        this.row.setLong(this.INDEX_IMAGEID, (long) value);
    }

    /**
     * String column. copy and update substitute '' for a null source value.
     */
    @Override
    public String getImagePath() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_IMAGEPATH);
    }

    @Override
    public void setImagePath(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_IMAGEPATH, (String) value);
    }

    /**
     * String column, distinct from the int routeCount column.
     */
    @Override
    public String getRouteId() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_ROUTEID);
    }

    @Override
    public void setRouteId(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_ROUTEID, (String) value);
    }

    /**
     * Kept as text rather than as a number or date, so any time arithmetic has to parse it first.
     */
    @Override
    public String getSinaUpdatetime() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_SINAUPDATETIME);
    }

    @Override
    public void setSinaUpdatetime(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_SINAUPDATETIME, (String) value);
    }

    /**
     * Stored in a STRING column, not INTEGER like the int-valued properties. The object importer's
     * getString turns a JSON true into "true", while the stream importer's nextString throws
     * IllegalStateException for a boolean.
     */
    @Override
    public String getNoAutoPause() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_NOAUTOPAUSE);
    }

    /**
     * Any string, including '', is accepted. No boolean conversion is done.
     */
    @Override
    public void setNoAutoPause(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_NOAUTOPAUSE, (String) value);
    }

    /**
     * String column, independent of the int imageId and routeCount columns.
     */
    @Override
    public String getUseShoeId() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_USESHOEID);
    }

    @Override
    public void setUseShoeId(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_USESHOEID, (String) value);
    }

    /**
     * Last of the 59 columns, a STRING column. The value is text, not a boolean.
     */
    @Override
    public String getValid() {
        this.realm.checkIfValid();
        return (java.lang.String) this.row.getString(this.INDEX_VALID);
    }

    /**
     * Writes the text unchanged. copy and update pass '' for a null source value.
     */
    @Override
    public void setValid(String value) {
        this.realm.checkIfValid();
        this.row.setString(this.INDEX_VALID, (String) value);
    }

    /**
     * Creates class_Users with all 59 columns, the userId primary key and two search indexes when
     * the transaction lacks the table. An existing table is returned as it stands without its
     * columns being examined; validateTable does that. A repeat call takes the early-return path
     * and adds nothing.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are added only when the table does not yet exist.
        if(!transaction.hasTable("class_Users")) {
            // getTable on the missing name yields the empty table that the following calls fill
            // in.
            Table table = transaction.getTable("class_Users");
            // Columns are added in FIELD_NAMES order. validateTable finds positions by name, so it
            // does not rely on this order.
            table.addColumn(ColumnType.STRING, "userId");
            table.addColumn(ColumnType.STRING, "remoteUserId");
            table.addColumn(ColumnType.STRING, "name");
            // The int-valued properties and the three long sport times all use INTEGER columns;
            // only the three distances use FLOAT.
            table.addColumn(ColumnType.INTEGER, "isVoice");
            table.addColumn(ColumnType.INTEGER, "isMafVoice");
            table.addColumn(ColumnType.INTEGER, "sex");
            table.addColumn(ColumnType.INTEGER, "totalStep");
            table.addColumn(ColumnType.INTEGER, "freeRunStep");
            table.addColumn(ColumnType.INTEGER, "mafStep");
            table.addColumn(ColumnType.INTEGER, "launchedCount");
            table.addColumn(ColumnType.INTEGER, "isNewUser");
            table.addColumn(ColumnType.STRING, "loginSerial");
            table.addColumn(ColumnType.STRING, "email");
            table.addColumn(ColumnType.STRING, "birthday");
            table.addColumn(ColumnType.INTEGER, "height");
            table.addColumn(ColumnType.INTEGER, "weight");
            table.addColumn(ColumnType.INTEGER, "healthStatus");
            table.addColumn(ColumnType.INTEGER, "exerciseFrequency");
            table.addColumn(ColumnType.INTEGER, "liveCount");
            table.addColumn(ColumnType.INTEGER, "routeCount");
            // These three FLOAT columns must match the getFloat and setFloat calls in the distance
            // accessors.
            table.addColumn(ColumnType.FLOAT, "totalDistance");
            table.addColumn(ColumnType.FLOAT, "freeRunDistance");
            table.addColumn(ColumnType.FLOAT, "mafDistance");
            table.addColumn(ColumnType.INTEGER, "maxMafHeartRate");
            // Long properties share the INTEGER column type with the int ones; only the Java
            // accessors differ.
            table.addColumn(ColumnType.INTEGER, "totalSportTime");
            table.addColumn(ColumnType.INTEGER, "freeRunSportTime");
            table.addColumn(ColumnType.INTEGER, "mafSportTime");
            table.addColumn(ColumnType.INTEGER, "totalSportCount");
            table.addColumn(ColumnType.INTEGER, "portalCover");
            table.addColumn(ColumnType.STRING, "portalCoverPath");
            table.addColumn(ColumnType.STRING, "desc");
            table.addColumn(ColumnType.STRING, "sinaOpenId");
            table.addColumn(ColumnType.STRING, "sinaAccessToken");
            table.addColumn(ColumnType.STRING, "sinaUserName");
            table.addColumn(ColumnType.STRING, "qqAccessToken");
            table.addColumn(ColumnType.STRING, "qqOpenId");
            table.addColumn(ColumnType.STRING, "qqUserName");
            table.addColumn(ColumnType.STRING, "qqExpiresDate");
            table.addColumn(ColumnType.STRING, "wechatAccessToken");
            table.addColumn(ColumnType.STRING, "wechatOpenId");
            table.addColumn(ColumnType.STRING, "wechatUserName");
            table.addColumn(ColumnType.STRING, "wechatExpiresDate");
            table.addColumn(ColumnType.STRING, "tencentAccessToken");
            table.addColumn(ColumnType.STRING, "tencentOpenId");
            table.addColumn(ColumnType.STRING, "tencentUserName");
            table.addColumn(ColumnType.STRING, "tencentExpiresDate");
            table.addColumn(ColumnType.STRING, "registerDate");
            table.addColumn(ColumnType.STRING, "registerValue");
            table.addColumn(ColumnType.STRING, "avatarPath");
            table.addColumn(ColumnType.STRING, "avatarPathOriginal");
            table.addColumn(ColumnType.INTEGER, "speakerIndex");
            table.addColumn(ColumnType.INTEGER, "distanceUnit");
            table.addColumn(ColumnType.INTEGER, "imageId");
            table.addColumn(ColumnType.STRING, "imagePath");
            table.addColumn(ColumnType.STRING, "routeId");
            table.addColumn(ColumnType.STRING, "sinaUpdatetime");
            table.addColumn(ColumnType.STRING, "noAutoPause");
            table.addColumn(ColumnType.STRING, "useShoeId");
            table.addColumn(ColumnType.STRING, "valid");
            // Search indexes are added on userId and name only. validateTable later rejects a
            // table where either is missing.
            table.addSearchIndex(table.getColumnIndex("userId"));
            table.addSearchIndex(table.getColumnIndex("name"));
            // userId becomes the primary key. copyOrUpdate and createOrUpdateUsingJsonObject find
            // rows through table.getPrimaryKey(), and validateTable requires this column to be the
            // key.
            table.setPrimaryKey("userId");
            return table;
        }
        // An existing table is returned unchanged, even if its columns differ from those listed
        // above.
        return transaction.getTable("class_Users");
    }

    /**
     * Checks an existing class_Users against the expected schema and fills the shared position
     * state along the way. Each mismatch throws RealmMigrationNeededException with the realm path,
     * so only the first problem found is reported. It must finish before any accessor runs, since
     * accessors read the INDEX_ fields it sets.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        // A missing table is reported before anything else is checked.
        if (!transaction.hasTable("class_Users")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Users class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Users");
        // The count must be exactly 59. One extra column gives the message 'expected 59 but was
        // 60', and a table with fewer columns fails here before any name is checked.
        if (table.getColumnCount() != 59) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 59 but was " + table.getColumnCount());
        }
        // Snapshot of name to type for every column, read by position from 0 to 58. The fixed
        // bound matches the table because the count check above has passed.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 59; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // A fresh map is assigned before any lookup, replacing whatever an earlier validation
        // stored.
        columnIndices = new HashMap<String, Long>();

        // Each name in FIELD_NAMES must resolve. getColumnIndex returns -1 for an unknown name,
        // and that -1 becomes an exception naming the field. The cast is needed because
        // FIELD_NAMES is a raw List.
        for(String fieldName : (List<String>) getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Users");
            }
            columnIndices.put(fieldName, index);
        }

        // The static positions used by every getter and setter are set here by name, so a table
        // whose columns were added in another order still maps correctly. They are assigned before
        // the type checks below run.
        INDEX_USERID = table.getColumnIndex("userId");
        INDEX_REMOTEUSERID = table.getColumnIndex("remoteUserId");
        INDEX_NAME = table.getColumnIndex("name");
        INDEX_ISVOICE = table.getColumnIndex("isVoice");
        INDEX_ISMAFVOICE = table.getColumnIndex("isMafVoice");
        INDEX_SEX = table.getColumnIndex("sex");
        INDEX_TOTALSTEP = table.getColumnIndex("totalStep");
        INDEX_FREERUNSTEP = table.getColumnIndex("freeRunStep");
        INDEX_MAFSTEP = table.getColumnIndex("mafStep");
        INDEX_LAUNCHEDCOUNT = table.getColumnIndex("launchedCount");
        INDEX_ISNEWUSER = table.getColumnIndex("isNewUser");
        INDEX_LOGINSERIAL = table.getColumnIndex("loginSerial");
        INDEX_EMAIL = table.getColumnIndex("email");
        INDEX_BIRTHDAY = table.getColumnIndex("birthday");
        INDEX_HEIGHT = table.getColumnIndex("height");
        INDEX_WEIGHT = table.getColumnIndex("weight");
        INDEX_HEALTHSTATUS = table.getColumnIndex("healthStatus");
        INDEX_EXERCISEFREQUENCY = table.getColumnIndex("exerciseFrequency");
        INDEX_LIVECOUNT = table.getColumnIndex("liveCount");
        INDEX_ROUTECOUNT = table.getColumnIndex("routeCount");
        INDEX_TOTALDISTANCE = table.getColumnIndex("totalDistance");
        INDEX_FREERUNDISTANCE = table.getColumnIndex("freeRunDistance");
        INDEX_MAFDISTANCE = table.getColumnIndex("mafDistance");
        INDEX_MAXMAFHEARTRATE = table.getColumnIndex("maxMafHeartRate");
        INDEX_TOTALSPORTTIME = table.getColumnIndex("totalSportTime");
        INDEX_FREERUNSPORTTIME = table.getColumnIndex("freeRunSportTime");
        INDEX_MAFSPORTTIME = table.getColumnIndex("mafSportTime");
        INDEX_TOTALSPORTCOUNT = table.getColumnIndex("totalSportCount");
        INDEX_PORTALCOVER = table.getColumnIndex("portalCover");
        INDEX_PORTALCOVERPATH = table.getColumnIndex("portalCoverPath");
        INDEX_DESC = table.getColumnIndex("desc");
        INDEX_SINAOPENID = table.getColumnIndex("sinaOpenId");
        INDEX_SINAACCESSTOKEN = table.getColumnIndex("sinaAccessToken");
        INDEX_SINAUSERNAME = table.getColumnIndex("sinaUserName");
        INDEX_QQACCESSTOKEN = table.getColumnIndex("qqAccessToken");
        INDEX_QQOPENID = table.getColumnIndex("qqOpenId");
        INDEX_QQUSERNAME = table.getColumnIndex("qqUserName");
        INDEX_QQEXPIRESDATE = table.getColumnIndex("qqExpiresDate");
        INDEX_WECHATACCESSTOKEN = table.getColumnIndex("wechatAccessToken");
        INDEX_WECHATOPENID = table.getColumnIndex("wechatOpenId");
        INDEX_WECHATUSERNAME = table.getColumnIndex("wechatUserName");
        INDEX_WECHATEXPIRESDATE = table.getColumnIndex("wechatExpiresDate");
        INDEX_TENCENTACCESSTOKEN = table.getColumnIndex("tencentAccessToken");
        INDEX_TENCENTOPENID = table.getColumnIndex("tencentOpenId");
        INDEX_TENCENTUSERNAME = table.getColumnIndex("tencentUserName");
        INDEX_TENCENTEXPIRESDATE = table.getColumnIndex("tencentExpiresDate");
        INDEX_REGISTERDATE = table.getColumnIndex("registerDate");
        INDEX_REGISTERVALUE = table.getColumnIndex("registerValue");
        INDEX_AVATARPATH = table.getColumnIndex("avatarPath");
        INDEX_AVATARPATHORIGINAL = table.getColumnIndex("avatarPathOriginal");
        INDEX_SPEAKERINDEX = table.getColumnIndex("speakerIndex");
        INDEX_DISTANCEUNIT = table.getColumnIndex("distanceUnit");
        INDEX_IMAGEID = table.getColumnIndex("imageId");
        INDEX_IMAGEPATH = table.getColumnIndex("imagePath");
        INDEX_ROUTEID = table.getColumnIndex("routeId");
        INDEX_SINAUPDATETIME = table.getColumnIndex("sinaUpdatetime");
        INDEX_NOAUTOPAUSE = table.getColumnIndex("noAutoPause");
        INDEX_USESHOEID = table.getColumnIndex("useShoeId");
        INDEX_VALID = table.getColumnIndex("valid");

        // From here each column's stored type is matched to its Java property: STRING for String,
        // INTEGER for int and long, FLOAT for float.
        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'userId'");
        }
        if (columnTypes.get("userId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'userId'");
        }
        // userId must be the table's primary-key column. Positions are compared, so a table keyed
        // on any other column fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("userId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'userId'");
        }
        // The key column must also carry a search index, as initTable adds.
        if (!table.hasSearchIndex(table.getColumnIndex("userId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'userId'");
        }
        if (!columnTypes.containsKey("remoteUserId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'remoteUserId'");
        }
        if (columnTypes.get("remoteUserId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'remoteUserId'");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name'");
        }
        if (columnTypes.get("name") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name'");
        }
        // name is the only other column that must carry a search index.
        if (!table.hasSearchIndex(table.getColumnIndex("name"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'name'");
        }
        if (!columnTypes.containsKey("isVoice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isVoice'");
        }
        if (columnTypes.get("isVoice") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'isVoice'");
        }
        if (!columnTypes.containsKey("isMafVoice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isMafVoice'");
        }
        if (columnTypes.get("isMafVoice") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'isMafVoice'");
        }
        if (!columnTypes.containsKey("sex")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sex'");
        }
        if (columnTypes.get("sex") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'sex'");
        }
        if (!columnTypes.containsKey("totalStep")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'totalStep'");
        }
        if (columnTypes.get("totalStep") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'totalStep'");
        }
        if (!columnTypes.containsKey("freeRunStep")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'freeRunStep'");
        }
        if (columnTypes.get("freeRunStep") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'freeRunStep'");
        }
        if (!columnTypes.containsKey("mafStep")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mafStep'");
        }
        if (columnTypes.get("mafStep") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'mafStep'");
        }
        if (!columnTypes.containsKey("launchedCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'launchedCount'");
        }
        if (columnTypes.get("launchedCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'launchedCount'");
        }
        if (!columnTypes.containsKey("isNewUser")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isNewUser'");
        }
        if (columnTypes.get("isNewUser") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'isNewUser'");
        }
        if (!columnTypes.containsKey("loginSerial")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'loginSerial'");
        }
        if (columnTypes.get("loginSerial") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'loginSerial'");
        }
        if (!columnTypes.containsKey("email")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'email'");
        }
        if (columnTypes.get("email") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'email'");
        }
        if (!columnTypes.containsKey("birthday")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'birthday'");
        }
        if (columnTypes.get("birthday") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'birthday'");
        }
        if (!columnTypes.containsKey("height")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'height'");
        }
        if (columnTypes.get("height") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'height'");
        }
        if (!columnTypes.containsKey("weight")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'weight'");
        }
        if (columnTypes.get("weight") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'weight'");
        }
        if (!columnTypes.containsKey("healthStatus")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'healthStatus'");
        }
        if (columnTypes.get("healthStatus") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'healthStatus'");
        }
        if (!columnTypes.containsKey("exerciseFrequency")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'exerciseFrequency'");
        }
        if (columnTypes.get("exerciseFrequency") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'exerciseFrequency'");
        }
        if (!columnTypes.containsKey("liveCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'liveCount'");
        }
        if (columnTypes.get("liveCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'liveCount'");
        }
        if (!columnTypes.containsKey("routeCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'routeCount'");
        }
        if (columnTypes.get("routeCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'routeCount'");
        }
        if (!columnTypes.containsKey("totalDistance")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'totalDistance'");
        }
        // Distances must be FLOAT columns to match getFloat and setFloat in the accessors.
        if (columnTypes.get("totalDistance") != ColumnType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'totalDistance'");
        }
        if (!columnTypes.containsKey("freeRunDistance")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'freeRunDistance'");
        }
        if (columnTypes.get("freeRunDistance") != ColumnType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'freeRunDistance'");
        }
        if (!columnTypes.containsKey("mafDistance")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mafDistance'");
        }
        if (columnTypes.get("mafDistance") != ColumnType.FLOAT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'float' for field 'mafDistance'");
        }
        if (!columnTypes.containsKey("maxMafHeartRate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'maxMafHeartRate'");
        }
        if (columnTypes.get("maxMafHeartRate") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'maxMafHeartRate'");
        }
        if (!columnTypes.containsKey("totalSportTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'totalSportTime'");
        }
        // The message says 'long' because the Java property is long, though the required column
        // type is INTEGER, as for the int properties.
        if (columnTypes.get("totalSportTime") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'totalSportTime'");
        }
        if (!columnTypes.containsKey("freeRunSportTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'freeRunSportTime'");
        }
        if (columnTypes.get("freeRunSportTime") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'freeRunSportTime'");
        }
        if (!columnTypes.containsKey("mafSportTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mafSportTime'");
        }
        if (columnTypes.get("mafSportTime") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'mafSportTime'");
        }
        if (!columnTypes.containsKey("totalSportCount")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'totalSportCount'");
        }
        if (columnTypes.get("totalSportCount") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'totalSportCount'");
        }
        if (!columnTypes.containsKey("portalCover")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'portalCover'");
        }
        if (columnTypes.get("portalCover") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'portalCover'");
        }
        if (!columnTypes.containsKey("portalCoverPath")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'portalCoverPath'");
        }
        if (columnTypes.get("portalCoverPath") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'portalCoverPath'");
        }
        if (!columnTypes.containsKey("desc")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'desc'");
        }
        if (columnTypes.get("desc") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'desc'");
        }
        if (!columnTypes.containsKey("sinaOpenId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sinaOpenId'");
        }
        if (columnTypes.get("sinaOpenId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sinaOpenId'");
        }
        if (!columnTypes.containsKey("sinaAccessToken")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sinaAccessToken'");
        }
        if (columnTypes.get("sinaAccessToken") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sinaAccessToken'");
        }
        if (!columnTypes.containsKey("sinaUserName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sinaUserName'");
        }
        if (columnTypes.get("sinaUserName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sinaUserName'");
        }
        if (!columnTypes.containsKey("qqAccessToken")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'qqAccessToken'");
        }
        if (columnTypes.get("qqAccessToken") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'qqAccessToken'");
        }
        if (!columnTypes.containsKey("qqOpenId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'qqOpenId'");
        }
        if (columnTypes.get("qqOpenId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'qqOpenId'");
        }
        if (!columnTypes.containsKey("qqUserName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'qqUserName'");
        }
        if (columnTypes.get("qqUserName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'qqUserName'");
        }
        if (!columnTypes.containsKey("qqExpiresDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'qqExpiresDate'");
        }
        if (columnTypes.get("qqExpiresDate") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'qqExpiresDate'");
        }
        if (!columnTypes.containsKey("wechatAccessToken")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'wechatAccessToken'");
        }
        if (columnTypes.get("wechatAccessToken") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'wechatAccessToken'");
        }
        if (!columnTypes.containsKey("wechatOpenId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'wechatOpenId'");
        }
        if (columnTypes.get("wechatOpenId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'wechatOpenId'");
        }
        if (!columnTypes.containsKey("wechatUserName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'wechatUserName'");
        }
        if (columnTypes.get("wechatUserName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'wechatUserName'");
        }
        if (!columnTypes.containsKey("wechatExpiresDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'wechatExpiresDate'");
        }
        if (columnTypes.get("wechatExpiresDate") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'wechatExpiresDate'");
        }
        if (!columnTypes.containsKey("tencentAccessToken")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tencentAccessToken'");
        }
        if (columnTypes.get("tencentAccessToken") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tencentAccessToken'");
        }
        if (!columnTypes.containsKey("tencentOpenId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tencentOpenId'");
        }
        if (columnTypes.get("tencentOpenId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tencentOpenId'");
        }
        if (!columnTypes.containsKey("tencentUserName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tencentUserName'");
        }
        if (columnTypes.get("tencentUserName") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tencentUserName'");
        }
        if (!columnTypes.containsKey("tencentExpiresDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tencentExpiresDate'");
        }
        if (columnTypes.get("tencentExpiresDate") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tencentExpiresDate'");
        }
        if (!columnTypes.containsKey("registerDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'registerDate'");
        }
        if (columnTypes.get("registerDate") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'registerDate'");
        }
        if (!columnTypes.containsKey("registerValue")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'registerValue'");
        }
        if (columnTypes.get("registerValue") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'registerValue'");
        }
        if (!columnTypes.containsKey("avatarPath")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'avatarPath'");
        }
        if (columnTypes.get("avatarPath") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'avatarPath'");
        }
        if (!columnTypes.containsKey("avatarPathOriginal")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'avatarPathOriginal'");
        }
        if (columnTypes.get("avatarPathOriginal") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'avatarPathOriginal'");
        }
        if (!columnTypes.containsKey("speakerIndex")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'speakerIndex'");
        }
        if (columnTypes.get("speakerIndex") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'speakerIndex'");
        }
        if (!columnTypes.containsKey("distanceUnit")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'distanceUnit'");
        }
        if (columnTypes.get("distanceUnit") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'distanceUnit'");
        }
        if (!columnTypes.containsKey("imageId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'imageId'");
        }
        if (columnTypes.get("imageId") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'imageId'");
        }
        if (!columnTypes.containsKey("imagePath")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'imagePath'");
        }
        if (columnTypes.get("imagePath") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'imagePath'");
        }
        if (!columnTypes.containsKey("routeId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'routeId'");
        }
        if (columnTypes.get("routeId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'routeId'");
        }
        if (!columnTypes.containsKey("sinaUpdatetime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sinaUpdatetime'");
        }
        if (columnTypes.get("sinaUpdatetime") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sinaUpdatetime'");
        }
        if (!columnTypes.containsKey("noAutoPause")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'noAutoPause'");
        }
        // This column must be STRING, matching the String accessors, even though its values may
        // look boolean.
        if (columnTypes.get("noAutoPause") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'noAutoPause'");
        }
        if (!columnTypes.containsKey("useShoeId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'useShoeId'");
        }
        if (columnTypes.get("useShoeId") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'useShoeId'");
        }
        if (!columnTypes.containsKey("valid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'valid'");
        }
        // Last check. Returning normally means every column exists with the expected type and the
        // key and both indexes are in place.
        if (columnTypes.get("valid") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'valid'");
        }
    }

    /**
     * Returns the same literal that initTable and validateTable use, so the three must change
     * together.
     */
    public static String getTableName() {
        return "class_Users";
    }

    /**
     * Returns the shared unmodifiable list; it is never null because the static block builds it at
     * class load.
     */
    public static List getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the static map itself, which is null before the first validateTable call and is
     * replaced on each later one.
     */
    public static Map getColumnIndices() {
        return columnIndices;
    }

    /**
     * Writes one JSON object into the table. With update set and a userId matching a row, that row
     * is rewritten; otherwise a new object is created. Only keys present in the JSON are written,
     * so on an update every other column keeps its stored value. A conversion error is thrown as
     * JSONException after earlier fields have already been written.
     */
    public static User createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        User obj = null;
        // The lookup runs only when update is true. With update false a new object is always
        // created, even if a row with the same userId exists.
        if (update) {
            Table table = realm.getTable(User.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is true for both an absent key and an explicit null, so either
            // case skips the lookup and leads to a new object.
            if (!json.isNull("userId")) {
                // findFirstString returns the first row whose key column equals the value, or -1.
                // The JSON value goes through getString, so a numeric id 42 is looked up as "42".
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("userId"));
                if (rowIndex != -1L) {
                    // The proxy is built directly and bound to the matched row by setting realm
                    // and row, rather than through createObject.
                    obj = new UsersRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false, when userId was null or absent, or when no row matched.
        if (obj == null) {
            obj = realm.createObject(User.class);
        }
        // String keys use has and then isNull. An absent key leaves the column alone, an explicit
        // null stores '', and any other value is stored as its text. On the update path this
        // rewrites userId with the value it was matched on.
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                obj.setUserId("");
            } else {
                obj.setUserId((String) json.getString("userId"));
            }
        }
        if (json.has("remoteUserId")) {
            if (json.isNull("remoteUserId")) {
                obj.setRemoteUserId("");
            } else {
                obj.setRemoteUserId((String) json.getString("remoteUserId"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.setName("");
            } else {
                obj.setName((String) json.getString("name"));
            }
        }
        // Number keys use only isNull, which is also true for an absent key, so absent and null
        // both leave the column unchanged. getInt truncates a fraction, so 3.9 becomes 3, and
        // throws JSONException for non-numeric text.
        if (!json.isNull("isVoice")) {
            obj.setIsVoice((int) json.getInt("isVoice"));
        }
        if (!json.isNull("isMafVoice")) {
            obj.setIsMafVoice((int) json.getInt("isMafVoice"));
        }
        if (!json.isNull("sex")) {
            obj.setSex((int) json.getInt("sex"));
        }
        if (!json.isNull("totalStep")) {
            obj.setTotalStep((int) json.getInt("totalStep"));
        }
        if (!json.isNull("freeRunStep")) {
            obj.setFreeRunStep((int) json.getInt("freeRunStep"));
        }
        if (!json.isNull("mafStep")) {
            obj.setMafStep((int) json.getInt("mafStep"));
        }
        if (!json.isNull("launchedCount")) {
            obj.setLaunchedCount((int) json.getInt("launchedCount"));
        }
        if (!json.isNull("isNewUser")) {
            obj.setIsNewUser((int) json.getInt("isNewUser"));
        }
        // Back to string handling: has separates an absent key, which is skipped, from an explicit
        // null, which is stored as ''.
        if (json.has("loginSerial")) {
            if (json.isNull("loginSerial")) {
                obj.setLoginSerial("");
            } else {
                obj.setLoginSerial((String) json.getString("loginSerial"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                obj.setEmail("");
            } else {
                obj.setEmail((String) json.getString("email"));
            }
        }
        if (json.has("birthday")) {
            if (json.isNull("birthday")) {
                obj.setBirthday("");
            } else {
                obj.setBirthday((String) json.getString("birthday"));
            }
        }
        if (!json.isNull("height")) {
            obj.setHeight((int) json.getInt("height"));
        }
        if (!json.isNull("weight")) {
            obj.setWeight((int) json.getInt("weight"));
        }
        if (!json.isNull("healthStatus")) {
            obj.setHealthStatus((int) json.getInt("healthStatus"));
        }
        if (!json.isNull("exerciseFrequency")) {
            obj.setExerciseFrequency((int) json.getInt("exerciseFrequency"));
        }
        if (!json.isNull("liveCount")) {
            obj.setLiveCount((int) json.getInt("liveCount"));
        }
        if (!json.isNull("routeCount")) {
            obj.setRouteCount((int) json.getInt("routeCount"));
        }
        // Distances are read as double and narrowed to float, so precision beyond about seven
        // significant digits is lost; 1234567.89 becomes 1234567.875.
        if (!json.isNull("totalDistance")) {
            obj.setTotalDistance((float) json.getDouble("totalDistance"));
        }
        if (!json.isNull("freeRunDistance")) {
            obj.setFreeRunDistance((float) json.getDouble("freeRunDistance"));
        }
        if (!json.isNull("mafDistance")) {
            obj.setMafDistance((float) json.getDouble("mafDistance"));
        }
        if (!json.isNull("maxMafHeartRate")) {
            obj.setMaxMafHeartRate((int) json.getInt("maxMafHeartRate"));
        }
        // Sport times use getLong, so values past the int range, such as 3000000000, are kept
        // whole instead of wrapping.
        if (!json.isNull("totalSportTime")) {
            obj.setTotalSportTime((long) json.getLong("totalSportTime"));
        }
        if (!json.isNull("freeRunSportTime")) {
            obj.setFreeRunSportTime((long) json.getLong("freeRunSportTime"));
        }
        if (!json.isNull("mafSportTime")) {
            obj.setMafSportTime((long) json.getLong("mafSportTime"));
        }
        if (!json.isNull("totalSportCount")) {
            obj.setTotalSportCount((int) json.getInt("totalSportCount"));
        }
        if (!json.isNull("portalCover")) {
            obj.setPortalCover((int) json.getInt("portalCover"));
        }
        // From here the remaining strings follow the same rule as userId: absent means untouched,
        // null means ''.
        if (json.has("portalCoverPath")) {
            if (json.isNull("portalCoverPath")) {
                obj.setPortalCoverPath("");
            } else {
                obj.setPortalCoverPath((String) json.getString("portalCoverPath"));
            }
        }
        if (json.has("desc")) {
            if (json.isNull("desc")) {
                obj.setDesc("");
            } else {
                obj.setDesc((String) json.getString("desc"));
            }
        }
        if (json.has("sinaOpenId")) {
            if (json.isNull("sinaOpenId")) {
                obj.setSinaOpenId("");
            } else {
                obj.setSinaOpenId((String) json.getString("sinaOpenId"));
            }
        }
        if (json.has("sinaAccessToken")) {
            if (json.isNull("sinaAccessToken")) {
                obj.setSinaAccessToken("");
            } else {
                obj.setSinaAccessToken((String) json.getString("sinaAccessToken"));
            }
        }
        if (json.has("sinaUserName")) {
            if (json.isNull("sinaUserName")) {
                obj.setSinaUserName("");
            } else {
                obj.setSinaUserName((String) json.getString("sinaUserName"));
            }
        }
        if (json.has("qqAccessToken")) {
            if (json.isNull("qqAccessToken")) {
                obj.setQqAccessToken("");
            } else {
                obj.setQqAccessToken((String) json.getString("qqAccessToken"));
            }
        }
        if (json.has("qqOpenId")) {
            if (json.isNull("qqOpenId")) {
                obj.setQqOpenId("");
            } else {
                obj.setQqOpenId((String) json.getString("qqOpenId"));
            }
        }
        if (json.has("qqUserName")) {
            if (json.isNull("qqUserName")) {
                obj.setQqUserName("");
            } else {
                obj.setQqUserName((String) json.getString("qqUserName"));
            }
        }
        if (json.has("qqExpiresDate")) {
            if (json.isNull("qqExpiresDate")) {
                obj.setQqExpiresDate("");
            } else {
                obj.setQqExpiresDate((String) json.getString("qqExpiresDate"));
            }
        }
        if (json.has("wechatAccessToken")) {
            if (json.isNull("wechatAccessToken")) {
                obj.setWechatAccessToken("");
            } else {
                obj.setWechatAccessToken((String) json.getString("wechatAccessToken"));
            }
        }
        if (json.has("wechatOpenId")) {
            if (json.isNull("wechatOpenId")) {
                obj.setWechatOpenId("");
            } else {
                obj.setWechatOpenId((String) json.getString("wechatOpenId"));
            }
        }
        if (json.has("wechatUserName")) {
            if (json.isNull("wechatUserName")) {
                obj.setWechatUserName("");
            } else {
                obj.setWechatUserName((String) json.getString("wechatUserName"));
            }
        }
        if (json.has("wechatExpiresDate")) {
            if (json.isNull("wechatExpiresDate")) {
                obj.setWechatExpiresDate("");
            } else {
                obj.setWechatExpiresDate((String) json.getString("wechatExpiresDate"));
            }
        }
        if (json.has("tencentAccessToken")) {
            if (json.isNull("tencentAccessToken")) {
                obj.setTencentAccessToken("");
            } else {
                obj.setTencentAccessToken((String) json.getString("tencentAccessToken"));
            }
        }
        if (json.has("tencentOpenId")) {
            if (json.isNull("tencentOpenId")) {
                obj.setTencentOpenId("");
            } else {
                obj.setTencentOpenId((String) json.getString("tencentOpenId"));
            }
        }
        if (json.has("tencentUserName")) {
            if (json.isNull("tencentUserName")) {
                obj.setTencentUserName("");
            } else {
                obj.setTencentUserName((String) json.getString("tencentUserName"));
            }
        }
        if (json.has("tencentExpiresDate")) {
            if (json.isNull("tencentExpiresDate")) {
                obj.setTencentExpiresDate("");
            } else {
                obj.setTencentExpiresDate((String) json.getString("tencentExpiresDate"));
            }
        }
        if (json.has("registerDate")) {
            if (json.isNull("registerDate")) {
                obj.setRegisterDate("");
            } else {
                obj.setRegisterDate((String) json.getString("registerDate"));
            }
        }
        if (json.has("registerValue")) {
            if (json.isNull("registerValue")) {
                obj.setRegisterValue("");
            } else {
                obj.setRegisterValue((String) json.getString("registerValue"));
            }
        }
        if (json.has("avatarPath")) {
            if (json.isNull("avatarPath")) {
                obj.setAvatarPath("");
            } else {
                obj.setAvatarPath((String) json.getString("avatarPath"));
            }
        }
        if (json.has("avatarPathOriginal")) {
            if (json.isNull("avatarPathOriginal")) {
                obj.setAvatarPathOriginal("");
            } else {
                obj.setAvatarPathOriginal((String) json.getString("avatarPathOriginal"));
            }
        }
        // These three int keys use the same isNull-only test as the earlier numbers, so nulls are
        // skipped rather than stored as 0.
        if (!json.isNull("speakerIndex")) {
            obj.setSpeakerIndex((int) json.getInt("speakerIndex"));
        }
        if (!json.isNull("distanceUnit")) {
            obj.setDistanceUnit((int) json.getInt("distanceUnit"));
        }
        if (!json.isNull("imageId")) {
            obj.setImageId((int) json.getInt("imageId"));
        }
        if (json.has("imagePath")) {
            if (json.isNull("imagePath")) {
                obj.setImagePath("");
            } else {
                obj.setImagePath((String) json.getString("imagePath"));
            }
        }
        if (json.has("routeId")) {
            if (json.isNull("routeId")) {
                obj.setRouteId("");
            } else {
                obj.setRouteId((String) json.getString("routeId"));
            }
        }
        if (json.has("sinaUpdatetime")) {
            if (json.isNull("sinaUpdatetime")) {
                obj.setSinaUpdatetime("");
            } else {
                obj.setSinaUpdatetime((String) json.getString("sinaUpdatetime"));
            }
        }
        if (json.has("noAutoPause")) {
            if (json.isNull("noAutoPause")) {
                obj.setNoAutoPause("");
            } else {
                obj.setNoAutoPause((String) json.getString("noAutoPause"));
            }
        }
        if (json.has("useShoeId")) {
            if (json.isNull("useShoeId")) {
                obj.setUseShoeId("");
            } else {
                obj.setUseShoeId((String) json.getString("useShoeId"));
            }
        }
        if (json.has("valid")) {
            if (json.isNull("valid")) {
                obj.setValid("");
            } else {
                obj.setValid((String) json.getString("valid"));
            }
        }
        // Returns the managed object, either the matched row's proxy or the newly created one.
        return obj;
    }

    /**
     * Reads a single JSON object from the stream into a newly created row. Unlike the JSONObject
     * variant it never looks for an existing row, so it has no update mode. The reader must be at
     * the start of an object, and on return it sits just past that object's closing brace.
     */
    public static User createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row is created before any input is read, so fields are written one by one as their
        // keys arrive.
        User obj = realm.createObject(User.class);
        reader.beginObject();
        // Keys are handled in the order they arrive. A repeated key is written again, so its last
        // value wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId")) {
                // peek detects null without consuming it. skipValue then consumes the null so that
                // the next nextName call lines up.
                if (reader.peek() == JsonToken.NULL) {
                    obj.setUserId("");
                    reader.skipValue();
                } else {
                    // nextString also accepts a JSON number and returns its text, so 42 becomes
                    // "42". Booleans, arrays and objects make it throw IllegalStateException.
                    obj.setUserId((String) reader.nextString());
                }
            } else if (name.equals("remoteUserId")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setRemoteUserId("");
                    reader.skipValue();
                } else {
                    obj.setRemoteUserId((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setName("");
                    reader.skipValue();
                } else {
                    obj.setName((String) reader.nextString());
                }
            } else if (name.equals("isVoice") && reader.peek() != JsonToken.NULL) {
                // nextInt throws NumberFormatException for a value that is not an exact int, such
                // as 2.5 or 3000000000, rather than truncating it.
                obj.setIsVoice((int) reader.nextInt());
            } else if (name.equals("isMafVoice") && reader.peek() != JsonToken.NULL) {
                obj.setIsMafVoice((int) reader.nextInt());
            } else if (name.equals("sex") && reader.peek() != JsonToken.NULL) {
                obj.setSex((int) reader.nextInt());
            } else if (name.equals("totalStep") && reader.peek() != JsonToken.NULL) {
                obj.setTotalStep((int) reader.nextInt());
            } else if (name.equals("freeRunStep") && reader.peek() != JsonToken.NULL) {
                obj.setFreeRunStep((int) reader.nextInt());
            } else if (name.equals("mafStep") && reader.peek() != JsonToken.NULL) {
                obj.setMafStep((int) reader.nextInt());
            } else if (name.equals("launchedCount") && reader.peek() != JsonToken.NULL) {
                obj.setLaunchedCount((int) reader.nextInt());
            } else if (name.equals("isNewUser") && reader.peek() != JsonToken.NULL) {
                obj.setIsNewUser((int) reader.nextInt());
            } else if (name.equals("loginSerial")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setLoginSerial("");
                    reader.skipValue();
                } else {
                    obj.setLoginSerial((String) reader.nextString());
                }
            } else if (name.equals("email")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setEmail("");
                    reader.skipValue();
                } else {
                    obj.setEmail((String) reader.nextString());
                }
            } else if (name.equals("birthday")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setBirthday("");
                    reader.skipValue();
                } else {
                    obj.setBirthday((String) reader.nextString());
                }
            } else if (name.equals("height") && reader.peek() != JsonToken.NULL) {
                obj.setHeight((int) reader.nextInt());
            } else if (name.equals("weight") && reader.peek() != JsonToken.NULL) {
                obj.setWeight((int) reader.nextInt());
            } else if (name.equals("healthStatus") && reader.peek() != JsonToken.NULL) {
                obj.setHealthStatus((int) reader.nextInt());
            } else if (name.equals("exerciseFrequency") && reader.peek() != JsonToken.NULL) {
                obj.setExerciseFrequency((int) reader.nextInt());
            } else if (name.equals("liveCount") && reader.peek() != JsonToken.NULL) {
                obj.setLiveCount((int) reader.nextInt());
            } else if (name.equals("routeCount") && reader.peek() != JsonToken.NULL) {
                obj.setRouteCount((int) reader.nextInt());
            } else if (name.equals("totalDistance") && reader.peek() != JsonToken.NULL) {
                // nextDouble also accepts an integral value, so 5 is stored as 5.0f after
                // narrowing to float.
                obj.setTotalDistance((float) reader.nextDouble());
            } else if (name.equals("freeRunDistance") && reader.peek() != JsonToken.NULL) {
                obj.setFreeRunDistance((float) reader.nextDouble());
            } else if (name.equals("mafDistance") && reader.peek() != JsonToken.NULL) {
                obj.setMafDistance((float) reader.nextDouble());
            } else if (name.equals("maxMafHeartRate") && reader.peek() != JsonToken.NULL) {
                obj.setMaxMafHeartRate((int) reader.nextInt());
            } else if (name.equals("totalSportTime") && reader.peek() != JsonToken.NULL) {
                // nextLong keeps the full long range, so 3000000000 is accepted here although
                // nextInt would reject it.
                obj.setTotalSportTime((long) reader.nextLong());
            } else if (name.equals("freeRunSportTime") && reader.peek() != JsonToken.NULL) {
                obj.setFreeRunSportTime((long) reader.nextLong());
            } else if (name.equals("mafSportTime") && reader.peek() != JsonToken.NULL) {
                obj.setMafSportTime((long) reader.nextLong());
            } else if (name.equals("totalSportCount") && reader.peek() != JsonToken.NULL) {
                obj.setTotalSportCount((int) reader.nextInt());
            } else if (name.equals("portalCover") && reader.peek() != JsonToken.NULL) {
                obj.setPortalCover((int) reader.nextInt());
            } else if (name.equals("portalCoverPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setPortalCoverPath("");
                    reader.skipValue();
                } else {
                    obj.setPortalCoverPath((String) reader.nextString());
                }
            } else if (name.equals("desc")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setDesc("");
                    reader.skipValue();
                } else {
                    obj.setDesc((String) reader.nextString());
                }
            } else if (name.equals("sinaOpenId")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSinaOpenId("");
                    reader.skipValue();
                } else {
                    obj.setSinaOpenId((String) reader.nextString());
                }
            } else if (name.equals("sinaAccessToken")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSinaAccessToken("");
                    reader.skipValue();
                } else {
                    obj.setSinaAccessToken((String) reader.nextString());
                }
            } else if (name.equals("sinaUserName")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSinaUserName("");
                    reader.skipValue();
                } else {
                    obj.setSinaUserName((String) reader.nextString());
                }
            } else if (name.equals("qqAccessToken")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setQqAccessToken("");
                    reader.skipValue();
                } else {
                    obj.setQqAccessToken((String) reader.nextString());
                }
            } else if (name.equals("qqOpenId")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setQqOpenId("");
                    reader.skipValue();
                } else {
                    obj.setQqOpenId((String) reader.nextString());
                }
            } else if (name.equals("qqUserName")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setQqUserName("");
                    reader.skipValue();
                } else {
                    obj.setQqUserName((String) reader.nextString());
                }
            } else if (name.equals("qqExpiresDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setQqExpiresDate("");
                    reader.skipValue();
                } else {
                    obj.setQqExpiresDate((String) reader.nextString());
                }
            } else if (name.equals("wechatAccessToken")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setWechatAccessToken("");
                    reader.skipValue();
                } else {
                    obj.setWechatAccessToken((String) reader.nextString());
                }
            } else if (name.equals("wechatOpenId")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setWechatOpenId("");
                    reader.skipValue();
                } else {
                    obj.setWechatOpenId((String) reader.nextString());
                }
            } else if (name.equals("wechatUserName")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setWechatUserName("");
                    reader.skipValue();
                } else {
                    obj.setWechatUserName((String) reader.nextString());
                }
            } else if (name.equals("wechatExpiresDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setWechatExpiresDate("");
                    reader.skipValue();
                } else {
                    obj.setWechatExpiresDate((String) reader.nextString());
                }
            } else if (name.equals("tencentAccessToken")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setTencentAccessToken("");
                    reader.skipValue();
                } else {
                    obj.setTencentAccessToken((String) reader.nextString());
                }
            } else if (name.equals("tencentOpenId")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setTencentOpenId("");
                    reader.skipValue();
                } else {
                    obj.setTencentOpenId((String) reader.nextString());
                }
            } else if (name.equals("tencentUserName")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setTencentUserName("");
                    reader.skipValue();
                } else {
                    obj.setTencentUserName((String) reader.nextString());
                }
            } else if (name.equals("tencentExpiresDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setTencentExpiresDate("");
                    reader.skipValue();
                } else {
                    obj.setTencentExpiresDate((String) reader.nextString());
                }
            } else if (name.equals("registerDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setRegisterDate("");
                    reader.skipValue();
                } else {
                    obj.setRegisterDate((String) reader.nextString());
                }
            } else if (name.equals("registerValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setRegisterValue("");
                    reader.skipValue();
                } else {
                    obj.setRegisterValue((String) reader.nextString());
                }
            } else if (name.equals("avatarPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setAvatarPath("");
                    reader.skipValue();
                } else {
                    obj.setAvatarPath((String) reader.nextString());
                }
            } else if (name.equals("avatarPathOriginal")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setAvatarPathOriginal("");
                    reader.skipValue();
                } else {
                    obj.setAvatarPathOriginal((String) reader.nextString());
                }
            } else if (name.equals("speakerIndex") && reader.peek() != JsonToken.NULL) {
                obj.setSpeakerIndex((int) reader.nextInt());
            } else if (name.equals("distanceUnit") && reader.peek() != JsonToken.NULL) {
                obj.setDistanceUnit((int) reader.nextInt());
            } else if (name.equals("imageId") && reader.peek() != JsonToken.NULL) {
                obj.setImageId((int) reader.nextInt());
            } else if (name.equals("imagePath")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setImagePath("");
                    reader.skipValue();
                } else {
                    obj.setImagePath((String) reader.nextString());
                }
            } else if (name.equals("routeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setRouteId("");
                    reader.skipValue();
                } else {
                    obj.setRouteId((String) reader.nextString());
                }
            } else if (name.equals("sinaUpdatetime")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setSinaUpdatetime("");
                    reader.skipValue();
                } else {
                    obj.setSinaUpdatetime((String) reader.nextString());
                }
            } else if (name.equals("noAutoPause")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setNoAutoPause("");
                    reader.skipValue();
                } else {
                    obj.setNoAutoPause((String) reader.nextString());
                }
            } else if (name.equals("useShoeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setUseShoeId("");
                    reader.skipValue();
                } else {
                    obj.setUseShoeId((String) reader.nextString());
                }
            } else if (name.equals("valid")) {
                if (reader.peek() == JsonToken.NULL) {
                    obj.setValid("");
                    reader.skipValue();
                } else {
                    obj.setValid((String) reader.nextString());
                }
            } else {
                // Consumes any unrecognized key's value, and any numeric key whose value is null,
                // so the loop stays aligned. Nested arrays or objects are skipped whole.
                reader.skipValue();
            }
        }
        // Consumes the closing brace once hasNext reports no more members.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed User for the given object. One already in this realm comes back as is.
     * With update set and a matching userId row, the row is overwritten through update. Otherwise
     * copy creates a new row. cache records the source-to-proxy pairing for each object copied or
     * matched.
     */
    public static User copyOrUpdate(Realm realm, User object, boolean update, Map cache) {
        // An object already bound to a realm with the same path is returned unchanged, with no
        // cache entry. One bound to a realm at another path is copied like a standalone object.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        UsersRealmProxy realmObject = null;
        // Starts as the caller's flag and is cleared when no row matches, which turns the update
        // into a fresh copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(User.class);
            long pkColumnIndex = table.getPrimaryKey();
            // With update requested, a null userId is rejected before any lookup. With update
            // false this check is skipped.
            if (object.getUserId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            // Returns the first row whose key column equals the id, or -1 if none does.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getUserId());
            if (rowIndex != -1L) {
                realmObject = new UsersRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source is paired with the matched proxy in cache before update overwrites
                // the row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No existing row, so the object is copied as a new row even though update was
                // requested.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            // update overwrites every column except the key from the source object.
            return update(realm, realmObject, object, cache);
        } else {
            // Creates a new row keyed on the source's userId and copies all properties into it.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row keyed on newObject's userId and copies every property into it,
     * writing '' for null strings. The new object is paired with the source in cache before any
     * field is written.
     */
    public static User copy(Realm realm, User newObject, boolean update, Map cache) {
        // The key value is passed to createObject, so the row exists with its key before the field
        // copies below.
        User realmObject = realm.createObject(User.class, newObject.getUserId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // userId is written again after creation, with '' in place of null.
        realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
        realmObject.setRemoteUserId(newObject.getRemoteUserId() != null ? newObject.getRemoteUserId() : "");
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        // Primitive properties are copied as-is; an int, long or float cannot be null, so no
        // substitute is needed.
        realmObject.setIsVoice(newObject.getIsVoice());
        realmObject.setIsMafVoice(newObject.getIsMafVoice());
        realmObject.setSex(newObject.getSex());
        realmObject.setTotalStep(newObject.getTotalStep());
        realmObject.setFreeRunStep(newObject.getFreeRunStep());
        realmObject.setMafStep(newObject.getMafStep());
        realmObject.setLaunchedCount(newObject.getLaunchedCount());
        realmObject.setIsNewUser(newObject.getIsNewUser());
        realmObject.setLoginSerial(newObject.getLoginSerial() != null ? newObject.getLoginSerial() : "");
        realmObject.setEmail(newObject.getEmail() != null ? newObject.getEmail() : "");
        realmObject.setBirthday(newObject.getBirthday() != null ? newObject.getBirthday() : "");
        realmObject.setHeight(newObject.getHeight());
        realmObject.setWeight(newObject.getWeight());
        realmObject.setHealthStatus(newObject.getHealthStatus());
        realmObject.setExerciseFrequency(newObject.getExerciseFrequency());
        realmObject.setLiveCount(newObject.getLiveCount());
        realmObject.setRouteCount(newObject.getRouteCount());
        // Floats pass straight through here, with none of the double-to-float narrowing the JSON
        // importers apply.
        realmObject.setTotalDistance(newObject.getTotalDistance());
        realmObject.setFreeRunDistance(newObject.getFreeRunDistance());
        realmObject.setMafDistance(newObject.getMafDistance());
        realmObject.setMaxMafHeartRate(newObject.getMaxMafHeartRate());
        realmObject.setTotalSportTime(newObject.getTotalSportTime());
        realmObject.setFreeRunSportTime(newObject.getFreeRunSportTime());
        realmObject.setMafSportTime(newObject.getMafSportTime());
        realmObject.setTotalSportCount(newObject.getTotalSportCount());
        realmObject.setPortalCover(newObject.getPortalCover());
        realmObject.setPortalCoverPath(newObject.getPortalCoverPath() != null ? newObject.getPortalCoverPath() : "");
        realmObject.setDesc(newObject.getDesc() != null ? newObject.getDesc() : "");
        realmObject.setSinaOpenId(newObject.getSinaOpenId() != null ? newObject.getSinaOpenId() : "");
        realmObject.setSinaAccessToken(newObject.getSinaAccessToken() != null ? newObject.getSinaAccessToken() : "");
        realmObject.setSinaUserName(newObject.getSinaUserName() != null ? newObject.getSinaUserName() : "");
        realmObject.setQqAccessToken(newObject.getQqAccessToken() != null ? newObject.getQqAccessToken() : "");
        realmObject.setQqOpenId(newObject.getQqOpenId() != null ? newObject.getQqOpenId() : "");
        realmObject.setQqUserName(newObject.getQqUserName() != null ? newObject.getQqUserName() : "");
        realmObject.setQqExpiresDate(newObject.getQqExpiresDate() != null ? newObject.getQqExpiresDate() : "");
        realmObject.setWechatAccessToken(newObject.getWechatAccessToken() != null ? newObject.getWechatAccessToken() : "");
        realmObject.setWechatOpenId(newObject.getWechatOpenId() != null ? newObject.getWechatOpenId() : "");
        realmObject.setWechatUserName(newObject.getWechatUserName() != null ? newObject.getWechatUserName() : "");
        realmObject.setWechatExpiresDate(newObject.getWechatExpiresDate() != null ? newObject.getWechatExpiresDate() : "");
        realmObject.setTencentAccessToken(newObject.getTencentAccessToken() != null ? newObject.getTencentAccessToken() : "");
        realmObject.setTencentOpenId(newObject.getTencentOpenId() != null ? newObject.getTencentOpenId() : "");
        realmObject.setTencentUserName(newObject.getTencentUserName() != null ? newObject.getTencentUserName() : "");
        realmObject.setTencentExpiresDate(newObject.getTencentExpiresDate() != null ? newObject.getTencentExpiresDate() : "");
        realmObject.setRegisterDate(newObject.getRegisterDate() != null ? newObject.getRegisterDate() : "");
        realmObject.setRegisterValue(newObject.getRegisterValue() != null ? newObject.getRegisterValue() : "");
        realmObject.setAvatarPath(newObject.getAvatarPath() != null ? newObject.getAvatarPath() : "");
        realmObject.setAvatarPathOriginal(newObject.getAvatarPathOriginal() != null ? newObject.getAvatarPathOriginal() : "");
        realmObject.setSpeakerIndex(newObject.getSpeakerIndex());
        realmObject.setDistanceUnit(newObject.getDistanceUnit());
        realmObject.setImageId(newObject.getImageId());
        realmObject.setImagePath(newObject.getImagePath() != null ? newObject.getImagePath() : "");
        realmObject.setRouteId(newObject.getRouteId() != null ? newObject.getRouteId() : "");
        realmObject.setSinaUpdatetime(newObject.getSinaUpdatetime() != null ? newObject.getSinaUpdatetime() : "");
        realmObject.setNoAutoPause(newObject.getNoAutoPause() != null ? newObject.getNoAutoPause() : "");
        realmObject.setUseShoeId(newObject.getUseShoeId() != null ? newObject.getUseShoeId() : "");
        realmObject.setValid(newObject.getValid() != null ? newObject.getValid() : "");
        // The returned object is the same one stored in cache for newObject.
        return realmObject;
    }

    /**
     * Overwrites a matched row with every property of newObject except userId, which already
     * matches because the row was found by it. Numbers are always copied, so a 0 in newObject
     * replaces a stored 180 for height.
     */
    static User update(Realm realm, User realmObject, User newObject, Map cache) {
        // Null strings are written as ''. Unlike the JSON importers, which skip absent keys,
        // update writes every non-key column.
        realmObject.setRemoteUserId(newObject.getRemoteUserId() != null ? newObject.getRemoteUserId() : "");
        realmObject.setName(newObject.getName() != null ? newObject.getName() : "");
        realmObject.setIsVoice(newObject.getIsVoice());
        realmObject.setIsMafVoice(newObject.getIsMafVoice());
        realmObject.setSex(newObject.getSex());
        realmObject.setTotalStep(newObject.getTotalStep());
        realmObject.setFreeRunStep(newObject.getFreeRunStep());
        realmObject.setMafStep(newObject.getMafStep());
        realmObject.setLaunchedCount(newObject.getLaunchedCount());
        realmObject.setIsNewUser(newObject.getIsNewUser());
        realmObject.setLoginSerial(newObject.getLoginSerial() != null ? newObject.getLoginSerial() : "");
        realmObject.setEmail(newObject.getEmail() != null ? newObject.getEmail() : "");
        realmObject.setBirthday(newObject.getBirthday() != null ? newObject.getBirthday() : "");
        realmObject.setHeight(newObject.getHeight());
        realmObject.setWeight(newObject.getWeight());
        realmObject.setHealthStatus(newObject.getHealthStatus());
        realmObject.setExerciseFrequency(newObject.getExerciseFrequency());
        realmObject.setLiveCount(newObject.getLiveCount());
        realmObject.setRouteCount(newObject.getRouteCount());
        realmObject.setTotalDistance(newObject.getTotalDistance());
        realmObject.setFreeRunDistance(newObject.getFreeRunDistance());
        realmObject.setMafDistance(newObject.getMafDistance());
        realmObject.setMaxMafHeartRate(newObject.getMaxMafHeartRate());
        realmObject.setTotalSportTime(newObject.getTotalSportTime());
        realmObject.setFreeRunSportTime(newObject.getFreeRunSportTime());
        realmObject.setMafSportTime(newObject.getMafSportTime());
        realmObject.setTotalSportCount(newObject.getTotalSportCount());
        realmObject.setPortalCover(newObject.getPortalCover());
        realmObject.setPortalCoverPath(newObject.getPortalCoverPath() != null ? newObject.getPortalCoverPath() : "");
        realmObject.setDesc(newObject.getDesc() != null ? newObject.getDesc() : "");
        realmObject.setSinaOpenId(newObject.getSinaOpenId() != null ? newObject.getSinaOpenId() : "");
        realmObject.setSinaAccessToken(newObject.getSinaAccessToken() != null ? newObject.getSinaAccessToken() : "");
        realmObject.setSinaUserName(newObject.getSinaUserName() != null ? newObject.getSinaUserName() : "");
        realmObject.setQqAccessToken(newObject.getQqAccessToken() != null ? newObject.getQqAccessToken() : "");
        realmObject.setQqOpenId(newObject.getQqOpenId() != null ? newObject.getQqOpenId() : "");
        realmObject.setQqUserName(newObject.getQqUserName() != null ? newObject.getQqUserName() : "");
        realmObject.setQqExpiresDate(newObject.getQqExpiresDate() != null ? newObject.getQqExpiresDate() : "");
        realmObject.setWechatAccessToken(newObject.getWechatAccessToken() != null ? newObject.getWechatAccessToken() : "");
        realmObject.setWechatOpenId(newObject.getWechatOpenId() != null ? newObject.getWechatOpenId() : "");
        realmObject.setWechatUserName(newObject.getWechatUserName() != null ? newObject.getWechatUserName() : "");
        realmObject.setWechatExpiresDate(newObject.getWechatExpiresDate() != null ? newObject.getWechatExpiresDate() : "");
        realmObject.setTencentAccessToken(newObject.getTencentAccessToken() != null ? newObject.getTencentAccessToken() : "");
        realmObject.setTencentOpenId(newObject.getTencentOpenId() != null ? newObject.getTencentOpenId() : "");
        realmObject.setTencentUserName(newObject.getTencentUserName() != null ? newObject.getTencentUserName() : "");
        realmObject.setTencentExpiresDate(newObject.getTencentExpiresDate() != null ? newObject.getTencentExpiresDate() : "");
        realmObject.setRegisterDate(newObject.getRegisterDate() != null ? newObject.getRegisterDate() : "");
        realmObject.setRegisterValue(newObject.getRegisterValue() != null ? newObject.getRegisterValue() : "");
        realmObject.setAvatarPath(newObject.getAvatarPath() != null ? newObject.getAvatarPath() : "");
        realmObject.setAvatarPathOriginal(newObject.getAvatarPathOriginal() != null ? newObject.getAvatarPathOriginal() : "");
        // These three int columns are overwritten unconditionally, like every other primitive
        // here.
        realmObject.setSpeakerIndex(newObject.getSpeakerIndex());
        realmObject.setDistanceUnit(newObject.getDistanceUnit());
        realmObject.setImageId(newObject.getImageId());
        realmObject.setImagePath(newObject.getImagePath() != null ? newObject.getImagePath() : "");
        realmObject.setRouteId(newObject.getRouteId() != null ? newObject.getRouteId() : "");
        realmObject.setSinaUpdatetime(newObject.getSinaUpdatetime() != null ? newObject.getSinaUpdatetime() : "");
        realmObject.setNoAutoPause(newObject.getNoAutoPause() != null ? newObject.getNoAutoPause() : "");
        realmObject.setUseShoeId(newObject.getUseShoeId() != null ? newObject.getUseShoeId() : "");
        realmObject.setValid(newObject.getValid() != null ? newObject.getValid() : "");
        return realmObject;
    }

    /**
     * Builds a string listing all 59 properties in column order, each as {name:value} separated by
     * commas, e.g. Users = [{userId:u1},{remoteUserId:},...,{valid:}]. An empty string shows as
     * nothing after the colon.
     */
    @Override
    public String toString() {
        // When isValid reports false, a fixed text is returned before any getter touches the row.
        if (!isValid()) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("Users = [");
        stringBuilder.append("{userId:");
        stringBuilder.append(getUserId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteUserId:");
        stringBuilder.append(getRemoteUserId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isVoice:");
        stringBuilder.append(getIsVoice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMafVoice:");
        stringBuilder.append(getIsMafVoice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sex:");
        stringBuilder.append(getSex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalStep:");
        stringBuilder.append(getTotalStep());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{freeRunStep:");
        stringBuilder.append(getFreeRunStep());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mafStep:");
        stringBuilder.append(getMafStep());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{launchedCount:");
        stringBuilder.append(getLaunchedCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isNewUser:");
        stringBuilder.append(getIsNewUser());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loginSerial:");
        stringBuilder.append(getLoginSerial());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(getEmail());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{birthday:");
        stringBuilder.append(getBirthday());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{height:");
        stringBuilder.append(getHeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weight:");
        stringBuilder.append(getWeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{healthStatus:");
        stringBuilder.append(getHealthStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exerciseFrequency:");
        stringBuilder.append(getExerciseFrequency());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{liveCount:");
        stringBuilder.append(getLiveCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{routeCount:");
        stringBuilder.append(getRouteCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        // Floats are appended with StringBuilder's float formatting, so a stored 5 appears as 5.0.
        stringBuilder.append("{totalDistance:");
        stringBuilder.append(getTotalDistance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{freeRunDistance:");
        stringBuilder.append(getFreeRunDistance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mafDistance:");
        stringBuilder.append(getMafDistance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxMafHeartRate:");
        stringBuilder.append(getMaxMafHeartRate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        // Longs are appended in full, so 3000000000 appears as written.
        stringBuilder.append("{totalSportTime:");
        stringBuilder.append(getTotalSportTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{freeRunSportTime:");
        stringBuilder.append(getFreeRunSportTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mafSportTime:");
        stringBuilder.append(getMafSportTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalSportCount:");
        stringBuilder.append(getTotalSportCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{portalCover:");
        stringBuilder.append(getPortalCover());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{portalCoverPath:");
        stringBuilder.append(getPortalCoverPath());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{desc:");
        stringBuilder.append(getDesc());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sinaOpenId:");
        stringBuilder.append(getSinaOpenId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sinaAccessToken:");
        stringBuilder.append(getSinaAccessToken());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sinaUserName:");
        stringBuilder.append(getSinaUserName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qqAccessToken:");
        stringBuilder.append(getQqAccessToken());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qqOpenId:");
        stringBuilder.append(getQqOpenId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qqUserName:");
        stringBuilder.append(getQqUserName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qqExpiresDate:");
        stringBuilder.append(getQqExpiresDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wechatAccessToken:");
        stringBuilder.append(getWechatAccessToken());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wechatOpenId:");
        stringBuilder.append(getWechatOpenId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wechatUserName:");
        stringBuilder.append(getWechatUserName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wechatExpiresDate:");
        stringBuilder.append(getWechatExpiresDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tencentAccessToken:");
        stringBuilder.append(getTencentAccessToken());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tencentOpenId:");
        stringBuilder.append(getTencentOpenId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tencentUserName:");
        stringBuilder.append(getTencentUserName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tencentExpiresDate:");
        stringBuilder.append(getTencentExpiresDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{registerDate:");
        stringBuilder.append(getRegisterDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{registerValue:");
        stringBuilder.append(getRegisterValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatarPath:");
        stringBuilder.append(getAvatarPath());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatarPathOriginal:");
        stringBuilder.append(getAvatarPathOriginal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speakerIndex:");
        stringBuilder.append(getSpeakerIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distanceUnit:");
        stringBuilder.append(getDistanceUnit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageId:");
        stringBuilder.append(getImageId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imagePath:");
        stringBuilder.append(getImagePath());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{routeId:");
        stringBuilder.append(getRouteId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sinaUpdatetime:");
        stringBuilder.append(getSinaUpdatetime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noAutoPause:");
        stringBuilder.append(getNoAutoPause());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{useShoeId:");
        stringBuilder.append(getUseShoeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{valid:");
        stringBuilder.append(getValid());
        stringBuilder.append("}");
        // The closing bracket follows the last entry with no trailing comma, because the comma is
        // appended only between entries.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines realm path, table name and row index with the 17 and 31 scheme, so it agrees with
     * equals, which compares the same three values. Field values play no part.
     */
    @Override
    public int hashCode() {
        String realmName = this.realm.getPath();
        String tableName = this.row.getTable().getName();
        long rowIndex = this.row.getIndex();

        int result = 17;
        // A null path or table name adds 0 instead of throwing, matching the null-aware
        // comparisons in equals.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int. For index 5 this adds 5. For index 4294967297
        // (2^32+1), (2^32+1) ^ 1 gives 2^32, whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same-named table in
     * realms with the same path. Field values are never compared, so two rows with identical data
     * are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain User or any other subclass never equals a proxy,
        // whatever its data.
        if (o == null || getClass() != o.getClass()) return false;

        UsersRealmProxy aUsers = (UsersRealmProxy)o;

        String realmName = this.realm.getPath();
        String otherRealmName = aUsers.realm.getPath();
        // Null-aware comparison: two null paths count as equal, but a null against a non-null does
        // not.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = this.row.getTable().getName();
        String otherTableName = aUsers.row.getTable().getName();
        // The table name is compared the same null-aware way as the realm path.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last test. Same realm path and table name but a different row index means different
        // stored objects.
        if (this.row.getIndex() != aUsers.row.getIndex()) return false;

        return true;
    }

}
