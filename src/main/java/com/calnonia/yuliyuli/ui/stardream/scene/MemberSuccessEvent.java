/*
 * Empty abstract base that makes its subclasses UiEvent values.
 */
package com.calnonia.yuliyuli.ui.stardream.scene;

import mvi.UiEvent;

public abstract class MemberSuccessEvent implements UiEvent {
}
