/*
 * Shows the stored saved percentage and a button. Tapping the button asks the host to show its
 * finish fragment when the host is a QFPowerActivity, and does nothing with any other host.
 */
package app.powersave

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.power.QFPowerActivity

class PowerSaveFragment : Fragment() {

    /**
     * Both views are assigned in onViewCreated; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var saveCountView: TextView
    lateinit var powerButton: AppCompatButton

    companion object {
        fun create() = PowerSaveFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.qf_fragment_power, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        saveCountView = view.findViewById(R.id.save_count)
        powerButton = view.findViewById(R.id.power_do)

        // The first call draws and stores a random value, so later visits show the same number.
        saveCountView.text = PowerSaveTool.loadSavedPercent().toString()
        powerButton.setOnClickListener { openPowerActivity() }
    }

    fun openPowerActivity() {
        (activity as? QFPowerActivity)?.showFinishFragment()
    }
}
