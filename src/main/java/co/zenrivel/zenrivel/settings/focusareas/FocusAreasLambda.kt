/*
 * Packs several fragment callbacks into one function, picked by kind, with target cast to whatever
 * each case needs. Kind 0 toggles a tapped item in the model's list. Kind 1 pops the back stack on
 * a non-null event. Kind 2 rebuilds the adapter rows, kind 3 enables and reveals the save button,
 * and kind 4 shows save progress. Any other kind tests whether p1 has the target item's id, and
 * kind 0 uses that test to find the entry to replace.
 */
package co.zenrivel.zenrivel.settings.focusareas

import co.zenrivel.zenrivel.R
import android.view.View
import android.view.animation.AnimationUtils
import co.zenrivel.zenrivel.utils.AppExtensions
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_face_bundled.AppGlobals

class FocusAreasLambda(val target: Any, val kind: Int) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                val item = p1 as FocusAreaItem
                val thisRef = target as FocusAreasFragment

                val model = thisRef.model
                // Taps are ignored while a save runs; a null flag counts as not saving.
                if (model.isSaving.value != true) {
                    val focusAreas = model.focusAreas
                    // A copy, so the value posted below is a new list rather than the old one
                    // changed in place.
                    val list = (focusAreas.value ?: ArrayList()).toMutableList()
                    // The predicate (the id test below) finds the entry; its replacement is a copy
                    // with isSelected flipped.
                    AppExtensions.swapFirstMatching(
                        list,
                        { FocusAreasLambda(item, 5).invoke(it) as Boolean },
                        item.copy(isSelected = !item.isSelected)
                    )

                    // Recomputed over the whole list, so it turns false once the last selected
                    // item is cleared.
                    model.hasSelection.value = list.any { it.isSelected }

                    // Posted after hasSelection, so observers of the list see the flag already
                    // updated.
                    focusAreas.value = list
                }

                Unit
            }
            1 -> {
                // Any non-null event leads back; null is ignored.
                if ((p1 as FocusAreaSingleton?) != null) {
                    val thisRef = target as FocusAreasFragment
                    thisRef.findNavController().popBackStack()
                }
                Unit
            }
            2 -> {
                val list = p1 as List<FocusAreaItem>?
                val thisRef = target as FocusAreasFragment

                thisRef.focusAreasAdapter.run {
                    // Throws if the posted list is null.
                    val focusAreas = list!!
                    items.clear()
                    items.addAll(focusAreas)

                    ArrayList<FocusAreaItemType>().also {
                        // The header always comes first, so even an empty list shows one row.
                        it.add(HeaderType.INSTANCE)

                        if (items.isNotEmpty()) {
                            val type2 = items.map {
                                FocusAreaType(it)
                            }
                            it.addAll(type2)
                        }
                    }.also {
                        this.submitList(it)
                    }
                }

                Unit
            }
            3 -> {
                val px = p1 as Boolean?
                val pxx = target as FocusAreasFragment

                // A null value throws here.
                pxx.binding!!.save.isEnabled = px!!
                val save = pxx.binding!!.save
                // Fades the button in only the first time it appears; later calls only toggle
                // enabled.
                if (save.visibility != View.VISIBLE) {
                    val animation = AnimationUtils.loadAnimation(AppGlobals.context(), R.anim.save_button_fade_in)
                    save.visibility = View.VISIBLE
                    save.startAnimation(animation)
                }

                Unit
            }

            4 -> {
                val p1 = p1 as Boolean?
                val thisRef = target as FocusAreasFragment

                // A null value throws.
                thisRef.binding!!.save.setInProgress(p1!!)
                Unit
            }

            else -> {
                // Compares ids only, so two items that differ in isSelected still match.
                val item = p1 as FocusAreaItem
                val thisRef = target as FocusAreaItem
                item.id == thisRef.id
            }
        }
    }
}
