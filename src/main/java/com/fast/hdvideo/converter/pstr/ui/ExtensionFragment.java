/*
 * First stepper step, where the user picks a target container format for the source video. The
 * source extension is taken from the path stored in FastVideoConverterApp. Each format tap
 * compares against it: a match shows a warning that the video is already in that format. Otherwise
 * the choice is recorded in the label, in isDestinationExtSelected, and with a leading dot in
 * FastVideoConverterApp. nextIf returns that flag, so the stepper keeps this step, showing the
 * warning from error, until a different format is picked. The label text and the flag survive
 * recreation through the saved-state bundle.
 */
package com.fast.hdvideo.converter.pstr.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fast.hdvideo.converter.materialstepper.AbstractStep;
import com.fast.hdvideo.converter.pstr.FastVideoConverterApp;
import com.fast.hdvideo.converter.pstr.R;
import com.fast.hdvideo.converter.pstr.util.CommonMethods;

public class ExtensionFragment extends AbstractStep implements View.OnClickListener {


    private TextView mp4;
    private TextView tgp;
    private TextView mkv;
    private TextView mov;
    private TextView avi;
    private TextView flv;
    private TextView sourceExtension;
    private TextView destExtension;
    /**
     * Set only by a successful format tap or restored from saved state; nothing in this class sets
     * it back to false.
     */
    private boolean isDestinationExtSelected = false;




    private static final String EXT = "ext";
    private static final String IS_EXT_SELECTED = "is_ext_selected";

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.extension_fragment, container, false);

        sourceExtension = (TextView) v.findViewById(R.id.source_ext);
        destExtension = (TextView) v.findViewById(R.id.destination_ext);

        mp4 = (TextView) v.findViewById(R.id.mp4);
        tgp = (TextView) v.findViewById(R.id.tgp);
        mkv = (TextView) v.findViewById(R.id.mkv);
        avi = (TextView) v.findViewById(R.id.avi);
        flv = (TextView) v.findViewById(R.id.flv);
        mov = (TextView) v.findViewById(R.id.mov);
        mp4.setOnClickListener(this);
        tgp.setOnClickListener(this);
        mkv.setOnClickListener(this);
        avi.setOnClickListener(this);
        flv.setOnClickListener(this);
        mov.setOnClickListener(this);


        // Shows the text after the last dot, so "/videos/clip.avi" gives "avi". With no dot,
        // lastIndexOf returns -1 and the whole path is shown.
        sourceExtension.setText(FastVideoConverterApp.getSourceFilePath().substring(FastVideoConverterApp.getSourceFilePath().lastIndexOf(".") + 1));


        // Restores what onSaveInstanceState wrote, so after recreation the picked format is still
        // shown and nextIf still passes.
        if (savedInstanceState != null) {
            destExtension.setText(savedInstanceState.getString(EXT));
            isDestinationExtSelected = savedInstanceState.getBoolean(IS_EXT_SELECTED);

        }

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putString(EXT, destExtension.getText().toString());
        state.putBoolean(IS_EXT_SELECTED, isDestinationExtSelected);
    }

    @Override
    public String name() {
        return "Extension";
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public void onStepVisible() {

    }

    @Override
    public void onNext() {
        System.out.println("onNext");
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
        // Stays false until a format different from the source has been picked.
        return isDestinationExtSelected;
    }

    @Override
    public String error() {
        return getActivity().getResources().getString(R.string.select_extension_warning);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mp4:
                changeExtension("mp4");
                break;
            case R.id.tgp:
                // The 3gp button has the id tgp, so it is handled here with the literal "3gp"; the
                // result is the same as changeExtension("3gp").
                if (CommonMethods.getFileExt(FastVideoConverterApp.getSourceFilePath()).trim().equalsIgnoreCase("3gp")) {
                    Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.video_already_in_format_warning), Toast.LENGTH_SHORT).show();
                } else {
                    destExtension.setText("3gp");
                    isDestinationExtSelected = true;
                    FastVideoConverterApp.setDestinationExt(".3gp");
                }
                break;
            case R.id.mkv:
                changeExtension("mkv");
                break;
            case R.id.avi:
                changeExtension("avi");
                break;
            case R.id.flv:
                changeExtension("flv");
                break;
            case R.id.mov:
                changeExtension("mov");
                break;
            default:
                break;
        }
    }

    /**
     * Compares the trimmed result of CommonMethods.getFileExt without regard to case, so "MP4"
     * matches "mp4". The label gets the bare name, while the stored destination gets a leading
     * dot, so "mkv" becomes ".mkv".
     */
    private void changeExtension(String extension) {
        if (CommonMethods.getFileExt(FastVideoConverterApp.getSourceFilePath()).trim().equalsIgnoreCase(extension)) {
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.video_already_in_format_warning), Toast.LENGTH_SHORT).show();
        } else {
            destExtension.setText(extension);
            isDestinationExtSelected = true;
            FastVideoConverterApp.setDestinationExt("." + extension);
        }
    }

}
