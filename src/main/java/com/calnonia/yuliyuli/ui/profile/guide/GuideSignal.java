/*
 * Empty GuideIntent subtype that groups further guide events; Finish extends GuideIntent directly
 * rather than this.
 */
package com.calnonia.yuliyuli.ui.profile.guide;

public abstract class GuideSignal extends GuideIntent {
}
