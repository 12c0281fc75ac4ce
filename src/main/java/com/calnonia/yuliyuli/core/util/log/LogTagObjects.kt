/*
 * Defines one singleton AppLogger per subsystem, each built with the same text its toString
 * returns, so log output and string templates show the same label. As data objects they get
 * generated equals and hashCode; the explicit toString replaces the generated one, which would
 * print the object's name, such as LogTagChat.
 */
package com.calnonia.yuliyuli.core.util.log

/*
 * The log tags as the Kotlin callers use them (LogTagChat.debug(...)); the LogTag*.java files beside this
 * are decompiled copies of these objects and stay out of the build. Equality is by type only; each
 * prints its short name.
 */

data object LogTagChat : AppLogger("Chat") {
    /**
     * The constructor argument and this override must stay in step; nothing in the code ties them
     * together.
     */
    override fun toString() = "Chat"
}

data object LogTagCity : AppLogger("City") {
    override fun toString() = "City"
}

data object LogTagCoil : AppLogger("Coil") {
    override fun toString() = "Coil"
}

data object LogTagCrash : AppLogger("Crash") {
    override fun toString() = "Crash"
}

data object LogTagDebug : AppLogger("Debug") {
    override fun toString() = "Debug"
}

/**
 * Note the casing: this tag is JSCallback, not JsCallback as in the object's name.
 */
data object LogTagJsCallback : AppLogger("JSCallback") {
    override fun toString() = "JSCallback"
}

data object LogTagLifecycle : AppLogger("Lifecycle") {
    override fun toString() = "Lifecycle"
}

data object LogTagLogin : AppLogger("Login") {
    override fun toString() = "Login"
}

data object LogTagMedia3 : AppLogger("Media3") {
    override fun toString() = "Media3"
}

data object LogTagMessageCenter : AppLogger("MessageCenter") {
    override fun toString() = "MessageCenter"
}

data object LogTagMessageDb : AppLogger("MessageDb") {
    override fun toString() = "MessageDb"
}

data object LogTagNetwork : AppLogger("Network") {
    override fun toString() = "Network"
}

data object LogTagProfile : AppLogger("Profile") {
    override fun toString() = "Profile"
}

data object LogTagPubSub : AppLogger("PubSub") {
    override fun toString() = "PubSub"
}

data object LogTagSerialization : AppLogger("Serialization") {
    override fun toString() = "Serialization"
}
