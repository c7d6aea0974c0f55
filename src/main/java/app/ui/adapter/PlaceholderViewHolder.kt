/*
 * A MessageViewHolder that adds nothing of its own, built from whatever view is passed in.
 */
package app.ui.adapter

import android.view.View

class PlaceholderViewHolder(view: View) : MessageViewHolder(view)
