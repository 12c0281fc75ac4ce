/*
 * Adds the bytes as a "file" part with filename and content type headers, then one plain text part
 * per map entry. The file part always comes first, and the fields follow in the map's iteration
 * order.
 */
package com.calnonia.yuliyuli.data.api

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

class FileWithFieldsFormPart(
    private val bytes: ByteArray,
    private val fields: Map<String, String>,
    private val fileName: String,
    private val contentType: String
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

        fields.forEach { (key, value) ->
            builder.append(key, value)
        }
    }
}
