/*
 * Keeps a repository reference; invoke has no parameters and its Nothing type means it never
 * returns normally.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class GetInviteLimit(
    private val repository: StarDreamRepositoryImpl
)  {
    suspend operator fun invoke(): Nothing = TODO()
}
