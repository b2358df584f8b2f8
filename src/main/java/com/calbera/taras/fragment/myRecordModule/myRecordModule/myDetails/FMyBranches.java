/*
 * The adapter is created over an empty list, and the network reply is parsed into a new list that
 * is then handed over in one addAll call. When there is no connection, no request is made and the
 * list stays empty.
 */
package com.calbera.taras.fragment.myRecordModule.myRecordModule.myDetails;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbera.taras.R;
import com.calbera.taras.adapter.ABranchDetail;
import com.calbera.taras.asyncTask.ExcuteNetWorkOperation;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.UrlConfig;
import com.calbera.taras.model.BranchDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The branches the signed-in employee is allocated to (BranchesDetailsJson), code and name per row.
 */
public class FMyBranches extends Fragment {

    public static final String FRAGMENT_TAG = "fbranches";
    private FragmentManager fm;
    private RecyclerView revBranchList;
    private ABranchDetail myAdapter;
    /**
     * This is the list the adapter is built with; the reply does not fill it directly.
     */
    private List<BranchDetail> branchDetailList = new ArrayList<>();

    public FMyBranches() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_my_branches, container, false);
        // The fragment manager comes from the activity and is passed to ExcuteNetWorkOperation.
        fm = getActivity().getFragmentManager();

        revBranchList = (RecyclerView) rootView.findViewById(R.id.revBranchList);
        revBranchList.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapter = new ABranchDetail(getActivity(), branchDetailList);
        revBranchList.setAdapter(myAdapter);

        // The check happens once, when the view is created; leaving this screen and coming back is
        // the only way to try again.
        if (Common.checkNetworkAvailibility(getActivity())) {
            getBranchDetail();
        } else {
            Snackbar.make(revBranchList, "Check Internet Connection", Snackbar.LENGTH_LONG).show();
        }
        return rootView;
    }

    public void getBranchDetail() {
        JSONObject jsonObject = new JSONObject();
        try {
            // With a fixed key and a string value, put does not throw here; the catch exists only
            // because the exception is checked.
            jsonObject.put("Func", "BranchesDetailsJson");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ExcuteNetWorkOperation(getActivity(), jsonObject, UrlConfig.EMPLOYEE_URL_ONLINE, fm) {

            @Override
            public void onReceiveData(String data) throws JSONException {
                // sessionExpire has already been called for this reply.
                if (data.equals("Invalid Session")) {
                    return;
                }
                // The reply must contain a "Branch" array; each entry needs all five keys, or
                // getString throws.
                JSONArray jsonArray = new JSONObject(data).getJSONArray("Branch");
                List<BranchDetail> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    BranchDetail branchDetail = new BranchDetail();
                    branchDetail.setBranchCode(object.getString("BranchCode"));
                    branchDetail.setBranchName(object.getString("BranchName"));
                    // DUID and the allocation details are stored with each branch as well as its
                    // code and name.
                    branchDetail.setDUID(object.getString("DUID"));
                    branchDetail.setAllocatedBy(object.getString("AllocatedBy"));
                    branchDetail.setAllocatedOn(object.getString("AllocatedOn"));
                    list.add(branchDetail);
                }
                // The rows are added to the adapter in a single call once the whole reply has been
                // parsed, so a parse error partway through adds nothing.
                myAdapter.addAll(list);
            }

            @Override
            public void OnReceiveError(String result) {
                // Network and server errors are shown as they are, and the list stays as it was.
                Snackbar.make(revBranchList, result, Snackbar.LENGTH_LONG).show();
            }
        }.execute();
    }
}
