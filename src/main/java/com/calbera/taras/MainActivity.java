package com.calbera.taras;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calbera.taras.common.Common;
import com.calbera.taras.fragment.login.login.FLogin;
import com.calbera.taras.fragment.login.login.FMpinEnter;

/**
 * The start: holds the container f_main and shows FMpinEnter when an MPIN was set before,
 * else FLogin. The screens swap themselves in f_main from there.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            if ("true".equals(Common.getSharedKey(this, Common.SP_PARAM.MPIN))) {
                getFragmentManager().beginTransaction().replace(R.id.f_main, new FMpinEnter(), FMpinEnter.FRAGMENT_TAG).commit();
            } else {
                getFragmentManager().beginTransaction().replace(R.id.f_main, new FLogin(), "fLogin").commit();
            }
        }
    }
}
