/*
 * Empty subclass of Glide's AppGlideModule that adds no configuration of its own.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.pagination;

public class PaginationGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
