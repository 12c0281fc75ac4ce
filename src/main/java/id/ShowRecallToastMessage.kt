/*
 * Recall-detail effect holding a message, and its toString is labeled ShowToast.
 */
package id

data class ShowRecallToastMessage(
    val message: String,
) : RecallDetailEffect() {
    override fun toString(): String {
        return "ShowToast(message=$message)"
    }
}
