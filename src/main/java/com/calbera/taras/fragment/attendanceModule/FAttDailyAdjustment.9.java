package com.calbera.taras.fragment.attendanceModule;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.db.SqliteDbHelper;
import com.calbera.taras.fragment.FHome;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Fragment for the "Daily Adjustment" screen. It shows ten rows of in and out times for one
 * employee and date, and each row has a plus layout that can be shown or hidden.
 */
@SuppressLint("NewApi")
public class FAttDailyAdjustment extends Fragment implements TimePickerDialog.OnTimeSetListener, Serializable{

    private String EmpId = "";
    private String Date = "";
    /**
     * Passed with the caller's date to every record lookup and delete in nullDbData, so it must be
     * set before that method runs.
     */
    private String DisplayDate = "";
    /**
     * Holds the last "d MMM" text built by plusDateShowFormat and persists between calls.
     */
    private String vPlusDate = "";

    /**
     * Each format is a single shared instance. SimpleDateFormat is not thread-safe, so use them
     * from one thread. Month names from dfdmmm follow the device locale, and parsing is lenient
     * here too.
     */
    SimpleDateFormat dfddmmyyyy = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    SimpleDateFormat dfdmmm = new SimpleDateFormat("d MMM", Locale.getDefault());

    private Exception e;
    /**
     * Scratch fields rewritten on every pass of nullDbData. After the method returns, they hold
     * the last pass, key "2-10".
     */
    private String txtDbId, txtData;
    private SqliteDbHelper objSqlite;



    /**
     * Row n of the screen uses lilPlusn, txtDailyInTimen and txtDailyOutTimen. The same n appears
     * in nullDbData's "1-n" and "2-n" keys and in setNullOnTxt's ranges.
     */
    private RelativeLayout lilPlus1,lilPlus2,lilPlus3,lilPlus4,lilPlus5,lilPlus6,lilPlus7,lilPlus8,lilPlus9,lilPlus10;
    private TextView
            txtDailyInTime1,txtDailyOutTime1,
            txtDailyInTime2,txtDailyOutTime2,
            txtDailyInTime3,txtDailyOutTime3,
            txtDailyInTime4,txtDailyOutTime4,
            txtDailyInTime5,txtDailyOutTime5,
            txtDailyInTime6,txtDailyOutTime6,
            txtDailyInTime7,txtDailyOutTime7,
            txtDailyInTime8,txtDailyOutTime8,
            txtDailyInTime9,txtDailyOutTime9,
            txtDailyInTime10,txtDailyOutTime10;



