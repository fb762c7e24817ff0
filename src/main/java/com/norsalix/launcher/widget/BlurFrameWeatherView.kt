/*
 * Shows a picture inside a blur widget and keeps it, per widget id, as a PNG in the app's external
 * cache directory. The path weather_frame_<widgetId>.png ties the parts together. saveFrame writes
 * the image there and passes the path to WidgetUtils.updateFrame, while the widget-id constructor
 * and setAppWidget read it back to restore the picture. inflateView creates the binding that the
 * other methods write to.
 */
package com.norsalix.launcher.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.norsalix.launcher.cool.R
import java.io.File
import java.util.Objects
import unnamed.BlurFrameWeatherViewBinding
import unnamed.BlurWidgetView
import unnamed.ClickHandler
import unnamed.ColorPalettes
import unnamed.ConfigParser
import unnamed.FileUtils
import unnamed.LogHolder
import unnamed.WidgetUtils
import androidx.databinding.DataBindingUtil

class BlurFrameWeatherView : BlurWidgetView {

    lateinit var binding: BlurFrameWeatherViewBinding
    var widgetId: Int = 0

    /**
     * The XML constructor passes -1, so a view built from XML looks for weather_frame_-1.png.
     */
    constructor(context: Context, widgetId: Int) : super(context) {
        this.widgetId = widgetId

        // A missing or unreadable file makes decodeFile return null, so nothing is shown. Any
        // throwable here is swallowed.
        try {
            val filePath = "${context.getExternalCacheDir()}${File.separator}weather_frame_${this.widgetId}.png"
            val bitmap = BitmapFactory.decodeFile(filePath)
            Objects.toString(bitmap)
            if (bitmap != null) {
                binding.frameImage.setImageBitmap(bitmap)
            }
        } catch (ignored: Throwable) {
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, -1)

    override fun getTitle(): String {
        return ""
    }

    override fun inflateView() {
        super.inflateView()

        blurContainer.setStartColor(Color.TRANSPARENT)
        blurContainer.setEndColor(Color.TRANSPARENT)

        val inflater = LayoutInflater.from(context)
        // The binding is inflated into blurContainer, not directly into this view.
        binding = DataBindingUtil.inflate(inflater, R.layout.blur_frame_weather_view, blurContainer, true) as BlurFrameWeatherViewBinding

        LogHolder.instance.log("OSBasicWidget")
        ConfigParser.parse()

        // A tap on the frame goes to ClickHandler with index 0.
        binding.frameImage.setOnClickListener(ClickHandler(this, 0))
    }

    /**
     * Shows the bitmap first, then writes the PNG, and only then passes its path to updateFrame,
     * so the file exists by the time that call gets the path.
     */
    fun saveFrame(bitmap: Bitmap) {
        binding.frameImage.setImageBitmap(bitmap)
        val filePath = "${context.getExternalCacheDir()}${File.separator}weather_frame_$widgetId.png"
        FileUtils.saveBitmapPng(bitmap, filePath)
        ColorPalettes.PALETTES
        WidgetUtils.updateFrame(context, widgetId, filePath)
    }

    /**
     * Reloads the picture for the new id. If that id has no file, the picture already on screen
     * stays, because the image is only replaced when a bitmap decodes.
     */
    override fun setAppWidget(widgetId: Int) {
        super.setAppWidget(widgetId)
        this.widgetId = widgetId
        try {
            val filePath = "${context.getExternalCacheDir()}${File.separator}weather_frame_${this.widgetId}.png"
            val bitmap = BitmapFactory.decodeFile(filePath)
            Objects.toString(bitmap)
            if (bitmap != null) {
                binding.frameImage.setImageBitmap(bitmap)
            }
        } catch (ignored: Throwable) {
        }
    }

    companion object {
        @JvmField
        var sInstance: BlurFrameWeatherView? = null
    }
}
