/*
 * An abstract base that joins ChannelBase with the ActionHandler interface and adds no members of
 * its own.
 */
package app.remote;

import action.ActionHandler;
import channel.ChannelBase;

public abstract class AbstractRemoteBase extends ChannelBase implements ActionHandler {
}
