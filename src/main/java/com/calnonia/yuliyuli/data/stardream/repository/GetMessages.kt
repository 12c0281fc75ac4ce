/*
 * Wraps the repository behind an argument-free invoke whose declared result type is Nothing.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class GetMessages(
    private val repository: StarDreamRepositoryImpl
)  {
    suspend operator fun invoke(): Nothing = TODO()
}
