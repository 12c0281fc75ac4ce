/*
 * Holds the repository; invoke takes nothing and is declared Nothing, so callers get no value.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class SendMessage(
    private val repository: StarDreamRepositoryImpl
) {
    suspend operator fun invoke(): Nothing = TODO()
}
