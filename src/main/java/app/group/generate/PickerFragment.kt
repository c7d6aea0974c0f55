/*
 * Runs one image pick. On first creation it opens the content picker, first asking for storage
 * read permission below API 29. It hands the chosen Uri to the cropper and passes the cropped
 * result to onPicked as a PickedImage. Every ending removes the fragment from its parent manager,
 * including denied permission, no selection and a crop with no output. The three launchers are
 * registered as field initializers, since AndroidX requires registration before the fragment is
 * created.
 */
package app.group.generate

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.dolly.util.DollyUtils
import com.yalantis.ucrop.UCrop

class PickerFragment : Fragment() {
    var isCircle = false
    var onPicked: (Any?) -> Any = {}

    val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            // The cropped file comes back with its size; the picker then removes itself.
            val output = result.data?.let { UCrop.getOutput(it) }
            if (output != null) {
                // Width and height fall back to 0 when the cropper omits those extras.
                onPicked(PickedImage(output.path.orEmpty(), result.data!!.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, 0), result.data!!.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, 0)))
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

    /**
     * A denial goes through cropPicked(null), which only removes the fragment.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { granted -> if (granted) contentLauncher.launch("image/*") else cropPicked(null) }

    val contentLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.GetContent(),
        ) { uri -> cropPicked(uri) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments mean a rectangular crop.
        isCircle = arguments?.getBoolean("isCircle") ?: false
        // This runs only on first creation, so the picker opens as soon as the fragment is created.
        if (savedInstanceState == null) launchImagePicker()
    }

    fun launchImagePicker() {
        if (Build.VERSION.SDK_INT >= 29) {
            contentLauncher.launch("image/*")
        } else {
            permissionLauncher.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    // Opens the cropper for a picked image: 1:1 when circular, else 9:16
    fun cropPicked(uri: Uri?) {
        if (uri != null) {
            DollyUtils.startCrop(
                requireActivity(),
                cropLauncher,
                uri,
                if (isCircle) 1 else 9,
                if (isCircle) 1 else 16,
                isCircle
            )
        } else {
            // Commits even after state is saved, so a late result doesn't throw.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
