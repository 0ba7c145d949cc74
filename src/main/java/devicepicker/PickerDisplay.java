/*
 * Shows the device adapter either as a ListPopupWindow anchored to a view or as a plain Dialog,
 * and create chooses between them from whether the popup drawable resolves and s3.a_2.g() holds.
 * Both forms take the same show arguments. The popup uses the anchor, a header prompt view and a
 * height that changes with the list, while the dialog ignores the anchor and lays out a title
 * above an inflated list. The caller builds one instance per show, then calls isShowing,
 * updateLayout and dismiss on it, and dismissal of either form reaches the caller's
 * PopupWindow.OnDismissListener.
 */
package devicepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

public abstract class PickerDisplay {

	/**
	 * The popup is chosen only when both checks inside hasPopupDrawable pass; otherwise the dialog
	 * is used.
	 */
	public static PickerDisplay create(Context context) {
		if (ResourceUtil.hasPopupDrawable(context)) {
			return new PopupDisplay();
		} else {
			return new DialogDisplay();
		}
	}

	public abstract void dismiss();

	public abstract boolean isShowing();

	public abstract void show(Context context, View anchorView,
			ArrayAdapter adapter, AdapterView.OnItemClickListener itemClickListener,
			PopupWindow.OnDismissListener dismissListener, String title,
			String description, View footerView);

	public abstract void updateLayout();

	private static class PopupDisplay extends PickerDisplay {
		private ListPopupWindow popupWindow;

		private Context context;

		/**
		 * Kept so that updateLayout can pick the height from the current entry count.
		 */
		private ArrayAdapter adapter;

		/**
		 * Returns null when the header layout id resolves to 0, and show then adds no prompt view.
		 */
		private View createHeaderView(Context context, String title,
				String description) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			int layoutResId = ResourceUtil
					.getResourceId(context, "layout",
							"list_popup_window_header");
			if (layoutResId == 0) {
				return null;
			}
			View view = inflater.inflate(layoutResId, null);
			TextView textView1 = ((TextView) view.findViewById(android.R.id.text1));
			textView1.setText(title);
			TextView textView2 = ((TextView) view.findViewById(android.R.id.text2));
			textView2.setText(description);
			return view;
		}

		@Override
		public void dismiss() {
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
		}

		@Override
		public void show(Context context, View anchorView,
				ArrayAdapter adapter, AdapterView.OnItemClickListener itemClickListener,
				PopupWindow.OnDismissListener dismissListener, String title,
				String description, View footerView) {
			this.context = context;
			this.adapter = adapter;
			View header = createHeaderView(context, title, description);

			popupWindow = new ListPopupWindow(context);
			if (header != null) {
				popupWindow.setPromptView(header);
			}
			popupWindow.setAdapter(adapter);
			popupWindow.setAnchorView(anchorView);
			// The width stays fixed, and the height starts at the minimum that updateLayout later
			// switches between.
			popupWindow.setWidth(context.getResources().getDimensionPixelSize(
					ResourceUtil.getResourceId(context, "dimen",
							"popupWindowWidth")));
			popupWindow.setHeight(context.getResources()
					.getDimensionPixelSize(
							ResourceUtil.getResourceId(context, "dimen",
									"popupWindowMinHeight")));
			// Modal so the popup receives all touch and key input while it is open.
			popupWindow.setModal(true);
			
			
			
			
			popupWindow.setBackgroundDrawable(context.getResources()
					.getDrawable(
							ResourceUtil.getResourceId(context, "drawable",
									"popup_destination_picker_amazon_dark")));

			// The offset is applied only when the lookup finds the dimen; a missing resource
			// yields 0 and leaves the default offset.
			int resId = ResourceUtil.getResourceId(context, "dimen",
					"popupWindowVerticalOffset");
			if (resId > 0) {

				popupWindow.setVerticalOffset(context.getResources()
						.getDimensionPixelSize(resId));
			}

			popupWindow.setOnItemClickListener(itemClickListener);
			popupWindow.setOnDismissListener(dismissListener);

			// getListView returns null until the popup is showing, so the list is styled after
			// show.
			popupWindow.show();
			ListView listview = popupWindow.getListView();
			listview.setDivider(context.getResources().getDrawable(
					ResourceUtil.getResourceId(context, "drawable",
							"divider_color")));
			listview.setDividerHeight(context.getResources()
					.getDimensionPixelSize(
							ResourceUtil.getResourceId(context, "dimen",
									"dividerHeight")));
			listview.setHeaderDividersEnabled(false);
			listview.setFooterDividersEnabled(false);
			if (footerView != null) {
				listview.addFooterView(footerView);
			}
		}

