/*
 * Typed accessors, usable on any Fragment, for the alert bottom sheet's views. Each read looks the
 * view up again in the fragment's current view, so they work only between onCreateView and
 * onDestroyView, and they throw when the id is absent.
 */
package kotlinx.android.synthetic.main.bottomsheet_fragment_alert

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import it.welvania.android.subscribercount.R

// The views of this layout that the code reaches through the synthetic import.
val Fragment.cancelButton: Button get() = view!!.findViewById(R.id.cancelButton)
val Fragment.setAlertButton: Button get() = view!!.findViewById(R.id.setAlertButton)
val Fragment.titleTextView: TextView get() = view!!.findViewById(R.id.titleTextView)
val Fragment.deleteButton: Button get() = view!!.findViewById(R.id.deleteButton)
val Fragment.goalEditText: TextInputEditText get() = view!!.findViewById(R.id.goalEditText)
val Fragment.suggestionsChipGroup: ChipGroup get() = view!!.findViewById(R.id.suggestionsChipGroup)
val Fragment.suggestionsTextView: TextView get() = view!!.findViewById(R.id.suggestionsTextView)
/**
 * The TextInputLayout is the wrapper around goalEditText that shows its hint and error text, so
 * the two are reached separately.
 */
val Fragment.goalTextInputLayout: TextInputLayout get() = view!!.findViewById(R.id.goalTextInputLayout)
