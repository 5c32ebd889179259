/*
 * Holds five untyped fields, k, l, m, n and o, whose meaning is fixed by the constructor used;
 * each group of methods casts them back to what that constructor stored. The int constructor sets
 * up one of three things: request state for header(), f() and tag(), a set of paths, or the
 * one-shot asset load run by k(). The map constructor backs set(), and the four-producer
 * constructor feeds the lazy value getter. The caption constructor feeds the event-time methods
 * and cuesAt(), the navigation constructor feeds c(), d() and n(), and the service constructor
 * feeds onCreate(). Calling a method on an instance built by a different constructor fails at
 * those casts.
 */
package android.support.v4.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Path
import android.os.Bundle
import android.service.media.MediaBrowserService
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.Pair

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

import browser.BrowserService
import browser.BrowserServiceProxy

import captions.CaptionNode
import captions.CaptionRegion
import captions.DeletionSpan

import compat.TaskStack

import cues.CueBuilder
import cues.CueData

import flows.ValueHolder

import http.RequestPayload

import model.ModelExtras
import model.ViewModelFactory

import names.DestinationNames

import nav.ContextStep
import nav.DeepLinkTarget
import navigation.Destination
import navigation.DestinationGraph
import navigation.NavigationController

import okhttp3.Headers
import okhttp3.HeadersAccess
import okhttp3.internal.http.HttpMethod

import okio.ByteString
import okio.buffer
import okio.source

import platform.AndroidRuntime
import platform.RuntimePlatform

import shape.PathStyle

import state.StateCallback

import subtitle.CueTimeline

import support.ContextHolder
import support.ModelProvider

import timeline.ArraySearch

import java.io.IOException
import java.util.Collections
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.reflect.KClass

/** Shared holder whose fields are used differently depending on the constructor that created it. */
open class d_2 : Lazy<Any?>, CueTimeline {
    /**
     * Sorted event times (captions), ContextHolder (navigation), store producer, a Path (int 8),
     * the load flag (default int), a holder-free empty map (map constructor), or the
     * BrowserServiceProxy that onCreate() stores.
     */
    @JvmField
    var l: Any? = null

    /**
     * Headers.Builder (int 5), Path (int 8), CountDownLatch (default int), key-to-ValueHolder map
     * (map constructor), factory producer, read-only style map (captions) or the deep-link Intent
     * (navigation).
     */
    @JvmField
    var m: Any? = null

    /**
     * Method string (int 5), Path (int 8), asset name (default int), current value map, view model
     * class, caption root, Context (navigation) or the list of pending Bundles (service
     * constructor).
     */
    @JvmField
    var k: Any? = null

    /**
     * Request body set by f(), PathStyle (int 8), suffix bytes written by k(), second ValueHolder
     * map, extras producer, region map, destination graph or the service.
     */
    @JvmField
    var n: Any? = null

    /**
     * Tag map for tag() (int 5), exception bytes written by k(), StateCallback, cached ViewModel
     * for value, image map, deep-link target list or the BrowserService.
     */
    @JvmField
    var o: Any? = null

    /**
     * 5 gives request state that defaults to GET with no tags and no body, 8 gives three empty
     * Paths with the default style, and any other value prepares the asset load that k() finishes.
     */
    constructor(i: Int) {
        when (i) {
            5 -> {
                o = emptyMap<KClass<*>, Any>()
                k = "GET"
                m = Headers.Builder()
            }
            8 -> {
                k = Path()
                l = Path()
                m = Path()
                n = PathStyle.DEFAULT
            }
            else -> {
                // The latch starts at 1, so the single countDown() in k() opens it.
                l = AtomicBoolean(false)
                m = CountDownLatch(1)
                k = "PublicSuffixDatabase.list"
            }
        }
    }

