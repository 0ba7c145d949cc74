package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RatingItemBinding
import com.example.app.ads.helper.purchase.fourplan.utils.FourPlanRattingItemType
import model.FourPlanRatingItem
import java.util.Locale

/**
 * The four-plan screen's rating slider. It loops: besides the items it has one page at each end, a
 * copy of the last item before the first and of the first after the last, so page p shows item
 * p - 1 and the pager can jump from a copy to the real page without a visible change.
 */
class FourPlanRatingPagerAdapter(private val items: ArrayList<FourPlanRatingItem>) :
    RecyclerView.Adapter<FourPlanRatingPagerAdapter.RatingHolder>() {

    class RatingHolder(val binding: RatingItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RatingHolder(RatingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = if (items.isEmpty()) 0 else items.size + 2

    override fun onBindViewHolder(holder: RatingHolder, position: Int) {
        val item = items[(position - 1 + items.size) % items.size]
        with(holder.binding) {
            groupOfAppRating.isVisible = item.type == FourPlanRattingItemType.APP_RATING
            groupOfCustomerCount.isVisible = item.type == FourPlanRattingItemType.SATISFIED_CUSTOMER
            groupOfReviewViews.isVisible = item.type == FourPlanRattingItemType.REVIEW
            when (item.type) {
                FourPlanRattingItemType.APP_RATING -> {
                    txtAppRatingCount.text = String.format(Locale.US, "%.1f", item.rating)
                    if (item.rating_header != 0) txtBestAppHeader.setText(item.rating_header)
                    if (item.rating_sub_header != 0) txtBestAppSubHeader.setText(item.rating_sub_header)
                }

                FourPlanRattingItemType.SATISFIED_CUSTOMER -> {
                    txtCustomerCount.text = customerCount(item.product_user_count)
                    if (item.product_user_image != 0) ivCustomerCount.setImageResource(item.product_user_image)
                }

                FourPlanRattingItemType.REVIEW -> {
                    if (item.rating_user != 0) txtReviewHeader.setText(item.rating_user)
                    if (item.app_name != 0) txtReview.setText(item.app_name)
                    if (item.app_review != 0) txtReviewBy.setText(item.app_review)
                    txtReviewHeader.gravity = item.gravity
                    txtReview.gravity = item.gravity
                    txtReviewBy.gravity = item.gravity
                }
            }
        }
    }

    /** 200000 shows as "200K", 1500000 as "1.5M". */
    private fun customerCount(count: Int): String = when {
        count >= 1_000_000 -> String.format(Locale.US, "%.1fM", count / 1_000_000f).replace(".0M", "M")
        count >= 1_000 -> "${count / 1_000}K"
        else -> count.toString()
    }
}
