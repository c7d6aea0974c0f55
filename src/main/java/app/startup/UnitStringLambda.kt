package app.startup

/** String callback that does nothing. */
val adClicked: (String) -> Unit = { _: String -> }
