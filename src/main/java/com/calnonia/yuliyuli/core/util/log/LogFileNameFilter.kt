/*
 * Accepts only regular files whose names start with the given prefix.
 */
package com.calnonia.yuliyuli.core.util.log

import java.io.File
import java.io.FileFilter

class LogFileNameFilter(private val prefix:String) : FileFilter{
    override fun accept(pathname: File): Boolean {
        return pathname.name.startsWith(prefix) && pathname.isFile
    }
}
