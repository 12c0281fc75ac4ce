/*
 * Base contract that turns an untyped input into a launch Intent, and a result code plus Intent
 * into a result.
 */
package app.result

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract {
    abstract fun createIntent(context: Context, input: Any?): Intent
    open fun getSynchronousResult(context: Context, input: Any?): ArchiveItem? = null
    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?
}
