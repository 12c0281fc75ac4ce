package appcontext

import android.app.Application
import com.calnonia.yuliyuli.XinyuApplication

/** The process's application, set in XinyuApplication.attachBaseContext. */
fun getApplication(): Application = XinyuApplication.instance
