package com.calnonia.yuliyuli.data.roleinfo.repository;

import ch.ValueCallback2;

/**
 * Adds no members of its own; it only ties subclasses to ValueCallback2.
 */
public abstract class RoleInfoRepositoryBase implements ValueCallback2 {
}
