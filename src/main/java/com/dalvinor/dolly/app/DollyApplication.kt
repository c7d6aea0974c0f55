/*
 * Sets up app-wide services when the process starts, supplies Coil's image loader with its
 * decoders and caches, and reports and verifies each completed purchase. onCreate stores the
 * application in AppContext, fetches the referrer once, hands itself to PaymentService.init, then
 * starts ads, Firebase, Adjust and the chat managers and fills in a default AI language. When a
 * purchase arrives through onProductPurchase, trackPurchase first logs the revenue to Adjust,
 * Firebase Analytics and Facebook. The order is then verified with the server, and the user's
 * points are updated from the reply.
 */
package com.dalvinor.dolly.app

import android.app.Application
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.StatFs
import androidx.core.os.ConfigurationCompat
import app.api.BotApiClient
import app.chat.CustomerManager
import app.chat.LifeManager
import app.chat.RechargeActivityManager
import app.event.EventLoggerHolder
import app.payment.PaymentService
import app.purchase.PurchaseListener
import app.pay.RechargeRequest
import app.startup.ActivityTracker
import app.startup.initReferrer
import app.store.AppStore
import app.util.AppContext
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.BitmapFactoryDecoder
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.Purchase
import com.dalvinor.dolly.manager.Customer
import com.dalvinor.dolly.model.Language
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import java.io.File
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DollyApplication : Application(), ImageLoaderFactory, PurchaseListener {

    override fun newImageLoader(): ImageLoader {
        // The builder copies the registry's lists so decoders can be appended, and build() turns
        // them back into immutable lists below.
        val componentRegistry = ComponentRegistry().newBuilder()
        // GIF support is added only when AppStore.loadGif is set; API 28 and later use the
        // platform ImageDecoder, while older devices use Coil's own GifDecoder.
        if (AppStore.loadGif) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                componentRegistry.add(ImageDecoderDecoder.Factory())
            } else {
                componentRegistry.add(GifDecoder.Factory())
            }
        }
        // The static decoder always comes after any animated decoder in the list.
        componentRegistry.add(BitmapFactoryDecoder.Factory())

        // Create the memory cache.
        val memoryCache = MemoryCache.Builder(this)
            .maxSizePercent(0.3).build()

        // Create the disk cache.
        val downCacheDir = File(cacheDir, "dolly")
        // StatFs below needs an existing path, so the directory is created first; mkdir returning
        // false when it already exists is ignored.
        downCacheDir.mkdir()
        val stat = StatFs(downCacheDir.absolutePath)
        // The disk cache limit is 2% of the total size of the volume holding the cache directory,
        // kept between 10 MiB and 250 MiB as in Coil's default. For example, 1,000,000 blocks of
        // 4096 bytes give a limit of 81,920,000 bytes.
        val blockCount =
            stat.blockCountLong
        val blockSize =
            stat.blockSizeLong
        // In Coil's builder the later maxSizeBytes call replaces the percent setting, so the byte
        // limit computed above is the one used.
        val diskCache = DiskCache.Builder()
            .directory(downCacheDir)
            .maxSizePercent(1.0)
            .maxSizeBytes((blockCount * blockSize / 50).coerceIn(10L * 1024 * 1024, 250L * 1024 * 1024))
            .build()

        return ImageLoader.Builder(this).apply {
            components(componentRegistry.build())
            memoryCache(memoryCache)
            diskCache(diskCache)
        }.build()
    }


    override fun onCreate() {
        super.onCreate()
        // This is set first, so it is already in place for every later step of this method.
        AppContext.application = this
        // The referrer is fetched only while none is stored, in EventLoggerHolder's coroutine
        // scope, so onCreate does not wait for it.
        if (AppStore.referrer.length <= 0) {
            EventLoggerHolder.launch {
                initReferrer()
            }
        }
        PaymentService.init(this, this)

        MobileAds.initialize(this)

        FirebaseApp.initializeApp(this)
        // Any exception thrown while requesting the messaging token is caught, so the rest of
        // onCreate still runs.
        try {
            FirebaseMessaging.getInstance().token.addOnSuccessListener {

            }
        } catch (e: Exception) {
            e.message
        }


        val adjustConfig =
            AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)

        Adjust.onCreate(adjustConfig)

        LifeManager.init()
        RechargeActivityManager.init()
        registerActivityLifecycleCallbacks(ActivityTracker())
        // When no language code is stored, the first system locale is used, with Locale.getDefault
        // as the fallback. For example, en_US gives the name "english (united states)" and the
        // code "en", both lowercased.
        if (AppStore.aiLanguage.code.isEmpty()) {
            AppStore.aiLanguage =
                Language(
                    (ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
                        ?.displayName ?: Locale.getDefault().displayName ?: "English").lowercase(),
                    (ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
                        ?.language ?: Locale.getDefault().language ?: "en").lowercase()
                )
            
        }
    }

    companion object {
        /**
         * Sent as the "type" field of every verifyOrder request.
         */
        const val purchaseType = 0
    }

    /**
     * Purchases without a sku id are ignored. Otherwise revenue is tracked first, and the order is
     * verified one second later.
     */
    override suspend fun onProductPurchase(rechargeSkuDetails: Purchase, req: RechargeRequest) {
        try {
            if (req.skuId.isEmpty()) return
            trackPurchase(req.skuId, req.price)
            delay(1000)
            val ret = BotApiClient.api.verifyOrder(
                mapOf(
                    Pair("sku_id", req.skuId),
                    Pair("purchases_token", rechargeSkuDetails.purchaseToken),
                    Pair("package", packageName),
                    Pair("type", purchaseType),
                )
            )
            (ret.data as Map<String, Any>?)?.let {
                // The point balance is updated only when user_info in the reply is a Customer.
                val user = it["user_info"] as Customer?
                user?.let { u ->
                    CustomerManager.setPoint(u.point)
                }
            }
            // This runs after any point update. If any step throws, including a failed cast of the
            // reply, the trace is printed and refreshUser is called instead.
            CustomerManager.refreshUserSync()
        } catch (e: Throwable) {
            e.printStackTrace()
            CustomerManager.refreshUser()
        }
    }

    /**
     * Logs the same price to Adjust, Firebase and Facebook, always in USD; skuDetails is the sku
     * id string.
     */
    fun trackPurchase(skuDetails: String, price: Double) {
        val event = AdjustEvent("YOUR_ADJUST_EVENT_TOKEN")
        event.setRevenue(price, "USD")
        Adjust.trackEvent(event)
        val bundle = Bundle()
        bundle.putString(
            FirebaseAnalytics.Param.TRANSACTION_ID,
            System.currentTimeMillis().toString()
        )
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, price)
        val itemBundle = Bundle()
        // The sku id fills both the item id and the item name.
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, skuDetails)
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, skuDetails)
        val items = ArrayList<Bundle>()
        items.add(itemBundle)
        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items)
        val fa = FirebaseAnalytics.getInstance(this)
        fa.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)

        try {
            val logger = AppEventsLogger.newLogger(this)
            val param = BigDecimal(price)
            val currency: Currency =
                Currency.getInstance("USD")
            // The logger is skipped while it or its class is flagged as crashing.
            if (!CrashShieldHandler.isObjectCrashing(logger)) {
                // Failures while checking the flags are reported against the logger instance, and
                // failures in logPurchase are reported against the AppEventsLogger class.
                try {
                    if (!CrashShieldHandler.isObjectCrashing(logger) &&
                        !CrashShieldHandler.isObjectCrashing(AppEventsLogger::class.java)
                    ) {
                        try {
                            logger.logPurchase(param, currency, null)
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, AppEventsLogger::class.java)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, logger)
                }
            }
        } catch (e: Throwable) {
        }
    }

}
