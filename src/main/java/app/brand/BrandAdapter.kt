/*
 * Shows brand entries (AllChild_) in a RecyclerView, with a text filter over AppState.brandList
 * and a row icon chosen from AppState.categoryTitle. filterBrands builds a new list and passes it
 * to setBrands, which replaces brands and redraws every row. onBindViewHolder hands off to
 * bindBrand, which styles each row by its position and wires a click that reports that position to
 * onBrandClick.
 */
package app.brand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TvListItemBinding
import com.ixsavo.control.universal.forall.tv.DrawableIds
import com.ixsavo.control.universal.forall.tv.R.string as StringResourceIds
import com.ixsavo.control.universal.forall.tv.aaKhichdi.model.AllChild_
import app.util.AppState
import java.util.Locale

class BrandAdapter(
    private val context: Context,
    private val onBrandClick: (Int) -> Unit
) : RecyclerView.Adapter<BrandAdapter.BrandViewHolder>() {

    /**
     * The list starts empty, so getItemCount is 0 until setBrands is called.
     */
    private var brands: List<AllChild_> = emptyList()

    class BrandViewHolder(val binding: TvListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun onBrandClicked(brandAdapter: BrandAdapter, holder: BrandViewHolder, view: View) {
        // Only the position in the shown (possibly filtered) list is reported. Callers must look
        // it up in that list, not in AppState.brandList.
        brandAdapter.onBrandClick.invoke(holder.adapterPosition)
    }

    fun filterBrands(s: String): ArrayList<AllChild_> {
        val ArrList = ArrayList<AllChild_>()
        // An empty query shows all brands. Otherwise the match is a case-insensitive substring
        // test in the default locale, so the query "ab" matches "Cable Box".
        if (s.isEmpty()) {
            ArrList.addAll(AppState.brandList)
        } else {
            AppState.brandList.forEach { child ->
                if (child.title.lowercase(Locale.getDefault())
                        .contains(s.lowercase(Locale.getDefault()))
                ) {
                    ArrList.add(child)
                }
            }

        }
        // The list returned is the one now displayed.
        setBrands(ArrList)
        return ArrList
    }

    fun bindBrand(
        holder: BrandViewHolder,
        i: Int
    ) {
        val adapterPosition = holder.adapterPosition
        // The first row gets the top stroke, the last the bottom one and the rest the centre one.
        // With a single row, position 0 wins and it gets the top stroke.
        if (adapterPosition == 0) {
            holder.binding.container.setBackgroundResource(DrawableIds._ic_gray_stroke_top)
        } else if (adapterPosition == brands.size - 1) {
            holder.binding.container.setBackgroundResource(DrawableIds._ic_gray_stroke_bottom)
        } else {
            holder.binding.container.setBackgroundResource(DrawableIds._ic_gray_stroke_center)
        }

        val category = AppState.categoryTitle
        // The category is compared with localized strings. If no branch matches, the icon is not
        // set here and the view keeps whatever image it already had.
        if (category == context.getString(StringResourceIds.ac)) {
            holder.binding.ivSelected.setImageResource(DrawableIds.ic_brand_ac)
        } else if (category == context.getString(StringResourceIds.tv)) {
            holder.binding.ivSelected.setImageResource(DrawableIds.ic_tv_brand_icon_new_png)
        } else if (category == context.getString(StringResourceIds.setubox)) {
            holder.binding.ivSelected.setImageResource(DrawableIds.ic_brand_stb)
        } else if (category == context.getString(StringResourceIds.camera)) {
            holder.binding.ivSelected.setImageResource(DrawableIds.ic_brand_camera)
        }else if (category == context.getString(StringResourceIds.projector)) {
            holder.binding.ivSelected.setImageResource(DrawableIds.ic_brand_projector)
        }else if (category == context.getString(StringResourceIds.av)) {
            holder.binding.ivSelected.setImageResource(DrawableIds.ic_brand_av)
        }else if (category == context.getString(StringResourceIds.dvd)) {
            holder.binding.ivSelected.setImageResource(DrawableIds.ic_brand_dvd)
        }else if (category == context.getString(StringResourceIds.fan)) {
            holder.binding.ivSelected.setImageResource(DrawableIds.ic_brand_fan)
        }else if (category == context.getString(StringResourceIds.wifi)) {
            holder.binding.ivSelected.setImageResource(DrawableIds.ic_brand_wifi)
        }

        // The title is looked up by the holder's current adapter position rather than the i passed
        // in.
        val title = brands[holder.adapterPosition].title
        holder.binding.txtTvBrandName.text = (title)
        // A new click listener replaces the old one on every bind.
        holder.binding.root.setOnClickListener {
            onBrandClicked(
                this,
                holder,
                it
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BrandViewHolder {
        val binding = TvListItemBinding.inflate(LayoutInflater.from(context))
        return BrandViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return brands.size
    }

    fun setBrands(list: List<AllChild_>) {
        brands = list
        // The whole list is redrawn, with no diffing.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BrandViewHolder, i: Int) {
        bindBrand(holder, i)
    }

    // The brand screens call the same two steps under other names.
    fun setItems(list: List<AllChild_>) = setBrands(list)
    fun setData(list: List<AllChild_>) = setBrands(list)
    fun setList(list: List<AllChild_>) = setBrands(list)
    /**
     * Returns the same filtered list that filterBrands shows.
     */
    fun filter(s: String): ArrayList<AllChild_> = filterBrands(s)

}
