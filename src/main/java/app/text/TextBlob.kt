/*
 * Holds optional bounds and a list of text runs, converts them to a TextBlobProto, and compares
 * blobs by value.
 */
package app.text

import app.actions.ActionHandler
import app.drawing.TextBlobProto
import app.geometry.DoubleRect

class TextBlob(
    private val bounds:DoubleRect?,
    val runs: List<TextBlobRun>?,
    @Transient
    var masked:Boolean
) :
    ActionHandler{
    /**
     * Not part of equals, hashCode or toString, so setting it never changes equality.
     */
    @Transient
    var ready:Boolean = false

    /**
     * Builds an unmasked blob.
     */
    constructor(bounds: DoubleRect?, runs: List<TextBlobRun>?) : this(bounds, runs, false)

    fun toProto(): TextBlobProto {
        return TextBlobProto.newBuilder().apply {
            // A null runs list or null bounds leaves that proto field empty, so null runs and an
            // empty list give the same proto.
            runs?.let { addAllRuns(it.map { it.toProto() }) }
            bounds?.let { setBounds(it.toProto()) }
        }.build()
    }

    override fun hashCode(): Int {
        var result = bounds?.hashCode()?:0
        result = 31 * result + (runs?.hashCode()?:0)
        // Masked adds 1 and unmasked adds 0, so two blobs that differ only by masked hash
        // differently.
        result = 31 * result + (if (masked) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextBlob) return false

        if (bounds != other.bounds) return false
        if (runs != other.runs) return false
        if (masked != other.masked) return false

        return true
    }

    override fun toString(): String {
        return "TextBlob(bounds=$bounds, runs=$runs, masked=$masked)"
    }


}
