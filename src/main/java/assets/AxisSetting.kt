package assets

import handler.ActionHandler
import proto.AxisSettingProto

/**
 * Represents a setting within a typeface asset.
 */
internal class AxisSetting(
    private val axis: String,
    private val value: Float
) : ActionHandler {

    /**
     * Converts this instance to its Protobuf equivalent.
     */
    override fun toProto(): AxisSettingProto {
        // Axis and value are copied unchanged into the message; nothing here checks that the axis
        // name is non-empty.
        return AxisSettingProto.newBuilder()
            .setAxis(axis)
            .setValue(value)
            .build()
    }
}
