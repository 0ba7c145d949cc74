/*
 * Holds one run of text: origin point, font size, optional scale, skew, typeface, glyph ids,
 * per-glyph positions, clusters and text. The run is serialized to a TextBlobRunProto and compared
 * by value. Null optional fields are left unset in the proto, and glyph and cluster Long values
 * are widened to doubles.
 */
package app.text

import app.actions.ActionHandler
import app.drawing.GlyphRunProto
import app.drawing.TextBlobRunProto
import app.geometry.DoubleXY

/**
 * The var fields feed hashCode, so changing one while the run sits in a hash-based collection
 * moves its hash.
 */
class TextBlobRun(
    private val point:DoubleXY ,
    private val fontSize: Float ,
    private val fontScaleX: Float?,
    private val fontSkewX : Float?,
    var typefaceIndex : Int?,
    var glyphs : List<Long>?,
    var positions : List<List<Float>>?,
    private val clusters : List<Long>?,
    var text:String?
) : ActionHandler{

    fun toProto(): TextBlobRunProto {
        val proto = TextBlobRunProto.newBuilder().setPoint(point.toProto()).setFontSize(fontSize)
        text?.let { proto.setText(it) }
        fontScaleX?.let { proto.setFontScaleX(it) }
        fontSkewX?.let { proto.setFontSkewX(it) }
        typefaceIndex?.let { index -> proto.setTypefaceIndex(index) }
        // Each Long becomes a Double, so glyph 65 is sent as 65.0, and values above 2^53 can lose
        // precision.
        glyphs?.let { proto.addAllGlyphs( it.map { it.toDouble() }) }
            clusters?.let { proto.addAllClusters( it.map { it.toDouble() }) }
        // Each inner list becomes one GlyphRunProto in order, so [[1,2],[3,4]] gives two entries
        // holding [1,2] and [3,4].
        positions?.let { pos -> pos.forEach { proto.addPositions(GlyphRunProto.newBuilder().addAllValues(it).build()) } }
        return proto.build()
    }

    override fun hashCode(): Int
    {
        var result = point.hashCode()
        result = 31 * result + fontSize.hashCode()
        result = 31 * result + (fontScaleX?.hashCode() ?: 0)
        result = 31 * result + (fontSkewX?.hashCode() ?: 0)
        result = 31 * result + (typefaceIndex?.hashCode() ?: 0)
        result = 31 * result + (glyphs?.hashCode() ?: 0)
        result = 31 * result + (positions?.hashCode() ?: 0)
        result = 31 * result + (clusters?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is TextBlobRun) return false

        if (point != other.point) return false
        // compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // fontSize.hashCode().
        if (fontSize.compareTo(other.fontSize) != 0) return false
        if (fontScaleX != other.fontScaleX) return false
        if (fontSkewX != other.fontSkewX) return false
        if (typefaceIndex != other.typefaceIndex) return false
        if (glyphs != other.glyphs) return false
        // The nested lists are compared element by element, inner list against inner list.
        if (positions != other.positions) return false
        if (clusters != other.clusters) return false
        if (text != other.text) return false

        return true
    }

    override fun toString(): String
    {
        return "TextBlobRun(point=$point, fontSize=$fontSize, fontScaleX=$fontScaleX, fontSkewX=$fontSkewX, typefaceIndex=$typefaceIndex, glyphs=$glyphs, positions=$positions, clusters=$clusters, text=$text)"
    }


}
