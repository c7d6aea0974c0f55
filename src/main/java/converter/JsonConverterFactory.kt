package converter

import com.dalvinor.dolly.retrofit.CommonResponse
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import network.SharedState
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Moshi bodies both ways. Every reply is a CommonResponse whose code 1 is success; the codes that
 * end a screen (-1 no gems, -2 session expired, -3 banned) are also sent to SharedState, and the
 * reply is handed to the caller as it is.
 */
class JsonConverterFactory(moshi: Moshi) : Converter.Factory() {
    private val moshiFactory = MoshiConverterFactory.create(moshi)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val converter = moshiFactory.responseBodyConverter(type, annotations, retrofit) ?: return null
        return Converter<ResponseBody, Any?> { body ->
            converter.convert(body).also {
                if (it is CommonResponse<*> && it.code in -3..-1) SharedState.onErrorCode(it.code)
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        moshiFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
