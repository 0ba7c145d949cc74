/*
 * Declares an abstract class combining ChannelBase with ActionHandler, adding no members of its
 * own.
 */
package shader;

import dg.ChannelBase;
import zf.ActionHandler;

public abstract class Shader extends ChannelBase implements ActionHandler {


}
