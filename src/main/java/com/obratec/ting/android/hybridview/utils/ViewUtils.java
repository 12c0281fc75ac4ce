/*
 * Converts dp to pixels rounded to nearest: 3dp at density 1.5 gives 4.5 + 0.5, so 5.
 */
package com.obratec.ting.android.hybridview.utils;

import android.content.Context;

public class ViewUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
