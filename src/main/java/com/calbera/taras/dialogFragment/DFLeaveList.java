/*
 * Dialog that lists Comment objects handed to it in its arguments. getArgument runs first inside
 * onCreateView and leaves commentList either empty or holding the list the caller stored under
 * "key". A non-empty list is shown through an AComment adapter in a vertical recycler view. An
 * empty one hides the list and shows a short "No Comments Available." toast. The no-title style is
 * set in onCreate, before the framework builds the dialog.
 */
package com.calbera.taras.dialogFragment;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calbera.taras.R;
import com.calbera.taras.adapter.attandanceModule.AComment;
import com.calbera.taras.model.Attendance.Comment;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DFLeaveList extends DialogFragment implements Serializable {
    public static final String FRAGMENT_TAG = "fLeaveList";
    private static final String TAG = DFLeaveList.class.getSimpleName();
    private LinearLayout lilMain;
    private RecyclerView revCommentList;
    private String empId, accountId, password, sucessmsg, sucess, result, username,
            decryptedData, spentDays, leaveCode, allocDay, available,
            leaveId, branchId, leaveName;
    private URL url = null;
    private HttpURLConnection conn;
    private StringBuilder sb;
    private Exception e;
    private JSONObject jObject = null;
    private ProgressDialog pDialog;
    private String exception;
    private AComment mAdapter;
    private List<Comment> commentList;
    private Comment comment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate rather than onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    @SuppressLint("LongLogTag")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_comment_list, container, false);
        // This has to run before the size check below, because it is what gives commentList a
        // value.
        getArgument();
        lilMain = (LinearLayout) rootView.findViewById(R.id.lilMain);
        revCommentList = (RecyclerView) rootView.findViewById(R.id.revCommentList);
        // A fixed size lets the recycler view skip re-measuring itself when item contents change.
        revCommentList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        revCommentList.setLayoutManager(mLayoutManager);
        // With nested scrolling off, the list does not hand its scroll gestures on to an enclosing
        // scrolling parent.
        revCommentList.setNestedScrollingEnabled(false);
        // For example, a bundle holding three comments takes this branch and shows three rows,
        // while a missing bundle leaves the list empty and takes the toast branch.
        if (commentList.size() != 0) {
            revCommentList.setVisibility(View.VISIBLE);
            Log.e(TAG+"commentList size :", String.valueOf(commentList.size()));
            mAdapter = new AComment(getActivity(), commentList);
            revCommentList.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            revCommentList.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "No Comments Available.", Toast.LENGTH_SHORT).show();
            Log.e(TAG+"commentList size :", "null");
        }
        return rootView;
    }

    /**
     * Starting from an empty list means a fragment created without arguments still has a usable,
     * empty commentList.
     */
    public void getArgument() {
        commentList = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle == null) {
            Log.e(TAG, "Bundle Null");
        } else if (bundle != null) {
            Log.e(TAG, "Bundle Not Null");
            // Callers must store an ArrayList of Comment under "key", since the value is cast
            // straight to that type.
            commentList = (ArrayList<Comment>) getArguments().getSerializable("key");
            Log.e("commentList", String.valueOf(commentList.size()));
        }
    }
}
