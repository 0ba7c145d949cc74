package app.model2;

import androidx.lifecycle.w_2;

import media.ImageOptions;

public final class ContentViewModel extends PermissionViewModel {
    public w_2 contentState = new w_2();
    /**
     * Plain field, not observable.
     */
    public ImageOptions options;
}
