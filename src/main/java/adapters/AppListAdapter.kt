package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.appcenter.retrofit.model.Data
import com.example.appcenter.retrofit.model.Home
import com.ixsavo.control.universal.forall.tv.R

/**
 * The apps of the app center, one row each (icon and name): the apps of every section in order,
 * or the server's flat app list. A tap goes to the listener with the row's position.
 */
class AppListAdapter private constructor(
    private val rows: List<Pair<String, String>>,
    private val context: Context,
    private val listener: OnAppClickListener?
) : RecyclerView.Adapter<AppListAdapter.AppHolder>() {

    interface OnAppClickListener {
        fun onAppClick(position: Int)
    }

    constructor(context: Context, sections: List<Home>, listener: OnAppClickListener? = null) :
        this(sections.flatMap { home -> home.sub_category.map { it.name to it.icon } }, context, listener)

    constructor(context: Context, apps: MutableList<Data>) :
        this(apps.map { it.name to it.thumb_image }, context, null)

    class AppHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_app_icon)
        val name: TextView = view.findViewById(R.id.tv_app_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AppHolder(LayoutInflater.from(context).inflate(R.layout.item_app_center_app, parent, false))

    override fun onBindViewHolder(holder: AppHolder, position: Int) {
        val (name, icon) = rows[position]
        holder.name.text = name
        Glide.with(context).load(icon).into(holder.icon)
        holder.itemView.setOnClickListener { listener?.onAppClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = rows.size
}
