/*
 * Enum of gender values, each carrying its integer code.
 */
package com.calnonia.yuliyuli.data.bean

enum class UserGender(val code: Int) {
    Male(1),
    Female(2),
    Other(3);

    companion object {
        /**
         * Codes other than 1 and 2, such as 0 or 99, fall back to Other.
         */
        fun from(code: Int): UserGender = when (code) {
            1 -> Male
            2 -> Female
            else -> Other
        }
    }
}
