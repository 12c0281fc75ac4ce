/*
 * Parses a URL-encoded "key=value&key=value" string and copies its currPage and srcModule values
 * into Event's static page fields.
 */
package zalvidor;

import android.text.TextUtils;

import com.obratec.ting.android.zalvidor.model.Event;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;


public abstract class H5TrackParser {

    static {
        new ConcurrentHashMap();
    }

    /**
     * H5 码流格式 data : currPage=page内容&srcModule=page内容&seq=Long值
     */
    public static void parseH5TrackInfo(String data) {

        // Null or empty input changes nothing.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        String str;
        String str2;
        try {
            // Decoding happens before splitting, so an encoded %26 inside a value also becomes a
            // separator.
            data = urlDecodeSafe(data);
            String[] split = data.split("&");
            str = null;
            str2 = null;
            for (String parameters : split) {
                // Prefixes are matched case-sensitively, and a repeated key overwrites the earlier
                // value.
                if (parameters.startsWith("currPage=")) {
                    str = parameters.substring(9);
                } else if (parameters.startsWith("srcModule=")) {
                    str2 = parameters.substring(10);
                } else if (parameters.startsWith("seq=")) {
                    // seq is only parsed: a non-numeric value throws, and the catch returns before
                    // either Event field is set.
                    Long.valueOf(parameters.substring(4));
                }
            }
        } catch (Throwable e) {
            TraceManager manager = TraceManagerHolder.manager;
            manager.getClass();
            HashMap maps = new HashMap();
            maps.put("result", "data : " + data);
            maps.put("errMsg", "setH5TackInfo err : " + e.getMessage());
            return;
        }
        if (str != null) {
            Event.setExternalPrePageStr(str);
        }
        // Example: "currPage=home&srcModule=banner" sets both fields; input without srcModule sets
        // it to null, while a missing currPage leaves the earlier value in place.
        Event.setSrcModuleStr(str2);
    }

    /** The URL-decoded text, or the text itself where it doesn't decode. */
    private static String urlDecodeSafe(String data) {
        try {
            return java.net.URLDecoder.decode(data, "UTF-8");
        } catch (Exception e) {
            return data;
        }
    }
}
