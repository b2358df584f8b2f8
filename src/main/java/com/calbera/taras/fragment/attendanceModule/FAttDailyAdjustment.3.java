package com.calbera.taras.fragment.attendanceModule;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calbera.taras.R;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.io.Serializable;

/**
 * NewApi lint is silenced for the whole class, so calls above the minimum SDK go unflagged
 * anywhere in it. The class extends the framework android.app.Fragment, not the support one, and
 * receives picked times as the material date-time picker's OnTimeSetListener.
 */
@SuppressLint("NewApi")
public class FAttDailyAdjustment extends Fragment implements TimePickerDialog.OnTimeSetListener, Serializable {

	/*declare widgets*/
	private TextView txtEmpName, txtEmpCode, txtTotalHours,
			txtDailyInTime1, txtDailyOutTime1, txtDailyInTime2, txtDailyOutTime2,
			txtDailyInTime3, txtDailyOutTime3,txtDailyInTime4, txtDailyOutTime4,
			txtDailyInTime5, txtDailyOutTime5,txtDailyInTime6, txtDailyOutTime6,
			txtDailyInTime7, txtDailyOutTime7,txtDailyInTime8, txtDailyOutTime8,
			txtDailyInTime9, txtDailyOutTime9,txtDailyInTime10, txtDailyOutTime10,
			txtNoRec,txtRoundTime,txtBreakTime,txtShiftTotalHrs,
			txtFromDate,txtTransfer,txtAuxBranch1,txtAuxBranch2,txtAuxBranch3,
			txtAuxBranch4,txtAuxBranch5,txtAuxBranch6,txtAuxBranch7,txtAuxBranch8,txtAuxBranch9,txtAuxBranch10,
			txtPlusDay1,txtPlusDay2,txtPlusDay3,txtPlusDay4,txtPlusDay5,txtPlusDay6,txtPlusDay7,txtPlusDay8,txtPlusDay9,txtPlusDay10,
			txtRoundedInTime1,txtRoundedInTime2,txtRoundedInTime3,txtRoundedInTime4,
			txtRoundedOutTime1,txtRoundedOutTime2,txtRoundedOutTime3,txtRoundedOutTime4,
			txtRoundedPlusDay1,txtRoundedPlusDay2,
			txtRoundedAuxBranch1,txtRoundedAuxBranch2,txtRoundedAuxBranch3,txtRoundedAuxBranch4,
			txtJobRole1,txtJobRole2,txtJobRole3,txtJobRole4;

	/**
	 * Every widget field below stays null until addWidget has run, so no other code may use them
	 * before that call.
	 */
	private EditText edtSelectReason;
	private Button btnApprove,btnAddShift,
			btnDailyAdjCancel,btnDailyAdjSave;
	private LinearLayout lilMain,lilcard_view,lilCardEmpBrkHour ,lilRoundTime,lilBreakTime,lilActual,lilRounded1,lilRounded2,
			lilRounded3,lilRounded4,lilJobRole1,lilJobRole2,lilJobRole3,lilJobRole4,lilEmpDetail,lilDisable,lilShiftHours,lilShifts;
	/**
	 * These fields carry the lil prefix but are RelativeLayouts, and the casts in addWidget must
	 * keep matching that type.
	 */
	private RelativeLayout lilPlus1,lilPlus2,lilPlus3,lilPlus4,lilPlus5,lilPlus6,lilPlus7,lilPlus8,lilPlus9,lilPlus10,
			lilRoundedPlus1,lilRoundedPlus2,lilRoundedPlus3,lilRoundedPlus4,relShiftHrs;
	private CardView card_view,card_viewReason,card_viewRounded;
	/**
	 * img_prev and img_next are plain ImageViews, so any tap handling has to be attached to them
	 * elsewhere.
	 */
	private ImageView imgRoundTime,imgBreakTime,imgComment,img_next,img_prev;
	private Spinner spSelectReason;

