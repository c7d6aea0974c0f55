/*
 * Holds three optional handlers; each method calls its matching handler, or does nothing when that
 * handler is null.
 */
package app.keyboard

class KeyboardCallbacks{
    var onDismiss: (() -> Unit)? = null
    var onHeightShown: ((Int) -> Unit)? = null
    var onHeightHidden: ((Int) -> Unit)? = null

    fun fireDismiss(){
        onDismiss?.invoke()
    }

    fun notifyHeightHidden(height: Int){
        onHeightHidden?.invoke(height)
    }

    fun notifyHeightShown(height: Int){
        onHeightShown?.invoke(height)
    }
}
