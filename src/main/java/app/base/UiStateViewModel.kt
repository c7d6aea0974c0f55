/*
 * Base ViewModel with a buffered event flow and a page counter from 1.
 */
package app.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

open class UiStateViewModel : ViewModel() {

    // 事件流转化Flow 属于热流
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    var currentPage = 1

}
