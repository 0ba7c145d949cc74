package assets

import com.microsoft.clarity.models.AssetType
import core.AssetEvent
import handler.ActionHandler
import proto.TypefaceProto

/**
 * Represents a typeface asset.
 *
 * This class extends [AssetEvent] and implements the [ActionHandler] interface,
 * providing the necessary properties and methods to define a typeface asset.
 *
 * @property family The font family file name for the typeface.
 * @property file The specific file path for the typeface variant.
 * @property url The URL where the typeface can be accessed.
 * @property style The style of the typeface.
 * @property weight The weight of the typeface.
 * @property ascent The ascent of the typeface.
 * @property descent The descent of the typeface.
 * @property leading The leading of the typeface.
 * @property tracking The tracking of the typeface.
 * @property revision The revision of the typeface.
 * @property axes A list of typeface axis definitions associated with the asset.
 * @property identifier An optional unique identifier for the asset.
 */
internal class TypefaceAsset(
    val family: String?,
    private val file: String?,
    private val url: String?,
    private val style: TimeRange,
    private val weight: Long?,
    private val ascent: Float?,
    private val descent: Float?,
    private val leading: Float?,
    private val tracking: Float?,
    private val revision: Long?,
    private val axes: List<AxisSetting>?,
    identifier: String?
): AssetEvent(AssetType.Typeface, null, identifier), ActionHandler {

    /**
     * Converts this instance to its Protobuf equivalent.
     */
    override fun toProto(): TypefaceProto {
        // Style is the only field always set, because it is non-null; every other field is set
        // only when present.
        val injectedTypeface = TypefaceProto.newBuilder()
            .setStyle(style.toProto())
        // A null identifier leaves the field unset in the message, so readers see its default
        // value, not an explicit empty one.
        identifier?.let(injectedTypeface::setIdentifier)
        family?.let { injectedTypeface.setFamily(it) }
        file?.let { injectedTypeface.setFile(it) }
        url?.let { injectedTypeface.setUrl(it) }
        weight?.let { injectedTypeface.setWeight(it) }
        // Axes are appended in list order, each converted on its own. A null list and an empty
        // list both add no axes.
        axes?.let { axesSettings -> injectedTypeface.addAllAxes(axesSettings.map { it.toProto() }) }
        ascent?.let { injectedTypeface.setAscent(it) }
        descent?.let { injectedTypeface.setDescent(it) }
        leading?.let { injectedTypeface.setLeading(it) }
        tracking?.let { injectedTypeface.setTracking(it) }
        revision?.let { injectedTypeface.setRevision(it) }
        // Build is called once, after every optional field has been applied to the same builder.
        return injectedTypeface.build()
    }
}
