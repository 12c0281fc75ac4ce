/*
 * Disk cache of byte blobs for component packages, kept in one SQLite table keyed by key and
 * component, with columns for last-use time, expiry and value. The singleton opens comp_cache.db
 * in the app cache directory, drops expired rows and counts the rest at start-up, then keeps that
 * count in memory as rows are inserted and deleted. Each operation brackets its work with retain
 * and release, which close uses to refuse new work and wait for running work before closing the
 * database. Trimming removes the least recently touched rows, by count first and then by file
 * size.
 */
package com.obratec.ting.android.hybridview.service;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.obratec.ting.android.hybridview.HybridEnv;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 缓存服务类
 * 用来缓存组件包的cache数据，使用sql的方式来保存到硬盘上，缓存大小最大20M
 */
public class CompCacheService {
    private static final long MAX_SIZE = 20 * 1024 * 1024;
    /**
     * Default row limit applied by trim().
     */
    private static final int MAX_COUNT = 800;

    private static final String TAG = "cache";
    private SQLiteDatabase db;
    private final String cacheName;
    /**
     * Number of operations between retain and release; close spins until it reaches zero.
     */
    private final AtomicInteger ops;
    /**
     * Set by close; afterwards retain returns null and every operation returns its failure value.
     */
    private boolean drain;

    /**
     * Row tally seeded from COUNT(*) at start-up and adjusted by inserts and deletes, so count()
     * needs no query.
     */
    private final AtomicInteger count = new AtomicInteger();

    private static CompCacheService instance;

    /**
     * Reusable compiled statements, each holding at most one idle SQLiteStatement.
     */
    private Statement queryTimeStat;
    private Statement deleteStat;
    private Statement touchStat;
    private Statement updateStat;
    private DatabaseUtils.InsertHelper insertHelper;
    /**
     * Column positions in the insert helper, resolved once so each insert binds by index.
     */
    private int iKey;
    private int iTime;
    private int iVal;
    private int iComp;
    private int iExpire;

    private CompCacheService(SQLiteDatabase db, String cacheName){
        this.db = db;
        ops = new  AtomicInteger();
        if(db == null){
            this.cacheName = null;
            return;
        }

        this.cacheName = cacheName;
        // The composite primary key allows one row per key within a component, while the same key
        // may appear under different components.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + cacheName + " (K TEXT, C TEXT,T INT8, E INT8,V BLOB, PRIMARY KEY (K, C));");

        // An E of 0 or less means no expiry; only positive times already past are deleted.
        String expire = " WHERE E>0 AND E<" + System.currentTimeMillis();
        db.execSQL("DELETE FROM " + cacheName + expire);

        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + cacheName, null);
        try{
            if(c.moveToFirst()){
                count.set(c.getInt(0));
            }
        }finally {
            c.close();
        }
        queryTimeStat = new Statement("SELECT T FROM "+cacheName+" WHERE K=? and C=?");
        deleteStat = new Statement("DELETE FROM "+cacheName+" WHERE K=? and C=?");
        touchStat = new Statement("UPDATE "+cacheName+" SET T=? WHERE K=? and C=?");
        updateStat = new Statement("UPDATE "+cacheName+" SET T=?,V=?,E=? WHERE K=? and C=?");
        insertHelper = new DatabaseUtils.InsertHelper(db, cacheName);

