package com.welvazo.sentdi.utills

import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Converts String request parts and bodies to plain text and String answers from their text, so
 * a String @Part travels as its value rather than as a quoted JSON string. Every other type is
 * declined (null), so the next factory (Gson) handles it.
 */
class StringConverterFactory private constructor() : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type != String::class.java) return null
        return Converter<ResponseBody, String> { body -> body.use { it.string() } }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        if (type != String::class.java) return null
        return Converter<String, RequestBody> { value -> RequestBody.create(TEXT_PLAIN, value) }
    }

    companion object {
        private val TEXT_PLAIN: MediaType? = MediaType.parse("text/plain; charset=UTF-8")

        @JvmStatic
        fun create(): StringConverterFactory = StringConverterFactory()
    }
}
