package com.calnonia.yuliyuli.data.roleinfo.repository;

import kotlin.jvm.functions.Function1;

/**
 * Adds no members of its own; it only ties subclasses to Function1.
 */
public abstract class RoleInfoRepositoryBase implements Function1 {
}
