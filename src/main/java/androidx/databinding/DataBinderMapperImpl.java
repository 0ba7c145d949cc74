package androidx.databinding;

import android.view.View;

import com.ixsavo.control.universal.forall.tv.R;

import app.binding.FragmentCastControlBindingImpl;
import app.binding.ActivityMainBinding;
import app.binding.ContentMainBinding;
import app.binding.HomeFragmentBindingImpl;
import com.ixsavo.control.universal.forall.tv.databinding.ActivitySlidePhotoBinding;
import app.binding.AudioFolderBindingImpl;
import app.binding.AudiosBindingImpl;
import app.binding.FragmentSongAlbumsBindingImpl;
import app.binding.FragmentSongsBindingImpl;
import app.binding.ItemActionBindingImpl;
import app.binding.ItemBaseBindingImpl;

/**
 * What the data binding compiler makes for the app: for each layout with bindings, the binding
 * class that DataBindingUtil creates for it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new DataBinderMapper() {
            @Override
            public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
                if (layoutId == R.layout.activity_chrome) {
                    return new ActivityMainBinding(component, view);
                } else if (layoutId == R.layout.content_main) {
                    return new ContentMainBinding(component, view);
                } else if (layoutId == R.layout.fragment_home) {
                    return new HomeFragmentBindingImpl(component, view);
                } else if (layoutId == R.layout.fragment_cast_control) {
                    return new FragmentCastControlBindingImpl(component, view);
                } else if (layoutId == R.layout.activity_slide_photo) {
                    return new ActivitySlidePhotoBinding(component, view);
                } else if (layoutId == R.layout.fragment_audios) {
                    return new AudiosBindingImpl(component, view);
                } else if (layoutId == R.layout.fragment_songs) {
                    return new FragmentSongsBindingImpl(component, view);
                } else if (layoutId == R.layout.fragment_audio_folder) {
                    return new AudioFolderBindingImpl(component, view);
                } else if (layoutId == R.layout.fragment_song_albums) {
                    return new FragmentSongAlbumsBindingImpl(component, view);
                } else if (layoutId == R.layout.recycler_item_song) {
                    return new ItemBaseBindingImpl(component, view);
                } else if (layoutId == R.layout.recycler_item_song_album) {
                    return new ItemActionBindingImpl(component, view);
                }
                return null;
            }

            @Override
            public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
                return null;
            }

            @Override
            public int getLayoutId(String tag) {
                if ("layout/content_main_0".equals(tag)) {
                    return R.layout.content_main;
                }
                return 0;
            }

            @Override
            public String convertBrIdToString(int id) {
                return null;
            }
        });
    }
}
