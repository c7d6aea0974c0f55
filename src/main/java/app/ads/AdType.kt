package app.ads

/**
 * The rewarded-ad placements. Each is one cached ad, known by identity (AdFreeHelper.getAdUnitId
 * gives each its unit id): the daily sign-in double, the recharge page, the recharge dialog, and
 * the chat page (every other ad).
 */
object AdType {
    val SING = CachedAd()
    val BUY_PAGE = CachedAd()
    val BUY_DIALOG = CachedAd()
    val CHAT = CachedAd()
}
