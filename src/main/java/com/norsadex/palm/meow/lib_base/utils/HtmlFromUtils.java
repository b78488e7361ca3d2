/*
 * Renders an HTML string into a TextView in two passes: first at once without images, then again
 * on a worker pool with images fetched over HTTP, sized to the view's content width and cached in
 * memory. A one-shot global-layout listener measures the width. A worker thread then re-parses the
 * HTML while its ImageGetter resolves each source against the shared base domain, checks the cache
 * and downloads on a miss, and the main-thread handler swaps in the result. A per-view token in a
 * weak map lets only the newest request for a view set its text and notify the shared listener.
 */
package com.norsadex.palm.meow.lib_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.norsadex.palm.meow.res.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xml.sax.XMLReader;

public class HtmlFromUtils {

    private static final String TAG = "HtmlFromUtils";
    /**
     * Budget in bytes, since sizeOf charges a bitmap drawable its byte count; 20 MB holds about
     * ten 1000x1000 RGB_565 bitmaps at 2 bytes per pixel.
     */
    private static final int MAX_CACHE_SIZE = 20 * 1024 * 1024;
    /**
     * Milliseconds, used as both the connect and the read timeout of each image request.
     */
    private static final int IMAGE_LOAD_TIMEOUT = 15000;
    /**
     * One value for all views, read whenever an image source is resolved, so it has to be set
     * before rendering.
     */
    private static String BASE_IMAGE_DOMAIN;
    /**
     * Single listener shared by all views; setting another replaces it.
     */
    private static ListenerLoadComplete mListenerLoadComplete;
    private static final LruCache<String, Drawable> imageCache = new LruCache<String, Drawable>(MAX_CACHE_SIZE) {
        @Override
        protected int sizeOf(String key, Drawable drawable) {
            // Bitmap drawables cost their pixel byte count, a bitmap-less one costs 0, and any
            // other drawable a flat 1024.
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                return bitmap == null ? 0 : bitmap.getByteCount();
            }
            return 1024;
        }
    };
    /**
     * Four threads shared by every call; all images of one call load on the same thread, one after
     * another.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(4);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds each TextView's newest request token; weak keys let views that are gone drop out.
     */
    private static final Map<TextView, Object> latestRequests = new WeakHashMap<>();

    public interface ListenerLoadComplete{
        void loadComplete();
    }

    public static void setListenerLoadComplete(ListenerLoadComplete complete){
        mListenerLoadComplete=complete;
    }

    public static void setBaseImageDomain(String domain){
        BASE_IMAGE_DOMAIN=domain;
    }

    public static void setTextFromHtml(Activity context, TextView textView, String html) {
        setTextFromHtmlInternal(context, textView, html);
    }

    private static void setTextFromHtmlInternal(Activity context, TextView textView, String html) {
        // A finishing activity, a missing view or empty HTML leaves the view unchanged.
        if (context == null || context.isFinishing() || textView == null || TextUtils.isEmpty(html)) {
            return;
        }

        // Needed so the ClickableSpans placed over images react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // First pass with no ImageGetter, so the text shows at once before any image loads.
        Spanned tempSpanned = setParseHtml(html, null, new SafeTagHandler(context));
        textView.setText(tempSpanned);
        // A fresh token per call; a later call on the same view replaces it, and this call's image
        // result is then discarded.
        final Object requestToken = new Object();
        latestRequests.put(textView, requestToken);

        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the image pass runs once per call, not on every later layout.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Content width, e.g. a 1080 px view with 16 px padding on each side gives 1048;
                // before layout the width is 0, so screen width minus padding is used, and the
                // floor of 100 keeps it positive.
                int parentWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (parentWidth <= 0) {
                    parentWidth = Resources.getSystem().getDisplayMetrics().widthPixels - textView.getPaddingLeft() - textView.getPaddingRight();
                }
                final int containerWidth = Math.max(100, parentWidth);

                // Weak so a queued task does not keep a closed activity alive; it is checked again
                // before work and before posting.
                final WeakReference<Activity> activityRef = new WeakReference<>(context);

                executor.execute(() -> {
                    Activity currentActivity = activityRef.get();
                    if (currentActivity == null || currentActivity.isFinishing()) {
                        return;
                    }

                    try {
                        // Runs synchronously inside fromHtml on the worker thread, once per img
                        // tag, so each download blocks the parse until it ends.
                        Html.ImageGetter imageGetter = source -> {
                            final String fullUrl = completeImageUrl(BASE_IMAGE_DOMAIN, source);
                            if (TextUtils.isEmpty(fullUrl)) {
                                return getErrorDrawable(currentActivity, containerWidth);
                            }

                            Drawable cachedDrawable = getValidCachedDrawable(fullUrl);
                            if (cachedDrawable != null) {
                                // The cast holds because getValidCachedDrawable only returns
                                // BitmapDrawables; a new drawable over the shared bitmap gets its
                                // own bounds without changing the cached entry.
                                Drawable sizedDrawable = new BitmapDrawable(currentActivity.getResources(), ((BitmapDrawable) cachedDrawable).getBitmap());
                                scaleDrawable(sizedDrawable, containerWidth);
                                return sizedDrawable;
                            }

                            Drawable networkDrawable = loadImageFromNetwork(currentActivity, fullUrl, containerWidth);
                            if (networkDrawable != null) {
                                // The same drawable goes into the cache and into this text, with
                                // bounds already set for this width.
                                imageCache.put(fullUrl, networkDrawable);
                                return networkDrawable;
                            }

                            return getErrorDrawable(currentActivity, containerWidth);
                        };

                        Spanned spanned = setParseHtml(html, imageGetter, new SafeTagHandler(currentActivity));

                        // Views may only be touched on the main thread, hence the post.
                        mainHandler.post(() -> {
                            Activity a = activityRef.get();
                            // Skipped when the activity is gone, the view is not shown, or a newer
                            // call replaced the token; the listener is then not notified either.
                            if (a != null && !a.isFinishing() && textView.isShown()
                                    && latestRequests.get(textView) == requestToken) {
                                textView.setText(spanned);
                                if (mListenerLoadComplete!=null){
                                    mListenerLoadComplete.loadComplete();
                                }
                            }
                        });
                    } catch (Exception e) {
                        Log.e(TAG, "图片加载线程异常", e);
                    }
                });
            }
        });
    }

    /**
     * After parsing, overlays a ClickableImage on each image span when the result is editable;
     * both passes go through here.
     */
    private static Spanned setParseHtml(String html, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        Spanned spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
        if (tagHandler instanceof SafeTagHandler && spanned instanceof Editable) {
            ((SafeTagHandler) tagHandler).attachClickableImages((Editable) spanned);
        }
        return spanned;
    }

    /**
     * Absolute http(s) sources and an empty root stay unchanged, an empty source gives "";
     * otherwise exactly one slash joins them, e.g. root "r/" with "/p.png" and root "r" with
     * "p.png" both give "r/p.png".
     */
    private static String completeImageUrl(String rootDomain, String originalUrl) {
        if (TextUtils.isEmpty(originalUrl)) return "";
        if (originalUrl.startsWith("http://") || originalUrl.startsWith("https://")) {
            return originalUrl;
        }
        if (TextUtils.isEmpty(rootDomain)) {
            return originalUrl;
        }
        try {
            if (rootDomain.endsWith("/")) {
                return originalUrl.startsWith("/") ? rootDomain + originalUrl.substring(1) : rootDomain + originalUrl;
            } else {
                return originalUrl.startsWith("/") ? rootDomain + originalUrl : rootDomain + "/" + originalUrl;
            }
        } catch (Exception e) {
            Log.e(TAG, "URL补全失败：" + rootDomain + " + " + originalUrl, e);
            return originalUrl;
        }
    }

    /**
     * Returns only a BitmapDrawable whose bitmap exists and is not recycled; a stale bitmap entry
     * is evicted, and other drawable types give null.
     */
    private static Drawable getValidCachedDrawable(String url) {
        Drawable cached = imageCache.get(url);
        if (cached instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) cached).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                return cached;
            } else {
                imageCache.remove(url);
            }
        }
        return null;
    }

    /**
     * Gives null, after logging, on a non-200 status, empty body, unreadable size, failed decode
     * or any exception; stream and connection are closed in every case.
     */
    private static Drawable loadImageFromNetwork(Context context, String imageUrl, int maxWidth) {
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(imageUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(IMAGE_LOAD_TIMEOUT);
            conn.setReadTimeout(IMAGE_LOAD_TIMEOUT);
            conn.setDoInput(true);
            conn.connect();

            int responseCode = conn.getResponseCode();
            if (responseCode != 200) {
                Log.e(TAG, "图片加载失败，URL：" + imageUrl + "，状态码：" + responseCode);
                return null;
            }

            inputStream = conn.getInputStream();
            byte[] imageData = inputStreamToByteArray(inputStream);
            if (imageData == null || imageData.length == 0) {
                Log.e(TAG, "图片数据为空，URL：" + imageUrl);
                return null;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds-only decode reads width and height without allocating pixels.
            BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
            int rawWidth = options.outWidth;
            int rawHeight = options.outHeight;

            if (rawWidth <= 0 || rawHeight <= 0) {
                Log.e(TAG, "无法获取图片尺寸，URL：" + imageUrl);
                return null;
            }

            // Whole-number sample bringing the width near maxWidth, e.g. 2500 wide into 1000 gives
            // ceil(2.5) = 3 and inDensity 833; images no wider than maxWidth keep 1.
            int sampleSize = 1;
            if (rawWidth > maxWidth) {
                sampleSize = (int) Math.ceil((float) rawWidth / maxWidth);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            // RGB_565 uses 2 bytes per pixel and drops alpha, half the memory of ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = true;
            // inScaled with these densities scales the sampled pixels to about maxWidth. The
            // displayed size comes from scaleDrawable.
            options.inDensity = rawWidth / sampleSize;
            options.inTargetDensity = maxWidth;

            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
            if (bitmap == null) {
                Log.e(TAG, "图片解码失败，URL：" + imageUrl);
                return null;
            }

            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            // Display size comes from these bounds, not from the decoded pixel size.
            scaleDrawable(drawable, maxWidth);

            return drawable;
        } catch (Exception e) {
            Log.e(TAG, "图片加载异常，URL：" + imageUrl, e);
        } finally {
            if (inputStream != null) {
                try { inputStream.close(); } catch (IOException e) { e.printStackTrace(); }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * Width is always set to maxWidth with the aspect ratio kept, so small images are enlarged;
     * e.g. intrinsic 800x600 into 1000 gives ratio 1.25 and bounds 1000x750. Unknown sizes get a
     * 4:3 box.
     */
    private static void scaleDrawable(Drawable drawable, int maxWidth) {
        if (drawable == null) return;
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            drawable.setBounds(0, 0, maxWidth, (int) (maxWidth * 0.75f));
            return;
        }
        float widthRatio = (float) maxWidth / width;
        int targetHeight = (int) (height * widthRatio);
        drawable.setBounds(0, 0, maxWidth, targetHeight);
    }

    /**
     * Buffers the whole body in memory in 8 KB reads; a read error gives null, which the caller
     * treats like an empty body.
     */
    private static byte[] inputStreamToByteArray(InputStream is) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.flush();
            return bos.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, "输入流转字节数组失败", e);
            return null;
        }
    }

    /**
     * Prefers the resource drawable scaled to the width; if it is missing or fails, a light gray
     * 4:3 box is used.
     */
    private static Drawable getErrorDrawable(Context context, int containerWidth) {
        try {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_e9eaeb_solid_4);
            if (drawable != null) {
                scaleDrawable(drawable, containerWidth);
                return drawable;
            }
        } catch (Exception e) {
            Log.e(TAG, "获取错误图片失败", e);
        }
        Drawable defaultDrawable = new ColorDrawable(Color.LTGRAY);
        defaultDrawable.setBounds(0, 0, containerWidth, (int) (containerWidth * 0.75f));
        return defaultDrawable;
    }

    private Spanned parseHtml(String html, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
    }

    /**
     * Once the HTML is parsed, it overlays a ClickableImage on the range of each image span.
     */
    private static class SafeTagHandler implements Html.TagHandler {
        /**
         * Holds the application context, not the activity, and only weakly; a cleared reference
         * gives ClickableImage a null context, so taps do nothing.
         */
        private final WeakReference<Context> contextRef;

        SafeTagHandler(Context context) {
            this.contextRef = new WeakReference<>(context.getApplicationContext());
        }

        /**
         * Each ImageSpan gets a ClickableImage over the same range, its source resolved the same
         * way the image loader resolves it.
         */
        private void attachClickableImages(Editable output) {
            for (ImageSpan imageSpan : output.getSpans(0, output.length(), ImageSpan.class)) {
                String fullImageUrl = completeImageUrl(BASE_IMAGE_DOMAIN, imageSpan.getSource());
                output.setSpan(new ClickableImage(contextRef.get(), fullImageUrl),
                        output.getSpanStart(imageSpan),
                        output.getSpanEnd(imageSpan),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // On an opening img tag, takes the first ImageSpan covering the last character of
            // output and overlays a ClickableImage on its range.
            if ("img".equalsIgnoreCase(tag) && opening) {
                int len = output.length();
                ImageSpan[] imageSpans = output.getSpans(len - 1, len, ImageSpan.class);
                if (imageSpans.length > 0) {
                    ImageSpan imageSpan = imageSpans[0];
                    String originalImageUrl = imageSpan.getSource();
                    String fullImageUrl = completeImageUrl(BASE_IMAGE_DOMAIN, originalImageUrl);

                    ClickableImage clickableImage = new ClickableImage(contextRef.get(), fullImageUrl);
                    output.setSpan(clickableImage,
                            output.getSpanStart(imageSpan),
                            output.getSpanEnd(imageSpan),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        /**
         * A tap only logs the resolved URL, and only when both context and URL are present.
         */
        private static class ClickableImage extends ClickableSpan {
            private final Context context;
            private final String imageUrl;

            ClickableImage(Context context, String imageUrl) {
                this.context = context;
                this.imageUrl = imageUrl;
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (context != null && !TextUtils.isEmpty(imageUrl)) {
                    Log.d(TAG, "图片被点击，URL：" + imageUrl);
                }
            }
        }
    }

    /**
     * Empties the shared image cache; the next render downloads its images again.
     */
    public static void clearCache() {
        imageCache.evictAll();
    }
}
