/*
 * Static helpers that build the app's AlertDialogs. The name dialog turns the typed name into an
 * output file inside the output folder and hands an ffmpeg argument list to
 * ConvertFragment.execFFmpegBinary. The other helpers fill a string resource and show it with a
 * single OK button. The success message names the output folder, while the failure message names
 * the path it was given.
 */
package com.fast.hdvideo.converter.pstr.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;

import com.fast.hdvideo.converter.pstr.FastVideoConverterApp;
import com.fast.hdvideo.converter.pstr.R;
import com.fast.hdvideo.converter.pstr.ui.ConvertFragment;

import java.io.File;

/**
 * The app's dialogs: the output name, the result of a conversion and the messages of My Videos.
 */
public class DialogHelper {

    /**
     * OK converts the source video into the output folder under the typed name and the chosen
     * extension; the output path is the command's last element.
     */
    public static void showGetNameDialog(final Activity activity, final ConvertFragment fragment) {
        // The text field is the dialog's whole content and is read only when OK is pressed.
        final EditText name = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.output_name)
                .setView(name)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // External storage plus the folder_name string; ConvertTest and
                        // MyVideoActivityTest both expect that folder to be HDVideoConverter.
                        File folder = getOutputFolder(activity);
                        // The result is not checked, so an already existing folder does not stop
                        // the conversion.
                        folder.mkdirs();
                        // The name and extension are joined directly; in ConvertTest, choosing mkv
                        // and typing holiday gives holiday.mkv, so the extension carries its own
                        // dot.
                        File output = new File(folder, name.getText() + FastVideoConverterApp.getDestinationExt());
                        // -y lets ffmpeg overwrite an existing file of that name, -i marks the
                        // source, and ffmpeg picks the output format from the extension of the
                        // last argument.
                        fragment.execFFmpegBinary(new String[]{"-y", "-i", FastVideoConverterApp.getSourceFilePath(), output.getAbsolutePath()});
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void showConvertSuccessDialog(Activity activity) {
        // Shows the folder rather than the file, so the message is the same for every output name.
        showMessage(activity, activity.getString(R.string.convert_success, getOutputFolder(activity).getAbsolutePath()));
    }

    public static void showConvertFailedDialog(Activity activity, String destPath) {
        showMessage(activity, activity.getString(R.string.convert_failed, destPath));
    }

    public static void showUnsupportedFfmpegDialog(Activity activity) {
        showMessage(activity, activity.getString(R.string.ffmpeg_unsupported));
    }

    public static void showNoFileDialog(Activity activity) {
        showMessage(activity, activity.getString(R.string.no_file));
    }

    public static void showNoConnectionDialog(Context context) {
        showMessage(context, context.getString(R.string.no_connection));
    }

    private static File getOutputFolder(Context context) {
        return new File(Environment.getExternalStorageDirectory(), context.getString(R.string.folder_name));
    }

    /**
     * The OK button has no listener; it only dismisses the dialog.
     */
    private static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
