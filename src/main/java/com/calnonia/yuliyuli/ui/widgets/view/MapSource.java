/*
 * Empty marker interface with no members, so implementing it adds no methods.
 */
package com.calnonia.yuliyuli.ui.widgets.view;

public interface MapSource {
}
