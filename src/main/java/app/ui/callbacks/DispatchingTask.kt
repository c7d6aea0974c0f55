/*
 * Runs one of several unrelated actions chosen by the integer type, each working on target cast to
 * the class that branch expects, so a target of any other class makes the cast throw. Types 0, 1,
 * 2, 4 and 5 drive screens: a progress animation, account deletion, group deletion, scene unlock
 * and page removal. The network calls run in the lifecycle scope of the cast activity or dialog.
 * Type 3 builds a list of classpath roots and reads each jar's zip directory by hand. Any other
 * type wraps target in a DataStoreHolder.
 */
package app.ui.callbacks

import androidx.datastore.core.DataStore
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import com.dalvinor.dolly.ui.activity.SettingsActivity
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity
import dialog2.SceneUnlockDialog
import kotlinx.coroutines.launch
import popup.PopupPage
import store.DataStoreHolder
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import kotlin.jvm.internal.Lambda

/**
 * Holds target and type until invoke, which branch 3 answers with its list of roots, the default
 * branch with a holder and every other branch with Unit. Invoking the same instance again repeats
 * the branch's work, so branches 1, 2 and 4 launch a fresh coroutine each time.
 */
public class DispatchingTask(val target: Any?, val type: Int) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when(type) {
            0 -> {
                var fragment = target as MomentingFragment
                // A missing cache entry for taskId and an inactive entry both leave the fragment
                // untouched; only an active entry starts the animation.
                fragment.momentsList().cacheMap[fragment.taskId]?.let {
                    if (it.isActive) {
                        fragment.animateProgress(30000L, 900, null)
                    }
                }
            }
            1 -> {
                var activity = target as SettingsActivity
                // Loading is dismissed on every path, but only a code of exactly 1 counts as
                // success; any other code shows the retry toast, while a thrown exception
                // dismisses loading and shows no toast at all.
                activity.lifecycleScope.launch {
                    try {
                        val result = ApiClient.service.deleteAccount()
                        activity.dismissLoading()
                        if (result.code == 1) {
                            activity.openActivity(LoginActivity::class.java, true, true)
                        } else {
                            activity.showToast(activity.getString(com.dolly.ai.R.string.network_poor_try_again))
                        }
                    } catch (e: Exception) {
                        activity.dismissLoading()
                    }
                }
            }
            2 -> {
                var activity = target as StartGroupActivity
                activity.lifecycleScope.launch {
                    try {
                    var result = ApiClient.service.deleteGroup(activity.group_id)
                    // A null code throws here and is reported through the failure toast below.
                    if (result.code!! > 0){
                        // Any positive code counts as success here, unlike branch 1, which needs
                        // exactly 1; the flag is stored under the two constants joined into one
                        // key, before the toast and finish.
                        DataStoreUtils().putBooleanValueSync(
                            "${AppConstants.DELETE_AGENT}${AppConstants.group_articles}",
                            true
                        )
                        activity.showToast(activity.getString(com.dolly.ai.R.string.delete_success))
                        activity.finish()
                    }else {
                        activity.showToast(activity.getString(com.dolly.ai.R.string.network_poor_try_again))
                    }
                    } catch (e: Exception) {
                        // Any thrown exception gets the same toast as a rejected code, and the
                        // activity stays open.
                        activity.showToast(activity.getString(com.dolly.ai.R.string.network_poor_try_again))
                    }
                }
            }
            3 -> {
                // Collects the classpath roots: plain directories and jar files opened as zip file systems
                var scanner = target as j8.f_2
                // Only resources with the file protocol become roots here; mapNotNull drops the
                // others, and each kept root is paired with the scanner's c_3.
                val fileRoots = Collections.list(scanner.b.getResources(""))
                    .mapNotNull { url ->
                        if (url.protocol == "file") {
                            Pair(scanner.c_3, i8.a0_2.a_2.b(File(url.toURI())))
                        } else {
                            null
                        }
                    }
                // Each manifest found marks a jar; only URLs of the jar:file: form that contain a
                // ! are opened, and the rest give null and are dropped.
                val jarRoots = Collections.list(scanner.b.getResources("META-INF/MANIFEST.MF"))
                    .mapNotNull { url ->
                        val urlStr = url.toString()
                        if (urlStr.startsWith("jar:file:")) {
                            val bangIndex = urlStr.lastIndexOf("!")
                            if (bangIndex != -1) {
                                // Cuts out the text between the jar: prefix and the last !, e.g.
                                // jar:file:/libs/a.jar!/META-INF/MANIFEST.MF gives
                                // file:/libs/a.jar, which then becomes a URI and a File.
                                val jarFilePath = urlStr.substring("jar:".length, bangIndex)
                                val jarFileUrl = URI.create(jarFilePath)
                                val zipPath = i8.a0_2.a_2.b(File(jarFileUrl))
                                val fileSystem = scanner.c_3
                                val predicate = j8.g_2.a
                                val fileHandle = fileSystem.j(zipPath)
                                val zipFileSystem = try {
                                    // Starts 22 bytes before the value D() returns, which the
                                    // error reports as the size, so anything shorter than 22 bytes
                                    // is rejected at once.
                                    var scanOffset = fileHandle.D() - 22
                                    if (scanOffset < 0L) {
                                        throw IOException("not a zip: size=" + fileHandle.D())
                                    }
                                    // The scan goes back at most 65536 bytes and never below 0;
                                    // e.g. a size of 1,000,000 scans from 999,978 down to 934,442,
                                    // while a size of 100 scans from 78 down to 0.
                                    val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                    // Assigned only when the signature matches, and the loop ends
                                    // only through that break or a throw, so record is always set
                                    // before it is used.
                                    lateinit var record: j8.d
                                    var commentByteCount = 0
                                    // Scans backwards for the end of central directory record
                                    while (true) {
                                        // A new source is opened at each candidate offset and
                                        // closed in finally, whether or not it matched.
                                        val source = i8.x_2.b(fileHandle.G(scanOffset))
                                        var found = false
                                        try {
                                            if (source.P() == 101010256) {
                                                val diskNumber = source.U().toInt() and 0xffff
                                                val diskWithCentralDir = source.U().toInt() and 0xffff
                                                val entryCount = (source.U().toInt() and 0xffff).toLong()
                                                // The first count must equal the second and both
                                                // disk numbers must be 0; any other combination
                                                // rejects the jar as spanned.
                                                if (entryCount != (source.U().toInt() and 0xffff).toLong() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                source.skip(4L)
                                                // The mask keeps the offset unsigned, so values at
                                                // or above 2^31 do not turn negative.
                                                val centralDirectoryOffset = source.P().toLong() and 0xffffffffL
                                                commentByteCount = source.U().toInt() and 0xffff
                                                record = j8.d(entryCount, centralDirectoryOffset, commentByteCount)
                                                source.d(commentByteCount.toLong())
                                                found = true
                                            }
                                        } finally {
                                            source.close()
                                        }
                                        if (found) {
                                            break
                                        }
                                        scanOffset -= 1L
                                        if (scanOffset < stopOffset) {
                                            throw IOException("not a zip: end of central directory signature not found")
                                        }
                                    }
                                    // A zip64 locator right before the record replaces its counts and offsets
                                    val zip64LocatorOffset = scanOffset - 20
                                    // Checked only when the locator would start after offset 0; if
                                    // its signature does not match, the record from the backward
                                    // scan stays in use.
                                    if (zip64LocatorOffset > 0L) {
                                        i8.x_2.b(fileHandle.G(zip64LocatorOffset)).use { locator ->
                                            if (locator.P() == 117853008) {
                                                val diskWithCentralDir = locator.P()
                                                val zip64RecordOffset = locator.W()
                                                // The third value read must be 1 and the disk value
                                                // 0, otherwise the archive is treated as spanned.
                                                if (locator.P() != 1 || diskWithCentralDir != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                i8.x_2.b(fileHandle.G(zip64RecordOffset)).use { zip64Source ->
                                                    val signature = zip64Source.P()
                                                    // A wrong signature here fails the whole jar instead
                                                    // of falling back to the record from the backward
                                                    // scan.
                                                    if (signature != 101075792) {
                                                        throw IOException(
                                                            "bad zip: expected " + j8.m_2.b(101075792) +
                                                                " but was " + j8.m_2.b(signature)
                                                        )
                                                    }
                                                    zip64Source.skip(12L)
                                                    val diskNumber = zip64Source.P()
                                                    val diskWithCentralDirStart = zip64Source.P()
                                                    val entryCount = zip64Source.W()
                                                    if (entryCount != zip64Source.W() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                                        throw IOException("unsupported zip: spanned")
                                                    }
                                                    zip64Source.skip(8L)
                                                    val centralDirectoryOffset = zip64Source.W()
                                                    // The zip64 count and offset replace the earlier
                                                    // ones, while the comment length from the backward
                                                    // scan is kept.
                                                    record = j8.d(entryCount, centralDirectoryOffset, commentByteCount)
                                                }
                                            }
                                        }
                                    }
                                    val entries = ArrayList<j8.h_2>()
                                    // Reads exactly record.a entries, starting at offset record.b.
                                    i8.x_2.b(fileHandle.G(record.b)).use { centralDirectory ->
                                        val entryCount = record.a
                                        var index = 0L
                                        while (index < entryCount) {
                                            val entry = j8.m_2.c(centralDirectory)
                                            // An entry whose h is at or past record.b fails the
                                            // whole jar, as the message states.
                                            if (entry.h >= record.b) {
                                                throw IOException("bad zip: local file header offset >= central directory offset")
                                            }
                                            // Entries the predicate rejects are skipped but still
                                            // count toward entryCount.
                                            if (predicate.invoke(entry) as Boolean) {
                                                entries.add(entry)
                                            }
                                            index += 1L
                                        }
                                    }
                                    i8.l0_2(zipPath, fileSystem, j8.m_2.a(entries))
                                } catch (e: Throwable) {
                                    // On any failure the handle is closed and a close error is
                                    // attached as suppressed, so the first error is the one
                                    // rethrown.
                                    try {
                                        fileHandle.close()
                                    } catch (closeError: Throwable) {
                                        e.addSuppressed(closeError)
                                    }
                                    throw e
                                }
                                // After success a close error is ignored, since the entries have
                                // already been read.
                                try {
                                    fileHandle.close()
                                } catch (ignored: Throwable) {
                                }
                                // Every jar root is paired with the same f_2.e value, while
                                // directory roots use c_3.
                                Pair(zipFileSystem, j8.f_2.e)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                // Directory roots come first, then jar roots, each group in the order getResources
                // returned them.
                return fileRoots + jarRoots
            }
            4 -> {
                var dialog = target as SceneUnlockDialog
                dialog.viewLifecycleOwner.lifecycleScope.launch {
                    // dismiss runs only after clickScene finishes, inside the dialog's view
                    // lifecycle scope.
                    RoleSceneSource.clickScene(dialog.scene_id,dialog.role_id)
                    dialog.dismiss()
                }
            }
            5 -> {
                var fragment = target as PopupPage
                fragment.parentFragmentManager.beginTransaction().apply {
                    remove(fragment)
                    // commitAllowingStateLoss lets the removal go through even after the fragment
                    // manager has saved its state, where a plain commit would throw.
                    commitAllowingStateLoss()
                }
            }
            else -> {
                // Reached by any type outside 0 to 5.
                var data = target as DataStore<*>
                return DataStoreHolder(data)
            }
        }
        // Reached by branches 0, 1, 2, 4 and 5; coroutines they launched may still be running when
        // Unit is returned.
        return Unit
    }

}
