/*
 * References the repository from an invoke without parameters whose return type is Nothing.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class RefreshSceneOpeningCheck(
    private val repository: StarDreamRepositoryImpl
)  {
    suspend operator fun invoke(): Nothing = TODO()
}
