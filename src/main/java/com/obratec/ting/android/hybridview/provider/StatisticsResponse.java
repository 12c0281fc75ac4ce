/*
 * Marks a NativeResponse as statistics only, so the callback wrapper in BaseJsSdkProvider uploads
 * it without passing it to the page.
 */
package com.obratec.ting.android.hybridview.provider;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction.AsyncCallback;

public class StatisticsResponse extends NativeResponse {

    public StatisticsResponse(long statusCode, String message) {
        super(statusCode, message);
    }

    public StatisticsResponse(long statusCode, String message, Object data) {
        super(statusCode, message, data);
    }

    public StatisticsResponse(long statusCode, String message, Object data, int what) {
        super(statusCode, message, data, what);
    }

    public static boolean isStatisticsResponse(NativeResponse obj) {
        return obj instanceof StatisticsResponse;
    }

    public static StatisticsResponse stat() {
        return new StatisticsResponse(0, "success");
    }

    public static void statisticsDoActionFinish(AsyncCallback callback) {
        // Sends a success response with status 0. Through that wrapper, it triggers the timing
        // upload when it is the first response.
        callback.callback(stat());
    }
}
