/*
 * Serves three separate roles through the one untyped target field. As a Retrofit Callback it
 * resumes a CancellableContinuation stored in target with the response body or an error. As an
 * IDrawer it forwards draw to the drawer that initDrawer picked from the options type.
 * createImageLoader reads target as a Context to build a DefaultImageLoader.Builder. Which role
 * works depends on what target currently holds, and each method casts it, so a target of the wrong
 * kind fails at that cast.
 */
package app.indicator

import android.content.Context
import android.graphics.Canvas
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

class IndicatorCallback : Callback<Any>, IDrawer {
    /**
     * Holds a drawer, a Context or a continuation, depending on the role in use; it stays null
     * after the no-argument constructor until assigned.
     */
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    constructor()

    constructor(indicatorOptions: IndicatorOptions) {
        initDrawer(indicatorOptions)
    }

    override fun draw(canvas: Canvas) {
        // A null target raises UninitializedPropertyAccessException, while a non-null target of
        // another type throws ClassCastException at the cast.
        val drawer = target as BaseDrawer?
            ?: throw UninitializedPropertyAccessException("lateinit property mIDrawer has not been initialized")
        drawer.draw(canvas)
    }

    fun createImageLoader(): DefaultImageLoader.Builder {
        // error() throws IllegalStateException when target is null.
        val context = target as Context? ?: error(Context::class.java.canonicalName + " must be set")
        return DefaultImageLoader.Builder().apply {

            executor = Providers.singleton(ExecutorModule.executor)

            // Later assignments read the builder fields set before them: cache, stream and the
            // network loader all take this dispatcher, and engine is built from stream, so this
            // order must be kept.
            networkDispatcher = NetworkDispatcher(context, 1)

            cache = Providers.singleton(CacheFactory(networkDispatcher, CacheContext(networkDispatcher)))

            stream = StreamFactory(networkDispatcher)

            val networkLoader = Providers.singleton(ImageLoaderNetwork(networkDispatcher))

            engine = Providers.singleton(Pipeline(stream, networkLoader))

            val randomLoader = RandomLoader()
            randomLoader.scheduler = MainSchedulers.MAIN

            val presenter = UIThreadPresenter(networkDispatcher, engine, randomLoader)

            // The three stages share the same executor, cache, presenter and engine instances
            // created above, so they all work on one cache and one pipeline.
            loader = Providers.singleton(
                DecodeLoader(
                    DispatchStage(
                        executor,
                        cache,
                        presenter,
                        engine,
                        engine
                    ),
                    SchedulerStage(
                        networkDispatcher,
                        cache,
                        engine,
                        presenter,
                        executor,
                        engine,
                        engine
                    ),
                    FetchStage(
                        executor,
                        engine,
                        presenter,
                        engine
                    )
                )
            )

        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // A non-2xx response resumes the continuation with an HttpException that wraps the
        // response.
        if (!response.isSuccessful) {
            (target as CancellableContinuation<Any>).resumeWithException(HttpException(response))
            return
        }

        val body = response.body()
        if (body == null) {
            // Retrofit tags each request with an Invocation, and its method names the service call
            // in the error message; the !! requires that tag to be present.
            val invocation = call.request().tag(Invocation::class.java)!!
            val method = invocation.method()
            val e = KotlinNullPointerException(
                "Response from " +
                        method.declaringClass.name +
                        '.' +
                        method.name +
                        " was null but response body type was declared as non-null"
            )
            return (target as CancellableContinuation<Any>).resumeWithException(e)
        }

        return (target as CancellableContinuation<Any>).resume(body)
    }

    /**
     * Type 2 selects SquareDrawer and type 4 selects BallDrawer; every other value, for example 0
     * or 3, falls back to LineDrawer.
     */
    fun initDrawer(indicatorOptions: IndicatorOptions) {
        target = when (indicatorOptions.type) {
            2 -> SquareDrawer(indicatorOptions)
            4 -> BallDrawer(indicatorOptions)
            else -> LineDrawer(indicatorOptions)
        }
    }

    /**
     * Any failure Retrofit reports resumes the continuation with that same throwable.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        (target as CancellableContinuation<Any>).resumeWithException(t)
    }
}
