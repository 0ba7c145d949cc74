package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.example.appcenter.retrofit.model.SubCategory
import com.ixsavo.control.universal.forall.tv.R

/** The banner slides of the app center: each titled app's banner image with its title. */
class SliderAdapter(private val context: Context, private val banners: ArrayList<SubCategory>) : PagerAdapter() {

    override fun getCount(): Int = banners.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(context).inflate(R.layout.item_app_center_banner, container, false)
        val banner = banners[position]
        page.findViewById<TextView>(R.id.tv_banner_title).text = banner.title
        Glide.with(context).load(banner.banner).into(page.findViewById<ImageView>(R.id.iv_banner))
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
