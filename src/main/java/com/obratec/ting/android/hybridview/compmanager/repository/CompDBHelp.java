/*
 * Creates and upgrades the SQLite database that holds two tables: one stores each component's
 * object and config JSON by id, the other holds open-time records. Components are written as
 * ContentValues and read back by turning cursor rows into components through CompUtils.
 * updateOpenTime fills the record table, and clearComponent scans it to delete matching ids from
 * both tables. Upgrading from version 1 to 2 creates the record table and stamps every existing
 * component with the current time.
 */
package com.obratec.ting.android.hybridview.compmanager.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;
import com.obratec.ting.android.hybridview.compmanager.utils.CompUtils;
import com.obratec.ting.android.hybridview.component.Component;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comp的SQLiteOpenHelper
 * <p/>
 */
class CompDBHelp extends SQLiteOpenHelper {

    private String dbName;
    // 离线包表的名称
    private String compTableName;
    // 打开记录表的名称
    private String recordTableName;

    public CompDBHelp(String name, Context context, int version) {
        super(context, PlanetUtils.concat(name, ".db"), null, version);
        this.dbName = name;
        // The component table takes the given name, so callers that query by that name reach this
        // table, while the record table name is fixed.
        this.compTableName = dbName;
        this.recordTableName = "comps_records";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS " + compTableName
                + " (id TEXT PRIMARY KEY NOT NULL, objectJson TEXT NOT NULL, configJson TEXT NOT NULL)";
        db.execSQL(sql);
        createRecordTable(db);
    }

    private void createRecordTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS " + recordTableName
                + " (id TEXT PRIMARY KEY NOT NULL, down INT(3) NOT NULL, isCard INT(3) NOT NULL, time INT(10) NOT NULL)";
        db.execSQL(sql);
    }

    // 目前只有从1升到2才有变化
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the exact step from 1 to 2 is handled; any other pair, such as 1 to 3, leaves the
        // schema unchanged.
        if (oldVersion == 1 && newVersion == 2) {
            createRecordTable(db);
            // 从1升级到2，需要为已有组件补充打开记录
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("SELECT * FROM " + compTableName, null);

                while (cursor.moveToNext()) {
                    // Rows that fail to convert come back null and updateOpenTime skips them; an
                    // exception stops the loop and is only printed, so onUpgrade still returns
                    // normally.
                    Component comp = convert(cursor);
                    updateOpenTime(db, comp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * 清理指定时间之前打开过的离线包
     *
     * @param time 清理时间
     * @return 被清理的组件id
     */
    public ArrayList<String> clearComponent(SQLiteDatabase db, long time) {
        // time is an age in milliseconds, not a timestamp: with now = 10000 and time = 3000,
        // records opened at or before 7000 are selected.
        long now = System.currentTimeMillis();
        ArrayList<String> removes = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only records whose down column equals 3 are candidates; each matching id is deleted
            // from both tables while the cursor is still open.
            cursor = db.query(recordTableName, new String[]{"id"}, "down = ? and time <= ?", new String[]{String.valueOf(3), String.valueOf(now - time)}, null, null, null);
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                db.delete(recordTableName, "id=?", new String[]{id});
                db.delete(compTableName, "id=?", new String[]{id});
                removes.add(id);
            }
        } catch (Exception e) {
            // On failure the returned list still holds the ids deleted before the error.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return removes;

    }

    /**
     * 将db查询出来的游标转为Component
     */
    public Component convert(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        int column = cursor.getColumnCount();
        int count = cursor.getCount();

        // column在cursor的生命周期内不会变化
        if (column > 0 && count > 0) {
            // Relies on the column order id, objectJson, configJson from the CREATE statement and
            // SELECT *, so index 1 and 2 are the two JSON strings.
            final int objectJsonIndex = 1;
            final int configJsonIndex = objectJsonIndex + 1;

            String objJson = cursor.getString(objectJsonIndex);
            String configJson = cursor.getString(configJsonIndex);

            try {
                return CompUtils.parseToComponent(new JSONObject(objJson), configJson);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 获取ContentValues
     */
    public ContentValues getContentValues(Component comp) {
        // Returns null when there is no raw object JSON to store; the keys match the component
        // table's column names.
        if (comp == null || TextUtils.isEmpty(comp.getRawObjectJson())) {
            return null;
        }

        final String id = "id";
        final String objectJson = "objectJson";
        final String configJson = "configJson";

        ContentValues values = new ContentValues();
        values.put(id, comp.getID());
        values.put(objectJson, comp.getRawObjectJson());
        values.put(configJson, comp.getRawConfigJson());

        return values;
    }

    // 判断某个组件的打开记录是否存在
    public boolean isRecordExist(SQLiteDatabase db, Component component) {
        boolean isExist = false;

        if (component != null) {
            Cursor cursor = null;
            try {
                // Counts rows with this id; a query failure is printed and reported as not
                // existing.
                cursor = db.query(recordTableName, new String[]{"count(id)"}, "id=?", new String[]{component.getID()}, null, null, null);

                if (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        isExist = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return isExist;
    }

    public void updateOpenTime(SQLiteDatabase db, Component component) {
        if (component != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", component.getID());
            contentValues.put("down", component.getDown());
            contentValues.put("isCard", component.isCard());
            contentValues.put("time", System.currentTimeMillis());
            // Insert-or-replace keyed by id, so an existing record is overwritten with the current
            // time; replaceOrThrow throws on a database error.
            db.replaceOrThrow(recordTableName, null, contentValues);
        }
    }
}
