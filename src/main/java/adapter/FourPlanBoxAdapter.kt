package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FourPlanLayoutItemBoxBinding
import model.FourPlanBoxItem

/** The four-plan screen's scrolling feature boxes: each shows its background, icon and name. */
class FourPlanBoxAdapter(private val items: ArrayList<FourPlanBoxItem>) :
    RecyclerView.Adapter<FourPlanBoxAdapter.BoxHolder>() {

    class BoxHolder(val binding: FourPlanLayoutItemBoxBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BoxHolder(FourPlanLayoutItemBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BoxHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            ivBackground.setImageResource(item.bg)
            ivIcon.setImageResource(item.icon)
            txtName.setText(item.name)
        }
    }
}
