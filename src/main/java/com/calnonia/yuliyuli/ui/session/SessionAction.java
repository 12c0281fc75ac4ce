package com.calnonia.yuliyuli.ui.session;

/**
 * Base type for session screen actions. It has no members.
 */
public abstract class SessionAction {}
