/*
 * Base for image-compression inputs: subclasses supply a stream, a size and a path. clearCache()
 * empties the shared structures from a_2.i() that the subclasses check before they open anything
 * new.
 */
package app.imagecompress;

import java.io.InputStream;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import top.zibin.luban.io.a_2;
import top.zibin.luban.io.b_2;
import top.zibin.luban.io.f_2;

// 压缩输入源：提供输入流、大小和路径
public abstract class CompressInputSource {

    // 关闭并移除所有缓存的输入流，再清空缓冲池
    public static void clearCache() {
        a_2 inst = a_2.i();
        // Each key in set a is looked up in map b, closed if present and then removed. Close
        // failures are ignored, so the loop still clears the remaining keys. After the loop, set a
        // is cleared and b(0) is called on c while holding c's monitor.
        for (String key : (HashSet<String>) inst.a) {
            b_2 s = (b_2) ((ConcurrentHashMap) inst.b).get(key);
            if (s != null) {
                try { s.close(); } catch (Exception e) { }
            }
            ((ConcurrentHashMap) inst.b).remove(key);
        }
        ((HashSet) inst.a).clear();
        f_2 sss = (f_2) inst.c;
        synchronized (sss) { sss.b(0); }
    }


    public abstract InputStream open();

    public abstract int getSize();

    public abstract String getPath();

}
