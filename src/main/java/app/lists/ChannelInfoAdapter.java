/*
 * Array adapter that lists TV channels, inflating the row layout given to its constructor and
 * filling in each channel's name, id and number. Its sort orders channels by major number, then by
 * minor number.
 */
package app.lists;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.connectsdk.core.ChannelInfo;
import com.ixsavo.control.universal.forall.tv.DrawableIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;

public class ChannelInfoAdapter extends ArrayAdapter<ChannelInfo>
{
  private int itemLayout;
  private ChannelInfo selectedChannel;

  public ChannelInfoAdapter(Context context, int itemLayout)
  {
    super(context, itemLayout);
    this.itemLayout = itemLayout;
  }

  public void setSelectedChannel(ChannelInfo channelInfo) {
    this.selectedChannel = channelInfo;
  }

  /**
   * Compares major numbers first and minor numbers only on a tie; for example 5-2 against 5-10
   * gives 0, then 2 - 10 = -8, so 5-2 sorts first.
   */
  public void sortByChannelNumber()
  {
    sort((lhs, rhs) -> {
      int comp = lhs.getMajorNumber() - rhs.getMajorNumber();
      if (comp == 0) {
        comp = lhs.getMinorNumber() - rhs.getMinorNumber();
      }
      return comp;
    });
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // Reuses a recycled row when one is passed in and inflates itemLayout only when none exists.
    if (convertView == null) {
      convertView = View.inflate(getContext(), this.itemLayout, null);
    }
    ChannelInfo item = (ChannelInfo)getItem(position);

    ((TextView)convertView.findViewById(ViewIds.itemTitle)).setText(item.getName());
    ((TextView)convertView.findViewById(ViewIds.itemSubTitle)).setText(item.getId());
    ((TextView)convertView.findViewById(ViewIds.itemNumber)).setText(item.getNumber());

    LinearLayout llParent = (LinearLayout)convertView.findViewById(ViewIds.llParent);
    // The first row gets the top-stroke background and all others the center one; it is set on
    // every bind because a recycled view keeps whatever background it had before.
    if(position==0)
      llParent.setBackgroundResource(DrawableIds._ic_gray_stroke_top);
    else
      llParent.setBackgroundResource(DrawableIds._ic_gray_stroke_center);
    item.equals(this.selectedChannel);

    return convertView;
  }
}
