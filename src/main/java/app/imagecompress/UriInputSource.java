/*
 * Compression input read from a Uri through the ContentResolver of the context held by
 * contextHolder. open() first checks the map b of a_2.i(), keyed by uri.toString(), and reuses a
 * hit after resetting it; otherwise pool.D(resolver, uri) opens it. The caller supplies size, and
 * getSize() returns it unchanged.
 */
package app.imagecompress;

import app.dispatch.ContextHolder;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import top.zibin.luban.Checker;
import top.zibin.luban.io.a_2;
import top.zibin.luban.io.b_2;

public final class UriInputSource extends CompressInputSource {
    public final ContextHolder contextHolder;
    public final Uri uri;
    public final int size;

    public UriInputSource(ContextHolder contextHolder, Uri uri, int i) {
        this.contextHolder = contextHolder;
        this.uri = uri;
        this.size = i;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final String getPath() {
        Uri uri = this.uri;
        String s = uri.toString();
        Checker checker = Checker.SINGLE;
        // content:// 的 Uri 返回完整字符串，否则返回路径
        if (TextUtils.isEmpty(s) ? false : s.startsWith("content://")) {
            return uri.toString();
        }
        return uri.getPath();
    }

    @Override
    public final InputStream open() {
        ContextHolder contextHolder = this.contextHolder;
        a_2 pool = a_2.i();
        // contextHolder.context must be a Context, or this cast throws ClassCastException before
        // any lookup happens.
        ContentResolver contentResolver = ((Context) contextHolder.context).getContentResolver();
        Uri uri = this.uri;
        try {
            b_2 s = (b_2) ((ConcurrentHashMap) pool.b).get(uri.toString());
            if (s != null) {
                s.reset();
                return s;
            }
            return pool.D(contentResolver, uri);
        } catch (Exception e) {
            try {
                return contentResolver.openInputStream(uri);
            } catch (Exception e2) {
                e2.printStackTrace();
                return pool.D(contentResolver, uri);
            }
        }
    }
}
