/*
 * Empty abstract base with no members for other classes to extend.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.nanohttpd;

public abstract class NanoHttpBase {
}
