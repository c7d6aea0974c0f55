package app.api

import java.util.Properties

/**
 * The app's settings: read from dolly.properties on the class path; a system property
 * dolly.<name> takes its place.
 */
object HttpConfig {
    private val settings = Properties().apply {
        HttpConfig::class.java.getResourceAsStream("/dolly.properties")?.use { load(it) }
    }

    fun setting(name: String): String =
        System.getProperty("dolly.$name") ?: settings.getProperty(name, "")

    /** Base of every endpoint, chat streams included; ends in "/". */
    val BASE_V1: String get() = setting("base_url")
}
