/*
 * Holds one media item's path and a video flag as LiveData. Each setMediaItem call replaces both
 * values for observers.
 */
package app.model2;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp.ImageTyps;
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem;

public final class MediaItemViewModel extends ViewModel {
    public final MutableLiveData mediaPath = new MutableLiveData();
    public final MutableLiveData isVideo = new MutableLiveData(false);

    public final void setMediaItem(MediaItem item) {
        mediaPath.setValue(item.getPath());
        Log.e("TAG", "setMediaItem: AllMediaViewModel"+item.getPath());
        // The item must not be null. The flag is true only when the item type equals
        // ImageTyps.VIDEO.
        isVideo.setValue(item.getItemType() == ImageTyps.VIDEO);
    }
}
