/*
 * Navigation message carrying the ids that start out as already selected.
 */
package com.calnonia.yuliyuli.ui.session.group

data class Init(val preselectedIds: List<String>) : GroupNavigation()
