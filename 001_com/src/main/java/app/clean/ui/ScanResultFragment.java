/*
 * Runs the cleaning step. It shows the size selected on the scan screen and starts cleaning on the
 * activity-scoped CleanViewModel. On the clean result it records the clean time and hands the size
 * to QFDeepCleanActivity to show the result. Cleaning is stopped when the view is destroyed.
 */
package app.clean.ui;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils;
import com.solvenix.server.ctsgiant.function.deep_clean.QFDeepCleanActivity;
import com.lbe.matrix.SystemInfo;
import com.torsavio.library.function.clean.CleanViewModel;
import storage.Preferences;

import databinding.QfDeepCleaningFragmentBinding;

public class ScanResultFragment extends BaseBindingFragment<QfDeepCleaningFragmentBinding> {


    public CleanViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.qf_deep_cleaning_fragment;
    }

    @Override
    public void initView() {
        // The same activity-scoped instance as the scan screen, so the selected size is the one
        // chosen there.
        viewModel = new ViewModelProvider(getActivity()).get(CleanViewModel.class);
        Long selectedSize = viewModel.getSelectedSize().getValue();
        // With no selected size yet, zero is shown.
        long size = 0L;
        if (selectedSize != null) {
            size = selectedSize;
        }
        // The size comes back as two parts, the value at index 0 and the unit at index 1.
        String[] sizeParts = SystemInfoUtils.INSTANCE.splitSizeBinary(size, true);
        binding.sizeValue.setText(sizeParts[0]);
        binding.sizeUnit.setText(sizeParts[1]);

        // The delivered value is ignored. Any emission counts as completion, and the size passed
        // on is the one captured above. Tied to the view, so a recreated view observes only once.
        viewModel.getCleanResult().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                Preferences.INSTANCE.putLong("pre_garbage_clean_time", System.currentTimeMillis());
                if (null != getActivity() && getActivity() instanceof QFDeepCleanActivity) {
                    ((QFDeepCleanActivity) getActivity()).showResult(selectedSize == null ? 0L : selectedSize);
                }
            }
        });
        viewModel.startClean();

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemInfo.isActivityAlive(getActivity())) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stopClean runs once per view; nulling the field prevents a second call until initView
        // sets it again.
        if (null != viewModel) {
            viewModel.stopClean();
            viewModel = null;
        }
    }
}
