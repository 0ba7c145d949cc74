/*
 * Forwards each player status callback, with its id, status and sequence number, to
 * AppForegroundState.w; m returns a new f_2 built around this object, and c0 returns the object
 * itself.
 */
package app.player;

import com.amazon.whisperlink.service.fling.media.SimplePlayerStatus;
import com.amazon.whisperlink.service.fling.media.e_2;
import com.amazon.whisperlink.service.fling.media.f_2;

import org.apache.thrift.h_2;

public class MediaStatusCallback extends com.amazon.whisperlink.services.b_2
        implements e_2 {

    public void B(String id, SimplePlayerStatus status, long sequence) {
        AppForegroundState.w(id, status, sequence);
    }

    public Object c0() {
        return this;
    }

    public h_2 m() {
        return new f_2(this);
    }
}
