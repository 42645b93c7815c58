/*
 * Shows one damage file in an expandable list and sends pictures for its missing documents. The
 * file number is kept in the fragment arguments, so it reaches both the detail request and the
 * upload. onCreateView starts DamageQueryDetailService, which calls refreshDamageQueryDetail to
 * install DamageQueryDetailAdapter; that adapter receives this fragment. After chooseFromGallery
 * or takePicture, onActivityResult reads the image, Base64-encodes it and starts
 * DocumentUploadService with the file number, fileCode and fileName. fileCode and fileName must
 * already be set when the picture comes back.
 */
package com.velromex.neovamobil.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.velromex.neovamobil.R;
import com.velromex.neovamobil.Utility;
import com.velromex.neovamobil.list_adapters.DamageQueryDetailAdapter;
import com.velromex.neovamobil.list_items.DamageQueryDetail;
import com.velromex.neovamobil.web_services.DamageQueryDetailService;
import com.velromex.neovamobil.web_services.DocumentUploadService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A damage file's details, missing documents and payments. A missing document's picture, from the
 * gallery or the camera, is sent for that document.
 */
public class DamageQueryDetailFragment extends Fragment {

    private static final String ARG_FILE_NO = "fileNo";
    /**
     * Request codes for startActivityForResult; onActivityResult treats every code other than
     * CHOOSE_FROM_GALLERY as a camera result.
     */
    private static final int CHOOSE_FROM_GALLERY = 33;
    private static final int TAKE_PICTURE = 44;

    // The missing document that the adapter's dialog was opened for.
    public String fileCode;
    /**
     * Read only when the picture result arrives, and sent as they stand, null if never set.
     */
    public String fileName;

    private ExpandableListView mListView;

    public static DamageQueryDetailFragment newInstance(String fileNo) {
        DamageQueryDetailFragment fragment = new DamageQueryDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FILE_NO, fileNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = (ExpandableListView) inflater.inflate(R.layout.fragment_detail, container, false);

        loadDetail();

        return mListView;
    }

    /**
     * Without a connection nothing is requested, and the list keeps whatever adapter it had, none
     * on first load.
     */
    public void loadDetail() {
        if (Utility.checkConnection(getActivity())) {
            new DamageQueryDetailService(this).execute(getArguments().getString(ARG_FILE_NO));
        }
    }

    /**
     * Called from the service's onPostExecute on the main thread; null means the call failed, so
     * an error dialog is shown and the list is left unchanged.
     */
    public void refreshDamageQueryDetail(DamageQueryDetail damageQueryDetail) {
        if (damageQueryDetail == null) {
            Utility.showMessageDialog(getActivity(), getString(R.string.service_error));
            return;
        }

        mListView.setAdapter(new DamageQueryDetailAdapter(getActivity(), damageQueryDetail, this));
    }

    public void chooseFromGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CHOOSE_FROM_GALLERY);
    }

    public void takePicture() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or capture, or a result with no Intent, is ignored without a message.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        try {
            if (requestCode == CHOOSE_FROM_GALLERY) {
                InputStream is = getActivity().getContentResolver().openInputStream(data.getData());
                // Copies the chosen image 8192 bytes at a time until read reports the end of the
                // stream.
                byte[] buffer = new byte[8192];
                for (int count; (count = is.read(buffer)) > 0; ) {
                    picture.write(buffer, 0, count);
                }
                is.close();
            } else {
                // TAKE_PICTURE: the camera hands back a small bitmap under "data".
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, picture);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Utility.showMessageDialog(getActivity(), getString(R.string.picture_error));
            return;
        }

        if (Utility.checkConnection(getActivity())) {
            // NO_WRAP keeps the Base64 text on one line; without a connection the picture is
            // simply dropped.
            new DocumentUploadService(this).execute(getArguments().getString(ARG_FILE_NO), fileCode, fileName,
                    Base64.encodeToString(picture.toByteArray(), Base64.NO_WRAP));
        }
    }
}
