/*
 * Serves components from the SQLite database managed by CompDBHelp, with CacheCompRepo's map in
 * front of it. Single lookups check the map first and cache what they read; full listings trust
 * the map only after one complete load has set allCompsCached. Saves run in a transaction that
 * also writes an open-time record the first time a component is stored, and removals update the
 * map only when rows were deleted. The Safe variants swallow exceptions and return null or false.
 */
package com.obratec.ting.android.hybridview.compmanager.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obratec.ting.android.hybridview.component.Component;

import java.util.ArrayList;
import java.util.List;

/**
 * 从本地取Comp
 * <p/>
 */
public class LocalCompRepo extends CacheCompRepo {

    private CompDBHelp dbOpenHelper;
    /**
     * Serves both as the database name passed to CompDBHelp and as the component table name in
     * every query, since CompDBHelp names that table after the database.
     */
    private String compsDBName = "comps";

    /**
     * Set once getAllComps has loaded every table row into the memory cache.
     */
    private volatile boolean allCompsCached;

    public LocalCompRepo(Context context) {
        dbOpenHelper = new CompDBHelp(compsDBName, context, 2);
    }

    @Override
    public boolean setComps(List<Component> comps) {
        return false;
    }

    @Override
    public List<Component> getAllComps() throws CompConvertException {
        // A non-empty memory cache is returned as is only after all table rows have been loaded
        // into it.
        List<Component> list = getAllCache();
        // getComp also fills the map one item at a time, so without the flag a partial map would
        // be taken for the whole table.
        if (allCompsCached && list != null && !list.isEmpty()) {
            return list;
        }

        list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
            cursor = db.rawQuery("SELECT * FROM " + compsDBName, null);

            // On an empty table moveToFirst fails and convert returns null for the empty cursor,
            // so the loop adds nothing and an empty list is returned.
            cursor.moveToFirst();

            do {
                Component item = dbOpenHelper.convert(cursor);

                if (item != null) {
                    list.add(item);
                }

            } while (cursor.moveToNext());

            cache(list);
            // With an empty result the flag is set but the map stays empty, so the next call
            // queries again.
            allCompsCached = true;
        } catch (Exception ex) {
            throw new CompConvertException(ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    @Override
    public List<Component> getAllCompsSafe() {
        try {
            return getAllComps();
        } catch (Exception ex) {
            // do nothing..
        }

        return null;
    }

    @Override
    public Component getComp(String id) throws CompConvertException {
        Component item = getCache(id);
        if (item != null) {
            return item;
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbOpenHelper.getReadableDatabase();

            cursor = db.rawQuery("SELECT * FROM " + compsDBName + " WHERE id=?", new String[]{id});
            /**查询多行的游标默认是在第一行之前，返回true先移动到第一行,返回false代表没有数据**/

            cursor.moveToFirst();

            // If no row matches, convert sees an empty cursor and returns null, cache ignores
            // null, and null is returned.
            item = dbOpenHelper.convert(cursor);
            cache(item);
        } catch (Exception ex) {
            throw new CompConvertException(ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }

    @Override
    public Component getCompSafe(String id) {
        try {
            return getComp(id);
        } catch (Exception ex) {
            // do nothing..
        }

        return null;
    }

    @Override
    public synchronized boolean saveComp(Component comp) throws CompPersistenceException {
        if (comp == null) {
            return false;
        }

        ContentValues values = dbOpenHelper.getContentValues(comp);
        if (values == null || values.size() == 0) {
            return false;
        }

        SQLiteDatabase db = null;

        // 所有失败（包括结束事务时的失败）都再包装一层抛出
        try {
            try {
                db = dbOpenHelper.getWritableDatabase();
                db.beginTransaction();

                long result = db.replaceOrThrow(compsDBName, null, values);   // 插入数据，返回新生成行的id
                // The open record is written only when none exists, so saving an already recorded
                // component keeps its old open time.
                if (!dbOpenHelper.isRecordExist(db, comp)) {
                    dbOpenHelper.updateOpenTime(db, comp);
                }
                if (result == -1) {
                    throw new CompPersistenceException();
                } else {
                    // The map is updated before the transaction is marked successful and committed
                    // in the finally block.
                    cache(comp);
                    db.setTransactionSuccessful();
                    return true;
                }
            } catch (Exception ex) {
                // Every exception from the inner block is wrapped twice, once here and again by
                // the outer catch.
                throw new CompPersistenceException(ex);
            } finally {
                if (db != null) {
                    db.endTransaction();
                }
            }
        } catch (Throwable t) {
            throw new CompPersistenceException(t);
        }
    }

    @Override
    public boolean saveCompSafe(Component component) {
        try {
            return saveComp(component);
        } catch (Exception ex) {
            // do nothing..
        }

        return false;
    }

    @Override
    public boolean removeAllComps() {
        boolean hasRemove = false;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        // Only the component table is cleared and open-time records remain; the map is cleared
        // only when at least one row was deleted.
        int row = db.delete(compsDBName, null, null);

        if (row > 0) {
            hasRemove = true;
        }

        if (hasRemove) {
            removeAllCache();
        }

        return hasRemove;
    }

    @Override
    public boolean removeComp(String compID) {
        boolean hasRemove = false;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        // The record row stays in place, and the cached entry is dropped only if a row was
        // deleted.
        int row = db.delete(compsDBName, "id=?", new String[]{compID});

        if (row > 0) {
            hasRemove = true;
        }

        if (hasRemove) {
            removeCache(compID);
        }

        return hasRemove;
    }

    /**
     * Replaces the component's record with the current time, creating it if missing; it is
     * synchronized with saveComp on this instance, and errors are only printed.
     */
    public synchronized void updateUsedTime(Component comp) {
        if (comp != null) {
            try {
                SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
                dbOpenHelper.updateOpenTime(db, comp);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