		@Override
		public boolean isShowing() {
			return popupWindow != null && popupWindow.isShowing();
		}

		/**
		 * Does nothing unless the popup is showing; with one or more entries it wraps its content,
		 * and with none it falls back to the minimum height.
		 */
		@Override
		public void updateLayout() {
			if (isShowing()) {
				if (adapter.getCount() > 0) {
					popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
				} else {
					popupWindow.setHeight(context.getResources()
							.getDimensionPixelSize(
									ResourceUtil.getResourceId(context,
											"dimen", "popupWindowMinHeight")));
				}
				// show again so the new height is applied
				popupWindow.show();
			}
		}

	}

	/**
	 * Ignores the anchor view and always opens as a centered dialog built from inflated layouts.
	 */
	private static class DialogDisplay extends PickerDisplay {
		private Dialog dialog;

		private PopupWindow.OnDismissListener dismissListener;

		/**
		 * Adapts the DialogInterface callback to the PopupWindow listener; the null check covers a
		 * dismissal before show has stored one.
		 */
		private DialogInterface.OnDismissListener internalDismissListener = new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		};

		/**
		 * Stacks the title layout above the inflated list in a vertical LinearLayout, and tints
		 * the divider only if the list layout has one.
		 */
		private View createContentView(Context context, String title,
				String description) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View listLayout = inflater
					.inflate(ResourceUtil.getResourceId(context, "layout",
							"devicepicker_list"), null);
			LinearLayout linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			View titleLayout = inflater
					.inflate(ResourceUtil.getResourceId(context, "layout",
							"devicepicker_title"), null);
			TextView textView1 = ((TextView) titleLayout
					.findViewById(ResourceUtil.getResourceId(context, "id",
							"title_text1")));
			textView1.setText(title);
			TextView textView2 = ((TextView) titleLayout
					.findViewById(ResourceUtil.getResourceId(context, "id",
							"title_text2")));
			textView2.setText(description);
			linearLayout.addView(titleLayout);
			linearLayout.addView(listLayout);
			View divider = listLayout.findViewById(ResourceUtil.getResourceId(
					context, "id", "divider"));
			if (divider != null) {
				divider.setBackgroundResource(ResourceUtil.getResourceId(
						context, "drawable", "divider_color"));
			}
			return linearLayout;
		}

		@Override
		public void dismiss() {
			if (dialog != null) {
				dialog.dismiss();
			}
		}

		@Override
		public void show(Context context, View anchorView,
				ArrayAdapter adapter, AdapterView.OnItemClickListener itemClickListener,
				PopupWindow.OnDismissListener dismissListener, String title,
				String description, View footerView) {
			this.dismissListener = dismissListener;
			View content = createContentView(context, title, description);

			dialog = new Dialog(context);

			// Window features must be requested before setContentView, so this line must stay
			// first.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(content);
			// Touching outside or pressing back cancels, which dismisses and fires
			// internalDismissListener.
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);

			dialog.setOnDismissListener(internalDismissListener);

			// The lookups only work after setContentView; the empty view is shown by the ListView
			// while the adapter has no entries.
			View emptyView = dialog.findViewById(android.R.id.empty);
			final ListView list = (ListView) dialog.findViewById(ResourceUtil
					.getResourceId(context, "id", "deviceList"));
			// The footer goes in before setAdapter, the order that ListView has required on older
			// platform releases.
			if (footerView != null) {
				list.addFooterView(footerView);
			}
			list.setAdapter(adapter);
			list.setOnItemClickListener(itemClickListener);
			if (emptyView != null) {
				list.setEmptyView(emptyView);
			}
			dialog.show();

		}

		@Override
		public boolean isShowing() {
			return dialog != null && dialog.isShowing();
		}

		@Override
		public void updateLayout() {
			// nothing to resize for the dialog
		}

	}

}
