/*
 * Shows a list of locales with a check mark on the selected one. Each row gets an
 * ActionClickListener of type 0, which updates selectedLocale and reports the choice through
 * OnLocaleSelectedListener.
 */
package app.ui.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LanguageItemBinding
import java.util.Locale

class LocaleAdapter(
    val locales: ArrayList<Locale>?,
    val listener: OnLocaleSelectedListener?,
    var selectedLocale: Locale?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list shows as zero rows.
        if (locales != null)
            return locales.size
        else
            return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LocaleViewHolder -> {
                if (locales != null) {
                    val locale = locales[position]
                    // Null entries in the list leave the row unbound.
                    if (locale != null) {
                        // For Locale("fr", "FR") with an English default locale, this gives
                        // "French(France)", with no space before the bracket.
                        val label = "${locale.displayLanguage}(${locale.displayCountry})"
                        holder.binding.languageText.text = label
                        // Locale.equals compares language, country and variant, so an equal locale
                        // object counts as selected.
                        if (selectedLocale == locale)
                            holder.binding.doneImage.visibility = View.VISIBLE
                        else
                            holder.binding.doneImage.visibility = View.GONE
                        // A new listener is made on each bind and captures this row's locale.
                        holder.binding.root.setOnClickListener(
                            ActionClickListener(0, this, locale)
                        )
                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(
        parentView: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return LocaleViewHolder(
            LanguageItemBinding.inflate(LayoutInflater.from(parentView.context),parentView)
        )
    }

    inner class LocaleViewHolder(val binding: LanguageItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnLocaleSelectedListener {
        fun onLocaleSelected(locale: Locale)
    }
}
