/*
 * Gathers unrelated static helpers behind an abstract request-dispatching base class, whose
 * single-item methods wrap their argument in a one-element list and pass it to the abstract list
 * methods. The companion holds shared mutable state: setStoryFiles reads callback and webView, so
 * callback must already hold a DownloadResultCallback when it runs. Other groups include toasts
 * with a platform fallback, URL and file-name parsing, download-folder checks, and directional
 * focus geometry. There is also reflective Type handling, where getExpectedType calls getSupertype
 * and then resolveType, plus drawable-to-bitmap conversion and in-memory buffering of HTTP bodies.
 */
package app.story

import requests.SingleRequest
import requests.RequestHandle
import requests.RequestItem

import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import bitmap.NoRecyclePool
import com.bumptech.glide.load.resource.bitmap.BitmapResource as PooledBitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool as BitmapStore

import com.bumptech.glide.load.engine.Resource as ResourceHandle

import app.download.callbacks.DownloadResultCallback

import util.Helpers
import util.ReportTask

import http.BufferedBody
import okhttp3.OkHttpClient.Builder as ClientBuilder
import okhttp3.ResponseBody as HttpBody
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Response as HttpResponse

import types.ResolvedArrayType
import types.ResolvedParameterizedType
import types.ResolvedWildcardType

import okio.Buffer as DataBuffer
import bytes.SegmentedBytes

import streams.Streams
import listener.ResultListener
import media.MediaItem
import clientconfig.ClientOption
import com.androidnetworking.common.ANRequest
import com.androidnetworking.common.ANRequest.GetRequestBuilder
import executor.ExecutorHub
import toast.CustomToast
import compare.SortComparator
import channel.Producer
import scope.SimpleScope

import DialogHelper.ResponseHolder

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.View
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.Toast

import com.androidnetworking.error.ANError

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.FunctionBase
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.lang.reflect.GenericArrayType
import java.net.CookieHandler
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.NoSuchElementException
import java.util.Objects
import java.util.Random
import java.util.TreeSet
import java.util.regex.Matcher
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException

/**
 * Subclasses must supply requestAll, requestAllWith, cancelAll and shutdown. Unless overridden,
 * isSupported returns false and clearCache does nothing.
 */
abstract class ToastUtil {

    constructor()

    constructor(config: com.bumptech.glide.RequestManagerConfig)

    abstract fun requestAll(requests: List<*>): RequestHandle


    /**
     * Collections.singletonList is immutable, so a requestAll implementation that adds to or
     * removes from the list it receives throws UnsupportedOperationException here.
     */
    open fun requestSingle(request: SingleRequest): RequestHandle {
        return requestAll(Collections.singletonList(request))
    }

    open fun isSupported(): Boolean {
        return false
    }

    open fun clearCache() {
    }

    abstract fun cancelAll()

    abstract fun shutdown()

    abstract fun requestAllWith(
            identifier: String,
            items: List<*>): RequestHandle


    open fun requestWith(
            identifier: String,
            item: RequestItem): RequestHandle {
        // listOf with one element gives a read-only list, so requestAllWith receives the same
        // one-item shape that requestSingle gives requestAll.
        return requestAllWith(identifier, listOf(item))
    }

