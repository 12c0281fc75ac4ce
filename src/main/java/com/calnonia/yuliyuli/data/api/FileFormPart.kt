/*
 * Adds one multipart part named "file" holding the bytes, with a Content-Disposition filename and
 * the given content type, when run as a Ktor form builder block.
 */
package com.calnonia.yuliyuli.data.api

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

class FileFormPart(
    private val fileName: String,
    private val contentType: String,
    private val bytes: ByteArray
) : (FormBuilder) -> Unit {

    override fun invoke(builder: FormBuilder) {
        builder.append(
            key = "file",
            value = bytes,
            headers = Headers.build {
                append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                append(HttpHeaders.ContentType, contentType)
            }
        )
    }
}
