/*
 * Holds the repository for an invoke that takes no arguments and is typed Nothing, so it yields no
 * value.
 */
package com.calnonia.yuliyuli.data.stardream.repository

class GetCurrentByLocation(
    private val repository: StarDreamRepositoryImpl
) {
    suspend operator fun invoke(): Nothing = TODO()
}
