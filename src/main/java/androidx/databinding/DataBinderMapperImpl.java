package androidx.databinding;

import android.view.View;

import com.ixsavo.control.universal.forall.tv.R;

import app.binding.FragmentCastControlBindingImpl;
import app.binding.ActivityMainBinding;
import app.binding.ContentMainBinding;
import app.binding.HomeFragmentBindingImpl;
import com.ixsavo.control.universal.forall.tv.databinding.ActivitySlidePhotoBinding;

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
