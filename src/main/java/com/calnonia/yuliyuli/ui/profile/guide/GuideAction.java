/*
 * Empty base type that guide actions such as BirthdayChanged extend.
 */
package com.calnonia.yuliyuli.ui.profile.guide;

public abstract class GuideAction {
}
