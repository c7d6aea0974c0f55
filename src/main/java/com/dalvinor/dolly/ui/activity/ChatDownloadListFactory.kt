/*
 * Hands out a new DownPagingSource on each call, because Paging needs a fresh source after every
 * invalidation.
 */
package com.dalvinor.dolly.ui.activity

object ChatDownloadListFactory : Function0<ChatDownloadActivity.DownPagingSource> {
    override operator fun invoke(): ChatDownloadActivity.DownPagingSource {
        return ChatDownloadActivity.DownPagingSource()
    }
}
