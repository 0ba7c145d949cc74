/*
 * Holds one static ue1 instance created once from dd3.d arguments.
 */
package app.ads;

import ads_mobile_sdk.dd3;
import ads_mobile_sdk.ue1;

public abstract class EmptyDescriptorHolderH {
    public static final ue1 emptyDescriptor = new ue1(dd3.d, dd3.d, "");
}