    /**
     * k keeps the current values, while m and n map keys to ValueHolders that set() pushes each
     * new value into; o is a StateCallback bound to this instance.
     */
    constructor(map: Map<*, *>) {
        // The initial map is copied, so later writes in set() do not change the caller's map.
        k = LinkedHashMap<Any?, Any?>(map)
        l = LinkedHashMap<Any?, Any?>()
        m = LinkedHashMap<Any?, Any?>()
        n = LinkedHashMap<Any?, Any?>()
        o = StateCallback(3, this)
    }

    /**
     * Stores the four inputs without calling them; the producers run only on the first read of
     * value.
     */
    constructor(
        viewModelClass: KClass<*>,
        storeProducer: () -> Any?,
        factoryProducer: () -> Any?,
        extrasProducer: () -> Any?,
    ) {
        k = viewModelClass
        l = storeProducer
        m = factoryProducer
        n = extrasProducer
    }

    /**
     * Styles are wrapped read-only, while regions and images are stored as the same HashMap
     * objects the caller passed. Event times pass through a TreeSet, so they end up sorted
     * ascending with duplicates dropped: collected times 5, 0, 5, 10 become [0, 5, 10].
     */
    constructor(root: CaptionNode, styles: HashMap<*, *>, regions: HashMap<*, *>, images: HashMap<*, *>) {
        k = root
        n = regions
        o = images
        m = Collections.unmodifiableMap(styles)
        val times = TreeSet<Long>()
        var index = 0
        root.collectEventTimes(times, false)
        val eventTimes = LongArray(times.size)
        val iterator = times.iterator()
        while (iterator.hasNext()) {
            eventTimes[index] = iterator.next()
            index++
        }
        l = eventTimes
    }

    /**
     * Walks the sequence that starts at the context and is stepped by ContextStep(1), maps each
     * item with ContextStep(2) and takes the first non-null result as the Activity. If one is
     * found, the intent targets that activity's class; otherwise it is the package's launch
     * intent, or an empty Intent when there is none.
     */
    constructor(controller: NavigationController) {
        val context = controller.context
        k = context
        l = ContextHolder(context, false)
        val activity = generateSequence(context, ContextStep(1)).mapNotNull(ContextStep(2)).firstOrNull() as Activity?
        var intent: Intent?
        if (activity != null) {
            intent = Intent(context, activity.javaClass)
        } else {
            intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            if (intent == null) {
                intent = Intent()
            }
        }
        // NEW_TASK together with CLEAR_TASK makes the launched stack replace any existing task of
        // that activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        m = intent
        // c() refuses to build while this list is empty.
        o = ArrayList<Any?>()
        n = controller.graphSource.graph()
    }

    /**
     * o and n refer to the same service; k collects Bundles that DispatchTask kind 12 fills with
     * the session binder and then clears.
     */
    constructor(service: BrowserService) {
        o = service
        n = service
        k = ArrayList<Any?>()
    }

    /**
     * Leaves every field null.
     */
    constructor()

