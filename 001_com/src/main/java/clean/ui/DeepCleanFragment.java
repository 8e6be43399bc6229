/*
 * Screen shown while a deep clean runs. It displays the size selected for deletion, starts the
 * clean in the activity-scoped view model, and passes the result to the hosting activity.
 * Destroying the view stops the clean.
 */
package clean.ui;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.solvenix.server.ctsgiant.utils.SystemInfoUtils;
import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.deep_clean.QFDeepCleanActivity;
import com.lbe.matrix.SystemInfo;
import com.torsavio.library.function.clean.CleanViewModel;

import databinding.QfDeepCleaningFragmentBinding;
import storage.Preferences;

public class DeepCleanFragment extends BaseBindingFragment<QfDeepCleaningFragmentBinding>{

    public CleanViewModel cleanViewModel;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The clean is stopped and the reference dropped, so a destroyed view leaves no clean
        // running from this screen.
        if(cleanViewModel!=null){
            cleanViewModel.stopClean();
            cleanViewModel=null;
        }

    }

    @Override
    public void initViews() {

        // Scoped to the activity, so a selection made on another screen of the same activity is
        // visible here.
        cleanViewModel = new ViewModelProvider(getActivity()).get(CleanViewModel.class);
        Long canDeleteSize = cleanViewModel.getSelectedSize().getValue();
        // A null selection counts as 0 bytes. The split returns the number in slot 0 and the unit
        // in slot 1.
        String[] sizeWithUnits = SystemInfoUtils.INSTANCE.splitSizeBinary(canDeleteSize == null ? 0L : canDeleteSize, true);
        binding.sizeText.setText(sizeWithUnits[0]);
        binding.unitText.setText(sizeWithUnits[1]);
        // Fires on every change, true or false, and records the clean time each time. The owner is
        // the view, so a recreated view observes only once, and observing starts before startClean.
        cleanViewModel.getCleanResult().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean cleanFinished) {
                Preferences.INSTANCE.putLong("pre_garbage_clean_time",System.currentTimeMillis());
                if (getActivity() instanceof QFDeepCleanActivity){
                    QFDeepCleanActivity activity = (QFDeepCleanActivity)getActivity();
                    // Reports the size captured before cleaning, not a recomputed one.
                    activity.showResult(canDeleteSize == null ? 0L : canDeleteSize);
                }
            }
        });
        cleanViewModel.startClean();


        binding.cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is pressed only while the activity is still alive.
                if (SystemInfo.isActivityAlive(getActivity())){
                    getActivity().onBackPressed();
                }
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.qf_deep_cleaning_fragment;
    }
}
