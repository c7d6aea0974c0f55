/*
 * Parcelable bundle of a bot's chat name, gender, description and group flag, all defaulted.
 */
package app.ui.callbacks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditParams(
    val botId: Int = 0,
    val chatName: String = "",
    val chatGender: Int = 0,
    val chatDec: String = "",
    val isGroup: Boolean = false
) : Parcelable
