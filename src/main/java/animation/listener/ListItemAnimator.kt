package animation.listener

import androidx.recyclerview.widget.DefaultItemAnimator

/** The item animator of the chat and collect lists: rows fade in and out and slide into place. */
class ListItemAnimator : DefaultItemAnimator()
