/*
 * Empty base type for the profile name screen's states; it declares no members.
 */
package com.calnonia.yuliyuli.ui.profile.name;

public abstract class ProfileNameState {
}
