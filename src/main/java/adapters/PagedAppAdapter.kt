package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.appcenter.retrofit.model.SubCategory
import com.ixsavo.control.universal.forall.tv.R
import utils.LinkOpener

/**
 * The further apps of a category (after its first three), one row each; the row at
 * selectedPosition is shown selected. A tap opens the app's link.
 */
class PagedAppAdapter(
    private val context: Context,
    private val apps: ArrayList<SubCategory>,
    private val selectedPosition: Int
) : RecyclerView.Adapter<AppListAdapter.AppHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AppListAdapter.AppHolder(LayoutInflater.from(context).inflate(R.layout.item_app_center_app, parent, false))

    override fun onBindViewHolder(holder: AppListAdapter.AppHolder, position: Int) {
        val app = apps[position]
        holder.name.text = app.name
        Glide.with(context).load(app.icon).into(holder.icon)
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener { LinkOpener.open(context, app.url) }
    }

    override fun getItemCount(): Int = apps.size
}
