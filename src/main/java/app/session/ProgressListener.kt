/*
 * Lets a caller name the h_2 request that the progress which follows belongs to.
 */
package app.session

import com.facebook.h_2

interface ProgressListener {
    fun setCurrentRequest(request: h_2?)
}
