/*
 * Common abstract base type for chronicle action values such as ApplyPlanetId and
 * TabSelectedAction.
 */
package com.calnonia.yuliyuli.ui.city.chronicle;

public abstract class ChronicleAction {
}