    // Deletes stored in/out times whose value differs from the one now shown
    public void nullDbData(String vEmpId, String vDate){

        // Twenty passes cover ten rows twice. Passes 1-10 pair key "1-n" with in-time row n, and
        // passes 11-20 pair key "2-n" with out-time row n. For example, pass 13 checks "2-3"
        // against txtDailyOutTime3, so keep the keys and the view order in step.
        for (int i=1; i<=20; i++){
            switch (i){
                case 1:
                    this.txtDbId = "1-1";
                    this.txtData = this.txtDailyInTime1.getText().toString();
                    break;
                case 2:
                    this.txtDbId = "1-2";
                    this.txtData = this.txtDailyInTime2.getText().toString();
                    break;
                case 3:
                    this.txtDbId = "1-3";
                    this.txtData = this.txtDailyInTime3.getText().toString();
                    break;
                case 4:
                    this.txtDbId = "1-4";
                    this.txtData  = this.txtDailyInTime4.getText().toString();
                    break;
                case 5:
                    this.txtDbId = "1-5";
                    this.txtData = txtDailyInTime5.getText().toString();
                    break;
                case 6:
                    this.txtDbId = "1-6";
                    this.txtData = this.txtDailyInTime6.getText().toString();
                    break;
                case 7:
                    this.txtDbId = "1-7";
                    this.txtData = this.txtDailyInTime7.getText().toString();
                    break;
                case 8:
                    this.txtDbId = "1-8";
                    this.txtData = this.txtDailyInTime8.getText().toString();
                    break;
                case 9:
                    this.txtDbId = "1-9";
                    this.txtData = this.txtDailyInTime9.getText().toString();
                    break;
                case 10:
                    this.txtDbId = "1-10";
                    this.txtData = this.txtDailyInTime10.getText().toString();
                    break;
                case 11:
                    this.txtDbId = "2-1";
                    this.txtData = this.txtDailyOutTime1.getText().toString();
                    break;
                case 12:
                    txtDbId = "2-2";
                    this.txtData = this.txtDailyOutTime2.getText().toString();
                    break;
                case 13:
                    this.txtDbId = "2-3";
                    this.txtData = this.txtDailyOutTime3.getText().toString();
                    break;
                case 14:
                    this.txtDbId = "2-4";
                    this.txtData = this.txtDailyOutTime4.getText().toString();
                    break;
                case 15:
                    this.txtDbId = "2-5";
                    this.txtData = this.txtDailyOutTime5.getText().toString();
                    break;
                case 16:
                    this.txtDbId = "2-6";
                    this.txtData = this.txtDailyOutTime6.getText().toString();
                    break;
                case 17:
                    this.txtDbId = "2-7";
                    this.txtData = this.txtDailyOutTime7.getText().toString();
                    break;
                case 18:
                    this.txtDbId = "2-8";
                    this.txtData = this.txtDailyOutTime8.getText().toString();
                    break;
                case 19:
                    this.txtDbId = "2-9";
                    this.txtData = this.txtDailyOutTime9.getText().toString();
                    break;
                case 20:
                    this.txtDbId = "2-10";
                    this.txtData = this.txtDailyOutTime10.getText().toString();
                    break;
                default:
                    break;
            }
            Log.e("txtDbId", txtDbId);
            Log.e("txtData", this.txtData);

            String vDbId;
            String vDbTime;

            // The lookup uses the row key, the employee, the caller's date and DisplayDate
            // together.
            Cursor objC2 = objSqlite.getDailyAdjRecord(txtDbId, vEmpId, vDate, this.DisplayDate);
            // When no record exists for the key, nothing happens. This method only deletes records
            // and never inserts the shown value.
            if(objC2 != null && objC2.getCount() > 0) {
                // Only the first matching row is compared; further rows with the same key are
                // never read.
                objC2.moveToFirst();
                vDbId = objC2.getString(objC2.getColumnIndex("txtId"));
                vDbTime = objC2.getString(objC2.getColumnIndex("txtTime"));
                Log.e("InDbId", vDbId);
                Log.e("InDbTime", vDbTime);
                // An empty field also differs from a stored time, so clearing a row's time on
                // screen deletes that row's stored record.
                if (!vDbTime.equals(txtData)) {
                    if (this.objSqlite.deleteDailyAdjData(this.txtDbId, vDate, this.EmpId, this.DisplayDate)) {
                        Log.e("Db IO Deleted record", "Done.");
                    } else {
                        Log.e("No Deleted IO  record", "From Db.");
                    }
                } else {
                    Log.e("No Change", "In Db.");
                }
            }
        }
    }


    /**
     * Disables the view and then, depth first, every descendant. A view that is not a ViewGroup is
     * disabled alone.
     */
    public void disableAllViews(View view) {
        view.setEnabled(false);
        if ( view instanceof ViewGroup ) {
            ViewGroup vg = (ViewGroup)view;
            for ( int idx = 0 ; idx < vg.getChildCount() ; idx++ ) {
                disableAllViews(vg.getChildAt(idx));
            }
        }
    }


