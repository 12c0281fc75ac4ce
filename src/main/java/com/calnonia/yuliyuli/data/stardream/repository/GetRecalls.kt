package com.calnonia.yuliyuli.data.stardream.repository

/**
 * Stores the repository; its invoke takes no input and, being typed Nothing, produces no result.
 */
class GetRecalls(
    private val repository: StarDreamRepositoryImpl
) {
    suspend operator fun invoke(): Nothing = TODO()
}