    /**
     * Returns the index that ArraySearch.ceilIndex gives for timeUs in the sorted times, or -1
     * when that index equals the array length.
     */
    override fun nextEventIndex(timeUs: Long): Int {
        val times = l as LongArray
        val index = ArraySearch.ceilIndex(times, timeUs, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    /**
     * The index must be in 0 until eventCount(); no other check is made.
     */
    override fun eventTime(index: Int): Long {
        return (l as LongArray)[index]
    }

    /**
     * Each queued DeepLinkTarget is resolved by d(), and the ids from buildIdPath(previous) are
     * appended, each paired with that target's arguments, so ids and argumentsList always have the
     * same length. If buildIdPath returns [1, 4, 9] for a target with arguments A, ids gains 1, 4,
     * 9 and argumentsList gains A three times.
     */
    fun c(): TaskStack {
        val destinations = o as ArrayList<*>
        val intent = m as Intent
        val graph = n as DestinationGraph?
        if (graph == null) {
            throw IllegalStateException("You must call setGraph() before constructing the deep link")
        }
        if (destinations.isEmpty()) {
            throw IllegalStateException("You must call setDestination() or addDestination() before constructing the deep link")
        }
        val ids = ArrayList<Int>()
        val argumentsList = ArrayList<Bundle?>()
        var previous: Destination? = null
        for (item in destinations) {
            val target = item as DeepLinkTarget
            val id = target.destinationId
            val arguments = target.arguments
            val destination = d(id)
            if (destination == null) {
                val name = DestinationNames.describe(l as ContextHolder, id)
                throw IllegalArgumentException("Navigation destination $name cannot be found in the navigation graph $graph")
            }
            for (pathId in destination.buildIdPath(previous)) {
                ids.add(pathId)
                argumentsList.add(arguments)
            }
            previous = destination
        }
        // Both extras go onto the base intent before it is copied into stackIntent, so the copy
        // carries them too.
        intent.putExtra("android-support-nav:controller:deepLinkIds", ids.toIntArray())
        intent.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", argumentsList)
        val context = k as Context
        val stack = TaskStack(context)
        val stackIntent = Intent(intent)
        var component = stackIntent.component
        // Without an explicit component, the activity is resolved through the package manager; if
        // neither gives one, no parent stack is added.
        if (component == null) {
            component = stackIntent.resolveActivity(stack.context.packageManager)
        }
        if (component != null) {
            stack.addParentStack(component)
        }
        val intents = stack.intents
        intents.add(stackIntent)
        val size = intents.size
        // Every intent in the stack, parents included, receives the base intent as an extra; null
        // entries are skipped.
        for (i in 0 until size) {
            val pending = intents[i] as Intent?
            pending?.putExtra("android-support-nav:controller:deepLinkIntent", intent)
        }
        return stack
    }

    // Breadth-first search of the graph for the destination with the given id.
    fun d(id: Int): Destination? {
        // The search starts at the root graph itself, so the root's own id can match. With
        // duplicate ids, the first match in level order (the shallowest) wins, and null means no
        // match. n must hold a non-null graph.
        val queue = ArrayDeque<Destination>()
        val graph = n as DestinationGraph
        queue.addLast(graph)
        while (!queue.isEmpty()) {
            val destination = queue.removeFirst()
            if (destination.info.id == id) {
                return destination
            }
            if (destination is DestinationGraph) {
                for (child in destination) {
                    queue.addLast(child as Destination)
                }
            }
        }
        return null
    }

    /**
     * Validates the name and value, then drops earlier values for the name before adding, so
     * repeated calls keep only the last value.
     */
    fun header(name: String, value: String) {
        val headers = m as Headers.Builder
        HeadersAccess.checkName(name)
        HeadersAccess.checkValue(value, name)
        headers.removeAll(name)
        HeadersAccess.addLenient(headers, name, value)
    }

    /**
     * Rejects an empty method, requires a body for POST, PUT, PATCH, PROPPATCH and REPORT, and
     * rejects a body wherever HttpMethod.permitsRequestBody says no. For example, ("POST", null)
     * throws, while ("DELETE", null) passes the first check because DELETE is not in that list.
     */
    fun f(method: String, body: RequestPayload?) {
        if (method.length <= 0) {
            throw IllegalArgumentException("method.isEmpty() == true")
        }
        if (body == null) {
            if (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT") {
                throw IllegalArgumentException("method $method must have a request body.")
            }
        } else if (!HttpMethod.permitsRequestBody(method)) {
            throw IllegalArgumentException("method $method must not have a request body.")
        }
        // Fields are written only after every check passes, so a rejected call leaves the previous
        // method and body in place.
        this.k = method
        this.n = body
    }

    override val value: Any?
        get() {
            // On the first read, this invokes the store, factory and extras producers and fetches
            // the model under a key built from the class's qualified name. It caches the model in
            // o, so later reads return it without calling the producers again.
            val cached = o as ViewModel?
            if (cached == null) {
                val store = (l as Function0<*>).invoke() as ViewModelStore
                val factory = (m as Function0<*>).invoke() as ViewModelFactory
                val extras = (n as Function0<*>).invoke() as ModelExtras
                val provider = ModelProvider(store, factory, extras)
                val modelClass = k as KClass<*>
                // Local and anonymous classes have no qualified name, so they cannot form the key.
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val model = provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name)
                o = model
                return model
            }
            return cached
        }

    @Suppress("UNCHECKED_CAST")
    override fun cuesAt(timeUs: Long): List<Any?> {
        val root = k as CaptionNode
        val styles = m as Map<String, Any?>
        val regions = n as HashMap<String, CaptionRegion>
        val images = o as HashMap<String, String>
        val imageRegions = ArrayList<Pair<String, String>>()
        root.collectImages(timeUs, root.regionId, imageRegions)
        val regionOutputs = TreeMap<String, CueBuilder>()
        root.collectText(timeUs, false, root.regionId, regionOutputs)
        root.applyStyles(timeUs, styles, regions, root.regionId, regionOutputs)
        val cues = ArrayList<Any?>()
        for (pair in imageRegions) {
            // Image ids with no entry in images are skipped.
            val encoded = images[pair.second] ?: continue
            // Flag 0 is Base64.DEFAULT.
            val bytes = Base64.decode(encoded, 0)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val region = regions[pair.first]!!
            val position = region.position
            val line = region.line
            val lineAnchor = region.lineAnchor
            val width = region.width
            val height = region.height
            val verticalType = region.verticalType
            cues.add(
                CueData(
                    null, null, null, bitmap, line, 0, lineAnchor, position, 0, Int.MIN_VALUE, -Float.MAX_VALUE, width,
                    height, false, Color.BLACK, verticalType, 0.0f
                )
            )
        }
        for (entry in regionOutputs.entries) {
            val region = regions[entry.key]!!
            val builder = entry.value
            val text = builder.text as SpannableStringBuilder
            // Text covered by DeletionSpan is removed before the whitespace clean-up, so it cannot
            // leave stray spaces behind.
            for (span in text.getSpans(0, text.length, DeletionSpan::class.java)) {
                text.replace(text.getSpanStart(span), text.getSpanEnd(span), "")
            }
            // Collapse runs of spaces into one.
            var index = 0
            while (index < text.length) {
                if (text[index] == ' ') {
                    val start = index + 1
                    var end = start
                    while (end < text.length && text[end] == ' ') {
                        end++
                    }
                    // Deletes count characters starting at the space itself. For "a   b", index 1
                    // stops end at 4, so count is 2 and delete(1, 3) leaves "a b".
                    val count = end - start
                    if (count > 0) {
                        text.delete(index, count + index)
                    }
                }
                index++
            }
            // With runs already collapsed, the next steps strip one leading space, the space after
            // each newline, one trailing space, the space before each newline and one trailing
            // newline.
            if (text.length > 0 && text[0] == ' ') {
                text.delete(0, 1)
            }
            index = 0
            while (index < text.length - 1) {
                if (text[index] == '\n') {
                    val next = index + 1
                    if (text[next] == ' ') {
                        text.delete(next, index + 2)
                    }
                }
                index++
            }
            if (text.length > 0 && text[text.length - 1] == ' ') {
                text.delete(text.length - 1, text.length)
            }
            index = 0
            while (index < text.length - 1) {
                if (text[index] == ' ') {
                    val next = index + 1
                    if (text[next] == '\n') {
                        text.delete(index, next)
                    }
                }
                index++
            }
            if (text.length > 0 && text[text.length - 1] == '\n') {
                text.delete(text.length - 1, text.length)
            }
            // The text cue takes its line, anchor, position, size (the region width), text size
            // and vertical type from its region.
            val line = region.line
            val lineType = region.lineType
            builder.line = line
            builder.lineType = lineType
            builder.lineAnchor = region.lineAnchor
            builder.position = region.position
            builder.size = region.width
            val textSize = region.textSize
            val textSizeType = region.textSizeType
            builder.textSize = textSize
            builder.textSizeType = textSizeType
            builder.verticalType = region.verticalType
            cues.add(builder.build())
        }
        return cues
    }

    fun onCreate() {
        // The proxy is stored in l before its onCreate() runs; DispatchTask kind 12 later reads it
        // from l to set the session token.
        val service: MediaBrowserService = BrowserServiceProxy(this, o as BrowserService)
        l = service
        service.onCreate()
    }

    /**
     * Number of distinct event times.
     */
    override fun eventCount(): Int {
        return (l as LongArray).size
    }

    // Loads the public suffix lists from the bundled asset; waiting readers are released in every case.
    @Throws(IOException::class)
    fun k() {
        // The asset holds two blocks, each an int length followed by that many bytes: suffixes
        // first, then exceptions. Both are published together under the monitor of this instance.
        // If anything fails, n and o keep their old values and may still be null after the latch
        // opens.
        try {
            val platform = RuntimePlatform.current
            val runtime = platform as AndroidRuntime?
            val context = runtime?.applicationContext()
            // A null platform or a missing application context ends in IOException.
            val assets = context?.assets ?: throw IOException("Platform applicationContext not initialized")
            val stream = assets.open(k as String)
            val source = stream.source().buffer()
            var suffixes: ByteString? = null
            var exceptions: ByteString? = null
            // use() closes the source even when a read throws.
            source.use {
                suffixes = it.readByteString(it.readInt().toLong())
                exceptions = it.readByteString(it.readInt().toLong())
            }
            synchronized(this) {
                n = suffixes!!
                o = exceptions!!
            }
        } finally {
            (m as CountDownLatch).countDown()
        }
    }

    /**
     * Stores the value in k, then pushes it into the matching holder in m and in n when one
     * exists; a key with no holder updates k alone.
     */
    @Suppress("UNCHECKED_CAST")
    fun set(key: String, value: Any?) {
        (k as LinkedHashMap<String, Any?>)[key] = value
        val holder = (m as LinkedHashMap<*, *>)[key] as ValueHolder?
        if (holder != null) {
            holder.setValue(value)
        }
        val savedHolder = (n as LinkedHashMap<*, *>)[key] as ValueHolder?
        if (savedHolder != null) {
            savedHolder.setValue(value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun tag(type: Class<*>, value: Any?) {
        val kotlinType: KClass<*> = type.kotlin
        if (value == null) {
            // The removal is skipped on an empty map, so the read-only empty map is never
            // modified.
            if (!(o as Map<*, *>).isEmpty()) {
                (o as MutableMap<KClass<*>, Any>).remove(kotlinType)
            }
            return
        }
        val map: MutableMap<KClass<*>, Any>
        if ((o as Map<*, *>).isEmpty()) {
            map = LinkedHashMap()
            o = map
        } else {
            map = o as MutableMap<KClass<*>, Any>
        }
        if (!kotlinType.isInstance(value)) {
            throw ClassCastException("Value cannot be cast to " + kotlinType.qualifiedName)
        }
        map[kotlinType] = value
    }

    /**
     * Checks that every queued destination id resolves through d(), and throws with the described
     * name for the first one that does not; an empty list passes.
     */
    fun n() {
        val destinations = o as ArrayList<*>
        for (item in destinations) {
            val id = (item as DeepLinkTarget).destinationId
            if (d(id) == null) {
                val name = DestinationNames.describe(l as ContextHolder, id)
                throw IllegalArgumentException(
                    "Navigation destination " + name + " cannot be found in the navigation graph " + (n as DestinationGraph?)
                )
            }
        }
    }

    override fun isInitialized(): Boolean {
        throw NullPointerException()
    }
}
