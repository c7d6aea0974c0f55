/*
 * Checks that every generated view binding class in the databinding source folder can inflate its
 * layout under Robolectric. Class names are read from the file names on disk, each class is loaded
 * by reflection and its static inflate is called, and each failure becomes a line of text instead
 * of stopping the run.
 */
package com.dalvinor.dolly

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 3: every layout inflates through its binding, so a missing id or a wrong view class fails. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest : AppTest() {
    @Test
    fun everyBindingInflatesItsLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        // The path is relative to the test's working directory, and the !! throws at once if the
        // folder is not found there.
        val names = File("src/main/java/com/dalvinor/dolly/databinding").list()!!
            .filter { it.endsWith("Binding.java") }.map { it.removeSuffix(".java") }.sorted()
        // Guards against a scan that finds too few files, which would otherwise let the test pass
        // with nothing checked.
        assertTrue(names.size > 180)
        val failures = names.mapNotNull { name ->
            val cls = Class.forName("com.dalvinor.dolly.databinding.$name")
            try {
                // Some bindings have no one-argument inflate and need a parent, so the
                // two-argument form gets a throwaway FrameLayout.
                val single = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 1 }
                val binding = if (single != null) single.invoke(null, inflater)
                else cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(activity))
                assertTrue(cls.getMethod("getRoot").invoke(binding) != null)
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        // Joining the failures and comparing them with an empty string makes one failure message
        // that lists every broken binding.
        assertEquals("", failures.joinToString("\n"))
    }
}
