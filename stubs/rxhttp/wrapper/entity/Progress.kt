// Stand-in for RxHttp's rxhttp.wrapper.entity.Progress (the RxHttp library is not served by any registry reachable
// here). progress is the percent done (0..100), sizes are bytes, speed is bytes per second.
package rxhttp.wrapper.entity

class Progress(val progress: Float, val currentSize: Long, val totalSize: Long, val speed: Long)
