package app.download

/**
 * Counters of the app's own system notifications, so each one gets its own tap request code and id.
 */
object PushManager {
    var pendingRequestCode = 0
    var notificationId = 0
}
