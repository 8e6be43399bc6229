/*
 * Shows the stored saving count and a button. A click asks the hosting QFPowerActivity to show its
 * finish fragment and does nothing under any other host.
 */
package powersave

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.solvenix.server.ctsgiant.R
import com.solvenix.server.ctsgiant.function.power.QFPowerActivity

class PowerDoFragment : Fragment() {

    lateinit var saveCount: TextView

    lateinit var powerDo: AppCompatButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.qf_fragment_power, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        saveCount = view.findViewById(R.id.save_count)
        powerDo = view.findViewById(R.id.power_do)
        // The count comes from storage or, on first use, a random value that is then stored, so it
        // stays the same across visits.
        val count = PowerTool.resolveSaveCount()
        saveCount.text = count.toString()
        powerDo.setOnClickListener { onPowerDoClick(it) }
    }

    private fun onPowerDoClick(view: View) {
        notifyPowerActivity()
    }

    private fun notifyPowerActivity() {
        // activity is null once the fragment is detached, so a late click is ignored.
        activity?.let { act ->
            if (act is QFPowerActivity) {
                act.showFinishFragment()
            }
        }
    }

    companion object {
        fun newInstance(): PowerDoFragment {
            return PowerDoFragment()
        }
    }
}
