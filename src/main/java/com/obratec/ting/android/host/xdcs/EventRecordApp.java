package com.obratec.ting.android.host.xdcs;

import androidx.annotation.Keep;

/**
 * Base of the event records sent to the xdcs statistics service.
 */
@Keep
public class EventRecordApp {
}
