package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLanguageBinding
import com.ixsavo.control.universal.forall.tv.R
import model.LanguageItem

/**
 * The language list: a tap marks the language as chosen and hands it to onSelected.
 */
class LanguageAdapter(
    private val context: Context,
    private val languages: List<LanguageItem>,
    private val onSelected: (LanguageItem) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    private var selectedPosition = RecyclerView.NO_POSITION

    class Holder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemLanguageBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val language = languages[position]
        holder.binding.flagIcon.setImageResource(language.flagRes)
        holder.binding.titleText.text = language.name
        holder.binding.subtitleText.text = language.code
        holder.binding.container.setBackgroundResource(
            if (position == selectedPosition) R.drawable.bg_language_item_selected else R.drawable.bg_language_item
        )
        holder.binding.root.setOnClickListener {
            val previous = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            onSelected(languages[selectedPosition])
        }
    }
}
