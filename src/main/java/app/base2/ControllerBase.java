/*
 * Abstract base joining ChannelBase with ActionHandler; declares nothing of its own.
 */
package app.base2;

import channel.ChannelBase;
import action.ActionHandler;

public abstract class ControllerBase extends ChannelBase implements ActionHandler {

}
