/*
 * Compression input located by a path. getPath() returns the File's absolute path or the string as
 * given, and open() uses that same string as the key into the map b of a_2.i().
 */
package app.imagecompress;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import top.zibin.luban.io.a_2;
import top.zibin.luban.io.b_2;

// type 为 0 时 source 是 File，否则是路径字符串
public final class PathInputSource extends CompressInputSource {
    public final int type;
    public final Object source;
    public final int size;

    /**
     * size is stored as given, and getSize() returns it for every type. The type must match the
     * runtime class of source, or the casts in getPath() and open() throw ClassCastException.
     */
    public PathInputSource(Object source, int size, int type) {
        this.type = type;
        this.source = source;
        this.size = size;
    }

    @Override
    public final int getSize() {
        switch (this.type) {
            case 0:
                return this.size;

            default:
                return this.size;
        }
    }

    @Override
    public final String getPath() {
        switch (this.type) {
            case 0:
                // A relative File resolves against the working directory; for example, new
                // File("img/a.jpg") with working directory /x gives /x/img/a.jpg, which is also
                // the key open() uses.
                return ((File) this.source).getAbsolutePath();

            default:
                return (String) this.source;
        }
    }

    @Override
    public final InputStream open() {
        // If the map holds an entry for the key, it is reset and returned, so the same object is
        // reused rather than reopened. If there is no entry, pool.E(key) supplies the stream.
        switch (this.type) {
            case 0:
                a_2 pool = a_2.i();
                String absolutePath = ((File) this.source).getAbsolutePath();
                try {
                    b_2 s = (b_2) ((ConcurrentHashMap) pool.b).get(absolutePath);
                    if (s != null) {
                        s.reset();
                        return s;
                    }
                    return pool.E(absolutePath);
                } catch (Exception e) {
                    return pool.E(absolutePath);
                }
            default:
                a_2 pool2 = a_2.i();
                String str = (String) this.source;
                try {
                    b_2 cached = (b_2) ((ConcurrentHashMap) pool2.b).get(str);
                    if (cached != null) {
                        cached.reset();
                        return cached;
                    }
                    return pool2.E(str);
                } catch (Exception e2) {
                    return pool2.E(str);
                }
        }
    }
}