    /**
     * Needs FHome.fragment, its activity's support action bar and FHome.mDrawerToggle to be set; a
     * null in any of them throws here.
     */
    @SuppressLint("RestrictedApi")
    public void onBackListner(){
        // Back button Start
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().setTitle("Daily Adjustment");
        // With the drawer indicator off, ActionBarDrawerToggle shows the navigation icon and
        // routes its clicks to the listener set below instead of opening the drawer.
        FHome.mDrawerToggle.setDrawerIndicatorEnabled(false);
        ((AppCompatActivity) FHome.fragment.getActivity()).getSupportActionBar().invalidateOptionsMenu();

        //create a new toolbar listener
        View.OnClickListener toolbarListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow then behaves the same as the system back button.
                FAttDailyAdjustment.this.getActivity().onBackPressed();
            }
        };

        //set the toolbar navigation click listener.
        FHome.mDrawerToggle.setToolbarNavigationClickListener(toolbarListener);
        // Back Button End
    }


    /**
     * Reads DisplayDate as dd-MM-yyyy and shows it as "d MMM", so day 05 of month 03 appears as "5
     * Mar" under an English locale. It then puts the plus icon on lilPlus.
     */
    @SuppressLint("ResourceType")
    public void plusDateShowFormat(String DisplayDate, TextView lPlus, TextView lilPlus){
        try {
            Date d = dfddmmyyyy.parse(DisplayDate);
            // If parsing fails, vPlusDate keeps the text from the last successful call (empty at
            // first), so the label can show an earlier date.
            vPlusDate = dfdmmm.format(d);
        } catch (ParseException ex) {
        }

        lPlus.setText(vPlusDate);
        // Only the right-hand drawable is set; any left, top or bottom drawable is removed.
        lilPlus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.plusicon,0);
    }


    /**
     * Shows or hides one row's plus layout. vTitle1 and vMark must not be null, or equals throws.
     * A vTitle1 of "0" gives the mark-only form; any other value also shows the formatted
     * vDateDetail with the plus icon.
     */
    public void visiblePlusAuxLayout(String vTitle1,
                                     String vDateDetail,
                                     String vMark,
                                     RelativeLayout lilPlusVisibal,
                                     TextView lPlus,
                                     TextView lilPlus,
                                     TextView lPlusAux){

        if(vTitle1.equals("0")){

            // A non-empty mark keeps the layout visible; an empty mark hides the whole layout.
            if (!vMark.equals("")) {// Now check visible plus, auxiliary layout
                Log.e("TRAuxBranch", vMark);
                lilPlusVisibal.setVisibility(View.VISIBLE);
                lPlus.setVisibility(View.VISIBLE);
                lPlus.setText(vMark);
                // The drawables are cleared in both "0" branches, so an icon left by an earlier
                // call does not stay.
                lPlusAux.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            } else {
                lilPlusVisibal.setVisibility(View.GONE);
                lPlusAux.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            }
        }else{

            lilPlusVisibal.setVisibility(View.VISIBLE);
            lilPlus.setVisibility(View.VISIBLE);
            // The arguments shift here: the date text goes into this method's lilPlus, and the
            // plus icon goes onto lPlusAux.
            plusDateShowFormat(vDateDetail,lilPlus,lPlusAux);

            // With an empty mark, lPlus keeps whatever visibility and text it had before this
            // call.
            if (!vMark.equals("")) {// Now Check Visible plus, auxiliary layout
                lPlus.setVisibility(View.VISIBLE);
                lPlus.setText(vMark);
            }
        }
    }

    /**
     * Clears rows ival+1 through 10 and keeps rows 1 to ival. For example, ival 3 keeps rows 1-3
     * and clears rows 4-10. Any value outside 0-10 matches no case and changes nothing.
     */
    public void setNullOnTxt(int ival){
        switch(ival){
            // Zero is the only value that also clears row 1.
            case 0:
                txtDailyInTime1.setText("");
                txtDailyOutTime1.setText("");
                txtDailyInTime2.setText("");
                txtDailyOutTime2.setText("");
                txtDailyInTime3.setText("");
                txtDailyOutTime3.setText("");
                txtDailyInTime4.setText("");
                txtDailyOutTime4.setText("");
                txtDailyInTime5.setText("");
                txtDailyOutTime5.setText("");
                txtDailyInTime6.setText("");
                txtDailyOutTime6.setText("");
                txtDailyInTime7.setText("");
                txtDailyOutTime7.setText("");
                txtDailyInTime8.setText("");
                txtDailyOutTime8.setText("");
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus1.setVisibility(View.GONE);
                txtDailyOutTime1.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus2.setVisibility(View.GONE);
                txtDailyOutTime2.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus3.setVisibility(View.GONE);
                txtDailyOutTime3.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus4.setVisibility(View.GONE);
                txtDailyOutTime4.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus5.setVisibility(View.GONE);
                txtDailyOutTime5.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus6.setVisibility(View.GONE);
                txtDailyOutTime6.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus7.setVisibility(View.GONE);
                txtDailyOutTime7.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus8.setVisibility(View.GONE);
                txtDailyOutTime8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 1:
                txtDailyInTime2.setText("");
                txtDailyOutTime2.setText("");
                txtDailyInTime3.setText("");
                txtDailyOutTime3.setText("");
                txtDailyInTime4.setText("");
                txtDailyOutTime4.setText("");
                txtDailyInTime5.setText("");
                txtDailyOutTime5.setText("");
                txtDailyInTime6.setText("");
                txtDailyOutTime6.setText("");
                txtDailyInTime7.setText("");
                txtDailyOutTime7.setText("");
                txtDailyInTime8.setText("");
                txtDailyOutTime8.setText("");
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus2.setVisibility(View.GONE);
                txtDailyOutTime2.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus3.setVisibility(View.GONE);
                txtDailyOutTime3.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus4.setVisibility(View.GONE);
                txtDailyOutTime4.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus5.setVisibility(View.GONE);
                txtDailyOutTime5.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus6.setVisibility(View.GONE);
                txtDailyOutTime6.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus7.setVisibility(View.GONE);
                txtDailyOutTime7.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus8.setVisibility(View.GONE);
                txtDailyOutTime8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 2:
                txtDailyInTime3.setText("");
                txtDailyOutTime3.setText("");
                txtDailyInTime4.setText("");
                txtDailyOutTime4.setText("");
                txtDailyInTime5.setText("");
                txtDailyOutTime5.setText("");
                txtDailyInTime6.setText("");
                txtDailyOutTime6.setText("");
                txtDailyInTime7.setText("");
                txtDailyOutTime7.setText("");
                txtDailyInTime8.setText("");
                txtDailyOutTime8.setText("");
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus3.setVisibility(View.GONE);
                txtDailyOutTime3.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus4.setVisibility(View.GONE);
                txtDailyOutTime4.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus5.setVisibility(View.GONE);
                txtDailyOutTime5.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus6.setVisibility(View.GONE);
                txtDailyOutTime6.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus7.setVisibility(View.GONE);
                txtDailyOutTime7.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus8.setVisibility(View.GONE);
                txtDailyOutTime8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 3:
                txtDailyInTime4.setText("");
                txtDailyOutTime4.setText("");
                txtDailyInTime5.setText("");
                txtDailyOutTime5.setText("");
                txtDailyInTime6.setText("");
                txtDailyOutTime6.setText("");
                txtDailyInTime7.setText("");
                txtDailyOutTime7.setText("");
                txtDailyInTime8.setText("");
                txtDailyOutTime8.setText("");
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus4.setVisibility(View.GONE);
                txtDailyOutTime4.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus5.setVisibility(View.GONE);
                txtDailyOutTime5.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus6.setVisibility(View.GONE);
                txtDailyOutTime6.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus7.setVisibility(View.GONE);
                txtDailyOutTime7.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus8.setVisibility(View.GONE);
                txtDailyOutTime8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 4:
                txtDailyInTime5.setText("");
                txtDailyOutTime5.setText("");
                txtDailyInTime6.setText("");
                txtDailyOutTime6.setText("");
                txtDailyInTime7.setText("");
                txtDailyOutTime7.setText("");
                txtDailyInTime8.setText("");
                txtDailyOutTime8.setText("");
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus5.setVisibility(View.GONE);
                txtDailyOutTime5.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus6.setVisibility(View.GONE);
                txtDailyOutTime6.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus7.setVisibility(View.GONE);
                txtDailyOutTime7.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus8.setVisibility(View.GONE);
                txtDailyOutTime8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 5:
                txtDailyInTime6.setText("");
                txtDailyOutTime6.setText("");
                txtDailyInTime7.setText("");
                txtDailyOutTime7.setText("");
                txtDailyInTime8.setText("");
                txtDailyOutTime8.setText("");
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus6.setVisibility(View.GONE);
                txtDailyOutTime6.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus7.setVisibility(View.GONE);
                txtDailyOutTime7.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus8.setVisibility(View.GONE);
                txtDailyOutTime8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 6:
                txtDailyInTime7.setText("");
                txtDailyOutTime7.setText("");
                txtDailyInTime8.setText("");
                txtDailyOutTime8.setText("");
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus7.setVisibility(View.GONE);
                txtDailyOutTime7.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus8.setVisibility(View.GONE);
                txtDailyOutTime8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 7:
                txtDailyInTime8.setText("");
                txtDailyOutTime8.setText("");
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus8.setVisibility(View.GONE);
                txtDailyOutTime8.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 8:
                txtDailyInTime9.setText("");
                txtDailyOutTime9.setText("");
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus9.setVisibility(View.GONE);
                txtDailyOutTime9.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            case 9:
                txtDailyInTime10.setText("");
                txtDailyOutTime10.setText("");

                /* Plus Start */
                lilPlus10.setVisibility(View.GONE);
                txtDailyOutTime10.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

                /* Plus End */
                break;
            // Row 10 is the last row, so there is nothing after it to clear.
            case 10:
                Log.e("Null", "Nothing.");
                break;
        }
    }

    /**
     * Returns the day after ReferenceDate, with both values in dd-MM-yyyy form.
     */
    public String setPlusDate(String ReferenceDate){
        String DateToStr ="";
        // This is built per call with the default locale and parses leniently. An out-of-range day
        // such as 32 rolls into the next month instead of failing.
        SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();

        try {
            // On a parse failure, cal still holds the current time. The result is then the day
            // after today rather than the day after ReferenceDate.
            cal.setTime(fmt.parse(ReferenceDate));
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("FAtteDailyAdjustment", e.toString());
        }

        // Calendar.add rolls over month and year, so the last day of December becomes the first
        // day of January of the following year.
        cal.add(Calendar.DATE, 1);
        DateToStr = fmt.format(cal.getTime());
        Log.e("Now dt is :",""+DateToStr);
        return DateToStr;
    }
}
