/*
 * Abstract class with no members; it cannot be instantiated directly.
 */
package com.calnonia.yuliyuli.ui.session.sysmessage;

public abstract class SysMessageStub {
}
