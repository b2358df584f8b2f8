/*
 * A Fragment with no behaviour of its own, holding just two string tag constants.
 */
package com.calbera.taras.fragment.myRecordModule.myRecordModule;

import android.app.Fragment;

public class FSchedular extends Fragment {

    private static final String TAG = "FSchedular";
    public static final String FRAGMENT_TAG = "fschedular";

}
