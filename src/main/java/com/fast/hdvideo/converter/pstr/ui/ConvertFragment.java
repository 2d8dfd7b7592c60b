/*
 * Second stepper step, which runs the conversion with FFmpeg. Each resume loads the FFmpeg binary
 * and shows the unsupported dialog if that fails. execFFmpegBinary runs a command behind a
 * blocking progress dialog and reports success or failure through DialogHelper. When the step
 * becomes visible, it opens DialogHelper's name dialog and passes itself. While the view is built,
 * it also fills a grid with the second half of the cached more-apps list, if that list has been
 * fetched; the ffmpeg field is injected there too, before onResume uses it.
 */
package com.fast.hdvideo.converter.pstr.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fast.hdvideo.converter.materialstepper.AbstractStep;
import com.fast.hdvideo.converter.pstr.FastVideoConverterApp;
import com.fast.hdvideo.converter.pstr.MoreAppAdapter;
import com.fast.hdvideo.converter.pstr.MoreAppData;
import com.fast.hdvideo.converter.pstr.R;
import com.fast.hdvideo.converter.pstr.util.DialogHelper;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.util.ArrayList;

import javax.inject.Inject;

public class ConvertFragment extends AbstractStep {

    @Inject
    FFmpeg ffmpeg;

    ProgressDialog progressDialog;
    private RecyclerView mMoreAppRecycler;
    ArrayList<MoreAppData> moreAppDatas;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_convert, container, false);
        ((FastVideoConverterApp) getActivity().getApplication()).getComponent().inject(this);



        // Without a fetched list, the grid gets no adapter and stays empty.
        if(CC.liveMoreAppDatas!=null){

            moreAppDatas=new ArrayList<>();
            for(int i=0;i<CC.liveMoreAppDatas.size();i++){
                // Keeps indices from size / 2 upward. For 5 entries, 5 / 2 is 2, so entries 2, 3
                // and 4 go to this grid; for 1 entry, index 0 is kept.
                if(i>=CC.liveMoreAppDatas.size()/2){
                    moreAppDatas.add(CC.liveMoreAppDatas.get(i));
                }
            }
            mMoreAppRecycler=(RecyclerView)v.findViewById(R.id.more_app_recycler);
            mMoreAppRecycler.setHasFixedSize(true);

            mMoreAppRecycler.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_column_count)));
            mMoreAppRecycler.setAdapter(new MoreAppAdapter(moreAppDatas, getActivity()));
        }

        return v;
    }

    @Override
    public String name() {
        return "File name";
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public void onStepVisible() {
            DialogHelper.showGetNameDialog(getActivity(), this);
    }

    @Override
    public void onNext() {

    }

    @Override
    public void onPrevious() {
        System.out.println("onPrevious");
    }

    @Override
    public String optional() {
        return "You can skip";
    }

    @Override
    public boolean nextIf() {

        // Always true, so the stepper lets the user move on from this step without any condition.
        return true;
    }

    @Override
    public String error() {
        return "<b>You must click!</b> <small>this is the condition!</small>";
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loading runs on every resume, so the unsupported dialog can appear again each time the
        // fragment returns to the foreground.
        loadFfmpegBinary();

    }

    private void loadFfmpegBinary() {
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    DialogHelper.showUnsupportedFfmpegDialog(getActivity());
                }
            });
        } catch (FFmpegNotSupportedException e) {
            DialogHelper.showUnsupportedFfmpegDialog(getActivity());
        }
    }



    /**
     * The last element of command is taken as the output path and shown in the failure dialog, so
     * callers must put the destination file last.
     */
    public void execFFmpegBinary(final String[] command) {
        try {
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String message) {
                    String destPath = command[command.length - 1];
                    DialogHelper.showConvertFailedDialog(getActivity(), destPath);
                }

                @Override
                public void onSuccess(String message) {
                    DialogHelper.showConvertSuccessDialog(getActivity());
                }

                @Override
                public void onProgress(String message) {
                }

                @Override
                public void onStart() {
                    // The dialog is created here and dismissed in onFinish, so onFinish depends on
                    // onStart having run first. It is not cancelable, so the user can't dismiss it
                    // while the conversion runs.
                    progressDialog =new ProgressDialog(getActivity());
                    progressDialog.setMessage(getActivity().getResources().getText(R.string.converting));
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }

                @Override
                public void onFinish() {
                    progressDialog.dismiss();
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
        }
    }
}
