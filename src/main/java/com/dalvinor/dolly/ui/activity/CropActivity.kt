/*
 * Hosts a uCrop view that crops one image and returns the outcome to the caller through the
 * activity result. Options come from intent extras with uCrop key names: each aspect ratio part
 * defaults to 1, and both the input and output Uris are required. initViews configures the view,
 * loads the image and wires the buttons, and the done button starts cropAndSaveImage. Its callback
 * finishes with either the output Uri and image size or an error. Load failures and setup
 * exceptions finish with result code 96 and the exception under the error extra.
 */
package com.dalvinor.dolly.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import app.base.BaseActivity
import com.dalvinor.dolly.databinding.ActivityCropBinding
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.callback.BitmapCropCallback
import app.util2.createLazy
import app.ext.click

open class CropActivity : BaseActivity<ActivityCropBinding>() {

    val aspectRatioX by createLazy {
        this.intent.getIntExtra("com.yalantis.ucrop.AspectRatioX", 1)
    }
    val aspectRatioY by createLazy {
        this.intent.getIntExtra("com.yalantis.ucrop.AspectRatioY", 1)
    }
    val circleDimmedLayer by createLazy {
        this.intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false)
    }

    val transformImageListener = object : TransformImageView.TransformImageListener {
        override fun onLoadComplete() {

        }

        override fun onLoadFailure(e: Exception) {
            setResult(96, Intent().putExtra("com.yalantis.ucrop.Error", e))
            finish()
        }

        override fun onRotate(currentAngle: Float) {

        }

        override fun onScale(currentScale: Float) {

        }
    }

    /**
     * Both outcomes call finish, so one crop attempt ends the screen.
     */
    val cropCallback = object : BitmapCropCallback {
        override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
            setResult(Activity.RESULT_OK, Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, resultUri)
                .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, binding.ucrop.cropImageView.targetAspectRatio)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, imageWidth)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, imageHeight)
            )
            finish()
        }

        override fun onCropFailure(throwable: Throwable) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, throwable))
            finish()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.ucrop.cropImageView.setTransformImageListener(transformImageListener)
        // When the intent has no ratio extras, both parts default to 1, so a default square crop
        // is also capped at 512 by 512 pixels.
        if (aspectRatioX == 1 && aspectRatioY == 1) {
            binding.ucrop.cropImageView.setMaxResultImageSizeX(512)
            binding.ucrop.cropImageView.setMaxResultImageSizeY(512)
        }
        val intent = intent
        if (aspectRatioX >= 0 && aspectRatioY >= 0) {
            // For 16 and 9 this gives about 1.78. For 0 and 0 the division yields NaN, which is
            // replaced by 0f before it is passed on.
            val ration = aspectRatioX.toFloat() / aspectRatioY
            binding.ucrop.cropImageView.setTargetAspectRatio(if (ration.isNaN()) 0f else ration)
        }
        val inputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")
        val outputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
        // This runs before the image is set, so the padding, gesture and overlay settings are in
        // place when the image loads.
        processOptions()

        if (inputUri != null && outputUri != null) {
            runCatching {
                // Initialize the input URI and destination URI with the chosen paths
                binding.ucrop.cropImageView.setImageUri(inputUri, outputUri)
            }.onFailure {
                setResult(96, Intent().putExtra("com.yalantis.ucrop.Error", it))
                finish()
            }
        } else {
            // If either Uri is missing, the screen ends without setting a result, so the caller
            // gets the default canceled result.
            finish()
        }
        binding.back.click {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.done.click {
            // The crop is saved as PNG at quality 100, and the outcome arrives on cropCallback.
            binding.ucrop.cropImageView.cropAndSaveImage(
                Bitmap.CompressFormat.PNG, 100, cropCallback
            )
        }
    }

    private fun processOptions() {
        // Crop image view options
        binding.ucrop.cropImageView.setPadding(0, 0, 0, 0)

        // Overlay view options
        binding.ucrop.overlayView.setPadding(0, 0, 0, 0)

        binding.ucrop.cropImageView.setScaleEnabled(true)
        binding.ucrop.cropImageView.setRotateEnabled(false)

        // The grid is always hidden. The frame is hidden only in circle mode, where the overlay
        // dims around a circle.
        binding.ucrop.overlayView.setShowCropGrid(false)
        if (circleDimmedLayer) {
            binding.ucrop.overlayView.setShowCropFrame(false)
            binding.ucrop.overlayView.setCircleDimmedLayer(circleDimmedLayer)
        }
    }
}
