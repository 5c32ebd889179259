/*
 * One class whose two fields, size and items, take a different meaning for each constructor. The
 * codec source caches a MediaCodecInfo array in items, built from MediaCodecList using size. The
 * dialog builder keeps AlertDialogParams in items and a theme in size. The growable long list
 * keeps a LongArray and a count. The bitmap transcoder keeps a compress format and a quality. The
 * page transformer caches the ViewPager and uses size as a pixel factor. The variable-length
 * reader keeps a scratch buffer and adds consumed bytes to size. Every method casts items to its
 * own type, so callers may use only the methods that match the constructor they chose.
 */
package app.util

import android.content.Context
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ListAdapter
import android.widget.ListView
import androidx.viewpager.widget.ViewPager
import buffer.ScratchBuffer
import bytes.ByteArrayResource
import codec.CodecListSource
import consumer.RangeConsumer
import dialog.AlertDialogParams
import dialog.AppAlertDialog
import dialog.CheckedItemListAdapter
import dialog.ItemClickHandler
import dialog.MultiChoiceAdapter
import dialog.MultiChoiceClickHandler
import extractor.PeekableInput
import insets.InsetBuilder
import options.TranscodeOptions
import pager.PageTransform
import resource.Resource
import source.Payload
import support.Sides
import transcode.Transcoder
import wrapper.PayloadWrapper
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import kotlin.math.abs

class MediaHelper : CodecListSource, Transcoder, PageTransform {

    /**
     * Static helpers: deleteDatabaseFile, plus two inset helpers that add a Sides value for the
     * helper's size-as-type to an InsetBuilder held in items.
     */
    companion object {
        @JvmStatic
        fun deleteDatabaseFile(fileName: String) {
            // In-memory databases have no file, so ":memory:" in any letter case is skipped.
            if (fileName.equals(":memory:", ignoreCase = true)) {
                return
            }

            // Trims characters at or below space from both ends, first advancing start and then
            // lowering end; for example, "  " drives start past end, giving an empty path.
            var start = 0
            var end = fileName.length - 1
            var startIsClear = false
            while (start <= end) {
                val index = if (startIsClear) end else start
                val match = fileName[index] <= ' '
                if (!startIsClear) {
                    if (!match) {
                        startIsClear = true
                    } else {
                        start++
                    }
                } else if (!match) {
                    break
                } else {
                    end--
                }
            }

            val path = fileName.subSequence(start, end + 1).toString()
            if (path.isEmpty()) {
                return
            }

            Log.w("SupportSQLite", "deleting the database file: $fileName")
            // A failed delete is logged, never thrown.
            try {
                SQLiteDatabase.deleteDatabase(File(fileName))
            } catch (ex: Exception) {
                Log.w("SupportSQLite", "delete failed: ", ex)
            }
        }

        @JvmStatic
        fun applySecondary(helper: MediaHelper, flags: Int) {
            // A cleared 0x20 bit means vertical; for example, flags 0x20 gives false.
            val vertical = (flags and 0x20) == 0
            val builder = helper.items as InsetBuilder
            val type = helper.size
            val sides = Sides.of(true, vertical)
            (builder.secondaryTypes as ValueSlots).add(type, sides)
            helper.items = builder
        }

        @JvmStatic
        fun applyPrimary(helper: MediaHelper, flags: Int) {
            // Each bit is inverted: 0x10 clear means horizontal and 0x20 clear means vertical, so
            // flags 0x30 gives Sides.of(false, false).
            val horizontal = (flags and 0x10) == 0
            val vertical = (flags and 0x20) == 0
            val builder = helper.items as InsetBuilder
            val type = helper.size
            val sides = Sides.of(horizontal, vertical)
            (builder.primaryTypes as ValueSlots).add(type, sides)
            helper.items = builder
        }
    }

