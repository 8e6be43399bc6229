/*
 * Finishing step of the antivirus flow: once the view exists it reads a count from its arguments,
 * observes the shared XFAntiViewModel's danger results and calls doOptimize. Any emitted result
 * list opens QFResultActivity with the count, the current results and the source argument, then
 * finishes the host activity. After that it stores the time, the count and the results as JSON in
 * Preferences.
 */
package antivirus.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.solvenix.server.ctsgiant.R;
import com.solvenix.server.ctsgiant.function.antivirus.XFAtCompleteProvider;
import com.solvenix.server.ctsgiant.function.antivirus.viewmodel.XFAntiViewModel;
import com.solvenix.server.ctsgiant.function.result.QFResultActivity;
import com.google.gson.Gson;

import java.util.List;

import storage.Preferences;

public class AvResultFragment extends Fragment {

    public View rootView;
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance that other fragments
     * of this activity use.
     */
    public XFAntiViewModel viewModel;
    /**
     * Copied from the count argument in observeData; it stays 0 when there are no arguments or the
     * key is absent.
     */
    public int count = 0;

    public static AvResultFragment newInstance(Bundle bundle) {
        AvResultFragment fragment = new AvResultFragment();

        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(XFAntiViewModel.class);
        rootView = inflater.inflate(R.layout.qf_fragment_virus_clean_layout, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeData();
    }

    /**
     * Without arguments nothing happens, so a fragment made with a null bundle never reaches the
     * result page. Logging runs after finish, which only asks the activity to close.
     */
    public final void showResultPage() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        QFResultActivity.start(getContext(), new XFAtCompleteProvider(count, viewModel.getLiveDangerResults().getValue(), arguments.getString("source"),
                "event_antivirus_finish_page_show", "event_antivirus_finish_page_close"));
        getActivity().finish();
        logResultEvent();
    }

    public final void logResultEvent() {
        Preferences prefs = Preferences.INSTANCE;
        prefs.put("time", System.currentTimeMillis());
        prefs.put("count", count);
        List atInfos = viewModel.getLiveDangerResults().getValue();
        // Gson writes a null result list as the text null.
        prefs.putString("atData", new Gson().toJson(atInfos));
    }

    /**
     * The emitted list is ignored; showResultPage rereads the current value of the LiveData.
     */
    private void onDataChanged(List list) {
        showResultPage();

    }

    public final void observeData() {
        if (getArguments() != null) {
            count = getArguments().getInt("count", 0);
        }

        viewModel.getLiveDangerResults().observe(getViewLifecycleOwner(), this::onDataChanged);
        viewModel.doOptimize();

    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }
}
