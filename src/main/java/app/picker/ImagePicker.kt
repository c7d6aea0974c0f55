package app.picker

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.group.generate.PickerFragment

/**
 * Picks an image and crops it (a circle when isCircle, else 9:16); onPicked gets the PickedImage.
 */
object ImagePicker {
    fun pick(activity: FragmentActivity, isCircle: Boolean, onPicked: (Any?) -> Any) {
        val fragment = PickerFragment()
        fragment.arguments = bundleOf("isCircle" to isCircle)
        fragment.onPicked = onPicked
        activity.supportFragmentManager.beginTransaction().add(fragment, "ImagePicker").commitAllowingStateLoss()
    }
}
