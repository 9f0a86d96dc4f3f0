/*
 * Maps the UserInformation model onto a row of a Realm table: each accessor checks that the owning
 * Realm is usable, then reads or writes one column of the bound row, using column indices cached
 * in static fields. The static methods build the table (initTable) and check an existing table
 * against the sixteen expected columns while filling that index cache (validateTable). They also
 * bring data in from a plain object (copyOrUpdate, which picks copy or update), from a JSONObject,
 * or from a streaming JsonReader. validateTable has to run before any accessor, because the INDEX_
 * fields stay at their default of 0 until it assigns them. Null strings and dates taken from a
 * plain object are stored as empty strings and the epoch.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dralevex.database.model.UserInformation;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of UserInformation whose getters and setters go to the row and realm fields declared on
 * UserInformation instead of Java fields, so every value read or written lives in the database
 * table.
 */
public class UserInformationRealmProxy extends UserInformation
    implements RealmObjectProxy
{

    @Override
    public String getInformationId()
    {
        // Every accessor calls checkIfValid before touching the row, so a Realm that can no longer
        // be used is reported before any column access.
        realm.checkIfValid();
        // The cached index is passed straight to the row; it only points at the informationId
        // column once validateTable has assigned INDEX_INFORMATIONID.
        return row.getString(INDEX_INFORMATIONID);
    }

    @Override
    public void setInformationId(String s)
    {
        realm.checkIfValid();
        // Setters write straight into the stored row with no local copy, so as with any Realm
        // write the change belongs inside a write transaction.
        row.setString(INDEX_INFORMATIONID, s);
    }

    @Override
    public String getUserId()
    {
        realm.checkIfValid();
        return row.getString(INDEX_USERID);
    }

    @Override
    public void setUserId(String s)
    {
        realm.checkIfValid();
        row.setString(INDEX_USERID, s);
    }

    @Override
    public String getNickName()
    {
        realm.checkIfValid();
        return row.getString(INDEX_NICKNAME);
    }

    @Override
    public void setNickName(String s)
    {
        realm.checkIfValid();
        row.setString(INDEX_NICKNAME, s);
    }

    @Override
    public String getDescription()
    {
        realm.checkIfValid();
        return row.getString(INDEX_DESCRIPTION);
    }

    @Override
    public void setDescription(String s)
    {
        realm.checkIfValid();
        row.setString(INDEX_DESCRIPTION, s);
    }

    @Override
    public String getSexId()
    {
        realm.checkIfValid();
        return row.getString(INDEX_SEXID);
    }

    @Override
    public void setSexId(String s)
    {
        realm.checkIfValid();
        row.setString(INDEX_SEXID, s);
    }

    @Override
    public String getBirthYear()
    {
        realm.checkIfValid();
        return row.getString(INDEX_BIRTHYEAR);
    }

    @Override
    public void setBirthYear(String s)
    {
        realm.checkIfValid();
        row.setString(INDEX_BIRTHYEAR, s);
    }

    @Override
    public String getBirthMonth()
    {
        realm.checkIfValid();
        return row.getString(INDEX_BIRTHMONTH);
    }

    @Override
    public void setBirthMonth(String s)
    {
        realm.checkIfValid();
        row.setString(INDEX_BIRTHMONTH, s);
    }

    @Override
    public String getBirthDay()
    {
        realm.checkIfValid();
        return row.getString(INDEX_BIRTHDAY);
    }

    @Override
    public void setBirthDay(String s)
    {
        realm.checkIfValid();
        row.setString(INDEX_BIRTHDAY, s);
    }

    @Override
    public String getHeight()
    {
        realm.checkIfValid();
        return row.getString(INDEX_HEIGHT);
    }

    @Override
    public void setHeight(String s)
    {
        realm.checkIfValid();
        row.setString(INDEX_HEIGHT, s);
    }

    @Override
    public String getWeight()
    {
        realm.checkIfValid();
        return row.getString(INDEX_WEIGHT);
    }

    @Override
    public void setWeight(String s)
    {
        realm.checkIfValid();
        row.setString(INDEX_WEIGHT, s);
    }

    @Override
    public String getEmail()
    {
        realm.checkIfValid();
        return row.getString(INDEX_EMAIL);
    }

    @Override
    public void setEmail(String s)
    {
        realm.checkIfValid();
        row.setString(INDEX_EMAIL, s);
    }

    @Override
    public String getPhone()
    {
        realm.checkIfValid();
        return row.getString(INDEX_PHONE);
    }

    @Override
    public void setPhone(String s)
    {
        realm.checkIfValid();
        row.setString(INDEX_PHONE, s);
    }

    @Override
    public String getMobile()
    {
        realm.checkIfValid();
        return row.getString(INDEX_MOBILE);
    }

    @Override
    public void setMobile(String s)
    {
        realm.checkIfValid();
        row.setString(INDEX_MOBILE, s);
    }

    @Override
    public Date getCreateTime()
    {
        realm.checkIfValid();
        // createTime and modifyTime are DATE columns, read with getDate instead of getString.
        return row.getDate(INDEX_CREATETIME);
    }

    @Override
    public void setCreateTime(Date date)
    {
        realm.checkIfValid();
        // Stores the given Date in the DATE column of the bound row.
        row.setDate(INDEX_CREATETIME, date);
    }

    @Override
    public Date getModifyTime()
    {
        realm.checkIfValid();
        return row.getDate(INDEX_MODIFYTIME);
    }

    @Override
    public void setModifyTime(Date date)
    {
        realm.checkIfValid();
        row.setDate(INDEX_MODIFYTIME, date);
    }

    @Override
    public String getValid()
    {
        realm.checkIfValid();
        // valid is kept as a String column, not a boolean; validateTable requires the STRING type
        // for it.
        return row.getString(INDEX_VALID);
    }

    @Override
    public void setValid(String s)
    {
        realm.checkIfValid();
        row.setString(INDEX_VALID, s);
    }

    /**
     * Creates a new managed row keyed by the plain object's informationId, then copies the sixteen
     * values into it through the proxy setters and returns the managed object, not the input.
     */
    public static UserInformation copy(Realm realm, UserInformation object, boolean update, Map map)
    {
        UserInformation newObject = (UserInformation)realm.createObject(UserInformation.class, object.getInformationId());
        // The source-to-proxy pair is recorded before any field is set, so a caller sharing map
        // can find the managed counterpart of this plain object.
        map.put(object, (RealmObjectProxy)newObject);
        Object value;
        String valid;
        // Each string column follows the same rule: a null value is replaced by "", so a plain
        // object with a null nickName yields a row whose nickName reads back as an empty string.
        if(object.getInformationId() != null)
            value = object.getInformationId();
        else
            value = "";
        newObject.setInformationId(((String) (value)));
        if(object.getUserId() != null)
            value = object.getUserId();
        else
            value = "";
        newObject.setUserId(((String) (value)));
        if(object.getNickName() != null)
            value = object.getNickName();
        else
            value = "";
        newObject.setNickName(((String) (value)));
        if(object.getDescription() != null)
            value = object.getDescription();
        else
            value = "";
        newObject.setDescription(((String) (value)));
        if(object.getSexId() != null)
            value = object.getSexId();
        else
            value = "";
        newObject.setSexId(((String) (value)));
        if(object.getBirthYear() != null)
            value = object.getBirthYear();
        else
            value = "";
        newObject.setBirthYear(((String) (value)));
        if(object.getBirthMonth() != null)
            value = object.getBirthMonth();
        else
            value = "";
        newObject.setBirthMonth(((String) (value)));
        if(object.getBirthDay() != null)
            value = object.getBirthDay();
        else
            value = "";
        newObject.setBirthDay(((String) (value)));
        if(object.getHeight() != null)
            value = object.getHeight();
        else
            value = "";
        newObject.setHeight(((String) (value)));
        if(object.getWeight() != null)
            value = object.getWeight();
        else
            value = "";
        newObject.setWeight(((String) (value)));
        if(object.getEmail() != null)
            value = object.getEmail();
        else
            value = "";
        newObject.setEmail(((String) (value)));
        if(object.getPhone() != null)
            value = object.getPhone();
        else
            value = "";
        newObject.setPhone(((String) (value)));
        if(object.getMobile() != null)
            value = object.getMobile();
        else
            value = "";
        newObject.setMobile(((String) (value)));
        // A null date becomes new Date(0L), the epoch, so the DATE column always receives a value.
        if(object.getCreateTime() != null)
            value = object.getCreateTime();
        else
            value = new Date(0L);
        newObject.setCreateTime((Date)value);
        if(object.getModifyTime() != null)
            value = object.getModifyTime();
        else
            value = new Date(0L);
        newObject.setModifyTime((Date)value);
        // valid gets the same null-to-empty rule as the other strings, through its own String
        // variable instead of the shared Object one.
        if(object.getValid() != null)
            valid = object.getValid();
        else
            valid = "";
        newObject.setValid(valid);
        return newObject;
    }

    /**
     * Returns the object unchanged when it already belongs to a Realm with the same path;
     * otherwise it either overwrites the row with the same informationId (update) or creates a new
     * row (copy).
     */
    public static UserInformation copyOrUpdate(Realm realm, UserInformation object, boolean update, Map map)
    {
        // Objects already managed by this Realm are returned as they are
        if(object.realm != null && object.realm.getPath().equals(realm.getPath()))
            return object;
        UserInformation realmObject = null;
        // canUpdate starts as the caller's flag and is cleared when no row matches, so the final
        // branch falls back to copy.
        boolean canUpdate = update;
        if(canUpdate)
        {
            Table table = realm.getTable(UserInformation.class);
            long primaryKey = table.getPrimaryKey();
            // A null key is rejected only on the update path, because findFirstString needs a
            // value to search for.
            if(object.getInformationId() == null)
                throw new IllegalArgumentException("Primary key value must not be null.");
            // findFirstString gives -1 when no row has this key; for example, key "a1" found at
            // row 7 binds a new proxy to row 7 and update then rewrites that row.
            long rowIndex = table.findFirstString(primaryKey, object.getInformationId());
            if(rowIndex != -1L)
            {
                realmObject = new UserInformationRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The pair is stored in map before update runs, in the same way copy stores it.
                map.put(object, (RealmObjectProxy)realmObject);
            } else
            {
                canUpdate = false;
            }
        }
        // Both branches return a managed object: the existing row overwritten by update, or a
        // fresh row from copy.
        if(canUpdate)
            return update(realm, realmObject, object, map);
        else
            return copy(realm, object, update, map);
    }

    /**
     * Fills a managed UserInformation from a JSONObject, reusing the row with the same
     * informationId when update is true and one exists, otherwise creating a new row.
     */
    public static UserInformation createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException
    {
        UserInformation userInformation = null;
        if(update)
        {
            Table table = realm.getTable(UserInformation.class);
            long primaryKey = table.getPrimaryKey();
            // JSONObject.isNull is true both for a missing key and for an explicit JSON null, so
            // either case skips the lookup and leads to a new row.
            if(!json.isNull("informationId"))
            {
                long rowIndex = table.findFirstString(primaryKey, json.getString("informationId"));
                if(rowIndex != -1L)
                {
                    userInformation = new UserInformationRealmProxy();
                    userInformation.realm = realm;
                    userInformation.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // The new row is created without a key value; informationId is then written from the JSON
        // by the block below.
        if(userInformation == null)
            userInformation = (UserInformation)realm.createObject(UserInformation.class);
        // Each string key has three outcomes: absent leaves the column as it is, explicit null
        // stores "", anything else stores getString. For example, {"nickName":null} sets an empty
        // nickName, while {} keeps the current one on a reused row.
        if(json.has("informationId"))
            if(json.isNull("informationId"))
                userInformation.setInformationId("");
            else
                userInformation.setInformationId(json.getString("informationId"));
        if(json.has("userId"))
            if(json.isNull("userId"))
                userInformation.setUserId("");
            else
                userInformation.setUserId(json.getString("userId"));
        if(json.has("nickName"))
            if(json.isNull("nickName"))
                userInformation.setNickName("");
            else
                userInformation.setNickName(json.getString("nickName"));
        if(json.has("description"))
            if(json.isNull("description"))
                userInformation.setDescription("");
            else
                userInformation.setDescription(json.getString("description"));
        if(json.has("sexId"))
            if(json.isNull("sexId"))
                userInformation.setSexId("");
            else
                userInformation.setSexId(json.getString("sexId"));
        if(json.has("birthYear"))
            if(json.isNull("birthYear"))
                userInformation.setBirthYear("");
            else
                userInformation.setBirthYear(json.getString("birthYear"));
        if(json.has("birthMonth"))
            if(json.isNull("birthMonth"))
                userInformation.setBirthMonth("");
            else
                userInformation.setBirthMonth(json.getString("birthMonth"));
        if(json.has("birthDay"))
            if(json.isNull("birthDay"))
                userInformation.setBirthDay("");
            else
                userInformation.setBirthDay(json.getString("birthDay"));
        if(json.has("height"))
            if(json.isNull("height"))
                userInformation.setHeight("");
            else
                userInformation.setHeight(json.getString("height"));
        if(json.has("weight"))
            if(json.isNull("weight"))
                userInformation.setWeight("");
            else
                userInformation.setWeight(json.getString("weight"));
        if(json.has("email"))
            if(json.isNull("email"))
                userInformation.setEmail("");
            else
                userInformation.setEmail(json.getString("email"));
        if(json.has("phone"))
            if(json.isNull("phone"))
                userInformation.setPhone("");
            else
                userInformation.setPhone(json.getString("phone"));
        if(json.has("mobile"))
            if(json.isNull("mobile"))
                userInformation.setMobile("");
            else
                userInformation.setMobile(json.getString("mobile"));
        // Dates only check isNull, so an absent or null createTime leaves the column untouched. A
        // string value is parsed with JsonUtils.stringToDate, and any other value is read as
        // milliseconds since the epoch; 1000 gives one second after the epoch.
        if(!json.isNull("createTime"))
        {
            Object createTime = json.get("createTime");
            if(createTime instanceof String)
                userInformation.setCreateTime(JsonUtils.stringToDate((String)createTime));
            else
                userInformation.setCreateTime(new Date(json.getLong("createTime")));
        }
        // modifyTime follows the same string-or-number rule as createTime.
        if(!json.isNull("modifyTime"))
        {
            Object modifyTime = json.get("modifyTime");
            if(modifyTime instanceof String)
                userInformation.setModifyTime(JsonUtils.stringToDate((String)modifyTime));
            else
                userInformation.setModifyTime(new Date(json.getLong("modifyTime")));
        }
        // valid uses the three-way rule of the other string keys.
        if(json.has("valid"))
            if(json.isNull("valid"))
                userInformation.setValid("");
            else
                userInformation.setValid(json.getString("valid"));
        return userInformation;
    }

    /**
     * Reads one JSON object from the stream into a newly created row; unlike the JSONObject path,
     * there is no primary-key lookup and no reuse of an existing row.
     */
    public static UserInformation createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException
    {
        UserInformation userInformation = (UserInformation)realm.createObject(UserInformation.class);
        // The reader must be positioned at the start of an object, and the loop consumes exactly
        // one value per name.
        reader.beginObject();
        while(reader.hasNext())
        {
            String name = reader.nextName();
            if(name.equals("informationId"))
            {
                // For a JSON null the column is set to "" and skipValue consumes the null token,
                // so the next nextName call lines up with the following key.
                if(reader.peek() == JsonToken.NULL)
                {
                    userInformation.setInformationId("");
                    reader.skipValue();
                } else
                {
                    userInformation.setInformationId(reader.nextString());
                }
            } else
            if(name.equals("userId"))
            {
                if(reader.peek() == JsonToken.NULL)
                {
                    userInformation.setUserId("");
                    reader.skipValue();
                } else
                {
                    userInformation.setUserId(reader.nextString());
                }
            } else
            if(name.equals("nickName"))
            {
                if(reader.peek() == JsonToken.NULL)
                {
                    userInformation.setNickName("");
                    reader.skipValue();
                } else
                {
                    userInformation.setNickName(reader.nextString());
                }
            } else
            if(name.equals("description"))
            {
                if(reader.peek() == JsonToken.NULL)
                {
                    userInformation.setDescription("");
                    reader.skipValue();
                } else
                {
                    userInformation.setDescription(reader.nextString());
                }
            } else
            if(name.equals("sexId"))
            {
                if(reader.peek() == JsonToken.NULL)
                {
                    userInformation.setSexId("");
                    reader.skipValue();
                } else
                {
                    userInformation.setSexId(reader.nextString());
                }
            } else
            if(name.equals("birthYear"))
            {
                if(reader.peek() == JsonToken.NULL)
                {
                    userInformation.setBirthYear("");
                    reader.skipValue();
                } else
                {
                    userInformation.setBirthYear(reader.nextString());
                }
            } else
            if(name.equals("birthMonth"))
            {
                if(reader.peek() == JsonToken.NULL)
                {
                    userInformation.setBirthMonth("");
                    reader.skipValue();
                } else
                {
                    userInformation.setBirthMonth(reader.nextString());
                }
            } else
            if(name.equals("birthDay"))
            {
                if(reader.peek() == JsonToken.NULL)
                {
                    userInformation.setBirthDay("");
                    reader.skipValue();
                } else
                {
                    userInformation.setBirthDay(reader.nextString());
                }
            } else
            if(name.equals("height"))
            {
                if(reader.peek() == JsonToken.NULL)
                {
                    userInformation.setHeight("");
                    reader.skipValue();
                } else
                {
                    userInformation.setHeight(reader.nextString());
                }
            } else
            if(name.equals("weight"))
            {
                if(reader.peek() == JsonToken.NULL)
                {
                    userInformation.setWeight("");
                    reader.skipValue();
                } else
                {
                    userInformation.setWeight(reader.nextString());
                }
            } else
            if(name.equals("email"))
            {
                if(reader.peek() == JsonToken.NULL)
                {
                    userInformation.setEmail("");
                    reader.skipValue();
                } else
                {
                    userInformation.setEmail(reader.nextString());
                }
            } else
            if(name.equals("phone"))
            {
                if(reader.peek() == JsonToken.NULL)
                {
                    userInformation.setPhone("");
                    reader.skipValue();
                } else
                {
                    userInformation.setPhone(reader.nextString());
                }
            } else
            if(name.equals("mobile"))
            {
                if(reader.peek() == JsonToken.NULL)
                {
                    userInformation.setMobile("");
                    reader.skipValue();
                } else
                {
                    userInformation.setMobile(reader.nextString());
                }
            } else
            if(name.equals("createTime") && reader.peek() != JsonToken.NULL)
            {
                // A null createTime fails the condition above and falls through to the final else,
                // which skips it. A numeric value is taken as milliseconds, and only values above
                // -1 are stored: -5 leaves the column unchanged, while 0 stores the epoch.
                if(reader.peek() == JsonToken.NUMBER)
                {
                    long timestamp = reader.nextLong();
                    if(timestamp > -1L)
                        userInformation.setCreateTime(new Date(timestamp));
                } else
                {
                    // A non-numeric value is read as a string and parsed by
                    // JsonUtils.stringToDate.
                    userInformation.setCreateTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else
            if(name.equals("modifyTime") && reader.peek() != JsonToken.NULL)
            {
                // modifyTime uses the same null, number and string handling as createTime.
                if(reader.peek() == JsonToken.NUMBER)
                {
                    long timestamp = reader.nextLong();
                    if(timestamp > -1L)
                        userInformation.setModifyTime(new Date(timestamp));
                } else
                {
                    userInformation.setModifyTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else
            if(name.equals("valid"))
            {
                if(reader.peek() == JsonToken.NULL)
                {
                    userInformation.setValid("");
                    reader.skipValue();
                } else
                {
                    userInformation.setValid(reader.nextString());
                }
            } else
            {
                // Keys that are not column names are skipped whole, nested objects and arrays
                // included, so extra JSON fields do not break parsing.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject, leaving the reader just after it.
        reader.endObject();
        return userInformation;
    }

    /**
     * Overwrites every column except informationId, which is the key that located realmObject,
     * taking values from the plain newObject with the same null replacements as copy.
     */
    static UserInformation update(Realm realm, UserInformation realmObject, UserInformation newObject, Map map)
    {
        Object value;
        if(newObject.getUserId() != null)
            value = newObject.getUserId();
        else
            value = "";
        // A null source value is stored as ""; a field is never left unchanged, so nulls in the
        // plain object clear the stored text.
        realmObject.setUserId((String)value);
        if(newObject.getNickName() != null)
            value = newObject.getNickName();
        else
            value = "";
        realmObject.setNickName((String)value);
        if(newObject.getDescription() != null)
            value = newObject.getDescription();
        else
            value = "";
        realmObject.setDescription((String)value);
        if(newObject.getSexId() != null)
            value = newObject.getSexId();
        else
            value = "";
        realmObject.setSexId((String)value);
        if(newObject.getBirthYear() != null)
            value = newObject.getBirthYear();
        else
            value = "";
        realmObject.setBirthYear((String)value);
        if(newObject.getBirthMonth() != null)
            value = newObject.getBirthMonth();
        else
            value = "";
        realmObject.setBirthMonth((String)value);
        if(newObject.getBirthDay() != null)
            value = newObject.getBirthDay();
        else
            value = "";
        realmObject.setBirthDay((String)value);
        if(newObject.getHeight() != null)
            value = newObject.getHeight();
        else
            value = "";
        realmObject.setHeight((String)value);
        if(newObject.getWeight() != null)
            value = newObject.getWeight();
        else
            value = "";
        realmObject.setWeight((String)value);
        if(newObject.getEmail() != null)
            value = newObject.getEmail();
        else
            value = "";
        realmObject.setEmail((String)value);
        if(newObject.getPhone() != null)
            value = newObject.getPhone();
        else
            value = "";
        realmObject.setPhone((String)value);
        if(newObject.getMobile() != null)
            value = newObject.getMobile();
        else
            value = "";
        realmObject.setMobile((String)value);
        if(newObject.getCreateTime() != null)
            value = newObject.getCreateTime();
        else
            value = new Date(0L);
        // Null dates become the epoch, as in copy.
        realmObject.setCreateTime((Date)value);
        if(newObject.getModifyTime() != null)
            value = newObject.getModifyTime();
        else
            value = new Date(0L);
        realmObject.setModifyTime((Date)value);
        if(newObject.getValid() != null)
            value = newObject.getValid();
        else
            value = "";
        realmObject.setValid((String)value);
        return realmObject;
    }

    /**
     * Table name shared with initTable and validateTable, which use the same
     * "class_UserInformation" literal directly.
     */
    public static String getTableName()
    {
        return "class_UserInformation";
    }

    /**
     * Returns the unmodifiable list built in the static block, in column order.
     */
    public static List getFieldNames()
    {
        return FIELD_NAMES;
    }

    /**
     * Creates the table with its sixteen columns, two search indexes and the primary key when the
     * transaction lacks it; an existing table is returned without any checks.
     */
    public static Table initTable(ImplicitTransaction transaction)
    {
        Table table;
        if(!transaction.hasTable("class_UserInformation"))
        {
            table = transaction.getTable("class_UserInformation");
            // Columns are added in FIELD_NAMES order, so a freshly built table gives informationId
            // index 0 up to valid at index 15.
            table.addColumn(ColumnType.STRING, "informationId");
            table.addColumn(ColumnType.STRING, "userId");
            table.addColumn(ColumnType.STRING, "nickName");
            table.addColumn(ColumnType.STRING, "description");
            table.addColumn(ColumnType.STRING, "sexId");
            table.addColumn(ColumnType.STRING, "birthYear");
            table.addColumn(ColumnType.STRING, "birthMonth");
            table.addColumn(ColumnType.STRING, "birthDay");
            table.addColumn(ColumnType.STRING, "height");
            table.addColumn(ColumnType.STRING, "weight");
            table.addColumn(ColumnType.STRING, "email");
            table.addColumn(ColumnType.STRING, "phone");
            table.addColumn(ColumnType.STRING, "mobile");
            table.addColumn(ColumnType.DATE, "createTime");
            table.addColumn(ColumnType.DATE, "modifyTime");
            table.addColumn(ColumnType.STRING, "valid");
            // validateTable later demands search indexes on both informationId and userId, so
            // removing either here would make the next validation throw.
            table.addSearchIndex(table.getColumnIndex("informationId"));
            table.addSearchIndex(table.getColumnIndex("userId"));
            // informationId becomes the primary key that copyOrUpdate and
            // createOrUpdateUsingJsonObject search with findFirstString.
            table.setPrimaryKey("informationId");
        } else
        {
            // An existing table is reused as found; checking its shape is left to validateTable.
            table = transaction.getTable("class_UserInformation");
        }
        return table;
    }

    /**
     * Checks that the stored table matches the expected schema, throwing
     * RealmMigrationNeededException at the first mismatch, and caches the column indices that
     * every accessor depends on.
     */
    public static void validateTable(ImplicitTransaction transaction)
    {
        if(!transaction.hasTable("class_UserInformation"))
            throw new RealmMigrationNeededException(transaction.getPath(), "The UserInformation class is missing from the schema for this Realm.");
        Table table = transaction.getTable("class_UserInformation");
        // Exactly 16 columns are required, so a table with extra columns fails just like one with
        // too few.
        if(table.getColumnCount() != 16L)
            throw new RealmMigrationNeededException(transaction.getPath(), (new StringBuilder()).append("Field count does not match - expected 16 but was ").append(table.getColumnCount()).toString());
        // Builds a name-to-type map over columns 0 to 15 for the type checks further down.
        Map columnTypes = new HashMap();
        for(long column = 0L; column < 16L; column++)
            columnTypes.put(table.getColumnName(column), table.getColumnType(column));
        // columnIndices is replaced on each call, so it always reflects the table validated last.
        columnIndices = new HashMap();
        for(String fieldName : (List<String>)getFieldNames())
        {
            long columnIndex = table.getColumnIndex(fieldName);
            // getColumnIndex gives -1 for an unknown name, which here means a field in FIELD_NAMES
            // has no column.
            if(columnIndex == -1L)
                throw new RealmMigrationNeededException(transaction.getPath(), (new StringBuilder()).append("Field '").append(fieldName).append("' not found for type UserInformation").toString());
            columnIndices.put(fieldName, columnIndex);
        }
        // These assignments give the accessors their column positions; until they run, every
        // INDEX_ field is 0.
        INDEX_INFORMATIONID = table.getColumnIndex("informationId");
        INDEX_USERID = table.getColumnIndex("userId");
        INDEX_NICKNAME = table.getColumnIndex("nickName");
        INDEX_DESCRIPTION = table.getColumnIndex("description");
        INDEX_SEXID = table.getColumnIndex("sexId");
        INDEX_BIRTHYEAR = table.getColumnIndex("birthYear");
        INDEX_BIRTHMONTH = table.getColumnIndex("birthMonth");
        INDEX_BIRTHDAY = table.getColumnIndex("birthDay");
        INDEX_HEIGHT = table.getColumnIndex("height");
        INDEX_WEIGHT = table.getColumnIndex("weight");
        INDEX_EMAIL = table.getColumnIndex("email");
        INDEX_PHONE = table.getColumnIndex("phone");
        INDEX_MOBILE = table.getColumnIndex("mobile");
        INDEX_CREATETIME = table.getColumnIndex("createTime");
        INDEX_MODIFYTIME = table.getColumnIndex("modifyTime");
        INDEX_VALID = table.getColumnIndex("valid");
        if(!columnTypes.containsKey("informationId"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'informationId'");
        // Each field must also have the expected column type; a STRING column where DATE is
        // expected, or the other way round, throws.
        if(columnTypes.get("informationId") != ColumnType.STRING)
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'informationId'");
        // The primary key must sit on the informationId column itself, not just exist somewhere in
        // the table.
        if(table.getPrimaryKey() != table.getColumnIndex("informationId"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'informationId'");
        if(!table.hasSearchIndex(table.getColumnIndex("informationId")))
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'informationId'");
        if(!columnTypes.containsKey("userId"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'userId'");
        if(columnTypes.get("userId") != ColumnType.STRING)
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'userId'");
        // userId is the only non-key field that must carry a search index.
        if(!table.hasSearchIndex(table.getColumnIndex("userId")))
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'userId'");
        if(!columnTypes.containsKey("nickName"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nickName'");
        if(columnTypes.get("nickName") != ColumnType.STRING)
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'nickName'");
        if(!columnTypes.containsKey("description"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'description'");
        if(columnTypes.get("description") != ColumnType.STRING)
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'description'");
        if(!columnTypes.containsKey("sexId"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sexId'");
        if(columnTypes.get("sexId") != ColumnType.STRING)
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'sexId'");
        if(!columnTypes.containsKey("birthYear"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'birthYear'");
        if(columnTypes.get("birthYear") != ColumnType.STRING)
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'birthYear'");
        if(!columnTypes.containsKey("birthMonth"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'birthMonth'");
        if(columnTypes.get("birthMonth") != ColumnType.STRING)
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'birthMonth'");
        if(!columnTypes.containsKey("birthDay"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'birthDay'");
        if(columnTypes.get("birthDay") != ColumnType.STRING)
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'birthDay'");
        if(!columnTypes.containsKey("height"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'height'");
        if(columnTypes.get("height") != ColumnType.STRING)
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'height'");
        if(!columnTypes.containsKey("weight"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'weight'");
        if(columnTypes.get("weight") != ColumnType.STRING)
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'weight'");
        if(!columnTypes.containsKey("email"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'email'");
        if(columnTypes.get("email") != ColumnType.STRING)
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'email'");
        if(!columnTypes.containsKey("phone"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'phone'");
        if(columnTypes.get("phone") != ColumnType.STRING)
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'phone'");
        if(!columnTypes.containsKey("mobile"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mobile'");
        if(columnTypes.get("mobile") != ColumnType.STRING)
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'mobile'");
        if(!columnTypes.containsKey("createTime"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'createTime'");
        // createTime and modifyTime are the only fields checked against ColumnType.DATE.
        if(columnTypes.get("createTime") != ColumnType.DATE)
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'createTime'");
        if(!columnTypes.containsKey("modifyTime"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'modifyTime'");
        if(columnTypes.get("modifyTime") != ColumnType.DATE)
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'modifyTime'");
        if(!columnTypes.containsKey("valid"))
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'valid'");
        if(columnTypes.get("valid") != ColumnType.STRING)
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'valid'");
    }

    /**
     * Map from field name to column index, filled by validateTable and null before its first call.
     */
    public static Map getColumnIndices()
    {
        return columnIndices;
    }

    /**
     * Two proxies are equal when they point at the same row: same Realm path, same table name and
     * same row index, whatever the column values.
     */
    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        // getClass rather than instanceof, so a plain UserInformation never equals a proxy.
        if(obj == null || getClass() != obj.getClass())
            return false;
        UserInformationRealmProxy other = (UserInformationRealmProxy)obj;
        String path = realm.getPath();
        String otherPath = other.realm.getPath();
        if(path != null ? !path.equals(otherPath) : otherPath != null)
            return false;
        String tableName = row.getTable().getName();
        String otherTableName = other.row.getTable().getName();
        if(tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;
        // With path and table already equal, the row index alone decides.
        return row.getIndex() == other.row.getIndex();
    }

    /**
     * Combines path, table name and row index, the same three things equals compares, so equal
     * proxies hash alike.
     */
    @Override
    public int hashCode()
    {
        int tableNameHash = 0;
        String path = realm.getPath();
        String tableName = row.getTable().getName();
        long index = row.getIndex();
        int result;
        if(path != null)
            result = path.hashCode();
        else
            result = 0;
        // With a null path and null table name, result becomes 527 * 31 = 16337.
        result = (result + 527) * 31;
        if(tableName != null)
            tableNameHash = tableName.hashCode();
        // Folds the 64-bit index into an int; continuing the null example with index 5 gives 5 +
        // 16337 * 31 = 506452.
        return (int)(index ^ index >>> 32) + (result + tableNameHash) * 31;
    }

    /**
     * Lists every column as {name:value} pairs in field order inside "UserInformation = [...]".
     */
    @Override
    public String toString()
    {
        // The row is checked first, since reading columns of an invalid object would fail.
        if(!isValid())
            return "Invalid object";
        else
            return (new StringBuilder()).append("UserInformation = [").append("{informationId:").append(getInformationId()).append("}").append(",").append("{userId:").append(getUserId()).append("}").append(",").append("{nickName:").append(getNickName()).append("}").append(",").append("{description:").append(getDescription()).append("}").append(",").append("{sexId:").append(getSexId()).append("}").append(",").append("{birthYear:").append(getBirthYear()).append("}").append(",").append("{birthMonth:").append(getBirthMonth()).append("}").append(",").append("{birthDay:").append(getBirthDay()).append("}").append(",").append("{height:").append(getHeight()).append("}").append(",").append("{weight:").append(getWeight()).append("}").append(",").append("{email:").append(getEmail()).append("}").append(",").append("{phone:").append(getPhone()).append("}").append(",").append("{mobile:").append(getMobile()).append("}").append(",").append("{createTime:").append(getCreateTime()).append("}").append(",").append("{modifyTime:").append(getModifyTime()).append("}").append(",").append("{valid:").append(getValid()).append("}").append("]").toString();
    }

    /**
     * Cached column positions, all 0 until validateTable sets them from the live table.
     */
    private static long INDEX_BIRTHDAY;
    private static long INDEX_BIRTHMONTH;
    private static long INDEX_BIRTHYEAR;
    private static long INDEX_CREATETIME;
    private static long INDEX_DESCRIPTION;
    private static long INDEX_EMAIL;
    private static long INDEX_HEIGHT;
    private static long INDEX_INFORMATIONID;
    private static long INDEX_MOBILE;
    private static long INDEX_MODIFYTIME;
    private static long INDEX_NICKNAME;
    private static long INDEX_PHONE;
    private static long INDEX_SEXID;
    private static long INDEX_USERID;
    private static long INDEX_VALID;
    private static long INDEX_WEIGHT;
    /**
     * Field names in the column order initTable uses; validateTable checks each one against the
     * table.
     */
    private static final List FIELD_NAMES;
    /**
     * Set only by validateTable; getColumnIndices returns it as is.
     */
    private static Map columnIndices;

    /**
     * Builds FIELD_NAMES once when the class loads, before initTable or validateTable can use it.
     */
    static 
    {
        ArrayList fieldNames = new ArrayList();
        fieldNames.add("informationId");
        fieldNames.add("userId");
        fieldNames.add("nickName");
        fieldNames.add("description");
        fieldNames.add("sexId");
        fieldNames.add("birthYear");
        fieldNames.add("birthMonth");
        fieldNames.add("birthDay");
        fieldNames.add("height");
        fieldNames.add("weight");
        fieldNames.add("email");
        fieldNames.add("phone");
        fieldNames.add("mobile");
        fieldNames.add("createTime");
        fieldNames.add("modifyTime");
        fieldNames.add("valid");
        // Wrapped as unmodifiable, so callers of getFieldNames cannot change the list that
        // validateTable iterates.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }
}
