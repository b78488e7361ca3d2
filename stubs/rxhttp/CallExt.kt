// Stand-in for RxHttp's coroutine extensions (rxhttp.toAwait, toFlow, toDownloadFlow, Await, CallFlow); the RxHttp
// library is not served by any registry reachable here, so this is written from the app's call sites.
// toAwait<T>() parses through the app's envelope parser (BaseRxHttp.wrapResponseParser), as the app's calls expect.
// Calls are enqueued on OkHttp's dispatcher and parsed (or written to file) on its thread; progress and results
// reach the caller in its own context. A cancelled coroutine cancels its OkHttp call, and
// RxHttpPlugins.cancelAll(tag) makes the call fail with an IOException.
package rxhttp

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.coroutines.resumeWithException
import kotlin.reflect.typeOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.transform
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.parse.Parser

class Await<T> internal constructor(private val block: suspend () -> T) {
    suspend fun await(): T = block()
}

/** A flow of one value, the parsed answer; [onProgress] also reports upload (toFlow) or download progress. */
class CallFlow<T> internal constructor(private val exec: suspend (report: (Progress) -> Unit) -> T) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = collector.emit(exec {})

    @Suppress("UNCHECKED_CAST")
    fun onProgress(progress: suspend (Progress) -> Unit): Flow<T> = channelFlow<Any?> { send(Done(exec { trySend(it) })) }
        .buffer(Channel.UNLIMITED).transform { if (it is Progress) progress(it) else emit((it as Done<T>).value) }

    private class Done<T>(val value: T)
}

fun <T> BaseRxHttp.toAwait(parser: Parser<T>): Await<T> = Await { newCall().await { parser.onParse(it) } }

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> BaseRxHttp.toAwait(): Await<T> = toAwait(BaseRxHttp.wrapResponseParser<T>(typeOf<T>().javaType))

fun <T> BaseRxHttp.toFlow(parser: Parser<T>): CallFlow<T> = CallFlow { report ->
    val request = newRequest()
    val body = request.body?.let { CountingBody(it, report) }
    client().newCall(request.newBuilder().method(request.method, body).build()).await { parser.onParse(it) }
}

/**
 * Downloads to [destPath] and emits the path when the file is complete. With [append], an existing partial file
 * is continued from its length (Range request); a server that ignores the range gets the file rewritten.
 */
fun BaseRxHttp.toDownloadFlow(destPath: String, append: Boolean): CallFlow<String> = CallFlow { report ->
    val file = File(destPath)
    file.parentFile?.mkdirs()
    val offset = if (append && file.exists()) file.length() else 0L
    val request = newRequest().let { if (offset > 0) it.newBuilder().header("Range", "bytes=$offset-").build() else it }
    client().newCall(request).await { response ->
        if (response.code == 416 && offset > 0) return@await report(Progress(100f, offset, offset, 0))
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${request.url}")
        val body = response.body ?: throw IOException("empty body")
        val start = if (response.code == 206) offset else 0L
        val meter = Meter(start, if (body.contentLength() >= 0) start + body.contentLength() else -1L, report)
        FileOutputStream(file, start > 0).use { out ->
            val buf = ByteArray(8192)
            body.byteStream().use { input ->
                while (true) {
                    val n = input.read(buf)
                    if (n < 0) break
                    out.write(buf, 0, n)
                    meter.add(n.toLong())
                }
            }
        }
        meter.finish()
    }
    destPath
}

/** Enqueues the call and handles its response on OkHttp's thread; cancelling the coroutine cancels the call. */
private suspend fun <T> Call.await(onResponse: (Response) -> T): T = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)

        override fun onResponse(call: Call, response: Response) = cont.resumeWith(runCatching { response.use(onResponse) })
    })
}

/** Reports progress at most every 100 ms, and once at the end; speed over the last interval. */
private class Meter(private var done: Long, private val total: Long, private val report: (Progress) -> Unit) {
    private var lastTime = System.currentTimeMillis()
    private var lastDone = done

    fun add(n: Long) {
        done += n
        if (System.currentTimeMillis() - lastTime >= 100) send()
    }

    fun finish() = send()

    private fun send() {
        val now = System.currentTimeMillis()
        val speed = if (now > lastTime) (done - lastDone) * 1000 / (now - lastTime) else 0L
        lastTime = now
        lastDone = done
        val size = if (total > 0) total else done
        report(Progress(if (size > 0) done * 100f / size else 0f, done, size, speed))
    }
}

/** A request body that reports the bytes written. */
private class CountingBody(private val body: RequestBody, private val report: (Progress) -> Unit) : RequestBody() {
    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val meter = Meter(0, contentLength(), report)
        val counting = object : ForwardingSink(sink) {
            override fun write(source: okio.Buffer, byteCount: Long) {
                super.write(source, byteCount)
                meter.add(byteCount)
            }
        }.buffer()
        body.writeTo(counting)
        counting.flush()
        meter.finish()
    }
}
