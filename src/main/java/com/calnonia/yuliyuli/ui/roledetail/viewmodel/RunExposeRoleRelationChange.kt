/*
 * Forwards the character id to the remote relation-change exposure call and does nothing with its
 * result.
 */
package com.calnonia.yuliyuli.ui.roledetail.viewmodel

internal suspend fun RoleDetailViewModel.runExposeRoleRelationChange(characterId: String) {
    roleAboutRemoteDataSource.exposeRoleRelationChange(characterId)
}
