/*
 * Abstract data-binding holder that exposes a RecyclerView and a LinearLayout from the audio
 * folder layout as final fields set by its constructor. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with no parent, and the one-argument form first fills in
 * DataBindingUtil's default binding component.
 */
package app.binding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.control.universal.forall.tv.LayoutRes;

public abstract class AudioFolderBinding extends ViewDataBinding {
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView recyclerView;
	@NonNull
	public final android.widget.LinearLayout containerLayout;

	protected AudioFolderBinding(@Nullable final java.lang.Object bindingComponent,
								 @NonNull final android.view.View root
			,
								 final int localFieldCount
			,
								 @NonNull final androidx.recyclerview.widget.RecyclerView recyclerView,
								 @NonNull final android.widget.LinearLayout containerLayout) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
		this.containerLayout = containerLayout;
	}
	@NonNull
	public static AudioFolderBinding inflate(@NonNull final LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static AudioFolderBinding inflate(@NonNull final LayoutInflater inflater,
											 @Nullable final Object bindingComponent) {
		// The layout is inflated with a null parent and attach set to false, so the caller must
		// place the root in a hierarchy itself. The cast relies on data binding producing a
		// subclass of this type for that layout.
		return (AudioFolderBinding) ViewDataBinding.inflateInternal(inflater,
				LayoutRes.fragment_audio_folder, null, false, bindingComponent);
	}
}
