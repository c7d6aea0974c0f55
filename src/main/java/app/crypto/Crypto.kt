package app.crypto

import app.api.HttpConfig

/** Key and IV of the request envelope (16 bytes), from the app's settings. */
val AES_KEY: String get() = HttpConfig.setting("aes_key")
