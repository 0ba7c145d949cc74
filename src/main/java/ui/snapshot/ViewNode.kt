/*
 * Holds one captured view's geometry, state flags and trimmed text, plus child nodes, and turns
 * the tree into ViewNodeProto messages. When a previous node is linked, toProto writes only the
 * fields that differ from it, always writes the timestamp, and recurses into every child. Each
 * call then drops the link, so later calls on the same node write values without comparing them.
 */
package ui.snapshot

import java.lang.ref.WeakReference

import com.microsoft.clarity.utils.l_2

import handlers.ActionHandler

import protos.ViewNodeProto

/**
 * The text and contentDescription parameters are not fields themselves; they pass through the
 * setters in init, so both are cut to 128 characters.
 */
class ViewNode(
    private val kind: Int,
    private val type: String,
    private val timestamp: Long,
    private val left: Int,
    private val top: Int,
    private val width: Int,
    private val height: Int,
    private val scrollX: Int,
    private val scrollY: Int,
    private val padding: Int,
    private val depth: Int,
    private val enabled: Boolean,
    private val clickable: Boolean,
    private val focusable: Boolean,
    private val checked: Boolean,
    private val childIndex: Int?,
    @Transient private val viewRef: WeakReference<*>?,
    text: String,
    contentDescription: String,
    private var selected: Boolean,
    @Transient private var hint: String?,
    @Transient private var previous: ViewNode?,
) : ActionHandler {
    private var children = mutableListOf<ViewNode>()
    private var resourceId: String = ""
    private var text: String = ""
    @Transient private var contentDescription: String = ""

    /**
     * This runs after the field initializers above, so the trimmed values replace the empty
     * defaults instead of being overwritten by them.
     */
    init {
        setText(text)
        setContentDescription(contentDescription)
    }

    val isEnabled get() = enabled
    val isSelected get() = selected
    val isFocusable get() = focusable
    val isClickable get() = clickable
    val isDefaultKind get() = kind == 0

    /**
     * Returns the backing list itself, not a copy, so adding to it changes this node's children
     * and what toProto writes.
     */
    val childrenClone get() = children
    fun getText() = text
    fun getType() = type
    fun getLeft() = left
    fun getTop() = top
    fun getWidth() = width
    fun getHeight() = height
    fun getKind() = kind
    fun getTimestamp() = timestamp
    fun getContentDescription() = contentDescription
    fun getHint() = hint

    fun setSelected(s: Boolean) {
        selected = s
    }

    fun addChild(child: ViewNode) {
        children.add(child)
    }

    fun setResourceId(resourceId: String) {
        this.resourceId = resourceId
    }

    fun setText(text: String) {
        // Keeps at most the first 128 characters: a 200-character string loses its last 72, and
        // shorter strings pass through unchanged.
        this.text = text.take(128)
    }

    fun setContentDescription(description: String) {
        this.contentDescription = description.take(128)
    }

    override fun toProto(): ViewNodeProto {
        // Returns null when there is a previous node and the value did not change, so it is not sent again
        fun <T> pickChanged(prev: ViewNode?, old: T?, value: T): T? {
            // Comparison uses ==, so boxed numbers and strings compare by value. For example, a
            // left of 10 against a previous left of 10 yields null, and setLeft is skipped.
            if (prev != null && old == value) {
                return null
            }
            return value
        }

        val builder = ViewNodeProto.newBuilder()
        builder.setTimestamp(timestamp)
        pickChanged(previous, previous?.kind, this.kind)?.let { builder.setKind(it) }
        pickChanged(previous, previous?.type, this.type)?.let { builder.setType(it) }
        pickChanged(previous, previous?.left, this.left)?.let { builder.setLeft(it) }
        pickChanged(previous, previous?.top, this.top)?.let { builder.setTop(it) }
        pickChanged(previous, previous?.width, this.width)?.let { builder.setWidth(it) }
        pickChanged(previous, previous?.height, this.height)?.let { builder.setHeight(it) }
        pickChanged(previous, previous?.scrollX, this.scrollX)?.let { builder.setScrollX(it) }
        pickChanged(previous, previous?.scrollY, this.scrollY)?.let { builder.setScrollY(it) }
        pickChanged(previous, previous?.padding, this.padding)?.let { builder.setPadding(it) }
        pickChanged(previous, previous?.depth, this.depth)?.let { builder.setDepth(it) }
        pickChanged(previous, previous?.enabled, this.enabled)?.let { builder.setEnabled(it) }
        pickChanged(previous, previous?.clickable, this.clickable)?.let { builder.setClickable(it) }
        pickChanged(previous, previous?.focusable, this.focusable)?.let { builder.setFocusable(it) }
        pickChanged(previous, previous?.checked, this.checked)?.let { builder.setChecked(it) }
        pickChanged(previous, previous?.selected, this.selected)?.let { builder.setSelected(it) }
        // hasChildIndex is set only when a non-null index comes back. With no previous link and a
        // null index, neither the flag nor the index is set.
        pickChanged(previous, previous?.childIndex, this.childIndex)?.let {
            builder.setHasChildIndex(true)
            childIndex?.let { builder.setChildIndex(it) }
        }
        pickChanged(previous, previous?.resourceId, this.resourceId)?.let { builder.setResourceId(it) }
        // Of the string fields, only type, resourceId and text are written; contentDescription and
        // hint never reach the proto. Changed text goes through l_2.a.a before it is stored.
        pickChanged(previous, previous?.text, this.text)?.let { builder.setText(l_2.a.a(it)) }
        val children = mutableListOf<ViewNodeProto>()
        // Each child serializes against its own previous link, whether or not this node had one.
        for (child in this.children) {
            children.add(child.toProto())
        }
        builder.addAllChildren(children)
        // Mark compared
        previous = null
        return builder.build()
    }
}