        iKey = insertHelper.getColumnIndex("K");
        iTime = insertHelper.getColumnIndex("T");
        iVal = insertHelper.getColumnIndex("V");
        iComp = insertHelper.getColumnIndex("C");
        iExpire = insertHelper.getColumnIndex("E");
    }

    /**
     * Lazy double-checked creation; if opening the database throws, the error is logged, null is
     * returned, and the next call tries again.
     */
    public static CompCacheService getInstance(){
        if(instance == null){
            synchronized (CompCacheService.class){
                if(instance == null){
                    try{
                        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(HybridEnv.getAppContext().getCacheDir(),"comp_cache.db"), null);
                        instance = new CompCacheService(db, "comp_cache");
                    }catch (Exception e){
                        Log.e(TAG, "CompCacheService init failed,cannot open database!");
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Must run exactly once for each retain that returned non-null, or close waits forever.
     */
    private void release(SQLiteDatabase db){
        synchronized (this.ops){
            this.ops.decrementAndGet();
        }
    }

    /**
     * Checking drain and incrementing under the same lock close uses means no operation can start
     * once close has begun waiting.
     */
    private SQLiteDatabase retain(){
        synchronized (this.ops){
            if(this.drain){
                return null;
            }
            this.ops.incrementAndGet();
            return this.db;
        }
    }

    // 删除整个表中的数据，清空缓存
    public void clear(){
        SQLiteDatabase db = retain();
        if(db == null){
            return;
        }
        try {
            db.delete(this.cacheName, null, null);
            this.count.set(0);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }finally {
            release(db);
        }
    }

    // 删除一个组件的缓存数据
    public void clear(String comp){
        SQLiteDatabase db = retain();
        if(db == null){
            return;
        }
        try {
            int n = db.delete(this.cacheName, "C=?", new String[] { comp });
            if(n > 0){
                this.count.addAndGet(-n);
            }
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }finally {
            release(db);
        }
    }

    /**
     * Sets drain so no new operation starts, yields until running ones release, then closes the
     * statements and the database.
     */
    public synchronized void close(){
        synchronized (this.ops){
            this.drain = true;

        }
        while (this.ops.get() > 0){
            Thread.yield();
        }
        if(this.db == null){
            return;
        }
        try {
            insertHelper.close();
            queryTimeStat.close();
            deleteStat.close();
            touchStat.close();
            updateStat.close();
            db.close();
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
        db = null;
    }

    public int count(){
        return this.count.get();
    }

    /**
     * Returns the blob, or null when the row is missing, expired or the query fails; a hit also
     * stamps T with the current time so trimming treats it as recently used, while an expired row
     * is left in place.
     */
    public Object get(String key, String comp){
        SQLiteDatabase db = retain();
        if(db == null){
            return null;
        }


        Object obj = null;
        try {
            Cursor c = db
                    .rawQuery(
                            "SELECT V, E FROM " + cacheName
                                    + " WHERE K=? and C=?",
                            new String[] { key, comp });
            if (c.moveToFirst()) {
                byte[] val = c.getBlob(0);
                long expire = c.getLong(1);
                c.close();
                if (expire > 0 && expire < System.currentTimeMillis()) {
                    return null;
                }
                Statement stat = touchStat;
                SQLiteStatement touchSta = stat.create();
                touchSta.bindLong(1, System.currentTimeMillis());
                touchSta.bindString(2, key);
                touchSta.bindString(3, comp);
                touchSta.executeInsert();
                stat.dispose(touchSta);
                return val;
            } else {
                c.close();
                return null;
            }
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }finally {
            release(db);
        }
        return obj;
    }

    /**
     * simpleQueryForLong throws when no row matches, which becomes -1, so -1 means absent; put
     * relies on this to choose between insert and update.
     */
    public long getTime(String key, String comp){
        SQLiteDatabase db = retain();
        if(db == null){
            return -1L;
        }
        SQLiteStatement stm = null;
        long time = -1L;
        try {
            stm = queryTimeStat.create();
            stm.bindString(1, key);
            stm.bindString(2, comp);
            time = stm.simpleQueryForLong();
        }catch (Exception e){
            time = -1L;
        }finally {
            if(stm != null){
                queryTimeStat.dispose(stm);
            }
            release(db);
        }
        return time;
    }

    public void remove(String key, String comp){
        SQLiteDatabase db = retain();
        if(db == null){
            return;
        }
        SQLiteStatement stm = null;
        try {
            stm = deleteStat.create();
            stm.bindString(1, key);
            stm.bindString(2, comp);
            if(stm.executeInsert() > 0){
                this.count.decrementAndGet();
            }
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }finally {
            if(stm != null){
                deleteStat.dispose(stm);
            }
            release(db);
        }
    }

    /**
     * Reports the database file length in bytes, which need not shrink right after deletes; it is
     * 0 whenever the in-memory tally is 0 or the path is not a file.
     */
    public long size(){
        SQLiteDatabase db = retain();
        if(db == null){
            return 0L;
        }
        if(count() == 0){
            release(db);
            return 0;
        }
        File sqlFile = new File(db.getPath());
        if(!sqlFile.isFile()){
            release(db);
            return 0;
        }
        long len = sqlFile.length();
        release(db);
        return len;
    }

    /**
     * Setting T moves a row earlier or later in the order trimming removes rows.
     */
    public boolean touch(String key, String comp, long time){
        SQLiteDatabase db = retain();
        if(db == null){
            return false;
        }
        boolean success = false;
        SQLiteStatement stm = null;
        try {
            stm = touchStat.create();
            stm.bindLong(1, time);
            stm.bindString(2, key);
            stm.bindString(3, comp);
            success = stm.executeInsert() > 0;
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }finally {
            if(stm != null){
                touchStat.dispose(stm);
            }
            release(db);
        }
        return success;
    }

    /**
     * Finds the T at offset count()-count in ascending order and deletes every row older than it.
     * Example: with 10 rows and count 7, n is 3, the fourth-oldest T is read and up to three older
     * rows go; rows tied with that T survive.
     */
    public synchronized int trimToCount(int count){
        SQLiteDatabase db = retain();
        if(db == null){
            return 0;
        }
        int n = count() - count;
        if(n <= 0){
            release(db);
            return 0;
        }

        Cursor c = null;
        try {
            c = db.rawQuery("SELECT T FROM " + cacheName + " ORDER BY T ASC LIMIT 1 OFFSET " + n, null);
            if(c.moveToFirst()){
                long time = c.getLong(0);
                c.close();
                return trimToTime(time);
            }else{
                c.close();
                return 0;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return 0;
        } finally {
            release(db);
        }
    }

    /**
     * Halves the target row count each pass while the file exceeds size, e.g. 800 rows trims to
     * 400, then 200; at one row it clears the table. A size of 0 or less does nothing.
     */
    public synchronized void trimToSize(long size){
        if(size <= 0){
            return;
        }
        SQLiteDatabase db = retain();
        if(db == null){
            return;
        }
        int count = count();
        while (count > 0 && size() > size){
            if(count == 1){
                clear();
                release(db);
                return;
            }
            count /= 2;
            trimToCount(count);
        }
        release(db);
    }

    /**
     * Deletes rows whose last-use time is strictly below time and lowers the tally by the number
     * removed.
     */
    public synchronized int trimToTime(long time){
        SQLiteDatabase db = retain();
        if(db == null){
            return 0;
        }
        try {
            int n = db.delete(this.cacheName, "T < " + time, null);
            if(n > 0){
                this.count.addAndGet(-n);
            }
            return n;
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }finally {
            release(db);
        }
        return 0;
    }

    public boolean insert(String key, String comp, byte[] value, long time){
        return insert(key, comp, 0, value, time);
    }
    
    public boolean put(String key, String comp, Object value, long time){
        return put(key, comp, 0, value, time);
    }

    /**
     * Plain insert under the helper's lock, since bound values live in the helper until execute;
     * an existing (K, C) row makes execute return -1, so nothing changes and false is returned.
     */
    public boolean insert(String key, String comp, long expire, byte[] value, long time){
        SQLiteDatabase db = retain();
        if(db == null){
            return false;
        }
        boolean result = true;
        synchronized (this.insertHelper){
            try {
                this.insertHelper.prepareForInsert();
                this.insertHelper.bind(iKey, key);
                this.insertHelper.bind(iTime, time);
                this.insertHelper.bind(iVal, value);
                this.insertHelper.bind(iComp, comp);
                this.insertHelper.bind(iExpire, expire);
                if(this.insertHelper.execute() < 0){
                    return false;
                }
                this.count.incrementAndGet();
            }catch (Exception e){
                Log.e(TAG, e.getMessage());
                result = false;
            }finally {
                release(db);
            }
        }
        return result;
    }

    /**
     * Upsert: a value that is not byte[] is refused; an expiry already past deletes the row and
     * returns false; a missing row is inserted; otherwise time, value and expiry are updated in
     * place. An expire of 0 means the row does not expire.
     */
    public boolean put(String key, String comp, long expire, Object value, long time){
        if(!(value instanceof byte[])){
            return false;
        }
        if(expire > 0 && expire < System.currentTimeMillis()){
            remove(key, comp);
            return false;
        }
        if(getTime(key, comp) < 0){
            return insert(key, comp, expire, (byte[])value, time);
        }

        SQLiteDatabase db = retain();
        if(db == null){
            return false;
        }
        boolean result = false;
        SQLiteStatement stm = null;
        try {
            stm = updateStat.create();
            stm.bindLong(1, time);
            stm.bindBlob(2, (byte[] )value);
            stm.bindLong(3, expire);
            stm.bindString(4, key);
            stm.bindString(5, comp);
            result = stm.executeInsert() >= 0;
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }finally {
            if(stm != null){
                updateStat.dispose(stm);
            }
            release(db);
        }
        return result;
    }

    public synchronized void trim(){
        trimToCount(MAX_COUNT);
        trimToSize(MAX_SIZE);
    }

    public synchronized void trim(int count, int maxSize){
        trimToCount(count);
        trimToSize(maxSize);
    }

    /**
     * Pools one compiled statement per SQL string: create hands out the idle one or compiles a new
     * one, and dispose keeps a returned statement when the slot is empty and closes it otherwise,
     * so concurrent callers each get their own.
     */
    public class Statement{
        private SQLiteStatement stmt;
        private final String sql;

        public Statement(String sql){
            this.sql = sql;
        }

        public void close(){
            synchronized (this){
                if(this.stmt != null){
                    this.stmt.close();
                    this.stmt = null;
                }
            }
        }

        public SQLiteStatement create(){
            synchronized (this){
                if(this.stmt != null){
                    SQLiteStatement sta = this.stmt;
                    this.stmt = null;
                    return sta;
                }
            }
            // Compiling happens outside the lock, against the outer service's database.
            return db.compileStatement(sql);
        }

        public void dispose(SQLiteStatement stmt){
            synchronized (this) {
                if (this.stmt == null) {
                    this.stmt = stmt;
                    return;
                }
            }
            stmt.close();
        }
    }
}
