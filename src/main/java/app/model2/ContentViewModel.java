/*
 * Adds a content state LiveData and image options to the permission flow of PermissionViewModel.
 */
package app.model2;

import androidx.lifecycle.MutableLiveData;

import mediaload.ImageOptions;

public final class ContentViewModel extends PermissionViewModel {
    public MutableLiveData contentState = new MutableLiveData();
    public ImageOptions options;
}
