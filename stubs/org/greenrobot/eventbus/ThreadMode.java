// Stand-in for greenrobot EventBus (not served): the thread a subscriber method runs on.
package org.greenrobot.eventbus;

public enum ThreadMode {
    POSTING, MAIN
}
