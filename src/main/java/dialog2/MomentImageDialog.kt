/*
 * Shows a full-height pager of moment images from the "images" argument, with a slider indicator,
 * a back button and a download button. Download saves the image at the pager's current position.
 * On Android Q and later it runs directly under launchLoading; older versions first request
 * write-storage permission and download only if it is granted. The save runs on the IO dispatcher,
 * and the result message is posted on the main thread.
 */
package dialog2

import android.Manifest
import android.content.res.Resources
import android.os.Build
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingAdapter
import app.base.BaseDialogFragment
import app.base.launchLoading
import app.base.showMessage
import app.dolly.util.NoOpBlockAction
import app.dolly.util.downloadAndSaveImage
import app.dolly.util.DollyUtils.loadImage
import app.ext.disableOverScroll
import app.ext.onClick
import app.util.appContext
import app.util2.createLazy
import com.dalvinor.dolly.databinding.DialogMomentImageBinding
import com.dalvinor.dolly.databinding.ItemMomentCardBinding
import com.dalvinor.dolly.model.Moment
import com.dolly.ai.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MomentImageDialog : BaseDialogFragment<DialogMomentImageBinding>() {
    /**
     * Read lazily from the arguments; if the "images" list is absent, it falls back to an empty
     * list.
     */
    private val images by createLazy {
        arguments?.getParcelableArrayList<Moment.MomentImage>(
            "images"
        ) ?: listOf()
    }

    private val imageAdapter = MomentImageAdapter(0)

    private suspend fun downloadCurrentImage() {
        val currentIndex = binding.viewPager.currentItem

        // getOrNull turns an index outside the list into the failure message instead of a crash.
        // With an empty list, every index is outside it.
        val currentImage = images.getOrNull(currentIndex)

        if (currentImage == null) {
            showMessage(getString(R.string.download_failed_retry))
            return
        }

        withContext(Dispatchers.IO) {
            val success =
                downloadAndSaveImage(appContext(), currentImage.wholeUrl)
            withContext(Dispatchers.Main) {
                if (success) {
                    showMessage(getString(R.string.download_successful))
                } else {
                    showMessage(getString(R.string.download_failed_retry))
                }
            }
        }
    }

    /**
     * Registered as a field initializer so it exists before the fragment starts, as the activity
     * result API requires. A denied permission does nothing.
     */
    private val storagePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                lifecycleScope.launch {
                    downloadCurrentImage()
                }
            }
        }

    override val dialogHeight: Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun initViews() {
        with(binding) {
            viewPager.disableOverScroll()
            viewPager.cameraDistance = resources.displayMetrics.density * 8000f
            viewPager.adapter = imageAdapter

            imageAdapter.submitList2(images)

            // Converts dp to pixels with a rounding offset. For example, at density 3.0 the width
            // is 60.5, the margin 165.5 and the height below 15.5.
            val radius = 20 * Resources.getSystem().displayMetrics.density + 0.5f
            val margin = 55 * Resources.getSystem().displayMetrics.density + 0.5f
            indicatorView.setSliderWidth(radius, margin)

            val space = 5 * Resources.getSystem().displayMetrics.density + 0.5f
            indicatorView.setSliderHeight(space)

            indicatorView.setupWithViewPager(viewPager)

            backBtn.onClick {
                dismiss()
            }

            confirm.onClick {
                // Q and later skip the permission request. The older path downloads from the grant
                // callback, which launches without the loading wrapper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    lifecycleScope.launchLoading {
                        downloadCurrentImage()
                    }
                } else {
                    storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }

        }
    }

    class MomentImageAdapter(
        @LayoutRes layoutId: Int,
    ) : BaseBindingAdapter<Moment.MomentImage, ItemMomentCardBinding>() {

        override fun bindItem(
            holder: BindingViewHolder,
            item: Moment.MomentImage,
            position: Int,
        ) {
            // Each page loads its image's wholeUrl into the cast item binding, with holder_image
            // as the placeholder.
            val binding = holder.binding as ItemMomentCardBinding

            val imageView = binding.image
            imageView.loadImage(item.wholeUrl, R.drawable.holder_image, NoOpBlockAction)
        }
    }

}