	/** Binds the widget fields from the inflated layout. */
	public void addWidget(View mView) {

		//---------- This layout for disable mode---------------
		lilcard_view = (LinearLayout) mView.findViewById(R.id.lilcard_view);
		// findViewById returns null for an id that mView does not contain, and the cast lets null
		// through, so a missing id fails only later as a NullPointerException where the field is
		// used. A view of a different type fails right here with a ClassCastException.
		lilEmpDetail = (LinearLayout) mView.findViewById(R.id.lilEmpDetail);
		lilDisable = (LinearLayout) mView.findViewById(R.id.lilDisable);
		lilCardEmpBrkHour = (LinearLayout) mView.findViewById(R.id.lilCardEmpBrkHour);

		//---------- This layout for break time remarks and round time remarks---------------
		lilRoundTime = (LinearLayout) mView.findViewById(R.id.lilRoundTime);
		lilBreakTime = (LinearLayout) mView.findViewById(R.id.lilBreakTime);
		lilActual = (LinearLayout) mView.findViewById(R.id.lilActual);
		lilShifts = (LinearLayout) mView.findViewById(R.id.lilShifts);
		lilShiftHours = (LinearLayout) mView.findViewById(R.id.lilShiftHours);
		lilRounded1 = (LinearLayout) mView.findViewById(R.id.lilRounded1);
		lilRounded2 = (LinearLayout) mView.findViewById(R.id.lilRounded2);
		lilRounded3 = (LinearLayout) mView.findViewById(R.id.lilRounded3);
		lilRounded4 = (LinearLayout) mView.findViewById(R.id.lilRounded4);
		lilJobRole1 = (LinearLayout) mView.findViewById(R.id.lilJobRole1);
		lilJobRole2 = (LinearLayout) mView.findViewById(R.id.lilJobRole2);
		lilJobRole3 = (LinearLayout) mView.findViewById(R.id.lilJobRole3);
		lilJobRole4 = (LinearLayout) mView.findViewById(R.id.lilJobRole4);

		//---------- Container of shifthrs---------------
		relShiftHrs = (RelativeLayout) mView.findViewById(R.id.relShiftHrs);

		//---------- This Relativelayout for plus 1- Day---------------
		lilPlus1 = (RelativeLayout) mView.findViewById(R.id.lilPlus1);
		lilPlus2 = (RelativeLayout) mView.findViewById(R.id.lilPlus2);
		lilPlus3 = (RelativeLayout) mView.findViewById(R.id.lilPlus3);
		lilPlus4 = (RelativeLayout) mView.findViewById(R.id.lilPlus4);
		lilPlus5 = (RelativeLayout) mView.findViewById(R.id.lilPlus5);
		lilPlus6 = (RelativeLayout) mView.findViewById(R.id.lilPlus6);
		lilPlus7 = (RelativeLayout) mView.findViewById(R.id.lilPlus7);
		lilPlus8 = (RelativeLayout) mView.findViewById(R.id.lilPlus8);
		lilPlus9 = (RelativeLayout) mView.findViewById(R.id.lilPlus9);
		lilPlus10 = (RelativeLayout) mView.findViewById(R.id.lilPlus10);
		lilRoundedPlus1= (RelativeLayout) mView.findViewById(R.id.lilRoundedPlus1);
		lilRoundedPlus2= (RelativeLayout) mView.findViewById(R.id.lilRoundedPlus2);
		lilRoundedPlus3= (RelativeLayout) mView.findViewById(R.id.lilRoundedPlus3);
		lilRoundedPlus4= (RelativeLayout) mView.findViewById(R.id.lilRoundedPlus4);

		// Plus-day labels exist for all ten actual punch pairs but only for the first two rounded
		// pairs. Rounded rows 3 and 4 have the containers lilRoundedPlus3 and lilRoundedPlus4 but
		// no label field.
		txtPlusDay1 = (TextView) mView.findViewById(R.id.txtPlusDay1);
		txtPlusDay2 = (TextView) mView.findViewById(R.id.txtPlusDay2);
		txtPlusDay3 = (TextView) mView.findViewById(R.id.txtPlusDay3);
		txtPlusDay4 = (TextView) mView.findViewById(R.id.txtPlusDay4);
		txtPlusDay5 = (TextView) mView.findViewById(R.id.txtPlusDay5);
		txtPlusDay6 = (TextView) mView.findViewById(R.id.txtPlusDay6);
		txtPlusDay7 = (TextView) mView.findViewById(R.id.txtPlusDay7);
		txtPlusDay8 = (TextView) mView.findViewById(R.id.txtPlusDay8);
		txtPlusDay9= (TextView) mView.findViewById(R.id.txtPlusDay9);
		txtPlusDay10 = (TextView) mView.findViewById(R.id.txtPlusDay10);
		txtRoundedPlusDay1 = (TextView) mView.findViewById(R.id.txtRoundedPlusDay1);
		txtRoundedPlusDay2 = (TextView) mView.findViewById(R.id.txtRoundedPlusDay2);

		//---------- This textview for set the branch---------------
		txtAuxBranch1 = (TextView) mView.findViewById(R.id.txtAuxBranch1);
		// The ten branch labels use the same numeric suffix as the punch pairs, so txtAuxBranchN
		// sits beside txtDailyInTimeN and txtDailyOutTimeN.
		txtAuxBranch2 = (TextView) mView.findViewById(R.id.txtAuxBranch2);
		txtAuxBranch3 = (TextView) mView.findViewById(R.id.txtAuxBranch3);
		txtAuxBranch4 = (TextView) mView.findViewById(R.id.txtAuxBranch4);
		txtAuxBranch5= (TextView) mView.findViewById(R.id.txtAuxBranch5);
		txtAuxBranch6 = (TextView) mView.findViewById(R.id.txtAuxBranch6);
		txtAuxBranch7 = (TextView) mView.findViewById(R.id.txtAuxBranch7);
		txtAuxBranch8 = (TextView) mView.findViewById(R.id.txtAuxBranch8);
		txtAuxBranch9 = (TextView) mView.findViewById(R.id.txtAuxBranch9);
		txtAuxBranch10 = (TextView) mView.findViewById(R.id.txtAuxBranch10);
		// Rounded branch labels stop at four, the same count as the rounded time pairs.
		txtRoundedAuxBranch1 = (TextView) mView.findViewById(R.id.txtRoundedAuxBranch1);
		txtRoundedAuxBranch2 = (TextView) mView.findViewById(R.id.txtRoundedAuxBranch2);
		txtRoundedAuxBranch3 = (TextView) mView.findViewById(R.id.txtRoundedAuxBranch3);
		txtRoundedAuxBranch4 = (TextView) mView.findViewById(R.id.txtRoundedAuxBranch4);
		// txtTransfer is bound with the branch labels but has no numbered counterpart.
		txtTransfer= (TextView) mView.findViewById(R.id.txtTransfer);

		//---------- This textview for set jobrole---------------
		txtJobRole1 = (TextView) mView.findViewById(R.id.txtJobRole1);
		// Job roles come in four, like lilJobRole1 to lilJobRole4 and the four rounded rows.
		txtJobRole2 = (TextView) mView.findViewById(R.id.txtJobRole2);
		txtJobRole3 = (TextView) mView.findViewById(R.id.txtJobRole3);
		txtJobRole4 = (TextView) mView.findViewById(R.id.txtJobRole4);

		//---------- Layout main and textview for set remarks, selectreason etc---------------
		lilMain = (LinearLayout) mView.findViewById(R.id.lilMain);
		txtEmpName = (TextView) mView.findViewById(R.id.txtEmpName);
		txtEmpCode = (TextView) mView.findViewById(R.id.txtEmpCode);
		txtTotalHours = (TextView) mView.findViewById(R.id.txtTotalHours);
		txtFromDate = (TextView) mView.findViewById(R.id.txtFromDate);
		txtRoundTime = (TextView) mView.findViewById(R.id.txtRoundTime);
		txtBreakTime = (TextView) mView.findViewById(R.id.txtBreakTime);
		txtShiftTotalHrs = (TextView) mView.findViewById(R.id.txtShiftTotalHrs);
		// The spinner and the EditText are bound from separate ids, so each must exist in the
		// layout on its own.
		spSelectReason = (Spinner) mView.findViewById(R.id.spSelectReason);
		edtSelectReason = (EditText) mView.findViewById(R.id.edtSelectReason);
		card_viewReason = (CardView) mView.findViewById(R.id.card_viewReason);
		card_viewRounded = (CardView) mView.findViewById(R.id.card_viewRounded);
		// card_view is the CardView, separate from the LinearLayout lilcard_view bound at the top,
		// so the two ids cannot be swapped.
		card_view = (CardView) mView.findViewById(R.id.card_view);
		imgRoundTime = (ImageView) mView.findViewById(R.id.imgRoundTime);
		imgBreakTime = (ImageView) mView.findViewById(R.id.imgBreakTime);
		imgComment = (ImageView) mView.findViewById(R.id.imgComment);
		img_prev = (ImageView) mView.findViewById(R.id.img_prev);
		img_next = (ImageView) mView.findViewById(R.id.img_next);


		//---------- Textview for set punch time---------------
		txtDailyInTime1 = (TextView) mView.findViewById(R.id.txtDailyInTime1);
		txtDailyOutTime1 = (TextView) mView.findViewById(R.id.txtDailyOutTime1);
		txtDailyInTime2 = (TextView) mView.findViewById(R.id.txtDailyInTime2);
		txtDailyOutTime2 = (TextView) mView.findViewById(R.id.txtDailyOutTime2);
		txtDailyInTime3 = (TextView) mView.findViewById(R.id.txtDailyInTime3);
		txtDailyOutTime3 = (TextView) mView.findViewById(R.id.txtDailyOutTime3);
		txtDailyInTime4 = (TextView) mView.findViewById(R.id.txtDailyInTime4);
		txtDailyOutTime4 = (TextView) mView.findViewById(R.id.txtDailyOutTime4);
		txtDailyInTime5 = (TextView) mView.findViewById(R.id.txtDailyInTime5);
		txtDailyOutTime5 = (TextView) mView.findViewById(R.id.txtDailyOutTime5);
		txtDailyInTime6 = (TextView) mView.findViewById(R.id.txtDailyInTime6);
		txtDailyOutTime6 = (TextView) mView.findViewById(R.id.txtDailyOutTime6);
		txtDailyInTime7 = (TextView) mView.findViewById(R.id.txtDailyInTime7);
		txtDailyOutTime7 = (TextView) mView.findViewById(R.id.txtDailyOutTime7);
		txtDailyInTime8 = (TextView) mView.findViewById(R.id.txtDailyInTime8);
		txtDailyOutTime8 = (TextView) mView.findViewById(R.id.txtDailyOutTime8);
		txtDailyInTime9 = (TextView) mView.findViewById(R.id.txtDailyInTime9);
		txtDailyOutTime9 = (TextView) mView.findViewById(R.id.txtDailyOutTime9);
		txtDailyInTime10 = (TextView) mView.findViewById(R.id.txtDailyInTime10);
		txtDailyOutTime10 = (TextView) mView.findViewById(R.id.txtDailyOutTime10);


		// Rounded times cover four in/out pairs against the ten actual pairs, matching the four
		// lilRounded containers.
		txtRoundedInTime1 = (TextView) mView.findViewById(R.id.txtRoundedInTime1);
		txtRoundedInTime2 = (TextView) mView.findViewById(R.id.txtRoundedInTime2);
		txtRoundedInTime3 = (TextView) mView.findViewById(R.id.txtRoundedInTime3);
		txtRoundedInTime4 = (TextView) mView.findViewById(R.id.txtRoundedInTime4);
		txtRoundedOutTime1 =(TextView) mView.findViewById(R.id.txtRoundedOutTime1);
		txtRoundedOutTime2 = (TextView) mView.findViewById(R.id.txtRoundedOutTime2);
		txtRoundedOutTime3 =  (TextView) mView.findViewById(R.id.txtRoundedOutTime3);
		txtRoundedOutTime4 = (TextView) mView.findViewById(R.id.txtRoundedOutTime4);

		//---------- Button for Add Shift and Save,Cancel  ---------------
		btnAddShift = (Button) mView.findViewById(R.id.btnAddShift);
		btnDailyAdjSave= (Button) mView.findViewById(R.id.btnDailyAdjSave);
		btnDailyAdjCancel = (Button) mView.findViewById(R.id.btnDailyAdjCancel);
		btnApprove= (Button) mView.findViewById(R.id.btnApprove);
		// txtNoRec is bound here with the buttons, not with the other labels above.
		txtNoRec = (TextView) mView.findViewById(R.id.txtNoRec);
	}
}