    constructor() {
    }
    /**
     * Forwarding form, used by forward: consumer in items, int in size.
     */
    constructor(consumer: RangeConsumer, i: Int) {
        this.items = consumer
        this.size = i
    }
    /**
     * Inset form, used by applyPrimary and applySecondary: size is the type key and items the
     * builder.
     */
    constructor(type: Int, builder: InsetBuilder) {
        this.size = type
        this.items = builder
    }
    constructor(capacity: Int, kind: Int) {
        initCapacity(capacity, kind)
    }
    constructor(context: Context, theme: Int) {
        initDialog(context, theme)
    }
    constructor(context: Context, kind: Int, flag: Boolean) {
        initForContext(context, kind, flag)
    }
    /**
     * Both paths store the list; only the non-7 path writes size, which already defaults to 0.
     */
    constructor(kind: Int, list: ArrayList<*>) {
        if (kind == 7) {
            this.items = list
        } else {
            this.size = 0
            this.items = list
        }
    }

    var size: Int = 0
    var items: Any? = null

    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * size is passed to MediaCodecList as its codec-list kind.
     */
    override val codecCount: Int
        get() {
            if (items as Array<MediaCodecInfo>? == null) {
                // Codec infos are loaded on first use and cached.
                items = MediaCodecList(size).codecInfos
            }
            return (items as Array<MediaCodecInfo>).size
        }

    override fun getCodecInfo(index: Int): MediaCodecInfo {
        if (items as Array<MediaCodecInfo>? == null) {
            // Codec infos are loaded on first use and cached.
            items = MediaCodecList(size).codecInfos
        }
        return (items as Array<MediaCodecInfo>)[index]
    }

    /**
     * Only the first name is checked; s1 is ignored.
     */
    override fun hasCodecFeature(s: String, s1: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureSupported(s)
    }

    override fun isFeatureRequired(s: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureRequired(s)
    }

