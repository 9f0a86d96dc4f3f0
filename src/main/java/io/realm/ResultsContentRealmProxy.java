/*
 * Maps ResultsContent objects onto rows of the "class_ResultsContent" table of a Realm database
 * and back again. A proxy instance stands for one managed row: each realmGet$/realmSet$ accessor
 * reads or writes one column of that row through ProxyState, using column positions cached in
 * ResultsContentColumnInfo. Static helpers build the schema or the table, check an existing table
 * against the 25 expected columns, create objects from JSON, copy plain objects into a Realm,
 * insert them as bare rows, and copy managed rows back out into plain objects. Every one of these
 * paths lists the same 25 field names in the same order, so adding or renaming a field means
 * changing each of them together.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dralevex.paodong.model.database.ResultsContent;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the ResultsContent accessors so that they work on a Realm row instead of Java fields.
 * columnInfo and proxyState are filled from the current object context, either in the constructor
 * or by whichever accessor is called first.
 */
public class ResultsContentRealmProxy extends ResultsContent
  implements RealmObjectProxy, ResultsContentRealmProxyInterface {

  /**
   * Holds the position of each ResultsContent column in one particular table, as one long per
   * field, plus the name-to-position map stored through setIndicesMap. Positions are resolved once
   * per table, so the accessors can address columns by number on every get and set instead of by
   * name.
   */
  static final class ResultsContentColumnInfo extends ColumnInfo
    implements Cloneable {

    /**
     * Each of these 25 fields holds the column position for the field with the same name minus the
     * Index suffix. The values are only meaningful for the table they were resolved against, and
     * copyColumnInfoFrom replaces all of them at once.
     */
    public long normal_pronation_memoIndex;
    public long over_pronation_adviceIndex;
    public long over_pronation_memoIndex;
    public long over_pronation_questionIndex;
    public long over_striding_adviceIndex;
    public long over_striding_questionIndex;
    public long over_striding_thresholdIndex;
    public long res_urlIndex;
    public long shoe_advice_high_speedIndex;
    public long shoe_advice_normal_pronationIndex;
    public long shoe_advice_normal_speedIndex;
    public long shoe_advice_over_pronationIndex;
    public long shoe_advice_under_pronationIndex;
    public long step_freq_adviceIndex;
    public long step_freq_questionIndex;
    public long step_freq_thresholdIndex;
    public long touch_blank_adviceIndex;
    public long touch_blank_questionIndex;
    public long touch_blank_thresholdIndex;
    public long under_pronation_adviceIndex;
    public long under_pronation_memoIndex;
    public long under_pronation_questionIndex;
    public long unknow_pronation_memoIndex;
    public long res_sizeIndex;
    public long versionIndex;

    /**
     * Resolves every column by its name in the given table and records each position twice: in its
     * own field, for fast access by the accessors, and in a map keyed by field name that is handed
     * to setIndicesMap. Each lookup receives the path and the class name "ResultsContent" along
     * with the column name.
     */
    ResultsContentColumnInfo(String path, Table table) {
      // The initial capacity is the field count of 25, one map entry per column.
      final Map<String, Long> indicesMap = new HashMap<String, Long>(25);
      this.normal_pronation_memoIndex = getValidColumnIndex(path, table, "ResultsContent", "normal_pronation_memo");
      indicesMap.put("normal_pronation_memo", this.normal_pronation_memoIndex);
      this.over_pronation_adviceIndex = getValidColumnIndex(path, table, "ResultsContent", "over_pronation_advice");
      indicesMap.put("over_pronation_advice", this.over_pronation_adviceIndex);
      this.over_pronation_memoIndex = getValidColumnIndex(path, table, "ResultsContent", "over_pronation_memo");
      indicesMap.put("over_pronation_memo", this.over_pronation_memoIndex);
      this.over_pronation_questionIndex = getValidColumnIndex(path, table, "ResultsContent", "over_pronation_question");
      indicesMap.put("over_pronation_question", this.over_pronation_questionIndex);
      this.over_striding_adviceIndex = getValidColumnIndex(path, table, "ResultsContent", "over_striding_advice");
      indicesMap.put("over_striding_advice", this.over_striding_adviceIndex);
      this.over_striding_questionIndex = getValidColumnIndex(path, table, "ResultsContent", "over_striding_question");
      indicesMap.put("over_striding_question", this.over_striding_questionIndex);
      this.over_striding_thresholdIndex = getValidColumnIndex(path, table, "ResultsContent", "over_striding_threshold");
      indicesMap.put("over_striding_threshold", this.over_striding_thresholdIndex);
      this.res_urlIndex = getValidColumnIndex(path, table, "ResultsContent", "res_url");
      indicesMap.put("res_url", this.res_urlIndex);
      this.shoe_advice_high_speedIndex = getValidColumnIndex(path, table, "ResultsContent", "shoe_advice_high_speed");
      indicesMap.put("shoe_advice_high_speed", this.shoe_advice_high_speedIndex);
      this.shoe_advice_normal_pronationIndex = getValidColumnIndex(path, table, "ResultsContent", "shoe_advice_normal_pronation");
      indicesMap.put("shoe_advice_normal_pronation", this.shoe_advice_normal_pronationIndex);
      this.shoe_advice_normal_speedIndex = getValidColumnIndex(path, table, "ResultsContent", "shoe_advice_normal_speed");
      indicesMap.put("shoe_advice_normal_speed", this.shoe_advice_normal_speedIndex);
      this.shoe_advice_over_pronationIndex = getValidColumnIndex(path, table, "ResultsContent", "shoe_advice_over_pronation");
      indicesMap.put("shoe_advice_over_pronation", this.shoe_advice_over_pronationIndex);
      this.shoe_advice_under_pronationIndex = getValidColumnIndex(path, table, "ResultsContent", "shoe_advice_under_pronation");
      indicesMap.put("shoe_advice_under_pronation", this.shoe_advice_under_pronationIndex);
      this.step_freq_adviceIndex = getValidColumnIndex(path, table, "ResultsContent", "step_freq_advice");
      indicesMap.put("step_freq_advice", this.step_freq_adviceIndex);
      this.step_freq_questionIndex = getValidColumnIndex(path, table, "ResultsContent", "step_freq_question");
      indicesMap.put("step_freq_question", this.step_freq_questionIndex);
      this.step_freq_thresholdIndex = getValidColumnIndex(path, table, "ResultsContent", "step_freq_threshold");
      indicesMap.put("step_freq_threshold", this.step_freq_thresholdIndex);
      this.touch_blank_adviceIndex = getValidColumnIndex(path, table, "ResultsContent", "touch_blank_advice");
      indicesMap.put("touch_blank_advice", this.touch_blank_adviceIndex);
      this.touch_blank_questionIndex = getValidColumnIndex(path, table, "ResultsContent", "touch_blank_question");
      indicesMap.put("touch_blank_question", this.touch_blank_questionIndex);
      this.touch_blank_thresholdIndex = getValidColumnIndex(path, table, "ResultsContent", "touch_blank_threshold");
      indicesMap.put("touch_blank_threshold", this.touch_blank_thresholdIndex);
      this.under_pronation_adviceIndex = getValidColumnIndex(path, table, "ResultsContent", "under_pronation_advice");
      indicesMap.put("under_pronation_advice", this.under_pronation_adviceIndex);
      this.under_pronation_memoIndex = getValidColumnIndex(path, table, "ResultsContent", "under_pronation_memo");
      indicesMap.put("under_pronation_memo", this.under_pronation_memoIndex);
      this.under_pronation_questionIndex = getValidColumnIndex(path, table, "ResultsContent", "under_pronation_question");
      indicesMap.put("under_pronation_question", this.under_pronation_questionIndex);
      this.unknow_pronation_memoIndex = getValidColumnIndex(path, table, "ResultsContent", "unknow_pronation_memo");
      indicesMap.put("unknow_pronation_memo", this.unknow_pronation_memoIndex);
      this.res_sizeIndex = getValidColumnIndex(path, table, "ResultsContent", "res_size");
      indicesMap.put("res_size", this.res_sizeIndex);
      this.versionIndex = getValidColumnIndex(path, table, "ResultsContent", "version");
      indicesMap.put("version", this.versionIndex);

      // The map is published only after all 25 positions are known, so the map and the fields
      // describe the same table.
      setIndicesMap(indicesMap);
    }

    /**
     * The cast requires other to be a ResultsContentColumnInfo; any other ColumnInfo subclass
     * raises ClassCastException. All 25 positions and the indices map are taken from other, so
     * this instance afterwards describes the same table layout that other does.
     */
    @Override
    public final void copyColumnInfoFrom(ColumnInfo other) {
      final ResultsContentColumnInfo otherInfo = (ResultsContentColumnInfo) other;
      this.normal_pronation_memoIndex = otherInfo.normal_pronation_memoIndex;
      this.over_pronation_adviceIndex = otherInfo.over_pronation_adviceIndex;
      this.over_pronation_memoIndex = otherInfo.over_pronation_memoIndex;
      this.over_pronation_questionIndex = otherInfo.over_pronation_questionIndex;
      this.over_striding_adviceIndex = otherInfo.over_striding_adviceIndex;
      this.over_striding_questionIndex = otherInfo.over_striding_questionIndex;
      this.over_striding_thresholdIndex = otherInfo.over_striding_thresholdIndex;
      this.res_urlIndex = otherInfo.res_urlIndex;
      this.shoe_advice_high_speedIndex = otherInfo.shoe_advice_high_speedIndex;
      this.shoe_advice_normal_pronationIndex = otherInfo.shoe_advice_normal_pronationIndex;
      this.shoe_advice_normal_speedIndex = otherInfo.shoe_advice_normal_speedIndex;
      this.shoe_advice_over_pronationIndex = otherInfo.shoe_advice_over_pronationIndex;
      this.shoe_advice_under_pronationIndex = otherInfo.shoe_advice_under_pronationIndex;
      this.step_freq_adviceIndex = otherInfo.step_freq_adviceIndex;
      this.step_freq_questionIndex = otherInfo.step_freq_questionIndex;
      this.step_freq_thresholdIndex = otherInfo.step_freq_thresholdIndex;
      this.touch_blank_adviceIndex = otherInfo.touch_blank_adviceIndex;
      this.touch_blank_questionIndex = otherInfo.touch_blank_questionIndex;
      this.touch_blank_thresholdIndex = otherInfo.touch_blank_thresholdIndex;
      this.under_pronation_adviceIndex = otherInfo.under_pronation_adviceIndex;
      this.under_pronation_memoIndex = otherInfo.under_pronation_memoIndex;
      this.under_pronation_questionIndex = otherInfo.under_pronation_questionIndex;
      this.unknow_pronation_memoIndex = otherInfo.unknow_pronation_memoIndex;
      this.res_sizeIndex = otherInfo.res_sizeIndex;
      this.versionIndex = otherInfo.versionIndex;

      setIndicesMap(otherInfo.getIndicesMap());
    }

    /**
     * Narrows the result of ColumnInfo's clone to this type, so callers get the position fields
     * without a cast. The class implements Cloneable, which Object.clone requires.
     */
    @Override
    public final ResultsContentColumnInfo clone() {
      return (ResultsContentColumnInfo) super.clone();
    }

  }
  /**
   * Column positions used by every accessor; only injectObjectContext assigns it.
   */
  private ResultsContentColumnInfo columnInfo;
  /**
   * Links this proxy to its Realm and its row. It is null until injectObjectContext runs, which is
   * why every accessor tests it before use.
   */
  private ProxyState proxyState;
  /**
   * Names of the 25 persisted fields, in the same order as the schema properties, the table
   * columns and the ColumnInfo fields. The list is wrapped as unmodifiable, so getFieldNames can
   * hand out this one shared list, and any add or remove on it throws
   * UnsupportedOperationException.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("normal_pronation_memo");
    fieldNames.add("over_pronation_advice");
    fieldNames.add("over_pronation_memo");
    fieldNames.add("over_pronation_question");
    fieldNames.add("over_striding_advice");
    fieldNames.add("over_striding_question");
    fieldNames.add("over_striding_threshold");
    fieldNames.add("res_url");
    fieldNames.add("shoe_advice_high_speed");
    fieldNames.add("shoe_advice_normal_pronation");
    fieldNames.add("shoe_advice_normal_speed");
    fieldNames.add("shoe_advice_over_pronation");
    fieldNames.add("shoe_advice_under_pronation");
    fieldNames.add("step_freq_advice");
    fieldNames.add("step_freq_question");
    fieldNames.add("step_freq_threshold");
    fieldNames.add("touch_blank_advice");
    fieldNames.add("touch_blank_question");
    fieldNames.add("touch_blank_threshold");
    fieldNames.add("under_pronation_advice");
    fieldNames.add("under_pronation_memo");
    fieldNames.add("under_pronation_question");
    fieldNames.add("unknow_pronation_memo");
    fieldNames.add("res_size");
    fieldNames.add("version");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * This body runs only after ResultsContent's constructor and field initializers have finished.
   * If one of those already called an overridden setter, that call injected the context; because
   * proxyState has no initializer of its own, the value set at that point survives. Otherwise the
   * context is injected here.
   */
  ResultsContentRealmProxy() {
    if (proxyState == null) {
      injectObjectContext();
    }
    // From this point on, setters take the normal path with a validity check, instead of the
    // construction-time path that acceptDefaultValue governs.
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the Realm, the row, the default-value flag and the excluded fields from the current
   * object context into a new ProxyState, and takes the column info from the same context. The
   * context must already hold this object's row when the proxy is created or first used; the proxy
   * does not look the row up itself.
   */
  private void injectObjectContext() {
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ResultsContentColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<ResultsContent>(ResultsContent.class, this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * normal_pronation_memo is a nullable string column, so a null stored in the row comes back as
   * null. The null test on proxyState covers calls that arrive before the constructor body runs,
   * such as calls from ResultsContent's field initializers.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$normal_pronation_memo() {
    if (proxyState == null) {
      injectObjectContext();
    }
    // The Realm is validated before every read, so an invalid Realm instance is reported here
    // before the row is touched.
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.normal_pronation_memoIndex);
  }

  /**
   * There are two write paths. During construction, the value goes through the row's table with
   * the trailing true flag marking it as a default value, and only if the context accepts
   * defaults. After construction, the Realm is validated and the row is written directly. A null
   * string clears the column with setNull on both paths.
   */
  @Override
  public void realmSet$normal_pronation_memo(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      // When defaults are not accepted, the value coming from a field initializer is dropped, so
      // construction does not overwrite what the row already holds.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        // Written through the table with the row's index, because only that call takes the
        // default-value flag; the Row setters used after construction have no such flag.
        row.getTable().setNull(columnInfo.normal_pronation_memoIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.normal_pronation_memoIndex, row.getIndex(), value, true);
      return;
    }
    // Reached only after setConstructionFinished; the Realm is validated before any write, as in
    // the getter.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.normal_pronation_memoIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.normal_pronation_memoIndex, value);
  }

  /**
   * Same read path as normal_pronation_memo, on over_pronation_adviceIndex. The String cast
   * changes nothing, and the "cast" warning is suppressed for it.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$over_pronation_advice() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.over_pronation_adviceIndex);
  }

  /**
   * Same two-path write as normal_pronation_memo. copy, createDetachedCopy and both JSON readers
   * all set this field through here or through ResultsContent's own setter.
   */
  @Override
  public void realmSet$over_pronation_advice(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.over_pronation_adviceIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.over_pronation_adviceIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.over_pronation_adviceIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.over_pronation_adviceIndex, value);
  }

  /**
   * Reads the nullable over_pronation_memo column. validateTable rejects a table where this column
   * is not nullable, so a null read here is a legal stored value.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$over_pronation_memo() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.over_pronation_memoIndex);
  }

  /**
   * A null clears over_pronation_memo; any other string, including an empty one, is stored as
   * given.
   */
  @Override
  public void realmSet$over_pronation_memo(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.over_pronation_memoIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.over_pronation_memoIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.over_pronation_memoIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.over_pronation_memoIndex, value);
  }

  /**
   * Reads over_pronation_question; toString calls this getter twice per print, once for the null
   * test and once for the value.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$over_pronation_question() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.over_pronation_questionIndex);
  }

  /**
   * Writes over_pronation_question. During construction the write is skipped entirely when the
   * context refuses default values.
   */
  @Override
  public void realmSet$over_pronation_question(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.over_pronation_questionIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.over_pronation_questionIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.over_pronation_questionIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.over_pronation_questionIndex, value);
  }

  /**
   * Reads over_striding_advice from the row at the position cached in columnInfo when the context
   * was injected.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$over_striding_advice() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.over_striding_adviceIndex);
  }

  /**
   * Writes over_striding_advice. A null passed during construction still reaches the table as a
   * default-flagged null, as long as defaults are accepted.
   */
  @Override
  public void realmSet$over_striding_advice(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.over_striding_adviceIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.over_striding_adviceIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.over_striding_adviceIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.over_striding_adviceIndex, value);
  }

  /**
   * Reads over_striding_question after the Realm validity check; an invalid Realm throws before
   * the row is read.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$over_striding_question() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.over_striding_questionIndex);
  }

  /**
   * Writes over_striding_question. The construction path uses the row index to address the table;
   * the later path lets the Row address itself.
   */
  @Override
  public void realmSet$over_striding_question(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.over_striding_questionIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.over_striding_questionIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.over_striding_questionIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.over_striding_questionIndex, value);
  }

  /**
   * over_striding_threshold is a double column that createRealmObjectSchema marks REQUIRED and
   * initTable marks NOT_NULLABLE, so getDouble always has a number to return.
   */
  @Override
  @SuppressWarnings("cast")
  public double realmGet$over_striding_threshold() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (double) proxyState.getRow$realm().getDouble(columnInfo.over_striding_thresholdIndex);
  }

  /**
   * A primitive double cannot be null, so there is no setNull branch. The construction path still
   * honours acceptDefaultValue: a field initializer of 1.5, for example, is written only when the
   * context accepts defaults.
   */
  @Override
  public void realmSet$over_striding_threshold(double value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
        row.getTable().setDouble(columnInfo.over_striding_thresholdIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.over_striding_thresholdIndex, value);
  }

  /**
   * Reads res_url as a nullable string. The value is returned as stored, with no parsing or
   * checking of its form.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$res_url() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.res_urlIndex);
  }

  /**
   * Writes res_url; null clears the column rather than storing an empty string.
   */
  @Override
  public void realmSet$res_url(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.res_urlIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.res_urlIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.res_urlIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.res_urlIndex, value);
  }

  /**
   * Reads shoe_advice_high_speed, one of the five shoe_advice_ string columns, all of which are
   * nullable.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$shoe_advice_high_speed() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shoe_advice_high_speedIndex);
  }

  /**
   * Writes shoe_advice_high_speed by the same two-path rule as the other string setters.
   */
  @Override
  public void realmSet$shoe_advice_high_speed(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.shoe_advice_high_speedIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.shoe_advice_high_speedIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.shoe_advice_high_speedIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.shoe_advice_high_speedIndex, value);
  }

  /**
   * Reads shoe_advice_normal_pronation at shoe_advice_normal_pronationIndex.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$shoe_advice_normal_pronation() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shoe_advice_normal_pronationIndex);
  }

  /**
   * Writes shoe_advice_normal_pronation; a null leads to setNull, never to setString.
   */
  @Override
  public void realmSet$shoe_advice_normal_pronation(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.shoe_advice_normal_pronationIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.shoe_advice_normal_pronationIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.shoe_advice_normal_pronationIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.shoe_advice_normal_pronationIndex, value);
  }

  /**
   * Reads shoe_advice_normal_speed; the value is a String or null.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$shoe_advice_normal_speed() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shoe_advice_normal_speedIndex);
  }

  /**
   * Writes shoe_advice_normal_speed. After construction, checkIfValid runs before the null test,
   * so even a null write fails on an invalid Realm.
   */
  @Override
  public void realmSet$shoe_advice_normal_speed(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.shoe_advice_normal_speedIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.shoe_advice_normal_speedIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.shoe_advice_normal_speedIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.shoe_advice_normal_speedIndex, value);
  }

  /**
   * Reads shoe_advice_over_pronation from the cached column position.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$shoe_advice_over_pronation() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shoe_advice_over_pronationIndex);
  }

  /**
   * Writes shoe_advice_over_pronation by the construction-time or the validated path.
   */
  @Override
  public void realmSet$shoe_advice_over_pronation(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.shoe_advice_over_pronationIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.shoe_advice_over_pronationIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.shoe_advice_over_pronationIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.shoe_advice_over_pronationIndex, value);
  }

  /**
   * Reads shoe_advice_under_pronation, the last of the five shoe_advice_ columns in FIELD_NAMES
   * order.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$shoe_advice_under_pronation() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shoe_advice_under_pronationIndex);
  }

  /**
   * Writes shoe_advice_under_pronation; during construction with defaults refused, the call
   * returns without touching the row.
   */
  @Override
  public void realmSet$shoe_advice_under_pronation(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.shoe_advice_under_pronationIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.shoe_advice_under_pronationIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.shoe_advice_under_pronationIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.shoe_advice_under_pronationIndex, value);
  }

  /**
   * Reads step_freq_advice, a nullable string column.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$step_freq_advice() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.step_freq_adviceIndex);
  }

  /**
   * Writes step_freq_advice; null and non-null values take separate table calls on each path.
   */
  @Override
  public void realmSet$step_freq_advice(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.step_freq_adviceIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.step_freq_adviceIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.step_freq_adviceIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.step_freq_adviceIndex, value);
  }

  /**
   * Reads step_freq_question after validating the Realm.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$step_freq_question() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.step_freq_questionIndex);
  }

  /**
   * Writes step_freq_question by the same rules as the other string setters.
   */
  @Override
  public void realmSet$step_freq_question(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.step_freq_questionIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.step_freq_questionIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.step_freq_questionIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.step_freq_questionIndex, value);
  }

  /**
   * The column stores a long, and the getter narrows it to int by keeping only the low 32 bits: a
   * stored 4294967297 (2^32 + 1) reads back as 1. Values written through the int setter always
   * fit, so this only matters for values that other code put in the column.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$step_freq_threshold() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.step_freq_thresholdIndex);
  }

  /**
   * The int is widened to long for setLong; every int fits exactly, so -1 is stored as -1L. There
   * is no null branch, since the column is NOT_NULLABLE.
   */
  @Override
  public void realmSet$step_freq_threshold(int value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.step_freq_thresholdIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.step_freq_thresholdIndex, value);
  }

  /**
   * Reads touch_blank_advice, a nullable string column.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$touch_blank_advice() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.touch_blank_adviceIndex);
  }

  /**
   * Writes touch_blank_advice; a null clears the column.
   */
  @Override
  public void realmSet$touch_blank_advice(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.touch_blank_adviceIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.touch_blank_adviceIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.touch_blank_adviceIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.touch_blank_adviceIndex, value);
  }

  /**
   * Reads touch_blank_question from its cached column position.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$touch_blank_question() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.touch_blank_questionIndex);
  }

  /**
   * Writes touch_blank_question by the construction-time or the validated path.
   */
  @Override
  public void realmSet$touch_blank_question(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.touch_blank_questionIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.touch_blank_questionIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.touch_blank_questionIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.touch_blank_questionIndex, value);
  }

  /**
   * touch_blank_threshold is a required double column, read with getDouble; the double cast
   * changes nothing.
   */
  @Override
  @SuppressWarnings("cast")
  public double realmGet$touch_blank_threshold() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (double) proxyState.getRow$realm().getDouble(columnInfo.touch_blank_thresholdIndex);
  }

  /**
   * No null branch, because a double cannot be null; the JSON readers reject a null for this field
   * before it could reach here.
   */
  @Override
  public void realmSet$touch_blank_threshold(double value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
        row.getTable().setDouble(columnInfo.touch_blank_thresholdIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.touch_blank_thresholdIndex, value);
  }

  /**
   * Reads under_pronation_advice, a nullable string column.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$under_pronation_advice() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.under_pronation_adviceIndex);
  }

  /**
   * Writes under_pronation_advice; setNull is used for null, setString otherwise.
   */
  @Override
  public void realmSet$under_pronation_advice(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.under_pronation_adviceIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.under_pronation_adviceIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.under_pronation_adviceIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.under_pronation_adviceIndex, value);
  }

  /**
   * Reads under_pronation_memo after the Realm validity check.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$under_pronation_memo() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.under_pronation_memoIndex);
  }

  /**
   * Writes under_pronation_memo by the same two-path rule as the other string setters.
   */
  @Override
  public void realmSet$under_pronation_memo(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.under_pronation_memoIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.under_pronation_memoIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.under_pronation_memoIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.under_pronation_memoIndex, value);
  }

  /**
   * Reads under_pronation_question from the row.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$under_pronation_question() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.under_pronation_questionIndex);
  }

  /**
   * Writes under_pronation_question; a construction-time write is ignored unless defaults are
   * accepted.
   */
  @Override
  public void realmSet$under_pronation_question(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.under_pronation_questionIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.under_pronation_questionIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.under_pronation_questionIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.under_pronation_questionIndex, value);
  }

  /**
   * Reads unknow_pronation_memo, whose column name is spelled the same way in the schema, the
   * table and FIELD_NAMES.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$unknow_pronation_memo() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.unknow_pronation_memoIndex);
  }

  /**
   * Writes unknow_pronation_memo; the column name must match that spelling exactly for the
   * ColumnInfo lookup to find it.
   */
  @Override
  public void realmSet$unknow_pronation_memo(String value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.unknow_pronation_memoIndex, row.getIndex(), true);
        return;
      }
        row.getTable().setString(columnInfo.unknow_pronation_memoIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.unknow_pronation_memoIndex);
      return;
    }
        proxyState.getRow$realm().setString(columnInfo.unknow_pronation_memoIndex, value);
  }

  /**
   * res_size is a required double column; the value is returned as stored.
   */
  @Override
  @SuppressWarnings("cast")
  public double realmGet$res_size() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (double) proxyState.getRow$realm().getDouble(columnInfo.res_sizeIndex);
  }

  /**
   * Writes res_size with setDouble; the construction path marks the value as a default.
   */
  @Override
  public void realmSet$res_size(double value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
        row.getTable().setDouble(columnInfo.res_sizeIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.res_sizeIndex, value);
  }

  /**
   * version is stored as a long and narrowed to int on read, so only the low 32 bits of the stored
   * value are returned, as with step_freq_threshold.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$version() {
    if (proxyState == null) {
      injectObjectContext();
    }
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.versionIndex);
  }

  /**
   * Writes version as a widened long; a primitive int has no null case.
   */
  @Override
  public void realmSet$version(int value) {
    if (proxyState == null) {
      injectObjectContext();
    }
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
        row.getTable().setLong(columnInfo.versionIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.versionIndex, value);
  }

  /**
   * Returns the existing "ResultsContent" object schema unchecked when one is present; otherwise
   * it creates a new one with 25 properties. No property is a primary key or indexed. All 20
   * String properties are optional, while the two int and three double properties are REQUIRED,
   * matching the nullability that initTable uses and validateTable enforces.
   */
  public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
    RealmObjectSchema realmObjectSchema;
    if (!realmSchema.contains("ResultsContent")) {
      realmObjectSchema = realmSchema.create("ResultsContent");
        // Properties are added in FIELD_NAMES order, so the schema lists fields in the same
        // sequence as the table columns.
        realmObjectSchema.add(new Property("normal_pronation_memo", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("over_pronation_advice", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("over_pronation_memo", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("over_pronation_question", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("over_striding_advice", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("over_striding_question", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("over_striding_threshold", RealmFieldType.DOUBLE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
        realmObjectSchema.add(new Property("res_url", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("shoe_advice_high_speed", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("shoe_advice_normal_pronation", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("shoe_advice_normal_speed", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("shoe_advice_over_pronation", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("shoe_advice_under_pronation", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("step_freq_advice", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("step_freq_question", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("step_freq_threshold", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
        realmObjectSchema.add(new Property("touch_blank_advice", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("touch_blank_question", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("touch_blank_threshold", RealmFieldType.DOUBLE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
        realmObjectSchema.add(new Property("under_pronation_advice", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("under_pronation_memo", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("under_pronation_question", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("unknow_pronation_memo", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        realmObjectSchema.add(new Property("res_size", RealmFieldType.DOUBLE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
        realmObjectSchema.add(new Property("version", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
      return realmObjectSchema;
    }
    return realmSchema.get("ResultsContent");
  }

  /**
   * Creates and fills the table only when "class_ResultsContent" does not exist yet; an existing
   * table is returned as it is, whatever columns it has, leaving any mismatch to validateTable.
   * New columns follow FIELD_NAMES order, so in a fresh table normal_pronation_memo is column 0
   * and version is column 24.
   */
  public static Table initTable(SharedRealm sharedRealm) {
    if (!sharedRealm.hasTable("class_ResultsContent")) {
      // hasTable has just reported this name missing, so getTable here yields the empty table that
      // the columns below are added to.
      Table table = sharedRealm.getTable("class_ResultsContent");
      table.addColumn(RealmFieldType.STRING, "normal_pronation_memo", Table.NULLABLE);
      table.addColumn(RealmFieldType.STRING, "over_pronation_advice", Table.NULLABLE);
      table.addColumn(RealmFieldType.STRING, "over_pronation_memo", Table.NULLABLE);
      table.addColumn(RealmFieldType.STRING, "over_pronation_question", Table.NULLABLE);
      table.addColumn(RealmFieldType.STRING, "over_striding_advice", Table.NULLABLE);
      table.addColumn(RealmFieldType.STRING, "over_striding_question", Table.NULLABLE);
      // Primitive fields get NOT_NULLABLE columns, matching their REQUIRED flag in
      // createRealmObjectSchema; the string columns are NULLABLE.
      table.addColumn(RealmFieldType.DOUBLE, "over_striding_threshold", Table.NOT_NULLABLE);
      table.addColumn(RealmFieldType.STRING, "res_url", Table.NULLABLE);
      table.addColumn(RealmFieldType.STRING, "shoe_advice_high_speed", Table.NULLABLE);
      table.addColumn(RealmFieldType.STRING, "shoe_advice_normal_pronation", Table.NULLABLE);
      table.addColumn(RealmFieldType.STRING, "shoe_advice_normal_speed", Table.NULLABLE);
      table.addColumn(RealmFieldType.STRING, "shoe_advice_over_pronation", Table.NULLABLE);
      table.addColumn(RealmFieldType.STRING, "shoe_advice_under_pronation", Table.NULLABLE);
      table.addColumn(RealmFieldType.STRING, "step_freq_advice", Table.NULLABLE);
      table.addColumn(RealmFieldType.STRING, "step_freq_question", Table.NULLABLE);
      table.addColumn(RealmFieldType.INTEGER, "step_freq_threshold", Table.NOT_NULLABLE);
      table.addColumn(RealmFieldType.STRING, "touch_blank_advice", Table.NULLABLE);
      table.addColumn(RealmFieldType.STRING, "touch_blank_question", Table.NULLABLE);
      table.addColumn(RealmFieldType.DOUBLE, "touch_blank_threshold", Table.NOT_NULLABLE);
      table.addColumn(RealmFieldType.STRING, "under_pronation_advice", Table.NULLABLE);
      table.addColumn(RealmFieldType.STRING, "under_pronation_memo", Table.NULLABLE);
      table.addColumn(RealmFieldType.STRING, "under_pronation_question", Table.NULLABLE);
      table.addColumn(RealmFieldType.STRING, "unknow_pronation_memo", Table.NULLABLE);
      table.addColumn(RealmFieldType.DOUBLE, "res_size", Table.NOT_NULLABLE);
      table.addColumn(RealmFieldType.INTEGER, "version", Table.NOT_NULLABLE);
      table.setPrimaryKey("");
      return table;
    }
    return sharedRealm.getTable("class_ResultsContent");
  }

  /**
   * Checks an existing table against this class and returns its column positions, throwing
   * RealmMigrationNeededException with the Realm path at the first mismatch. The checks run in
   * this order: table exists, column count, then presence, type and nullability for each field in
   * FIELD_NAMES order. A table with 24 columns, for example, fails on the count before any field
   * is examined.
   */
  public static ResultsContentColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
    if (!sharedRealm.hasTable("class_ResultsContent")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ResultsContent' class is missing from the schema for this Realm.");
    }
    Table table = sharedRealm.getTable("class_ResultsContent");
    final long columnCount = table.getColumnCount();
    // Exactly 25 columns pass silently. Fewer always fail. More are tolerated only with
    // allowExtraColumns, in which case the count is just logged at debug level: 27 columns, for
    // example, logs "expected 25 but was 27" and validation continues.
    if (columnCount != 25) {
      if (columnCount < 25) {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 25 but was " + columnCount);
      }
      if (allowExtraColumns) {
        RealmLog.debug("Field count is more than expected - expected 25 but was %1$d", columnCount);
      } else {
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 25 but was " + columnCount);
      }
    }
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    // Only positions 0 to 24 are read into the map, so when extra columns are present, the names
    // at later positions do not take part in the name and type checks below.
    for (long i = 0; i < 25; i++) {
        columnTypes.put(table.getColumnName(i), table.getColumnType(i));
    }

    // Built before the per-field checks, because the nullability tests need the column positions
    // it resolves.
    final ResultsContentColumnInfo columnInfo = new ResultsContentColumnInfo(sharedRealm.getPath(), table);

    // Each string field is checked in three steps: the name must exist, the type must be STRING,
    // and the column must be nullable, since the Java field is a String that may hold null.
    if (!columnTypes.containsKey("normal_pronation_memo")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'normal_pronation_memo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("normal_pronation_memo") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'normal_pronation_memo' in existing Realm file.");
    }
    // A string column that refuses null fails here; the message points to @Required or to
    // setNullable as the two ways out.
    if (!table.isColumnNullable(columnInfo.normal_pronation_memoIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'normal_pronation_memo' is required. Either set @Required to field 'normal_pronation_memo' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("over_pronation_advice")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'over_pronation_advice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("over_pronation_advice") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'over_pronation_advice' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.over_pronation_adviceIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'over_pronation_advice' is required. Either set @Required to field 'over_pronation_advice' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("over_pronation_memo")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'over_pronation_memo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("over_pronation_memo") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'over_pronation_memo' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.over_pronation_memoIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'over_pronation_memo' is required. Either set @Required to field 'over_pronation_memo' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("over_pronation_question")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'over_pronation_question' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("over_pronation_question") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'over_pronation_question' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.over_pronation_questionIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'over_pronation_question' is required. Either set @Required to field 'over_pronation_question' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("over_striding_advice")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'over_striding_advice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("over_striding_advice") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'over_striding_advice' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.over_striding_adviceIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'over_striding_advice' is required. Either set @Required to field 'over_striding_advice' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("over_striding_question")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'over_striding_question' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("over_striding_question") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'over_striding_question' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.over_striding_questionIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'over_striding_question' is required. Either set @Required to field 'over_striding_question' or migrate using RealmObjectSchema.setNullable().");
    }
    // For the double over_striding_threshold, the type must be DOUBLE and the nullability test is
    // inverted.
    if (!columnTypes.containsKey("over_striding_threshold")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'over_striding_threshold' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("over_striding_threshold") != RealmFieldType.DOUBLE) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'over_striding_threshold' in existing Realm file.");
    }
    // A primitive column that allows null is rejected, because the Java field could not represent
    // a stored null.
    if (table.isColumnNullable(columnInfo.over_striding_thresholdIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'over_striding_threshold' does support null values in the existing Realm file. Use corresponding boxed type for field 'over_striding_threshold' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("res_url")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'res_url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("res_url") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'res_url' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.res_urlIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'res_url' is required. Either set @Required to field 'res_url' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("shoe_advice_high_speed")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shoe_advice_high_speed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("shoe_advice_high_speed") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'shoe_advice_high_speed' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.shoe_advice_high_speedIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shoe_advice_high_speed' is required. Either set @Required to field 'shoe_advice_high_speed' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("shoe_advice_normal_pronation")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shoe_advice_normal_pronation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("shoe_advice_normal_pronation") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'shoe_advice_normal_pronation' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.shoe_advice_normal_pronationIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shoe_advice_normal_pronation' is required. Either set @Required to field 'shoe_advice_normal_pronation' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("shoe_advice_normal_speed")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shoe_advice_normal_speed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("shoe_advice_normal_speed") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'shoe_advice_normal_speed' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.shoe_advice_normal_speedIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shoe_advice_normal_speed' is required. Either set @Required to field 'shoe_advice_normal_speed' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("shoe_advice_over_pronation")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shoe_advice_over_pronation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("shoe_advice_over_pronation") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'shoe_advice_over_pronation' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.shoe_advice_over_pronationIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shoe_advice_over_pronation' is required. Either set @Required to field 'shoe_advice_over_pronation' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("shoe_advice_under_pronation")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shoe_advice_under_pronation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("shoe_advice_under_pronation") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'shoe_advice_under_pronation' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.shoe_advice_under_pronationIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shoe_advice_under_pronation' is required. Either set @Required to field 'shoe_advice_under_pronation' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("step_freq_advice")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'step_freq_advice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("step_freq_advice") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'step_freq_advice' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.step_freq_adviceIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'step_freq_advice' is required. Either set @Required to field 'step_freq_advice' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("step_freq_question")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'step_freq_question' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("step_freq_question") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'step_freq_question' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.step_freq_questionIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'step_freq_question' is required. Either set @Required to field 'step_freq_question' or migrate using RealmObjectSchema.setNullable().");
    }
    // step_freq_threshold must be an INTEGER column; the int field is narrowed from the stored
    // long when read.
    if (!columnTypes.containsKey("step_freq_threshold")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'step_freq_threshold' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("step_freq_threshold") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'step_freq_threshold' in existing Realm file.");
    }
    // Same inverted nullability test as for the double fields: an int column that accepts null
    // fails validation.
    if (table.isColumnNullable(columnInfo.step_freq_thresholdIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'step_freq_threshold' does support null values in the existing Realm file. Use corresponding boxed type for field 'step_freq_threshold' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("touch_blank_advice")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'touch_blank_advice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("touch_blank_advice") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'touch_blank_advice' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.touch_blank_adviceIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'touch_blank_advice' is required. Either set @Required to field 'touch_blank_advice' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("touch_blank_question")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'touch_blank_question' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("touch_blank_question") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'touch_blank_question' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.touch_blank_questionIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'touch_blank_question' is required. Either set @Required to field 'touch_blank_question' or migrate using RealmObjectSchema.setNullable().");
    }
    // touch_blank_threshold gets the same DOUBLE and non-nullable checks as
    // over_striding_threshold.
    if (!columnTypes.containsKey("touch_blank_threshold")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'touch_blank_threshold' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("touch_blank_threshold") != RealmFieldType.DOUBLE) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'touch_blank_threshold' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.touch_blank_thresholdIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'touch_blank_threshold' does support null values in the existing Realm file. Use corresponding boxed type for field 'touch_blank_threshold' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("under_pronation_advice")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'under_pronation_advice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("under_pronation_advice") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'under_pronation_advice' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.under_pronation_adviceIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'under_pronation_advice' is required. Either set @Required to field 'under_pronation_advice' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("under_pronation_memo")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'under_pronation_memo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("under_pronation_memo") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'under_pronation_memo' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.under_pronation_memoIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'under_pronation_memo' is required. Either set @Required to field 'under_pronation_memo' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("under_pronation_question")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'under_pronation_question' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("under_pronation_question") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'under_pronation_question' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.under_pronation_questionIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'under_pronation_question' is required. Either set @Required to field 'under_pronation_question' or migrate using RealmObjectSchema.setNullable().");
    }
    if (!columnTypes.containsKey("unknow_pronation_memo")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'unknow_pronation_memo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("unknow_pronation_memo") != RealmFieldType.STRING) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'unknow_pronation_memo' in existing Realm file.");
    }
    if (!table.isColumnNullable(columnInfo.unknow_pronation_memoIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'unknow_pronation_memo' is required. Either set @Required to field 'unknow_pronation_memo' or migrate using RealmObjectSchema.setNullable().");
    }
    // res_size is the third and last double field to be checked.
    if (!columnTypes.containsKey("res_size")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'res_size' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("res_size") != RealmFieldType.DOUBLE) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'res_size' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.res_sizeIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'res_size' does support null values in the existing Realm file. Use corresponding boxed type for field 'res_size' or migrate using RealmObjectSchema.setNullable().");
    }
    // version is the last field in FIELD_NAMES and the second int field; its checks mirror those
    // for step_freq_threshold.
    if (!columnTypes.containsKey("version")) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'version' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("version") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'version' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.versionIndex)) {
      throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'version' does support null values in the existing Realm file. Use corresponding boxed type for field 'version' or migrate using RealmObjectSchema.setNullable().");
    }
    // Reached only when all 25 fields matched. The returned positions follow the table's actual
    // layout, which need not match FIELD_NAMES order if the columns were created in another order.
    return columnInfo;
  }

  /**
   * The table name is "class_" followed by the class name; initTable and validateTable use the
   * same literal.
   */
  public static String getTableName() {
    return "class_ResultsContent";
  }

  /**
   * Returns the one shared unmodifiable list; every caller gets the same instance.
   */
  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  /**
   * Creates a new managed object first and then sets only the keys that are present in json;
   * absent keys keep whatever createObjectInternal gave the new row. A JSON null clears a string
   * field. A null for any of the five primitive fields throws IllegalArgumentException after the
   * object exists and after any earlier fields have been set.
   */
  @SuppressWarnings("cast")
  public static ResultsContent createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // The list is empty, so no field is excluded from the new object.
    final List<String> excludeFields = Collections.emptyList();
    // The object exists in the Realm before any key is read, so an exception later in this method
    // does not remove it here.
    ResultsContent obj = realm.createObjectInternal(ResultsContent.class, true, excludeFields);
    // has and isNull are checked separately: a missing key leaves the field untouched, while an
    // explicit null writes null.
    if (json.has("normal_pronation_memo")) {
      if (json.isNull("normal_pronation_memo")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$normal_pronation_memo(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$normal_pronation_memo((String) json.getString("normal_pronation_memo"));
      }
    }
    if (json.has("over_pronation_advice")) {
      if (json.isNull("over_pronation_advice")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$over_pronation_advice(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$over_pronation_advice((String) json.getString("over_pronation_advice"));
      }
    }
    if (json.has("over_pronation_memo")) {
      if (json.isNull("over_pronation_memo")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$over_pronation_memo(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$over_pronation_memo((String) json.getString("over_pronation_memo"));
      }
    }
    if (json.has("over_pronation_question")) {
      if (json.isNull("over_pronation_question")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$over_pronation_question(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$over_pronation_question((String) json.getString("over_pronation_question"));
      }
    }
    if (json.has("over_striding_advice")) {
      if (json.isNull("over_striding_advice")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$over_striding_advice(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$over_striding_advice((String) json.getString("over_striding_advice"));
      }
    }
    if (json.has("over_striding_question")) {
      if (json.isNull("over_striding_question")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$over_striding_question(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$over_striding_question((String) json.getString("over_striding_question"));
      }
    }
    // over_striding_threshold is a primitive double, so an explicit null cannot be stored and is
    // rejected rather than turned into 0.
    if (json.has("over_striding_threshold")) {
      if (json.isNull("over_striding_threshold")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'over_striding_threshold' to null.");
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$over_striding_threshold((double) json.getDouble("over_striding_threshold"));
      }
    }
    if (json.has("res_url")) {
      if (json.isNull("res_url")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$res_url(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$res_url((String) json.getString("res_url"));
      }
    }
    if (json.has("shoe_advice_high_speed")) {
      if (json.isNull("shoe_advice_high_speed")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_high_speed(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_high_speed((String) json.getString("shoe_advice_high_speed"));
      }
    }
    if (json.has("shoe_advice_normal_pronation")) {
      if (json.isNull("shoe_advice_normal_pronation")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_normal_pronation(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_normal_pronation((String) json.getString("shoe_advice_normal_pronation"));
      }
    }
    if (json.has("shoe_advice_normal_speed")) {
      if (json.isNull("shoe_advice_normal_speed")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_normal_speed(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_normal_speed((String) json.getString("shoe_advice_normal_speed"));
      }
    }
    if (json.has("shoe_advice_over_pronation")) {
      if (json.isNull("shoe_advice_over_pronation")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_over_pronation(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_over_pronation((String) json.getString("shoe_advice_over_pronation"));
      }
    }
    if (json.has("shoe_advice_under_pronation")) {
      if (json.isNull("shoe_advice_under_pronation")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_under_pronation(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_under_pronation((String) json.getString("shoe_advice_under_pronation"));
      }
    }
    if (json.has("step_freq_advice")) {
      if (json.isNull("step_freq_advice")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$step_freq_advice(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$step_freq_advice((String) json.getString("step_freq_advice"));
      }
    }
    if (json.has("step_freq_question")) {
      if (json.isNull("step_freq_question")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$step_freq_question(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$step_freq_question((String) json.getString("step_freq_question"));
      }
    }
    // The same null rule applies to the int step_freq_threshold; a non-null value is read with
    // getInt.
    if (json.has("step_freq_threshold")) {
      if (json.isNull("step_freq_threshold")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'step_freq_threshold' to null.");
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$step_freq_threshold((int) json.getInt("step_freq_threshold"));
      }
    }
    if (json.has("touch_blank_advice")) {
      if (json.isNull("touch_blank_advice")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$touch_blank_advice(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$touch_blank_advice((String) json.getString("touch_blank_advice"));
      }
    }
    if (json.has("touch_blank_question")) {
      if (json.isNull("touch_blank_question")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$touch_blank_question(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$touch_blank_question((String) json.getString("touch_blank_question"));
      }
    }
    // touch_blank_threshold rejects null just as the other doubles do.
    if (json.has("touch_blank_threshold")) {
      if (json.isNull("touch_blank_threshold")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'touch_blank_threshold' to null.");
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$touch_blank_threshold((double) json.getDouble("touch_blank_threshold"));
      }
    }
    if (json.has("under_pronation_advice")) {
      if (json.isNull("under_pronation_advice")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$under_pronation_advice(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$under_pronation_advice((String) json.getString("under_pronation_advice"));
      }
    }
    if (json.has("under_pronation_memo")) {
      if (json.isNull("under_pronation_memo")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$under_pronation_memo(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$under_pronation_memo((String) json.getString("under_pronation_memo"));
      }
    }
    if (json.has("under_pronation_question")) {
      if (json.isNull("under_pronation_question")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$under_pronation_question(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$under_pronation_question((String) json.getString("under_pronation_question"));
      }
    }
    if (json.has("unknow_pronation_memo")) {
      if (json.isNull("unknow_pronation_memo")) {
        ((ResultsContentRealmProxyInterface) obj).realmSet$unknow_pronation_memo(null);
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$unknow_pronation_memo((String) json.getString("unknow_pronation_memo"));
      }
    }
    // res_size is checked for null before getDouble is called.
    if (json.has("res_size")) {
      if (json.isNull("res_size")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'res_size' to null.");
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$res_size((double) json.getDouble("res_size"));
      }
    }
    // version is the last key read, so a null here throws after every other present key has
    // already been written.
    if (json.has("version")) {
      if (json.isNull("version")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'version' to null.");
      } else {
        ((ResultsContentRealmProxyInterface) obj).realmSet$version((int) json.getInt("version"));
      }
    }
    // Returns the managed object created at the start, not a copy of it.
    return obj;
  }

  /**
   * Reads one JSON object from the stream into a new unmanaged ResultsContent and only at the end
   * copies it into the Realm with copyToRealm, so an error while reading stops before this object
   * is written. Keys are matched exactly and may come in any order; unknown keys are skipped, and
   * a repeated key overwrites the earlier value. TargetApi(11) marks the use of
   * android.util.JsonReader, which needs API level 11.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static ResultsContent createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // A plain object, not a proxy; the interface casts below reach ResultsContent's own accessors.
    ResultsContent obj = new ResultsContent();
    // beginObject requires the next token to start an object; an array or a scalar makes it throw.
    reader.beginObject();
    // Loops once per name in the object, taking each name before its value.
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("normal_pronation_memo")) {
        // peek tells a null apart before reading, because nextString would throw on a NULL token.
        if (reader.peek() == JsonToken.NULL) {
          // skipValue consumes the null so the reader is positioned at the next name.
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$normal_pronation_memo(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$normal_pronation_memo((String) reader.nextString());
        }
      } else if (name.equals("over_pronation_advice")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$over_pronation_advice(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$over_pronation_advice((String) reader.nextString());
        }
      } else if (name.equals("over_pronation_memo")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$over_pronation_memo(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$over_pronation_memo((String) reader.nextString());
        }
      } else if (name.equals("over_pronation_question")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$over_pronation_question(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$over_pronation_question((String) reader.nextString());
        }
      } else if (name.equals("over_striding_advice")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$over_striding_advice(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$over_striding_advice((String) reader.nextString());
        }
      } else if (name.equals("over_striding_question")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$over_striding_question(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$over_striding_question((String) reader.nextString());
        }
      } else if (name.equals("over_striding_threshold")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          // For primitive fields the null is consumed first and then rejected; the exception ends
          // the read with the reader part-way through the object.
          throw new IllegalArgumentException("Trying to set non-nullable field 'over_striding_threshold' to null.");
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$over_striding_threshold((double) reader.nextDouble());
        }
      } else if (name.equals("res_url")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$res_url(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$res_url((String) reader.nextString());
        }
      } else if (name.equals("shoe_advice_high_speed")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_high_speed(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_high_speed((String) reader.nextString());
        }
      } else if (name.equals("shoe_advice_normal_pronation")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_normal_pronation(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_normal_pronation((String) reader.nextString());
        }
      } else if (name.equals("shoe_advice_normal_speed")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_normal_speed(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_normal_speed((String) reader.nextString());
        }
      } else if (name.equals("shoe_advice_over_pronation")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_over_pronation(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_over_pronation((String) reader.nextString());
        }
      } else if (name.equals("shoe_advice_under_pronation")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_under_pronation(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$shoe_advice_under_pronation((String) reader.nextString());
        }
      } else if (name.equals("step_freq_advice")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$step_freq_advice(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$step_freq_advice((String) reader.nextString());
        }
      } else if (name.equals("step_freq_question")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$step_freq_question(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$step_freq_question((String) reader.nextString());
        }
      } else if (name.equals("step_freq_threshold")) {
        // nextInt throws NumberFormatException for a number that is not an exact int, such as 2.5.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'step_freq_threshold' to null.");
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$step_freq_threshold((int) reader.nextInt());
        }
      } else if (name.equals("touch_blank_advice")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$touch_blank_advice(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$touch_blank_advice((String) reader.nextString());
        }
      } else if (name.equals("touch_blank_question")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$touch_blank_question(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$touch_blank_question((String) reader.nextString());
        }
      } else if (name.equals("touch_blank_threshold")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'touch_blank_threshold' to null.");
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$touch_blank_threshold((double) reader.nextDouble());
        }
      } else if (name.equals("under_pronation_advice")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$under_pronation_advice(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$under_pronation_advice((String) reader.nextString());
        }
      } else if (name.equals("under_pronation_memo")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$under_pronation_memo(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$under_pronation_memo((String) reader.nextString());
        }
      } else if (name.equals("under_pronation_question")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$under_pronation_question(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$under_pronation_question((String) reader.nextString());
        }
      } else if (name.equals("unknow_pronation_memo")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((ResultsContentRealmProxyInterface) obj).realmSet$unknow_pronation_memo(null);
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$unknow_pronation_memo((String) reader.nextString());
        }
      } else if (name.equals("res_size")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'res_size' to null.");
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$res_size((double) reader.nextDouble());
        }
      } else if (name.equals("version")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'version' to null.");
        } else {
          ((ResultsContentRealmProxyInterface) obj).realmSet$version((int) reader.nextInt());
        }
      } else {
        // Keys outside the 25 field names are consumed whole, including any nested objects or
        // arrays, and ignored.
        reader.skipValue();
      }
    }
    // endObject requires that every name of the object has been consumed, which the loop has done
    // by now.
    reader.endObject();
    // copyToRealm makes the managed copy; that copy is returned, not obj.
    return realm.copyToRealm(obj);
  }

  /**
   * Decides whether object has to be copied. An object managed by a Realm on another thread is
   * rejected. An object already managed by a Realm with the same path is returned unchanged. An
   * object copied earlier in the same operation returns its copy from cache. Anything else goes to
   * copy.
   */
  public static ResultsContent copyOrUpdate(Realm realm, ResultsContent object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    // Compares the thread ids of the two Realm instances; an object whose proxy has no Realm skips
    // both this check and the next.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    // The same path means the same Realm file, so no copy is made even if a different Realm
    // instance holds the object.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // cache maps source objects to the managed copies made so far, so one source object yields one
    // managed row even when it is reached twice.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ResultsContent) cachedRealmObject;
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Creates a new managed object and copies all 25 values into it through the getters and setters.
   * The new object is put in the cache before its fields are set, so a lookup of the same source
   * during the copy finds it.
   */
  public static ResultsContent copy(Realm realm, ResultsContent newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ResultsContent) cachedRealmObject;
    } else {
      final List<String> excludeFields = Collections.emptyList();
      // The new object's constructor has finished by the time it is returned, so the setters below
      // take the validated row path, not the default-value path.
      ResultsContent realmObject = realm.createObjectInternal(ResultsContent.class, false, excludeFields);
      cache.put(newObject, (RealmObjectProxy) realmObject);
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$normal_pronation_memo(((ResultsContentRealmProxyInterface) newObject).realmGet$normal_pronation_memo());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$over_pronation_advice(((ResultsContentRealmProxyInterface) newObject).realmGet$over_pronation_advice());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$over_pronation_memo(((ResultsContentRealmProxyInterface) newObject).realmGet$over_pronation_memo());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$over_pronation_question(((ResultsContentRealmProxyInterface) newObject).realmGet$over_pronation_question());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$over_striding_advice(((ResultsContentRealmProxyInterface) newObject).realmGet$over_striding_advice());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$over_striding_question(((ResultsContentRealmProxyInterface) newObject).realmGet$over_striding_question());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$over_striding_threshold(((ResultsContentRealmProxyInterface) newObject).realmGet$over_striding_threshold());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$res_url(((ResultsContentRealmProxyInterface) newObject).realmGet$res_url());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$shoe_advice_high_speed(((ResultsContentRealmProxyInterface) newObject).realmGet$shoe_advice_high_speed());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$shoe_advice_normal_pronation(((ResultsContentRealmProxyInterface) newObject).realmGet$shoe_advice_normal_pronation());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$shoe_advice_normal_speed(((ResultsContentRealmProxyInterface) newObject).realmGet$shoe_advice_normal_speed());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$shoe_advice_over_pronation(((ResultsContentRealmProxyInterface) newObject).realmGet$shoe_advice_over_pronation());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$shoe_advice_under_pronation(((ResultsContentRealmProxyInterface) newObject).realmGet$shoe_advice_under_pronation());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$step_freq_advice(((ResultsContentRealmProxyInterface) newObject).realmGet$step_freq_advice());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$step_freq_question(((ResultsContentRealmProxyInterface) newObject).realmGet$step_freq_question());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$step_freq_threshold(((ResultsContentRealmProxyInterface) newObject).realmGet$step_freq_threshold());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$touch_blank_advice(((ResultsContentRealmProxyInterface) newObject).realmGet$touch_blank_advice());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$touch_blank_question(((ResultsContentRealmProxyInterface) newObject).realmGet$touch_blank_question());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$touch_blank_threshold(((ResultsContentRealmProxyInterface) newObject).realmGet$touch_blank_threshold());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$under_pronation_advice(((ResultsContentRealmProxyInterface) newObject).realmGet$under_pronation_advice());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$under_pronation_memo(((ResultsContentRealmProxyInterface) newObject).realmGet$under_pronation_memo());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$under_pronation_question(((ResultsContentRealmProxyInterface) newObject).realmGet$under_pronation_question());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$unknow_pronation_memo(((ResultsContentRealmProxyInterface) newObject).realmGet$unknow_pronation_memo());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$res_size(((ResultsContentRealmProxyInterface) newObject).realmGet$res_size());
      ((ResultsContentRealmProxyInterface) realmObject).realmSet$version(((ResultsContentRealmProxyInterface) newObject).realmGet$version());
      // Returns the managed copy; the source object is not modified.
      return realmObject;
    }
  }

  /**
   * Writes one object as a new row directly through native table calls, without creating a proxy,
   * and returns the row index. An object already managed by a Realm with this path is not inserted
   * again; its existing row index is returned instead.
   */
  public static long insert(Realm realm, ResultsContent object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(ResultsContent.class);
    // The native pointer and the column info are fetched once and reused for every column write
    // below.
    long tableNativePtr = table.getNativeTablePointer();
    ResultsContentColumnInfo columnInfo = (ResultsContentColumnInfo) realm.schema.getColumnInfo(ResultsContent.class);
    // Appends one empty row; its index is what the cache records and what the method returns.
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    // Recorded before the fields are written, mapping the source object to its new row.
    cache.put(object, rowIndex);
    String realmGet$normal_pronation_memo = ((ResultsContentRealmProxyInterface)object).realmGet$normal_pronation_memo();
    // A null string is skipped, leaving that column as the new empty row has it; insertOrUpdate
    // writes an explicit null instead. The false flag marks the value as not being a default.
    if (realmGet$normal_pronation_memo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.normal_pronation_memoIndex, rowIndex, realmGet$normal_pronation_memo, false);
    }
    String realmGet$over_pronation_advice = ((ResultsContentRealmProxyInterface)object).realmGet$over_pronation_advice();
    if (realmGet$over_pronation_advice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.over_pronation_adviceIndex, rowIndex, realmGet$over_pronation_advice, false);
    }
    String realmGet$over_pronation_memo = ((ResultsContentRealmProxyInterface)object).realmGet$over_pronation_memo();
    if (realmGet$over_pronation_memo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.over_pronation_memoIndex, rowIndex, realmGet$over_pronation_memo, false);
    }
    String realmGet$over_pronation_question = ((ResultsContentRealmProxyInterface)object).realmGet$over_pronation_question();
    if (realmGet$over_pronation_question != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.over_pronation_questionIndex, rowIndex, realmGet$over_pronation_question, false);
    }
    String realmGet$over_striding_advice = ((ResultsContentRealmProxyInterface)object).realmGet$over_striding_advice();
    if (realmGet$over_striding_advice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.over_striding_adviceIndex, rowIndex, realmGet$over_striding_advice, false);
    }
    String realmGet$over_striding_question = ((ResultsContentRealmProxyInterface)object).realmGet$over_striding_question();
    if (realmGet$over_striding_question != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.over_striding_questionIndex, rowIndex, realmGet$over_striding_question, false);
    }
    // Primitive columns are always written, since their getters cannot return null; 0.0 is stored
    // as 0.0.
    Table.nativeSetDouble(tableNativePtr, columnInfo.over_striding_thresholdIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$over_striding_threshold(), false);
    String realmGet$res_url = ((ResultsContentRealmProxyInterface)object).realmGet$res_url();
    if (realmGet$res_url != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.res_urlIndex, rowIndex, realmGet$res_url, false);
    }
    String realmGet$shoe_advice_high_speed = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_high_speed();
    if (realmGet$shoe_advice_high_speed != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_high_speedIndex, rowIndex, realmGet$shoe_advice_high_speed, false);
    }
    String realmGet$shoe_advice_normal_pronation = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_normal_pronation();
    if (realmGet$shoe_advice_normal_pronation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_normal_pronationIndex, rowIndex, realmGet$shoe_advice_normal_pronation, false);
    }
    String realmGet$shoe_advice_normal_speed = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_normal_speed();
    if (realmGet$shoe_advice_normal_speed != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_normal_speedIndex, rowIndex, realmGet$shoe_advice_normal_speed, false);
    }
    String realmGet$shoe_advice_over_pronation = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_over_pronation();
    if (realmGet$shoe_advice_over_pronation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_over_pronationIndex, rowIndex, realmGet$shoe_advice_over_pronation, false);
    }
    String realmGet$shoe_advice_under_pronation = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_under_pronation();
    if (realmGet$shoe_advice_under_pronation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_under_pronationIndex, rowIndex, realmGet$shoe_advice_under_pronation, false);
    }
    String realmGet$step_freq_advice = ((ResultsContentRealmProxyInterface)object).realmGet$step_freq_advice();
    if (realmGet$step_freq_advice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.step_freq_adviceIndex, rowIndex, realmGet$step_freq_advice, false);
    }
    String realmGet$step_freq_question = ((ResultsContentRealmProxyInterface)object).realmGet$step_freq_question();
    if (realmGet$step_freq_question != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.step_freq_questionIndex, rowIndex, realmGet$step_freq_question, false);
    }
    // The int getter result is widened to long for nativeSetLong.
    Table.nativeSetLong(tableNativePtr, columnInfo.step_freq_thresholdIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$step_freq_threshold(), false);
    String realmGet$touch_blank_advice = ((ResultsContentRealmProxyInterface)object).realmGet$touch_blank_advice();
    if (realmGet$touch_blank_advice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.touch_blank_adviceIndex, rowIndex, realmGet$touch_blank_advice, false);
    }
    String realmGet$touch_blank_question = ((ResultsContentRealmProxyInterface)object).realmGet$touch_blank_question();
    if (realmGet$touch_blank_question != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.touch_blank_questionIndex, rowIndex, realmGet$touch_blank_question, false);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.touch_blank_thresholdIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$touch_blank_threshold(), false);
    String realmGet$under_pronation_advice = ((ResultsContentRealmProxyInterface)object).realmGet$under_pronation_advice();
    if (realmGet$under_pronation_advice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.under_pronation_adviceIndex, rowIndex, realmGet$under_pronation_advice, false);
    }
    String realmGet$under_pronation_memo = ((ResultsContentRealmProxyInterface)object).realmGet$under_pronation_memo();
    if (realmGet$under_pronation_memo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.under_pronation_memoIndex, rowIndex, realmGet$under_pronation_memo, false);
    }
    String realmGet$under_pronation_question = ((ResultsContentRealmProxyInterface)object).realmGet$under_pronation_question();
    if (realmGet$under_pronation_question != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.under_pronation_questionIndex, rowIndex, realmGet$under_pronation_question, false);
    }
    String realmGet$unknow_pronation_memo = ((ResultsContentRealmProxyInterface)object).realmGet$unknow_pronation_memo();
    if (realmGet$unknow_pronation_memo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unknow_pronation_memoIndex, rowIndex, realmGet$unknow_pronation_memo, false);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.res_sizeIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$res_size(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$version(), false);
    // The index of the row appended above.
    return rowIndex;
  }

  /**
   * Applies the same per-object logic as the single insert to each element. Elements already in
   * cache are skipped entirely, so a source that appears twice yields one row. Elements managed by
   * a Realm with this path are recorded with their existing row index and not written.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(ResultsContent.class);
    long tableNativePtr = table.getNativeTablePointer();
    ResultsContentColumnInfo columnInfo = (ResultsContentColumnInfo) realm.schema.getColumnInfo(ResultsContent.class);
    ResultsContent object = null;
    while (objects.hasNext()) {
      // The cast throws ClassCastException if the iterator yields any model other than
      // ResultsContent.
      object = (ResultsContent) objects.next();
      // The cache check comes first, so an element handled by an earlier call that shares this
      // cache is not written twice.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        // Each new element gets its own appended row, recorded before its columns are written.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$normal_pronation_memo = ((ResultsContentRealmProxyInterface)object).realmGet$normal_pronation_memo();
        if (realmGet$normal_pronation_memo != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.normal_pronation_memoIndex, rowIndex, realmGet$normal_pronation_memo, false);
        }
        String realmGet$over_pronation_advice = ((ResultsContentRealmProxyInterface)object).realmGet$over_pronation_advice();
        if (realmGet$over_pronation_advice != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.over_pronation_adviceIndex, rowIndex, realmGet$over_pronation_advice, false);
        }
        String realmGet$over_pronation_memo = ((ResultsContentRealmProxyInterface)object).realmGet$over_pronation_memo();
        if (realmGet$over_pronation_memo != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.over_pronation_memoIndex, rowIndex, realmGet$over_pronation_memo, false);
        }
        String realmGet$over_pronation_question = ((ResultsContentRealmProxyInterface)object).realmGet$over_pronation_question();
        if (realmGet$over_pronation_question != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.over_pronation_questionIndex, rowIndex, realmGet$over_pronation_question, false);
        }
        String realmGet$over_striding_advice = ((ResultsContentRealmProxyInterface)object).realmGet$over_striding_advice();
        if (realmGet$over_striding_advice != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.over_striding_adviceIndex, rowIndex, realmGet$over_striding_advice, false);
        }
        String realmGet$over_striding_question = ((ResultsContentRealmProxyInterface)object).realmGet$over_striding_question();
        if (realmGet$over_striding_question != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.over_striding_questionIndex, rowIndex, realmGet$over_striding_question, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.over_striding_thresholdIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$over_striding_threshold(), false);
        String realmGet$res_url = ((ResultsContentRealmProxyInterface)object).realmGet$res_url();
        if (realmGet$res_url != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.res_urlIndex, rowIndex, realmGet$res_url, false);
        }
        String realmGet$shoe_advice_high_speed = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_high_speed();
        if (realmGet$shoe_advice_high_speed != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_high_speedIndex, rowIndex, realmGet$shoe_advice_high_speed, false);
        }
        String realmGet$shoe_advice_normal_pronation = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_normal_pronation();
        if (realmGet$shoe_advice_normal_pronation != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_normal_pronationIndex, rowIndex, realmGet$shoe_advice_normal_pronation, false);
        }
        String realmGet$shoe_advice_normal_speed = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_normal_speed();
        if (realmGet$shoe_advice_normal_speed != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_normal_speedIndex, rowIndex, realmGet$shoe_advice_normal_speed, false);
        }
        String realmGet$shoe_advice_over_pronation = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_over_pronation();
        if (realmGet$shoe_advice_over_pronation != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_over_pronationIndex, rowIndex, realmGet$shoe_advice_over_pronation, false);
        }
        String realmGet$shoe_advice_under_pronation = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_under_pronation();
        if (realmGet$shoe_advice_under_pronation != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_under_pronationIndex, rowIndex, realmGet$shoe_advice_under_pronation, false);
        }
        String realmGet$step_freq_advice = ((ResultsContentRealmProxyInterface)object).realmGet$step_freq_advice();
        if (realmGet$step_freq_advice != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.step_freq_adviceIndex, rowIndex, realmGet$step_freq_advice, false);
        }
        String realmGet$step_freq_question = ((ResultsContentRealmProxyInterface)object).realmGet$step_freq_question();
        if (realmGet$step_freq_question != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.step_freq_questionIndex, rowIndex, realmGet$step_freq_question, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.step_freq_thresholdIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$step_freq_threshold(), false);
        String realmGet$touch_blank_advice = ((ResultsContentRealmProxyInterface)object).realmGet$touch_blank_advice();
        if (realmGet$touch_blank_advice != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.touch_blank_adviceIndex, rowIndex, realmGet$touch_blank_advice, false);
        }
        String realmGet$touch_blank_question = ((ResultsContentRealmProxyInterface)object).realmGet$touch_blank_question();
        if (realmGet$touch_blank_question != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.touch_blank_questionIndex, rowIndex, realmGet$touch_blank_question, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.touch_blank_thresholdIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$touch_blank_threshold(), false);
        String realmGet$under_pronation_advice = ((ResultsContentRealmProxyInterface)object).realmGet$under_pronation_advice();
        if (realmGet$under_pronation_advice != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.under_pronation_adviceIndex, rowIndex, realmGet$under_pronation_advice, false);
        }
        String realmGet$under_pronation_memo = ((ResultsContentRealmProxyInterface)object).realmGet$under_pronation_memo();
        if (realmGet$under_pronation_memo != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.under_pronation_memoIndex, rowIndex, realmGet$under_pronation_memo, false);
        }
        String realmGet$under_pronation_question = ((ResultsContentRealmProxyInterface)object).realmGet$under_pronation_question();
        if (realmGet$under_pronation_question != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.under_pronation_questionIndex, rowIndex, realmGet$under_pronation_question, false);
        }
        String realmGet$unknow_pronation_memo = ((ResultsContentRealmProxyInterface)object).realmGet$unknow_pronation_memo();
        if (realmGet$unknow_pronation_memo != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.unknow_pronation_memoIndex, rowIndex, realmGet$unknow_pronation_memo, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.res_sizeIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$res_size(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$version(), false);
      }
    }
  }

  /**
   * Like insert, this appends a new row for any object not managed by a Realm with this path. The
   * difference is that every nullable string column is written explicitly, with nativeSetNull for
   * null values, so no column is left as the empty row had it.
   */
  public static long insertOrUpdate(Realm realm, ResultsContent object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(ResultsContent.class);
    long tableNativePtr = table.getNativeTablePointer();
    ResultsContentColumnInfo columnInfo = (ResultsContentColumnInfo) realm.schema.getColumnInfo(ResultsContent.class);
    // Appends the row and records it in cache before writing the columns, as insert does.
    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
    cache.put(object, rowIndex);
    String realmGet$normal_pronation_memo = ((ResultsContentRealmProxyInterface)object).realmGet$normal_pronation_memo();
    if (realmGet$normal_pronation_memo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.normal_pronation_memoIndex, rowIndex, realmGet$normal_pronation_memo, false);
    } else {
      // The explicit null is what separates this method from insert for string fields.
      Table.nativeSetNull(tableNativePtr, columnInfo.normal_pronation_memoIndex, rowIndex, false);
    }
    String realmGet$over_pronation_advice = ((ResultsContentRealmProxyInterface)object).realmGet$over_pronation_advice();
    if (realmGet$over_pronation_advice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.over_pronation_adviceIndex, rowIndex, realmGet$over_pronation_advice, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.over_pronation_adviceIndex, rowIndex, false);
    }
    String realmGet$over_pronation_memo = ((ResultsContentRealmProxyInterface)object).realmGet$over_pronation_memo();
    if (realmGet$over_pronation_memo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.over_pronation_memoIndex, rowIndex, realmGet$over_pronation_memo, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.over_pronation_memoIndex, rowIndex, false);
    }
    String realmGet$over_pronation_question = ((ResultsContentRealmProxyInterface)object).realmGet$over_pronation_question();
    if (realmGet$over_pronation_question != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.over_pronation_questionIndex, rowIndex, realmGet$over_pronation_question, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.over_pronation_questionIndex, rowIndex, false);
    }
    String realmGet$over_striding_advice = ((ResultsContentRealmProxyInterface)object).realmGet$over_striding_advice();
    if (realmGet$over_striding_advice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.over_striding_adviceIndex, rowIndex, realmGet$over_striding_advice, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.over_striding_adviceIndex, rowIndex, false);
    }
    String realmGet$over_striding_question = ((ResultsContentRealmProxyInterface)object).realmGet$over_striding_question();
    if (realmGet$over_striding_question != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.over_striding_questionIndex, rowIndex, realmGet$over_striding_question, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.over_striding_questionIndex, rowIndex, false);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.over_striding_thresholdIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$over_striding_threshold(), false);
    String realmGet$res_url = ((ResultsContentRealmProxyInterface)object).realmGet$res_url();
    if (realmGet$res_url != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.res_urlIndex, rowIndex, realmGet$res_url, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.res_urlIndex, rowIndex, false);
    }
    String realmGet$shoe_advice_high_speed = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_high_speed();
    if (realmGet$shoe_advice_high_speed != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_high_speedIndex, rowIndex, realmGet$shoe_advice_high_speed, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.shoe_advice_high_speedIndex, rowIndex, false);
    }
    String realmGet$shoe_advice_normal_pronation = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_normal_pronation();
    if (realmGet$shoe_advice_normal_pronation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_normal_pronationIndex, rowIndex, realmGet$shoe_advice_normal_pronation, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.shoe_advice_normal_pronationIndex, rowIndex, false);
    }
    String realmGet$shoe_advice_normal_speed = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_normal_speed();
    if (realmGet$shoe_advice_normal_speed != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_normal_speedIndex, rowIndex, realmGet$shoe_advice_normal_speed, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.shoe_advice_normal_speedIndex, rowIndex, false);
    }
    String realmGet$shoe_advice_over_pronation = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_over_pronation();
    if (realmGet$shoe_advice_over_pronation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_over_pronationIndex, rowIndex, realmGet$shoe_advice_over_pronation, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.shoe_advice_over_pronationIndex, rowIndex, false);
    }
    String realmGet$shoe_advice_under_pronation = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_under_pronation();
    if (realmGet$shoe_advice_under_pronation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_under_pronationIndex, rowIndex, realmGet$shoe_advice_under_pronation, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.shoe_advice_under_pronationIndex, rowIndex, false);
    }
    String realmGet$step_freq_advice = ((ResultsContentRealmProxyInterface)object).realmGet$step_freq_advice();
    if (realmGet$step_freq_advice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.step_freq_adviceIndex, rowIndex, realmGet$step_freq_advice, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.step_freq_adviceIndex, rowIndex, false);
    }
    String realmGet$step_freq_question = ((ResultsContentRealmProxyInterface)object).realmGet$step_freq_question();
    if (realmGet$step_freq_question != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.step_freq_questionIndex, rowIndex, realmGet$step_freq_question, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.step_freq_questionIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.step_freq_thresholdIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$step_freq_threshold(), false);
    String realmGet$touch_blank_advice = ((ResultsContentRealmProxyInterface)object).realmGet$touch_blank_advice();
    if (realmGet$touch_blank_advice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.touch_blank_adviceIndex, rowIndex, realmGet$touch_blank_advice, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.touch_blank_adviceIndex, rowIndex, false);
    }
    String realmGet$touch_blank_question = ((ResultsContentRealmProxyInterface)object).realmGet$touch_blank_question();
    if (realmGet$touch_blank_question != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.touch_blank_questionIndex, rowIndex, realmGet$touch_blank_question, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.touch_blank_questionIndex, rowIndex, false);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.touch_blank_thresholdIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$touch_blank_threshold(), false);
    String realmGet$under_pronation_advice = ((ResultsContentRealmProxyInterface)object).realmGet$under_pronation_advice();
    if (realmGet$under_pronation_advice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.under_pronation_adviceIndex, rowIndex, realmGet$under_pronation_advice, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.under_pronation_adviceIndex, rowIndex, false);
    }
    String realmGet$under_pronation_memo = ((ResultsContentRealmProxyInterface)object).realmGet$under_pronation_memo();
    if (realmGet$under_pronation_memo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.under_pronation_memoIndex, rowIndex, realmGet$under_pronation_memo, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.under_pronation_memoIndex, rowIndex, false);
    }
    String realmGet$under_pronation_question = ((ResultsContentRealmProxyInterface)object).realmGet$under_pronation_question();
    if (realmGet$under_pronation_question != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.under_pronation_questionIndex, rowIndex, realmGet$under_pronation_question, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.under_pronation_questionIndex, rowIndex, false);
    }
    String realmGet$unknow_pronation_memo = ((ResultsContentRealmProxyInterface)object).realmGet$unknow_pronation_memo();
    if (realmGet$unknow_pronation_memo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unknow_pronation_memoIndex, rowIndex, realmGet$unknow_pronation_memo, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.unknow_pronation_memoIndex, rowIndex, false);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.res_sizeIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$res_size(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$version(), false);
    // The index of the row appended above.
    return rowIndex;
  }

  /**
   * The iterator form of insertOrUpdate: the same skip rules as the iterator insert, with nulls
   * written explicitly for each string column.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(ResultsContent.class);
    long tableNativePtr = table.getNativeTablePointer();
    ResultsContentColumnInfo columnInfo = (ResultsContentColumnInfo) realm.schema.getColumnInfo(ResultsContent.class);
    ResultsContent object = null;
    while (objects.hasNext()) {
      object = (ResultsContent) objects.next();
      // Elements already present in cache are skipped without being written again.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        // The row is appended only after both skip checks have passed.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$normal_pronation_memo = ((ResultsContentRealmProxyInterface)object).realmGet$normal_pronation_memo();
        if (realmGet$normal_pronation_memo != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.normal_pronation_memoIndex, rowIndex, realmGet$normal_pronation_memo, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.normal_pronation_memoIndex, rowIndex, false);
        }
        String realmGet$over_pronation_advice = ((ResultsContentRealmProxyInterface)object).realmGet$over_pronation_advice();
        if (realmGet$over_pronation_advice != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.over_pronation_adviceIndex, rowIndex, realmGet$over_pronation_advice, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.over_pronation_adviceIndex, rowIndex, false);
        }
        String realmGet$over_pronation_memo = ((ResultsContentRealmProxyInterface)object).realmGet$over_pronation_memo();
        if (realmGet$over_pronation_memo != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.over_pronation_memoIndex, rowIndex, realmGet$over_pronation_memo, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.over_pronation_memoIndex, rowIndex, false);
        }
        String realmGet$over_pronation_question = ((ResultsContentRealmProxyInterface)object).realmGet$over_pronation_question();
        if (realmGet$over_pronation_question != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.over_pronation_questionIndex, rowIndex, realmGet$over_pronation_question, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.over_pronation_questionIndex, rowIndex, false);
        }
        String realmGet$over_striding_advice = ((ResultsContentRealmProxyInterface)object).realmGet$over_striding_advice();
        if (realmGet$over_striding_advice != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.over_striding_adviceIndex, rowIndex, realmGet$over_striding_advice, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.over_striding_adviceIndex, rowIndex, false);
        }
        String realmGet$over_striding_question = ((ResultsContentRealmProxyInterface)object).realmGet$over_striding_question();
        if (realmGet$over_striding_question != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.over_striding_questionIndex, rowIndex, realmGet$over_striding_question, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.over_striding_questionIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.over_striding_thresholdIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$over_striding_threshold(), false);
        String realmGet$res_url = ((ResultsContentRealmProxyInterface)object).realmGet$res_url();
        if (realmGet$res_url != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.res_urlIndex, rowIndex, realmGet$res_url, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.res_urlIndex, rowIndex, false);
        }
        String realmGet$shoe_advice_high_speed = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_high_speed();
        if (realmGet$shoe_advice_high_speed != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_high_speedIndex, rowIndex, realmGet$shoe_advice_high_speed, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.shoe_advice_high_speedIndex, rowIndex, false);
        }
        String realmGet$shoe_advice_normal_pronation = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_normal_pronation();
        if (realmGet$shoe_advice_normal_pronation != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_normal_pronationIndex, rowIndex, realmGet$shoe_advice_normal_pronation, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.shoe_advice_normal_pronationIndex, rowIndex, false);
        }
        String realmGet$shoe_advice_normal_speed = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_normal_speed();
        if (realmGet$shoe_advice_normal_speed != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_normal_speedIndex, rowIndex, realmGet$shoe_advice_normal_speed, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.shoe_advice_normal_speedIndex, rowIndex, false);
        }
        String realmGet$shoe_advice_over_pronation = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_over_pronation();
        if (realmGet$shoe_advice_over_pronation != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_over_pronationIndex, rowIndex, realmGet$shoe_advice_over_pronation, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.shoe_advice_over_pronationIndex, rowIndex, false);
        }
        String realmGet$shoe_advice_under_pronation = ((ResultsContentRealmProxyInterface)object).realmGet$shoe_advice_under_pronation();
        if (realmGet$shoe_advice_under_pronation != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.shoe_advice_under_pronationIndex, rowIndex, realmGet$shoe_advice_under_pronation, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.shoe_advice_under_pronationIndex, rowIndex, false);
        }
        String realmGet$step_freq_advice = ((ResultsContentRealmProxyInterface)object).realmGet$step_freq_advice();
        if (realmGet$step_freq_advice != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.step_freq_adviceIndex, rowIndex, realmGet$step_freq_advice, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.step_freq_adviceIndex, rowIndex, false);
        }
        String realmGet$step_freq_question = ((ResultsContentRealmProxyInterface)object).realmGet$step_freq_question();
        if (realmGet$step_freq_question != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.step_freq_questionIndex, rowIndex, realmGet$step_freq_question, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.step_freq_questionIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.step_freq_thresholdIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$step_freq_threshold(), false);
        String realmGet$touch_blank_advice = ((ResultsContentRealmProxyInterface)object).realmGet$touch_blank_advice();
        if (realmGet$touch_blank_advice != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.touch_blank_adviceIndex, rowIndex, realmGet$touch_blank_advice, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.touch_blank_adviceIndex, rowIndex, false);
        }
        String realmGet$touch_blank_question = ((ResultsContentRealmProxyInterface)object).realmGet$touch_blank_question();
        if (realmGet$touch_blank_question != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.touch_blank_questionIndex, rowIndex, realmGet$touch_blank_question, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.touch_blank_questionIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.touch_blank_thresholdIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$touch_blank_threshold(), false);
        String realmGet$under_pronation_advice = ((ResultsContentRealmProxyInterface)object).realmGet$under_pronation_advice();
        if (realmGet$under_pronation_advice != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.under_pronation_adviceIndex, rowIndex, realmGet$under_pronation_advice, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.under_pronation_adviceIndex, rowIndex, false);
        }
        String realmGet$under_pronation_memo = ((ResultsContentRealmProxyInterface)object).realmGet$under_pronation_memo();
        if (realmGet$under_pronation_memo != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.under_pronation_memoIndex, rowIndex, realmGet$under_pronation_memo, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.under_pronation_memoIndex, rowIndex, false);
        }
        String realmGet$under_pronation_question = ((ResultsContentRealmProxyInterface)object).realmGet$under_pronation_question();
        if (realmGet$under_pronation_question != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.under_pronation_questionIndex, rowIndex, realmGet$under_pronation_question, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.under_pronation_questionIndex, rowIndex, false);
        }
        String realmGet$unknow_pronation_memo = ((ResultsContentRealmProxyInterface)object).realmGet$unknow_pronation_memo();
        if (realmGet$unknow_pronation_memo != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.unknow_pronation_memoIndex, rowIndex, realmGet$unknow_pronation_memo, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.unknow_pronation_memoIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.res_sizeIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$res_size(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, ((ResultsContentRealmProxyInterface)object).realmGet$version(), false);
      }
    }
  }

  /**
   * Copies a managed row into a plain ResultsContent that keeps the values but is not tied to the
   * Realm. Returns null when realmObject is null or currentDepth exceeds maxDepth; with maxDepth
   * 0, for example, depth 0 is copied and depth 1 gives null. The cache is keyed on the managed
   * object and remembers the smallest depth at which it was copied.
   */
  public static ResultsContent createDetachedCopy(ResultsContent realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ResultsContent standaloneObject;
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Reached again at the same depth or deeper than before: the earlier copy is complete
        // enough and is returned as it is.
        return (ResultsContent)cachedObject.object;
      }
      standaloneObject = (ResultsContent)cachedObject.object;
      // Seen before only at a greater depth, for example cached at depth 2 and now reached at
      // depth 1: the same object is reused, its minDepth drops to 1, and the fields below are
      // copied into it again.
      cachedObject.minDepth = currentDepth;
    } else {
      standaloneObject = new ResultsContent();
      // Cached before its fields are filled, so another lookup of the same row during the copy
      // finds this object.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
    }
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$normal_pronation_memo(((ResultsContentRealmProxyInterface)realmObject).realmGet$normal_pronation_memo());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$over_pronation_advice(((ResultsContentRealmProxyInterface)realmObject).realmGet$over_pronation_advice());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$over_pronation_memo(((ResultsContentRealmProxyInterface)realmObject).realmGet$over_pronation_memo());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$over_pronation_question(((ResultsContentRealmProxyInterface)realmObject).realmGet$over_pronation_question());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$over_striding_advice(((ResultsContentRealmProxyInterface)realmObject).realmGet$over_striding_advice());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$over_striding_question(((ResultsContentRealmProxyInterface)realmObject).realmGet$over_striding_question());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$over_striding_threshold(((ResultsContentRealmProxyInterface)realmObject).realmGet$over_striding_threshold());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$res_url(((ResultsContentRealmProxyInterface)realmObject).realmGet$res_url());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$shoe_advice_high_speed(((ResultsContentRealmProxyInterface)realmObject).realmGet$shoe_advice_high_speed());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$shoe_advice_normal_pronation(((ResultsContentRealmProxyInterface)realmObject).realmGet$shoe_advice_normal_pronation());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$shoe_advice_normal_speed(((ResultsContentRealmProxyInterface)realmObject).realmGet$shoe_advice_normal_speed());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$shoe_advice_over_pronation(((ResultsContentRealmProxyInterface)realmObject).realmGet$shoe_advice_over_pronation());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$shoe_advice_under_pronation(((ResultsContentRealmProxyInterface)realmObject).realmGet$shoe_advice_under_pronation());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$step_freq_advice(((ResultsContentRealmProxyInterface)realmObject).realmGet$step_freq_advice());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$step_freq_question(((ResultsContentRealmProxyInterface)realmObject).realmGet$step_freq_question());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$step_freq_threshold(((ResultsContentRealmProxyInterface)realmObject).realmGet$step_freq_threshold());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$touch_blank_advice(((ResultsContentRealmProxyInterface)realmObject).realmGet$touch_blank_advice());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$touch_blank_question(((ResultsContentRealmProxyInterface)realmObject).realmGet$touch_blank_question());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$touch_blank_threshold(((ResultsContentRealmProxyInterface)realmObject).realmGet$touch_blank_threshold());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$under_pronation_advice(((ResultsContentRealmProxyInterface)realmObject).realmGet$under_pronation_advice());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$under_pronation_memo(((ResultsContentRealmProxyInterface)realmObject).realmGet$under_pronation_memo());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$under_pronation_question(((ResultsContentRealmProxyInterface)realmObject).realmGet$under_pronation_question());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$unknow_pronation_memo(((ResultsContentRealmProxyInterface)realmObject).realmGet$unknow_pronation_memo());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$res_size(((ResultsContentRealmProxyInterface)realmObject).realmGet$res_size());
    ((ResultsContentRealmProxyInterface)standaloneObject).realmSet$version(((ResultsContentRealmProxyInterface)realmObject).realmGet$version());
    // Returns the plain object, whether freshly made or reused from the cache.
    return standaloneObject;
  }

  /**
   * For a valid object, lists each field as {name:value}, separated by commas, between
   * "ResultsContent = [" and "]", for example "ResultsContent =
   * [{normal_pronation_memo:null},{over_pronation_advice:abc},...]". A null string prints as the
   * word null, so it cannot be told apart from a stored string "null".
   */
  @Override
  public String toString() {
    // Checked first, so that none of the getters below runs its validity check on an invalid
    // object.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ResultsContent = [");
    stringBuilder.append("{normal_pronation_memo:");
    // Each getter is called twice, once for the null test and once for the value, and each call
    // repeats the Realm validity check.
    stringBuilder.append(realmGet$normal_pronation_memo() != null ? realmGet$normal_pronation_memo() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{over_pronation_advice:");
    stringBuilder.append(realmGet$over_pronation_advice() != null ? realmGet$over_pronation_advice() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{over_pronation_memo:");
    stringBuilder.append(realmGet$over_pronation_memo() != null ? realmGet$over_pronation_memo() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{over_pronation_question:");
    stringBuilder.append(realmGet$over_pronation_question() != null ? realmGet$over_pronation_question() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{over_striding_advice:");
    stringBuilder.append(realmGet$over_striding_advice() != null ? realmGet$over_striding_advice() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{over_striding_question:");
    stringBuilder.append(realmGet$over_striding_question() != null ? realmGet$over_striding_question() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{over_striding_threshold:");
    // Primitive values use StringBuilder's own number formatting, so a double 0.5 prints as 0.5
    // and an int 3 as 3.
    stringBuilder.append(realmGet$over_striding_threshold());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{res_url:");
    stringBuilder.append(realmGet$res_url() != null ? realmGet$res_url() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shoe_advice_high_speed:");
    stringBuilder.append(realmGet$shoe_advice_high_speed() != null ? realmGet$shoe_advice_high_speed() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shoe_advice_normal_pronation:");
    stringBuilder.append(realmGet$shoe_advice_normal_pronation() != null ? realmGet$shoe_advice_normal_pronation() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shoe_advice_normal_speed:");
    stringBuilder.append(realmGet$shoe_advice_normal_speed() != null ? realmGet$shoe_advice_normal_speed() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shoe_advice_over_pronation:");
    stringBuilder.append(realmGet$shoe_advice_over_pronation() != null ? realmGet$shoe_advice_over_pronation() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shoe_advice_under_pronation:");
    stringBuilder.append(realmGet$shoe_advice_under_pronation() != null ? realmGet$shoe_advice_under_pronation() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{step_freq_advice:");
    stringBuilder.append(realmGet$step_freq_advice() != null ? realmGet$step_freq_advice() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{step_freq_question:");
    stringBuilder.append(realmGet$step_freq_question() != null ? realmGet$step_freq_question() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{step_freq_threshold:");
    stringBuilder.append(realmGet$step_freq_threshold());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{touch_blank_advice:");
    stringBuilder.append(realmGet$touch_blank_advice() != null ? realmGet$touch_blank_advice() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{touch_blank_question:");
    stringBuilder.append(realmGet$touch_blank_question() != null ? realmGet$touch_blank_question() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{touch_blank_threshold:");
    stringBuilder.append(realmGet$touch_blank_threshold());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{under_pronation_advice:");
    stringBuilder.append(realmGet$under_pronation_advice() != null ? realmGet$under_pronation_advice() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{under_pronation_memo:");
    stringBuilder.append(realmGet$under_pronation_memo() != null ? realmGet$under_pronation_memo() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{under_pronation_question:");
    stringBuilder.append(realmGet$under_pronation_question() != null ? realmGet$under_pronation_question() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{unknow_pronation_memo:");
    stringBuilder.append(realmGet$unknow_pronation_memo() != null ? realmGet$unknow_pronation_memo() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{res_size:");
    stringBuilder.append(realmGet$res_size());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{version:");
    stringBuilder.append(realmGet$version());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Returns the field as it is, without the lazy injection that the accessors perform.
   */
  @Override
  public ProxyState realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines the Realm path, the table name and the row index with the 17 and 31 scheme, so two
   * proxies for the same row of the same file hash alike, matching equals. Field values play no
   * part, so editing a field does not change the hash.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits by XOR-ing its high and low halves; index 4294967296
    // (2^32), for example, gives 0 XOR 1 = 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they point at the same row index of the same table in a Realm with
   * the same path; field values are not compared. The getClass test means a plain ResultsContent
   * is never equal to a proxy, even when its values are identical.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ResultsContentRealmProxy aResultsContent = (ResultsContentRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aResultsContent.proxyState.getRealm$realm().getPath();
    // The comparison tolerates null: two null paths count as equal, while one null and one
    // non-null path do not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aResultsContent.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Compared last, after path and table, because a row index alone only identifies a row within
    // one table.
    if (proxyState.getRow$realm().getIndex() != aResultsContent.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

}
