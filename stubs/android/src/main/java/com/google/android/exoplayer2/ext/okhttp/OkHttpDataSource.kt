package com.google.android.exoplayer2.ext.okhttp

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

/**
 * Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer:extension-okhttp, served
 * by Google's Maven repository only, not by Maven Central): only the members the app calls. Media
 * is fetched through the given OkHttp [Call.Factory], so its cookie jar and interceptors apply.
 */
class OkHttpDataSource private constructor(
    private val callFactory: Call.Factory,
    private val userAgent: String?,
) : BaseDataSource(true), HttpDataSource {

    class Factory(private val callFactory: Call.Factory) : HttpDataSource.Factory {
        private var userAgent: String? = null

        fun setUserAgent(userAgent: String?): Factory = apply { this.userAgent = userAgent }

        /**
         * ExoPlayer's own factory keeps these properties and sends them with every request; this
         * stub drops them and returns itself unchanged.
         */
        override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): Factory = this

        override fun createDataSource(): HttpDataSource = OkHttpDataSource(callFactory, userAgent)
    }

    private val requestProperties = HashMap<String, String>()
    private var response: Response? = null
    private var stream: InputStream? = null
    private var uri: Uri? = null
    private var bytesLeft = C.LENGTH_UNSET.toLong()

    override fun open(dataSpec: DataSpec): Long {
        uri = dataSpec.uri
        transferInitializing(dataSpec)
        // The request is always a GET with no body and without the DataSpec's own request headers,
        // whereas ExoPlayer's source uses the DataSpec's HTTP method, body and headers.
        val request = Request.Builder().url(dataSpec.uri.toString()).apply {
            requestProperties.forEach { (name, value) -> header(name, value) }
            userAgent?.let { header("User-Agent", it) }
            if (dataSpec.position != 0L || dataSpec.length != C.LENGTH_UNSET.toLong()) {
                val end = if (dataSpec.length == C.LENGTH_UNSET.toLong()) "" else (dataSpec.position + dataSpec.length - 1).toString()
                header("Range", "bytes=${dataSpec.position}-$end")
            }
        }.build()
        val result = try {
            callFactory.newCall(request).execute()
        } catch (e: IOException) {
            throw HttpDataSource.HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN)
        }
        response = result
        if (!result.isSuccessful) {
            val body = result.body?.bytes() ?: ByteArray(0)
            close()
            throw HttpDataSource.InvalidResponseCodeException(result.code, result.message, null, result.headers.toMultimap(), dataSpec, body)
        }
        // When a range request that starts past 0 gets 200 rather than 206, ExoPlayer skips to the
        // requested position itself; this stub reads from the start of the body.
        stream = result.body?.byteStream()
        val contentLength = result.body?.contentLength() ?: -1L
        bytesLeft = if (dataSpec.length != C.LENGTH_UNSET.toLong()) dataSpec.length else if (contentLength >= 0) contentLength else C.LENGTH_UNSET.toLong()
        transferStarted(dataSpec)
        return bytesLeft
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (bytesLeft == 0L) return C.RESULT_END_OF_INPUT
        val toRead = if (bytesLeft == C.LENGTH_UNSET.toLong()) length else minOf(length.toLong(), bytesLeft).toInt()
        val read = stream?.read(buffer, offset, toRead) ?: -1
        if (read == -1) return C.RESULT_END_OF_INPUT
        if (bytesLeft != C.LENGTH_UNSET.toLong()) bytesLeft -= read
        bytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = uri

    override fun close() {
        if (response != null) {
            response?.close()
            response = null
            stream = null
            transferEnded()
        }
    }

    override fun getResponseHeaders(): Map<String, List<String>> = response?.headers?.toMultimap().orEmpty()

    override fun getResponseCode(): Int = response?.code ?: -1

    override fun setRequestProperty(name: String, value: String) {
        requestProperties[name] = value
    }

    override fun clearRequestProperty(name: String) {
        requestProperties.remove(name)
    }

    override fun clearAllRequestProperties() {
        requestProperties.clear()
    }
}
