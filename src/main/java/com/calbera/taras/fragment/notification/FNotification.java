/*
 * Shows the signed-in user's notifications in a RecyclerView backed by an ANotification adapter.
 * onCreateView binds the views and the adapter, then calls getNotification when Common reports a
 * network. getNotification posts {"Func":"GetNotification"} to UrlConfig.NOTI_URL_ONLINE through
 * an ExcuteNetWorkOperation, whose onReceiveData turns the reply's "Notification" array into
 * Notification models, appends them to the adapter and shows txtNoRec when none came;
 * OnReceiveError shows the message in a Snackbar. getNotification reads fm, myAdapter, txtNoRec
 * and revNotification, so it must run only after onCreateView has set them.
 */
package com.calbera.taras.fragment.notification;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.adapter.notiModule.ANotification;
import com.calbera.taras.asyncTask.ExcuteNetWorkOperation;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.model.notification.Notification;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's notifications (GetNotification), one row each; txtNoRec shows when there
 * are none.
 */
public class FNotification extends Fragment {

    public static final String FRAGMENT_TAG = "fnotification";
    private static final String TAG = "FNotification";
    /**
     * Set in onCreateView and passed to the ExcuteNetWorkOperation that getNotification starts.
     */
    private FragmentManager fm;
    private RecyclerView revNotification;
    private TextView txtNoRec;
    private ANotification myAdapter;
    /**
     * Given to the adapter once, when it is created; fetched rows arrive through myAdapter.addAll,
     * and this field is never reassigned.
     */
    private List<Notification> notificationList = new ArrayList<>();

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public FNotification() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_notification, container, false);
        fm = getActivity().getFragmentManager();

        revNotification = (RecyclerView) rootView.findViewById(R.id.revNotification);
        txtNoRec = (TextView) rootView.findViewById(R.id.txtNoRec);
        revNotification.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapter = new ANotification(getActivity(), notificationList);
        revNotification.setAdapter(myAdapter);

        // Without a network no request is made, so the list stays empty and txtNoRec keeps the
        // visibility its layout gives it.
        if (Common.checkNetworkAvailibility(getActivity())) {
            getNotification();
        } else {
            Snackbar.make(revNotification, "Check Internet Connection", Snackbar.LENGTH_LONG).show();
        }
        return rootView;
    }

    public void getNotification() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Func", "GetNotification");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ExcuteNetWorkOperation(getActivity(), jsonObject, UrlConfig.NOTI_URL_ONLINE, fm) {

            @Override
            public void onReceiveData(String data) throws JSONException {
                // sessionExpire has already been called for this reply.
                if (data.equals("Invalid Session")) {
                    return;
                }
                // getJSONArray and each getString throw JSONException on a missing key, which
                // leaves onReceiveData before the adapter is touched, so a bad reply adds no rows
                // at all.
                JSONArray jsonArray = new JSONObject(data).getJSONArray("Notification");
                List<Notification> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Notification notification = new Notification();
                    notification.setNotificationId(object.getString("NotificationId"));
                    notification.setMessage(object.getString("Message"));
                    notification.setNotificationType(object.getString("NotificationType"));
                    notification.setRequestedOn(object.getString("RequestedOn"));
                    list.add(notification);
                }
                Log.e(TAG, String.valueOf(list.size()));
                myAdapter.addAll(list);
                // An empty array, as in {"Notification":[]}, shows txtNoRec; three entries add
                // three rows in reply order and hide it.
                txtNoRec.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void OnReceiveError(String result) {
                Snackbar.make(revNotification, result, Snackbar.LENGTH_LONG).show();
            }
        }.execute();
    }
}