    constructor(kind: Int, marker: Byte) {
        initKind(kind, marker)
    }
    /**
     * Builds an AppAlertDialog from the stored params, using size as the theme.
     */
    fun createDialog(): AppAlertDialog {
        val params = items as AlertDialogParams
        val context = params.context
        // The same context as above; the list adapters below are created with it.
        val themedContext = params.context
        val theme = size
        val dialog = AppAlertDialog(context, theme)
        val customTitle = params.customTitleView
        val controller = dialog.controller
        // A custom title view replaces both title and icon; the message and the following steps
        // are still applied.
        if (customTitle != null) {
            controller.customTitleView = customTitle
        } else {
            val title = params.title
            if (title != null) {
                controller.title = title
                val titleView = controller.titleView
                if (titleView != null) {
                    titleView.text = title
                }
            }

            val icon = params.icon
            if (icon != null) {
                controller.icon = icon
                val iconView = controller.iconView
                if (iconView != null) {
                    iconView.visibility = View.VISIBLE
                    controller.iconView.setImageDrawable(icon)
                }
            }
        }
        val message = params.message
        if (message != null) {
            controller.message = message
            val messageView = controller.messageView
            if (messageView != null) {
                messageView.text = message
            }
        }
        val positiveText = params.positiveButtonText
        if (positiveText != null) {
            // -1, -2 and -3 are DialogInterface's positive, negative and neutral button ids.
            controller.setButton(-1, positiveText, params.positiveButtonListener)
        }
        val negativeText = params.negativeButtonText
        if (negativeText != null) {
            controller.setButton(-2, negativeText, params.negativeButtonListener)
        }
        val neutralText = params.neutralButtonText
        if (neutralText != null) {
            controller.setButton(-3, neutralText, params.neutralButtonListener)
        }
        // A list view is built only when items or an adapter were given.
        if (params.items != null || params.adapter != null) {
            val listView: ListView =
                params.inflater.inflate(controller.listLayout, null) as ListView
            val listAdapter: ListAdapter
            // Multi-choice always uses its own adapter, even when a custom adapter is set.
            if (params.isMultiChoice) {
                listAdapter = MultiChoiceAdapter(params, themedContext,
                    controller.multiChoiceItemLayout,
                    params.items, listView)
            } else {
                val layout = if (params.isSingleChoice) {
                    controller.singleChoiceItemLayout
                } else {
                    controller.listItemLayout
                }
                val customAdapter = params.adapter
                if (customAdapter != null) {
                    listAdapter = customAdapter
                } else {
                    listAdapter = CheckedItemListAdapter(themedContext, layout, android.R.id.text1, params.items)
                }
            }
            controller.adapter = listAdapter
            controller.checkedItem = params.checkedItem
            // A plain click listener takes priority over a checkbox listener; only one handler is
            // attached.
            if (params.onClickListener != null) {
                listView.onItemClickListener = ItemClickHandler(params, controller)
            } else if (params.onCheckboxClickListener != null) {
                listView.onItemClickListener = MultiChoiceClickHandler(params, listView, controller)
            }
            if (params.isSingleChoice) {
                listView.choiceMode = android.widget.ListView.CHOICE_MODE_SINGLE
            } else if (params.isMultiChoice) {
                listView.choiceMode = android.widget.ListView.CHOICE_MODE_MULTIPLE
            }
            controller.listView = listView
        }
        val customView = params.view
        // A custom view wins over a layout resource; a layout id of 0 leaves both untouched.
        if (customView != null) {
            controller.view = customView
            controller.viewLayoutResId = 0
            controller.viewSpacingSpecified = false
        } else {
            val layoutResId = params.viewLayoutResId
            if (layoutResId != 0) {
                controller.view = null
                controller.viewLayoutResId = layoutResId
                controller.viewSpacingSpecified = false
            }
        }
        dialog.setCancelable(params.cancelable)
        // Touching outside cancels the dialog only when it is cancelable.
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true)
        }
        dialog.setOnCancelListener(null)
        dialog.setOnDismissListener(null)
        val keyListener = params.onKeyListener
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener)
        }
        return dialog
    }

    /**
     * Switches the list to single choice; checkedItem is stored for createDialog to apply.
     */
    fun setSingleChoiceItems(o: Array<CharSequence>?, checkedItem: Int, listener: android.content.DialogInterface.OnClickListener?) {
        val params = items as AlertDialogParams
        params.items = o
        params.onClickListener = listener
        params.checkedItem = checkedItem
        params.isSingleChoice = true
    }

    fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) {
        val params = items as AlertDialogParams
        params.positiveButtonText = text
        params.positiveButtonListener = listener
    }

    /**
     * Doubles capacity when full; for example, the 32-slot array from kind 8 grows to 64 on the
     * 33rd add.
     */
    fun add(value: Long) {
        val count = size
        val values = items as LongArray
        if (count == values.size) {
            items = Arrays.copyOf(values, count * 2)
        }
        (items as LongArray)[size++] = value
    }

    /**
     * Grows to twice the capacity or to the exact need, whichever is larger; for example, size 30
     * with capacity 32 plus 40 values gives 70 slots.
     */
    fun addAll(values: LongArray) {
        val newSize = size + values.size
        val current = items as LongArray
        if (newSize > current.size) {
            items = Arrays.copyOf(current, Math.max(current.size * 2, newSize))
        }
        System.arraycopy(values, 0, items as LongArray, size, values.size)
        size = newSize
    }

    /**
     * The bound is size, not array length, because slots past size are spare capacity.
     */
    fun get(index: Int): Long {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        }
        return (items as LongArray)[index]
    }

    /**
     * Compresses with format items and quality size, such as JPEG at 100 from kind 9, then
     * recycles the source before returning the bytes.
     */
    override fun transcode(resource: Resource, options: TranscodeOptions): Resource {
        val stream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(items as Bitmap.CompressFormat, size, stream)
        resource.recycle()
        return ByteArrayResource(stream.toByteArray())
    }

    // Shrinks pages and pulls them toward the centre the further they are from it.
    override fun transformPage(page: View, position: Float) {
        // The pager is taken from the first page's parent and reused for later calls.
        if (items as ViewPager? == null) {
            items = page.parent as ViewPager
        }
        val left = page.left
        val pager = items as ViewPager?
        val offset = left - pager!!.scrollX
        // Example: page width 300, left 700, scrollX 0 and pager width 1000 give center 850,
        // shifted 105, ratio 0.105, scale 0.895, and translationX = -size × 0.105.
        val center = page.measuredWidth / 2 + offset
        val shifted = (center - pager.measuredWidth / 2) * 0.3f
        val ratio = shifted / pager.measuredWidth
        val scale = 1 - abs(ratio)
        // A scale at or below zero leaves the page's previous transform in place.
        if (scale > 0.0f) {
            page.scaleX = scale
            page.scaleY = scale
            page.translationX = -size * ratio
        }
    }

    /**
     * Wraps the payload and passes the range unchanged to the consumer.
     */
    fun forward(payload: Payload, first: Int, second: Int) {
        (items as RangeConsumer).consume(PayloadWrapper(payload), first, second)
    }

    // Peeks a variable-length unsigned integer; the leading zero bits of the first byte give the count of following bytes.
    fun readUint(input: PeekableInput): Long {
        val buffer = items as ScratchBuffer
        var index = 0
        input.peekFully(buffer.data, 0, 1, false)
        val first = buffer.data[0].toInt() and 0xff
        // A zero first byte has no length marker and yields Long.MIN_VALUE.
        if (first == 0) {
            return Long.MIN_VALUE
        }
        var mask = 128
        var extraBytes = 0
        while ((first and mask) == 0) {
            mask = mask shr 1
            extraBytes++
        }
        // Clears the marker bit and keeps the rest as the high bits; for example, 0x41 followed by
        // 0x02 gives 1, then 2 + (1 shl 8) = 258, and size grows by 2.
        var value = first and mask.inv()
        // Extra bytes go into the buffer after the first byte, so the loop increments index before
        // each read.
        input.peekFully(buffer.data, 1, extraBytes, false)
        while (index < extraBytes) {
            index++
            value = (buffer.data[index].toInt() and 0xff) + (value shl 8)
        }
        size = extraBytes + 1 + size
        return value.toLong()
    }

    /**
     * Kind 6 gives a one-element list holding null; kind 8 gives a 32-slot long list; kind 9 gives
     * JPEG at quality 100; every other kind gives a scratch buffer built with 8.
     */
    private fun initKind(kind: Int, marker: Byte) {
        when (kind) {
            6 -> {
                this.size = 1
                this.items = Collections.singletonList(null)
            }
            8 -> initCapacity(32, 8)
            9 -> {
                this.items = Bitmap.CompressFormat.JPEG
                this.size = 100
            }
            else -> this.items = ScratchBuffer(8)
        }
    }

    private fun initCapacity(capacity: Int, kind: Int) {
        // Only kind 8 allocates the long array, leaving size at 0; other kinds store capacity as
        // size.
        if (kind == 8) {
            this.items = LongArray(capacity)
        } else {
            this.size = capacity
        }
    }

    private fun initForContext(context: Context, kind: Int, flag: Boolean) {
        if (kind == 5) {
            // Converts 180 dp to pixels with rounding; for example, density 2.0 gives 360.5, which
            // truncates to 360.
            this.size = (180.0f * context.resources.displayMetrics.density + 0.5f).toInt()
        } else {
            initDialog(context, AppAlertDialog.resolveTheme(context, 0))
        }
    }

    /**
     * The params get a context themed with the resolved theme, while size keeps the theme as
     * given, and createDialog passes that on to AppAlertDialog.
     */
    private fun initDialog(context: Context, theme: Int) {
        this.items = AlertDialogParams(ContextThemeWrapper(context, AppAlertDialog.resolveTheme(context, theme)))
        this.size = theme
    }

}
