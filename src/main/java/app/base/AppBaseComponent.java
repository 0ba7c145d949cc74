/*
 * Declares an abstract type that extends ChannelBase and implements ActionHandler, adding no
 * members of its own.
 */
package app.base;

import dg.ChannelBase;
import zf.ActionHandler;

public abstract class AppBaseComponent extends ChannelBase implements ActionHandler {
}