    companion object {
        /**
         * drawableToBitmap passes this pool to PooledBitmap.obtain for bitmaps it took directly
         * from a BitmapDrawable rather than drew itself.
         */
        val pool = NoRecyclePool()
        /**
         * A shared zero-length array, used by resolveType as the lower bounds of a
         * ResolvedWildcardType built from a resolved upper bound.
         */
        val emptyTypes = arrayOf<Type>()

        /**
         * Whether the user has bought the ad-free purchase; set from the billing results.
         */
        @JvmField
        var isPurchased = false

        /**
         * Starts at 0, so the first nextId(1) returns 1. Because step is raised to at least 1,
         * nextId(0) and nextId(-5) also advance the counter by 1.
         */
        private val idCounter = java.util.concurrent.atomic.AtomicInteger(0)

        /**
         * A fresh id on every call (notification ids, pending-intent request codes): the shared
         * counter advances by step (at least 1) and its new value is returned.
         */
        @JvmStatic
        fun nextId(step: Int): Int {
            return idCounter.addAndGet(max(1, step))
        }

        @JvmStatic
        fun show(context: Context, message: String?) {
            // A null message still shows a toast, with empty text.
            showShortToast(context, message ?: "")
        }

        @JvmStatic
        fun showToast(context: Context, message: String?) {
            showShortToast(context, message ?: "")
        }

        /**
         * Errors stay on screen longer than other messages.
         */
        @JvmStatic
        fun showError(context: Context, message: String?) {
            showLongToast(context, message ?: "")
        }

        /**
         * The last path segment of url without its extension ("https://x/a/b.mp4?x=1" gives "b"),
         * for callers that add the extension themselves. A null or malformed url, or one without a
         * file name, gives the current time in milliseconds.
         */
        @JvmStatic
        fun getFileName(url: String?): String {
            try {
                val name = File(URL(url).path).name
                // substringBeforeLast returns the whole name when there is no dot, and it cuts
                // only at the last dot, so "b.tar.gz" gives "b.tar". A name like ".hidden" gives
                // an empty base and falls through to the timestamp.
                val base = name.substringBeforeLast('.')
                if (base.isNotEmpty()) {
                    return base
                }
            } catch (e: Exception) {
                // Any exception from URL or File parsing, including a null url, is printed and
                // then replaced by the timestamp fallback.
                e.printStackTrace()
            }
            // Unlike getVideoFileName and getFileNameFromUrl, this fallback has no extension.
            return "${System.currentTimeMillis()}"
        }

        /**
         * The file name of an image url, falling back to the current time with .png.
         */
        @JvmStatic
        fun getImageFileName(url: String?): String {
            return getFileNameFromUrl(url)
        }

        /**
         * A new list with each element once, in the order of its first occurrence. Null gives an
         * empty list.
         */
        @JvmStatic
        fun removeDuplicates(list: ArrayList<*>?): ArrayList<Any?> {
            if (list == null) {
                return ArrayList()
            }
            // LinkedHashSet compares elements with equals and hashCode, keeps the first of each
            // run of equal elements, and keeps their first-seen order. A null element is kept
            // once.
            return ArrayList(LinkedHashSet<Any?>(list))
        }

        fun showShortToast(context: Context, message: String) {
            try {
                // If the custom toast cannot be created or shown, the platform Toast is used with
                // the same duration.
                CustomToast.makeShort(context, message).show()
            } catch (e: Exception) {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show()
            }
        }

        fun showLongToast(context: Context, message: String) {
            try {
                CustomToast.makeLong(context, message).show()
            } catch (e: Exception) {
                Toast.makeText(context, "" + message, Toast.LENGTH_LONG).show()
            }
        }

        /**
         * Reads the whole body into memory and drains the original body's source, so after this
         * call only the returned body holds the bytes. The content type and length are copied from
         * the original, and an unknown length of -1 passes through unchanged.
         */
        fun wrapResponse(response: HttpBody): HttpBody {
            val buffer = DataBuffer()
            response.source().readAll(buffer)
            val contentType = response.contentType()
            val contentLength = response.contentLength()
            return BufferedBody(contentType, contentLength, buffer)
        }



        /**
         * Expects fetchedHtml to be a JSON array of objects, each with "file" and "label" strings,
         * and turns each object into a MediaItem in array order. callback is cast to
         * DownloadResultCallback on every path, so any other listener type throws
         * ClassCastException. Null input, or any JSON error, reports handleError and delivers no
         * partial list.
         */
        fun setStoryFiles(fetchedHtml: String?) {
            var resultsArray: JSONArray?
            val items: ArrayList<MediaItem>
            // The web view is pointed at a blank page before parsing, whatever the input. If
            // webView is null, this step is skipped.
            webView?.loadUrl("about:blank")
            if (fetchedHtml != null) {
                items = ArrayList()
                try {
                    resultsArray = JSONArray(fetchedHtml)
                    for (i in 0 until resultsArray.length()){

                        // getString throws JSONException when a key is missing or null. For
                        // example, if the third object has no "label", the whole call ends in
                        // handleError, and the two items already built are discarded.
                        var mediaUrl = resultsArray.getJSONObject(i).getString("file")
                        var label = resultsArray.getJSONObject(i).getString("label")


                        val cookie = CookieManager.getInstance().getCookie(mediaUrl)


                        val mediaItem = MediaItem()
                        mediaItem.url = mediaUrl
                        mediaItem.label = label
                        items.add(mediaItem)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    (callback as DownloadResultCallback).handleError()
                    return
                }
                (callback as DownloadResultCallback).handleResult(Helpers.toArrayList(items), true)
            } else {
                (callback as DownloadResultCallback).handleError()
            }
        }

        var callback: ResultListener? = null
        var items: List<Any?>? = null
        var enabled = true
        @SuppressLint("StaticFieldLeak")
        var webView: WebView? = null
        var loaded = false
        var pageUrl = ""
        var interpolators = arrayOf(
            "standard",
            "accelerate",
            "decelerate",
            "linear"
        )
        var instagramUserAgents = arrayOf(

            "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+",
            "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+"
        )
        var desktopUserAgents = arrayOf(
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/104.0.0.0 Safari/537.36",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/105.0.0.0 Safari/537.36"
        )

        /**
         * Installs a new java.net.CookieManager as the process-wide default CookieHandler, fetches
         * a fixed page, and builds a header from the cookies that page sets. Any failure is
         * printed and gives an empty string. This includes no network, fewer than four stored
         * cookies, and the exception Android raises for network access on the main thread.
         */
        fun fetchCookieHeader(): String {
            try {
                // Create a CookieManager and set it to your application's CookieHandler
                val manager1 = java.net.CookieManager()

                // CookieHandler.setDefault replaces the handler for every later HttpURLConnection
                // in the process, not just this one.
                CookieHandler.setDefault(manager1)

                // Connect to an HTTP server and read some data
                val url = URL("https://www.instagram.com/")
                // The connection is made, and its response body read fully, on the calling thread.
                // The body itself is discarded, and only the cookies stored by the handler are
                // used.
                val connection = url.openConnection()

                // Consume the server's response and close its stream
                connection.inputStream.use { it.readBytes() }



                // Retrieve cookies from the CookieManager
                val cookies=manager1.cookieStore.cookies.toTypedArray()

               // Indexing cookies[0] to cookies[3] throws ArrayIndexOutOfBoundsException when the
               // store holds fewer than four cookies, and the catch below turns that into the
               // empty-string result.
               val cookie1="" + cookies[0].toString();
               val cookie2="" + cookies[1];
               val cookie3="" + cookies[2];
               val cookie4="" + cookies[3];


                println("mysjdjhdjkh working errpr " + "\t Value: ")
                // Cookies are joined in store order, with the fixed ds_user_id pair after the
                // first. For example, stored a=1, b=2, c=3, d=4 give "a=1; ds_user_id=…; b=2; c=3;
                // d=4". Any cookies after the fourth are dropped.
                return cookie1+"; ds_user_id=1234567890; " + cookie2 + "; "+cookie3+"; "+cookie4
            } catch (e: Exception) {
                println("mysjdjhdjkh working errpr " + "\t Value: " + e)
            }

            return ""
        }

        fun getStringResource(context: Context, resId: Int): String {
            return context.resources.getString(resId)
        }

        fun runOnWorker(
            userId: Long,
            a: Long,
            b: Long
        ) {
            // Queues a ReportTask built from the three values on the hub's background executor and
            // returns at once, without waiting for it.
            ExecutorHub.getInstance().executors.background.execute(
                ReportTask(
                    userId,
                    a,
                    b
                )
            )
        }


        /**
         * Keeps the extension, unlike getFileName, so a path ending in "/a/b.mp4" gives "b.mp4".
         * Only an exception triggers the timestamp fallback. A url whose path is empty or ends in
         * a slash returns an empty name.
         */
        @JvmStatic
        fun getVideoFileName(url: String?): String {
            try{
                val u = URL(url)
                return File(u.path).name
            }catch (e:Exception){
                e.printStackTrace()
            }


            return "${System.currentTimeMillis()}.mp4"
        }

        /**
         * Same parsing as getVideoFileName, but the fallback ends in .png. getImageFileName
         * delegates here.
         */
        fun getFileNameFromUrl(url: String?): String {
            try{
                val u = URL(url)
                return File(u.path).name
            }catch (e:Exception){
                e.printStackTrace()
            }
            return "${System.currentTimeMillis()}.png"
        }



        /**
         * Null or empty input is false. Otherwise the text is valid if it matches the platform's
         * WEB_URL pattern. If it does not, it is still accepted when URLUtil sees an http or https
         * prefix and java.net.URL can parse it.
         */
        fun isValidUrl(url: CharSequence?): Boolean {
            if (TextUtils.isEmpty(url)) {
                return false
            }
            var result = Patterns.WEB_URL.matcher(url.toString()).matches()

            if (!result) {
                if(URLUtil.isNetworkUrl(url.toString())){
                    try {
                        val m_url = URL(url.toString() )
                        // Reaching this return means the URL constructor accepted the text. A
                        // parse failure falls through to the false result below.
                        return true
                    } catch (e: Exception) {

                    }
                }
            }
            return result
        }

        /**
         * Returns every match in the order found, and each match runs until the first character
         * outside the bracketed class, such as a space. A null input makes Pattern.matcher throw
         * NullPointerException before any matching.
         */
        fun extractUrls(input: String?): List<String> {
            val containedUrls: MutableList<String> = ArrayList()
            val urlRegex =
                "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)"
            // The pattern is compiled again on every call, and CASE_INSENSITIVE lets upper-case
            // schemes match too.
            val pattern: Pattern = Pattern.compile(urlRegex, Pattern.CASE_INSENSITIVE)
            val urlMatcher: Matcher = pattern.matcher(input)
            while (urlMatcher.find()) {
                containedUrls.add(
                    input!!.substring(
                        urlMatcher.start(0),
                        urlMatcher.end(0)
                    )
                )
            }
            return containedUrls
        }

        // Throws ClassCastException unless the value is null or a function taking two arguments.
        fun Any?.checkFunction2(): Any? {
            // A FunctionBase reports its own arity. Other values get a fixed arity by interface,
            // and anything that is none of these gets -1, which fails the check below.
            val arity = when (this) {
                is FunctionBase<*> -> this.arity
                is Function0<*> -> 0
                is Function1<*, *> -> 1
                is Function2<*, *, *> -> 2
                is Function7<*, *, *, *, *, *, *, *> -> 7
                else -> -1
            }
            // Null passes through unchanged. A one-argument lambda (arity 1), or a Function7,
            // throws a ClassCastException naming kotlin.jvm.functions.Function2.
            if (this != null && !(this is Function<*> && arity == 2)) {
                throwClassCast("kotlin.jvm.functions.Function2")
            }
            return this
        }

        fun Any?.throwClassCast(castTo: String) {
            // The message names the runtime class, or "null", for example "MyLambda cannot be cast
            // to kotlin.jvm.functions.Function2".
            val e = ClassCastException(
                "${if (this == null) "null" else this.javaClass.name} cannot be cast to $castTo"
            )
            Helpers.sanitizeStackTrace(e, ToastUtil::class.java.name)
            throw e
        }

        @JvmStatic
        fun randomNumber(bound: Int): Int {
            // Creates a new Random on each call and returns a value from 0 to bound minus 1. A
            // bound of zero or less makes nextInt throw IllegalArgumentException.
            val number =  Random().nextInt(bound)
            Log.d("getRandomNumberTAG", "bound = $bound gennumberis = $number")
            return number
        }

        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            return try {
                // getPackageInfo throws NameNotFoundException for an absent package. Packages
                // hidden by Android's package-visibility rules also report false.
                context.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Recurses through the type. A Class is false, and a ParameterizedType is true if any type
         * argument contains a variable (the owner type is not checked). For example, List<String>
         * is false and List<T> is true. Every WildcardType counts as true, even one bounded by a
         * concrete class, so List<? extends Number> is true. Null, or any other Type
         * implementation, throws IllegalArgumentException.
         */
        fun Type?.hasTypeVariable(): Boolean {
            if (this is Class<*>) {
                return false
            }
            if (this is ParameterizedType) {
                for (typeArgument in actualTypeArguments) {
                    if (typeArgument.hasTypeVariable()) {
                        return true
                    }
                }
                return false
            }
            if (this is GenericArrayType) {
                return genericComponentType.hasTypeVariable()
            }
            if (this is TypeVariable<*>) {
                return true
            }
            if (this is WildcardType) {
                return true
            }
            val className = if (this == null) "null" else this.javaClass.name
            throw IllegalArgumentException(
                "Expected a Class, ParameterizedType, or "
                        + "GenericArrayType, but <"
                        + this
                        + "> is of type "
                        + className
            )
        }

        fun checkNotPrimitive(type: Type) {
            // Only primitive Class objects such as int are rejected, with an exception that has no
            // message. Arrays of primitives, such as int[], pass.
            if (type is Class<*> && type.isPrimitive) {
                throw IllegalArgumentException()
            }
        }


        suspend fun awaitClose(producer: Producer, block: () -> Unit) {
            // The Job in the caller's context must be the producer object itself, so calls from
            // any other coroutine fail with IllegalStateException.
            check(coroutineContext[Job] === producer) {
                "awaitClose() can only be invoked from the producer context"
            }
            try {
                // Suspends until the producer's onAwait callback resumes the continuation. If the
                // coroutine is cancelled first, the suspension throws CancellationException
                // instead.
                suspendCancellableCoroutine<Unit> { cont ->
                    producer.onAwait { cont.resume(Unit) }
                }
            } finally {
                // Running block in finally means it runs both after a normal resume and after
                // cancellation.
                block()
            }
        }


        /**
         * Rethrows VirtualMachineError (for example OutOfMemoryError), ThreadDeath and
         * LinkageError. Any other throwable returns normally, for the caller to handle.
         */
        fun Throwable.rethrowIfFatal() {
            if (this is VirtualMachineError) throw this
            if (this is ThreadDeath) throw this
            if (this is LinkageError) throw this
        }

        /**
         * True as soon as one animation is running. With no arguments it returns false.
         */
        fun anyRunning(vararg animations: Animatable): Boolean {
            for (animation in animations) {
                if (animation.isRunning) {
                    return true
                }
            }
            return false
        }

        fun stopAll(vararg animations: Animatable) {
            for (animation in animations) {
                animation.stop()
            }
        }

        fun startAll(vararg animations: Animatable) {
            for (animation in animations) {
                animation.start()
            }
        }

        /**
         * url is used as a base name: it builds "<url>.jpg" inside an images folder under the
         * public Downloads directory and reports whether that file exists. For example, "b" checks
         * ".../images/b.jpg". A value containing slashes points into subfolders instead.
         */
        fun isImageDownloaded(url: String): Boolean{

           val name=url+".jpg"


            Log.e("tag1", "file name is $name")

            val filedir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InstaStory/images/")

            // Creates the folder as a side effect if it is missing. If mkdirs fails, the result is
            // simply false.
            if (!filedir.exists()) {
                filedir.mkdirs()
            }

            val file = File(filedir.toString() +"/" +  name)
            return file.exists()
        }


        /**
         * Same check as isImageDownloaded, but uses the videos folder and a .mp4 suffix, and also
         * creates its folder if missing.
         */
        fun isVideoDownloaded(url: String): Boolean{

            val name=url+".mp4"


            Log.e("tag1", "file name is $name")

            val filedir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InstaStory/videos/")

            if (!filedir.exists()) {
                filedir.mkdirs()
            }

            val file = File(filedir.toString() +"/" +  name)
            return file.exists()
        }

        fun getTypeArgument(index: Int, returnType: ParameterizedType): Type {
            val actualTypeArguments = returnType.actualTypeArguments
            // index must satisfy 0 ≤ index < argument count. For example, index 2 on Map<K, V>
            // throws IllegalArgumentException, and the message shows the range [0,2).
            require(!(index < 0 || index >= actualTypeArguments.size)) {
                ("Index "
                        + index
                        + " not in range [0,"
                        + actualTypeArguments.size
                        + ") for "
                        + returnType)
            }
            val typeArgument = actualTypeArguments[index]
            // A wildcard is replaced by its first upper bound. So for Map<String, ? extends Foo>,
            // index 1 gives Foo. A lower-bounded wildcard such as "? super X" gives Object,
            // because that is its upper bound.
            return if (typeArgument is WildcardType) {
                typeArgument.upperBounds[0]
            } else typeArgument
        }

        /**
         * Structural equality for reflective types. Identical references are equal, and a Class is
         * compared with equals. Other kinds are equal only to the same kind with matching parts,
         * and mixed kinds, for example a Class against a ParameterizedType, are false.
         */
        fun Type.typesEqual(other: Type): Boolean {
            if (this === other) return true

            if (this is Class<*>)
                return this == other

            if (this is ParameterizedType) {
                if (other !is ParameterizedType) return false
                val thisParameterizedType = this

                // Owner types are compared null-safely, so two top-level types with null owners
                // match. Type arguments are compared with Arrays.equals, which uses each
                // argument's own equals rather than typesEqual.
                return ((thisParameterizedType.ownerType == other.ownerType
                        || (thisParameterizedType.ownerType?.equals(other.ownerType) == true))
                        && thisParameterizedType.rawType == other.rawType
                        && Arrays.equals(
                    thisParameterizedType.actualTypeArguments,
                    other.actualTypeArguments
                ))
            }

            if (this is GenericArrayType) {
                if (other !is GenericArrayType) return false
                return this.genericComponentType
                    .typesEqual(other.genericComponentType)
            }

            if (this is WildcardType) {
                if (other !is WildcardType) return false
                return (Arrays.equals(this.upperBounds, other.upperBounds)
                        && Arrays.equals(this.lowerBounds, other.lowerBounds))
            }

            if (this is TypeVariable<*>) {
                if (other !is TypeVariable<*>) return false
                // Two type variables match only if they are declared by the same generic
                // declaration instance and have the same name.
                return (this.genericDeclaration === other.genericDeclaration
                        && this.name == other.name)
            }

            return false
        }

        /**
         * Reads the boolean "isBio" from a private preferences file. A missing key gives false. So
         * does any read exception, such as a value stored under that key with another type,
         * because the exception is printed and false is returned.
         */
        fun isBioEnabled(context: Context): Boolean{
            var toReturn = false
            try {
                val preferences =
                    context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE)
                toReturn = preferences.getBoolean("isBio", false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return toReturn
        }

        /**
         * Builds a new OkHttp client for each call, with a ClientOption(1) interceptor. It then
         * asks a fixed streaming API for the source of the id found in mediaUrl, and leaves the
         * response, plus context, callback and mediaUrl, to a ResponseHolder.
         */
        fun loadStreamSource(context: Context, mediaUrl: String, callback: ResultListener){

            val clientOption = ClientOption(1)
            val builder = ClientBuilder()
            builder.addInterceptor(clientOption)

            val client: HttpClient = builder.build()

            // Takes the first run of 12 or more word characters or hyphens. For example, in
            // "abc/def-ghi_jkl012" the slash ends "abc", and the id is "def-ghi_jkl012". With no
            // such run, videoId is null and the query ends with "file_code=null".
            val videoId = Pattern.compile("[-\\w]{12,}").matcher(mediaUrl).let { if(it.find()) it.group() else null }

            val url = "https://uptostream.com/api/streaming/source/get?token=&file_code=$videoId"
            val request = GetRequestBuilder(url)
            request.client = client


           ANRequest(request).getAsJSONObject(

              ResponseHolder(
                    context,
                    callback,
                    mediaUrl,
                    26,
                    null
                )
          )

        }

        fun typeToString(type: Type): String {
            // A Class gives its binary name, such as "java.lang.String" or "[I" for int arrays.
            // Any other Type gives its own toString.
            return if (type is Class<*>) type.name else type.toString()
        }


        /**
         * Reduces a Type to its erased class. A ParameterizedType gives its raw class, a
         * TypeVariable gives Object, and a wildcard gives the raw class of its first upper bound,
         * so "? super Integer" gives Object. A GenericArrayType gives the array class of its raw
         * component, so List<String>[] gives List[]. Null throws NullPointerException with "type
         * == null".
         */
        fun getRawClass(type: Type?): Class<*> {
            Objects.requireNonNull(type, "type == null")

            if (type is Class<*>) return type

            if (type is ParameterizedType) {
                val rawType = type.rawType

                if (rawType !is Class<*>) {
                    throw IllegalArgumentException()
                }

                return rawType
            }

            if (type is GenericArrayType) {
                // A zero-length array is created only to get its class, which is the array class
                // for the raw component type.
                return java.lang.reflect.Array.newInstance(
                    getRawClass(
                        type.genericComponentType
                    ), 0
                ).javaClass
            }

            if (type is TypeVariable<*>) {
                return Any::class.java
            }

            // Any Type that is none of the kinds checked above fails here with
            // IllegalArgumentException.
            require(type is WildcardType) { "Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type ${type!!.javaClass.name}" }

            return getRawClass(type.upperBounds[0])
        }


        fun CoroutineContext.createScope(): CoroutineScope {
            // Adds a fresh Job when the context has none, so the returned scope always has a Job.
            // An existing Job is kept rather than replaced.
            return SimpleScope(
                if (this[Job] == null) this + Job() else this
            )
        }

        fun hasBroadcastReceiver(context: Context, intent: Intent): Boolean {
            val receivers: List<ResolveInfo>? = context.packageManager.queryBroadcastReceivers(intent, 0)
            // True when at least one receiver matches the intent. The query uses no flags.
            return receivers != null && receivers.size > 0
        }


        /**
         * Tests whether destination overlaps source on the axis across the direction of travel:
         * the vertical span for left and right, the horizontal span for up and down. The
         * comparisons are strict, so touching edges count as overlap. For example, source top 0,
         * bottom 10 and destination top 10, bottom 20 give true for FOCUS_LEFT.
         */
        fun isInBeam(
            direction: Int,
            source: Rect,
            destination: Rect
        ): Boolean =
            when (direction) {
                View.FOCUS_LEFT, View.FOCUS_RIGHT ->
                    !(destination.bottom < source.top || destination.top > source.bottom)
                View.FOCUS_UP, View.FOCUS_DOWN ->
                    !(destination.right < source.left || destination.left > source.right)
                else -> throw IllegalArgumentException(
                    "direction must be one of " +
                            "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }

        fun handleError(anError: ANError, request: ANRequest, code: Int): ANError {
            try {
                // Copies the response body, read as UTF-8, into the error when a response with a
                // body exists. This consumes the body's source. Any failure is printed, and the
                // error is still returned without a body.
                if (anError.response != null && anError.response.body != null && anError.response.body!!.source() != null) {
                    anError.setErrorBody(Streams.buffer(anError.response.body!!.source()).readUtf8())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The same ANError instance is modified and returned, with code set to the given value
            // and the detail set to "responseFromServerError".
            anError.setErrorCode(code)
            anError.setErrorDetail("responseFromServerError")

            return anError
        }

        /**
         * rect2 qualifies only if it starts strictly beyond focusedRect's leading edge in the
         * given direction, and does not overlap focusedRect while reaching back to or past its
         * trailing edge. For FOCUS_LEFT with focused left/right 100/200, rect2 0/50 is true and
         * rect2 50/250 is false.
         */
        fun isCandidateInDirection(
            focusedRect: Rect,
            rect2: Rect,
            direction: Int
        ): Boolean =
            when (direction) {
                View.FOCUS_LEFT ->
                    !((focusedRect.right <= rect2.right &&
                            focusedRect.left < rect2.right) ||
                            focusedRect.left <= rect2.left)
                View.FOCUS_RIGHT ->
                    !((focusedRect.left >= rect2.left &&
                            focusedRect.right > rect2.left) ||
                            focusedRect.right >= rect2.right)
                View.FOCUS_UP ->
                    !((focusedRect.bottom <= rect2.bottom &&
                            focusedRect.top < rect2.bottom) ||
                            focusedRect.top <= rect2.top)
                View.FOCUS_DOWN ->
                    !((focusedRect.top >= rect2.top &&
                            focusedRect.bottom > rect2.top) ||
                            focusedRect.bottom >= rect2.bottom)
                else -> throw IllegalArgumentException(
                    "direction must be one of " +
                            "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }

        fun isBetterCandidate(
            direction: Int,
            focusedRect: Rect,
            rect1: Rect,
            rect2: Rect
        ): Boolean = when {
            // rect1 must lie in focusedRect's beam, and rect2 must not. Otherwise rect1 is never
            // preferred.
            !isInBeam(direction, focusedRect, rect1) -> false
            isInBeam(direction, focusedRect, rect2) -> false
            else -> {
                // True when rect2's near edge lies behind focusedRect's leading edge in the travel
                // direction, meaning rect2 is not entirely beyond focusedRect.
                val outsideFocus =
                    when (direction) {
                        View.FOCUS_LEFT -> focusedRect.left < rect2.right
                        View.FOCUS_RIGHT -> focusedRect.right > rect2.left
                        View.FOCUS_UP -> focusedRect.top < rect2.bottom
                        View.FOCUS_DOWN -> focusedRect.bottom > rect2.top
                        else -> throw IllegalArgumentException(
                            "direction must be " +
                                    "one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                        )
                    }
                val isMiddleDirection =
                    direction == View.FOCUS_LEFT ||
                            direction == View.FOCUS_RIGHT
                // For FOCUS_LEFT and FOCUS_RIGHT, a beam-aligned rect1 always wins against an
                // out-of-beam rect2.
                if (outsideFocus || isMiddleDirection) {
                    true
                } else {
                    // Distance from the focused rect to the far edge of rect2.
                    val farEdgeDistance =
                        when (direction) {
                            View.FOCUS_LEFT -> focusedRect.left - rect2.left
                            View.FOCUS_UP -> focusedRect.top - rect2.top
                            View.FOCUS_RIGHT -> rect2.right - focusedRect.right
                            View.FOCUS_DOWN -> rect2.bottom - focusedRect.bottom
                            else -> throw IllegalArgumentException(
                                "direction must be " +
                                        "one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                            )
                        }
                    // For FOCUS_DOWN with focused bottom 100, rect1 top 130 and rect2 top 110,
                    // bottom 200: the gap is 30 and the far-edge distance is 100, so 30 < 100
                    // gives true. The max with 1 keeps a zero or negative distance from ever
                    // beating a gap of 0.
                    getGap(direction, focusedRect, rect1) < max(1, farEdgeDistance)
                }
            }
        }

        /**
         * Distance from focusedRect's leading edge to rect2's near edge. Overlap is clamped to 0:
         * for FOCUS_RIGHT, focused right 100 and rect2 left 80 give 0, not -20.
         */
        fun getGap(
            direction: Int,
            focusedRect: Rect,
            rect2: Rect
        ): Int = when (direction) {
            View.FOCUS_LEFT ->
                (focusedRect.left -
                        rect2.right).coerceAtLeast(0)
            View.FOCUS_RIGHT ->
                (rect2.left -
                        focusedRect.right).coerceAtLeast(0)
            View.FOCUS_UP ->
                (focusedRect.top -
                        rect2.bottom).coerceAtLeast(0)
            View.FOCUS_DOWN ->
                (rect2.top -
                        focusedRect.bottom).coerceAtLeast(0)
            else -> throw IllegalArgumentException(
                "direction must be one of " +
                        "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
            )
        }

        /**
         * Distance between the two centres on the axis across the travel direction. width/2 and
         * height/2 use integer division, so an odd size truncates. For FOCUS_UP, left 0 with width
         * 100 and left 30 with width 41 both give a centre of 50, so the distance is 0.
         */
        fun getAxisDistance(
            direction: Int,
            focusedRect: Rect,
            rect2: Rect
        ): Int = when (direction) {
            View.FOCUS_UP, View.FOCUS_DOWN ->
                abs((focusedRect.left +
                        focusedRect.width() /
                        2) -
                        (rect2.left +
                                rect2.width() /
                                2))
            View.FOCUS_LEFT, View.FOCUS_RIGHT ->
                abs((focusedRect.top +
                        focusedRect.height() /
                        2) -
                        (rect2.top +
                                rect2.height() /
                                2))
            else -> throw IllegalArgumentException(
                "direction must be one of " +
                        "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
            )
        }

        /**
         * contextRawType must be a subtype of supertype, or require throws
         * IllegalArgumentException. For context ArrayList<String> and supertype List, getSupertype
         * finds List<E>, and resolveType maps E to String, giving List<String>.
         */
        fun getExpectedType(context: Type, contextRawType: Class<*>, supertype: Class<*>): Type? {
            require(supertype.isAssignableFrom(contextRawType))
            return resolveType(context, contextRawType, getSupertype(context, contextRawType, supertype))
        }

        /**
         * Looks for supertype's generic form in two steps. First it checks the direct interfaces
         * of contextRawType, and only when supertype is an interface. Then, for classes, it walks
         * up the superclass chain. It recurses through the first branch that can reach supertype,
         * and returns the raw supertype Class when neither step finds it.
         */
        fun getSupertype(
            context: Type,
            contextRawType: Class<*>,
            supertype: Class<*>
        ): Type {
            // The parameters are copied to local variables so the superclass walk below can
            // reassign contextRawType.
            var context = context
            var contextRawType = contextRawType


            if (supertype == contextRawType) {
                return context
            }

            if (supertype.isInterface) {
                val interfaces = contextRawType.interfaces
                for (i in interfaces.indices) {
                    if (interfaces[i] == supertype) {
                        // genericInterfaces is in the same order as interfaces, so index i gives
                        // the parameterized form of the matching raw interface.
                        return contextRawType.genericInterfaces[i]
                    } else if (supertype.isAssignableFrom(interfaces[i])) {
                        return getSupertype(contextRawType.genericInterfaces[i], interfaces[i], supertype)
                    }
                }
            }

            // Check our supertypes.
            if (!contextRawType.isInterface) {
                while (contextRawType != Any::class.java) {
                    val rawSupertype = contextRawType.superclass
                    if (rawSupertype == supertype) {
                        return contextRawType.genericSuperclass
                    } else if (supertype.isAssignableFrom(rawSupertype)) {
                        return getSupertype(contextRawType.genericSuperclass, rawSupertype, supertype)
                    }
                    contextRawType = rawSupertype
                }
            }

            // We can't resolve this, just use base class
            return supertype
        }

        /**
         * Replaces type variables declared by classes with the actual arguments found from
         * context, rebuilding arrays, parameterized types and wildcards only when something inside
         * changes. When nothing changes, the same instance is returned, and the identity checks
         * below rely on this to detect change. Null falls through to the last branch and returns
         * null.
         */
        fun resolveType(
            context: Type,
            contextRawType: Class<*>,
            toResolve: Type?
        ): Type? {
            var toResolve = toResolve
            // Only the TypeVariable branch loops. It repeats when one variable resolves to
            // another, and every other branch returns directly.
            while (true) {
                when (toResolve) {
                    is TypeVariable<*> -> {
                        val typeVariable =
                            toResolve
                        val genericDeclaration = typeVariable.genericDeclaration
                        val declaredByRaw = if (genericDeclaration is Class<*>) genericDeclaration else null
                        var resolved: Type = typeVariable
                        if (declaredByRaw != null) {
                            val typeVariableResolveType = getSupertype(context, contextRawType, declaredByRaw)
                            if (typeVariableResolveType is ParameterizedType) {
                                // The variable's position among its declaring class's type
                                // parameters picks the matching actual argument. If the variable
                                // is not found there, NoSuchElementException is thrown.
                                val index = declaredByRaw.typeParameters.indexOfFirst { typeVariable == it }
                                if (index < 0) {
                                    throw NoSuchElementException()
                                }
                                resolved = typeVariableResolveType.actualTypeArguments[index]
                            }
                        }
                        // When the declaration is not a class, or getSupertype gives no
                        // ParameterizedType (a raw use, for example), the variable is returned
                        // unresolved.
                        if (resolved === typeVariable) {
                            return resolved
                        }
                        toResolve = resolved
                    }
                    is Class<*> -> {
                        val original =
                            toResolve
                        if (original.isArray) {
                            val originalComponentType = original.componentType
                            val componentType = resolveType(
                                context,
                                contextRawType,
                                originalComponentType
                            )
                            // A Class component resolves to itself, so ordinary arrays such as
                            // String[] come back unchanged.
                            return if (originalComponentType === componentType) original else ResolvedArrayType(
                                componentType!!
                            )
                        }
                        return original
                    }
                    is GenericArrayType -> {
                        val original =
                            toResolve
                        val originalComponentType = original.genericComponentType
                        val componentType = resolveType(
                            context,
                            contextRawType,
                            originalComponentType
                        )
                        return if (originalComponentType === componentType) original else ResolvedArrayType(componentType!!)
                    }
                    is ParameterizedType -> {
                        val original =
                            toResolve
                        val ownerType = original.ownerType
                        val newOwnerType = resolveType(
                            context,
                            contextRawType,
                            ownerType
                        )
                        var changed = newOwnerType !== ownerType
                        var args: Array<Type?> = original.actualTypeArguments
                        for (t in args.indices) {
                            val resolvedTypeArgument = resolveType(
                                context,
                                contextRawType,
                                args[t]
                            )
                            if (resolvedTypeArgument !== args[t]) {
                                if (!changed) {
                                    // The argument array is cloned before the first write, so the
                                    // array obtained from original is never modified. Later
                                    // changes reuse that clone.
                                    args = args.clone()
                                    changed = true
                                }
                                args[t] = resolvedTypeArgument
                            }
                        }
                        return if (changed) ResolvedParameterizedType(
                            newOwnerType,
                            original.rawType,
                            args
                        ) else original
                    }
                    is WildcardType -> {
                        val original =
                            toResolve
                        val originalLowerBound =
                            original.lowerBounds
                        val originalUpperBound =
                            original.upperBounds
                        // A lower bound takes priority. "? super T" becomes "? super String" with
                        // an Object upper bound, and "? extends T" becomes "? extends String" with
                        // emptyTypes as its lower bounds. Wildcards with several bounds are
                        // returned unchanged.
                        if (originalLowerBound.size == 1) {
                            val lowerBound = resolveType(
                                context,
                                contextRawType,
                                originalLowerBound[0]
                            )
                            if (lowerBound !== originalLowerBound[0]) {
                                return ResolvedWildcardType(
                                    arrayOf<Type>(Any::class.java),
                                    arrayOf<Type>(lowerBound!!)
                                )
                            }
                        } else if (originalUpperBound.size == 1) {
                            val upperBound = resolveType(
                                context,
                                contextRawType,
                                originalUpperBound[0]
                            )
                            if (upperBound !== originalUpperBound[0]) {
                                return ResolvedWildcardType(
                                    arrayOf<Type>(upperBound!!),
                                    emptyTypes
                                )
                            }
                        }
                        return original
                    }
                    else -> return toResolve
                }
            }
        }

        /**
         * Formats message with args through String.format, then appends the declaring class's
         * simple name and the method name. The IllegalArgumentException is returned, not thrown,
         * so the caller must throw it.
         */
        fun Method.buildError(
            cause: Throwable?,
            message: String,
            vararg args: Any?
        ): RuntimeException {
            return IllegalArgumentException(
                (String.format(message, *args)
                        + "\n    for method "
                        + declaringClass.simpleName
                        + "."
                        + name), cause
            )
        }

        fun Method.parameterError(p: Int, message: String, vararg args: Any?): RuntimeException {
            // p is zero-based and shown one-based. For example, parameterError(0, "Bad %s", "x")
            // on method Api.get gives "Bad x (parameter #1)" followed by a line "for method
            // Api.get".
            return buildError(null, "$message (parameter #${p + 1})", *args)
        }

        fun Method.buildErrorWithCause(cause: Throwable?, p: Int, message: String, vararg args: Any?): RuntimeException {
            return buildError(cause, "$message (parameter #${p + 1})", *args)
        }

        fun isAnnotationPresent(annotations: Array<Annotation>, annotationClass: Class<*>): Boolean {
            for (annotation in annotations) {
                // isInstance also matches annotations whose type is a subtype of annotationClass.
                // An empty array gives false.
                if (annotationClass.isInstance(annotation)) {
                    return true
                }
            }
            return false
        }

        fun sortedDistinct(list: ArrayList<*>): ArrayList<Any?> {
            // The TreeSet orders elements by SortComparator(3) and drops any element that compares
            // as 0 to one already added, so the first of such elements wins.
            val set = TreeSet<Any?>(SortComparator(3))
            set.addAll(list)
            return ArrayList(set)
        }


        /**
         * Returns a bitmap resource for the drawable's current state. A BitmapDrawable gives its
         * own bitmap. An Animatable that is not a BitmapDrawable gives null. Any other drawable is
         * drawn into a bitmap from pool. Glide's BitmapResource.obtain returns null for a null
         * bitmap, so every null case yields a null resource.
         */
        fun drawableToBitmap(pool: BitmapStore, drawable: Drawable, targetWidth: Int, targetHeight: Int): ResourceHandle<Bitmap>? {
            var targetWidth = targetWidth
            var targetHeight = targetHeight

            val current = drawable.current

            var toRecycle:Boolean = false
            var result: Bitmap? = null

            if (current is BitmapDrawable) {
                result = current.getBitmap()
            } else if (current is Animatable) {
                result = null
            } else {
                toRecycle = true

                // Int.MIN_VALUE is Glide's Target.SIZE_ORIGINAL. Asking for the original size of a
                // drawable with no positive intrinsic width or height gives null, after an
                // optional warning.
                if (targetWidth == Int.MIN_VALUE && current.getIntrinsicWidth() <= 0) {
                    if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
                        Log.w("DrawableToBitmap", ("Unable to draw " + current) +  " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width")
                    }
                    result = null
                } else if (targetHeight == Int.MIN_VALUE && current.getIntrinsicHeight() <= 0) {
                    if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
                        Log.w("DrawableToBitmap", ("Unable to draw " + current) + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height")
                    }
                    result = null
                } else {
                    // A positive intrinsic size overrides the requested one per axis. For example,
                    // a target of 200x200 with intrinsic size 48 by -1 draws at 48x200.
                    if (current.getIntrinsicWidth() > 0) {
                        targetWidth = current.getIntrinsicWidth()
                    }
                    if (current.getIntrinsicHeight() > 0) {
                        targetHeight = current.getIntrinsicHeight()
                    }

                    val lock = TransformationUtils.getBitmapDrawableLock()

                    // All drawing shares Glide's bitmap drawable lock. The finally releases it even if
                    // draw throws.
                    lock.lock()
                    result = pool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                    try {
                        val canvas = Canvas(result!!)
                        current.setBounds(0, 0, targetWidth, targetHeight)
                        current.draw(canvas)
                        // Detaching the bitmap from the canvas after drawing leaves the canvas
                        // holding no reference to it.
                        canvas.setBitmap(null)
                    } finally {
                        lock.unlock()
                    }
                }
            }

            // Bitmaps not drawn here go to the pool that never recycles them.
            return  PooledBitmap.obtain(
                result,
                if (toRecycle) { pool } else {

                    // this.pool is the companion's NoRecyclePool, not the pool parameter, which
                    // shadows it by name.
                    this.pool  }
                )
        }

        /**
         * Reads the whole response body into memory and decodes it as a bitmap. An IOException
         * while reading leaves the byte array empty, so decoding returns null, and the result is
         * an ANError with code 0 and detail "parseError". A null body throws NullPointerException,
         * which the IOException catch does not handle.
         */
        fun decodeImageResponse(request: HttpResponse): ResponseHolder {
            val options = BitmapFactory.Options()
            var byteArray =  ByteArray(0)

            try {

                var toSave = Streams.buffer(request.body!!.source())

                // Moves everything from toSave.source into toSave.buffer, so the next line takes
                // the complete body as one byte array.
                toSave.buffer.writeAll(toSave.source)

                byteArray=toSave.buffer.readByteArray()

            } catch (e: IOException) {
                e.printStackTrace()
            }
            // A null preferred config lets the platform decoder choose the bitmap config that best
            // fits the encoded image.
            options.inPreferredConfig=null

            val bitmap: Bitmap? = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
            return if (bitmap == null) {

                val error = ANError(request)
                error.setErrorCode(0)
                error.setErrorDetail("parseError")
                ResponseHolder(error)
            } else {

                ResponseHolder(bitmap)
            }
        }

        // Binary search for r + 1 in the directory; an absent key yields its insertion point.
        fun binarySearchRow(m: SegmentedBytes, r: Int): Int {
            val a: IntArray = m.directory
            // Only the first segments.size entries of the directory are searched, even if the
            // array is longer.
            val key = r + 1
            var low = 0
            var high = m.segments.size - 1

            while (low <= high) {
                // ushr binds more loosely than +, so this computes (low + high) ushr 1. The
                // unsigned shift keeps the midpoint correct even if the sum overflows into the
                // sign bit.
                val mid = low + high ushr 1
                val midVal = a[mid]

                if (midVal < key) {
                    low = mid + 1
                } else if (midVal > key) {
                    high = mid - 1
                } else {
                    return mid // key found
                }
            }
            // (-low - 1).inv() equals low. For a directory 3, 7, 10 with r = 4, the key is 5: mid
            // 1 (7 > 5) sets high to 0, then mid 0 (3 < 5) sets low to 1, so the result is 1. With
            // r = 6, the key 7 is found at index 1.
            return (-low - 1).inv() // key not found
        }
    }
}
