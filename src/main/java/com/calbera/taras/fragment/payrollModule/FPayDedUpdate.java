/*
 * Edits one existing payment or deduction line of an employee's payroll for a period and saves it
 * to the local Room database. onCreateView reads the employee, user, period and hours/amount mode
 * from shared preferences, and takes the record's current values from the fragment arguments. It
 * then fills the form and wires the listeners. setData and setEditText keep hours, rate and amount
 * consistent by deriving one figure from the other two. Saving runs validation and then the
 * duplicate check in checkElemtId, recomputes the derived field, updates the row through
 * PayrollDataDao and returns to FPaymentDeduction.
 */
package com.calbera.taras.fragment.payrollModule;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.common.Common;
import com.calbera.taras.common.CommonFragment;
import com.calbera.taras.common.TextInputValidation;
import com.calbera.taras.customlistner.CallBackListnerData;
import com.calbera.taras.roomDataBase.AppDataBaseClient;
import com.calbera.taras.roomDataBase.roominterface.PayrollDataDao;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FPayDedUpdate extends Fragment {
    public static final String TAG = "FPayDedAdd";
    public static final String FRAGMENT_TAG = "fpayDedAddUpdate";
    private TextView txtEmpCode,txtEmpName;
    private TextInputLayout tilPayrollType,tilHours,tilRate,tilAmount;
    EditText edtPayrollType;
    private EditText edtHours,edtRate,edtAmount;
    private Button btnOk,btnCancel;
    private View rootView, view;
    private FragmentManager fm;
    /**
     * PD is "P" for payments or "D" for deductions. onBackListner sets it from payDedId, and both
     * the duplicate query and the update use it. It stays null when payDedId is neither "1" nor
     * "2".
     */
    private String title, empId, payDedId, PayHrAmtFlag,PD,Hours,Rate,Amt,ElementType,ExpenseType,RecId;
    String ElementId,Element;
    private String UserId, PeriodId,WeekNo,MonthNo,MW;
    private PayrollDataDao payrollDataDao;
    private String Flag,oldElement;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView=inflater.inflate(R.layout.f_payroll_pay_ded_add,container,false);
        fm = getActivity().getFragmentManager();
        // FPayRollEmployee writes EMP_ID, PERIOD_ID, PayHrAmtFlag, MONTH_NO, WEEK_NO and DURATION
        // when a row is tapped. PAYROLL_ADD is compared with "1" for payments and "2" for
        // deductions.
        payDedId = Common.getSharedKey(getActivity(), Common.SP_PARAM.PAYROLL_ADD);
        PayHrAmtFlag=Common.getSharedKey(getActivity(), Common.SP_PARAM.PayHrAmtFlag);
        empId = Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_ID);
        UserId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
        MonthNo=Common.getSharedKey(getActivity(),Common.SP_PARAM.MONTH_NO);
        WeekNo = Common.getSharedKey(getActivity(),Common.SP_PARAM.WEEK_NO);
        MW=Common.getSharedKey(getActivity(),Common.SP_PARAM.DURATION);
        PeriodId = Common.getSharedKey(getActivity(), Common.SP_PARAM.PERIOD_ID);
        // addWidget must run before the arguments are copied into the fields below and before
        // onBackListner sets the hint, since both use the views it looks up.
        addWidget();
        // getArguments() must hold a Bundle. A missing key gives null, which setText shows as
        // empty text.
        Hours=getArguments().getString("hours");
        Rate=getArguments().getString("rate");
        Amt=getArguments().getString("amount");
        ElementId=getArguments().getString("element_id");
        Element=getArguments().getString("element");
        oldElement=Element;
        RecId=getArguments().getString("record_id");
        ElementType=getArguments().getString("element_type");
        ExpenseType=getArguments().getString("expense_type");


        edtAmount.setText(Amt);
        edtHours.setText(Hours);
        edtRate.setText(Rate);
        edtPayrollType.setText(Element);

        // onBackListner runs here so PD and the hint are set before any listener or save can read
        // them.
        onBackListner();
        // The DAO is taken from the static getAppDataBase() after getInstance has been called with
        // the activity; the instance returned here is not kept.
        AppDataBaseClient.getInstance(getActivity());
        payrollDataDao = AppDataBaseClient.getAppDataBase().getPayrollDataDao();


        // Mode "1" means hours are typed and amount is derived, so amount is locked; mode "2" is
        // the reverse. Any other value leaves both fields editable, but validation then never
        // passes.
        if(PayHrAmtFlag.equals("1"))
        {
            edtAmount.setEnabled(false);
        }
        else if(PayHrAmtFlag.equals("2"))
        {
            edtHours.setEnabled(false);
        }

        // Kept so the dialog callback can set this fragment's fields by name.
        final FPayDedUpdate update=this;

        edtPayrollType.setOnClickListener(v -> {
            // Tapping the type field opens DFPaymentMaster with payDedId. Its callback replaces
            // the chosen element and its types but leaves hours, rate and amount as they are.
            DFPaymentMaster dfPaymentMaster=new DFPaymentMaster(update.getActivity(), payDedId, new CallBackListnerData() {

                @Override
                public void onCallBackData(int code, View view, String elementName, String elementId, String element, String type) {

                    // The element and its types change here; oldElement still holds the opening
                    // value for the duplicate check.
                    update.ElementId=elementId;
                    update.Element=elementName;
                    update.ElementType=element;
                    update.ExpenseType=type;
                    update.edtPayrollType.setText(Element);

                }
            });
            dfPaymentMaster.show(update.getFragmentManager().beginTransaction(),"Quick Process");

        });

        btnCancel.setOnClickListener(v -> {

            FPaymentDeduction fPaymentDeduction=new FPaymentDeduction();
            CommonFragment.callFragment(update.fm, R.id.f_data, "fpaymentDeduction",null, fPaymentDeduction);
        });

        // This runs both when hours gains focus and when it loses it. Whenever hours and rate both
        // have text, amount is rewritten as hours × rate, e.g. 7.5 × 12 = 90.
        edtHours.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setData("2");
            }
        });
        // Only on gaining focus, hours becomes amount ÷ rate, e.g. 100 ÷ 30 gives 3.3333.
        edtAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                {
                    setData("1");
                }

            }
        });
        // Entering rate recomputes the mode's derived field through setEditText.
        edtRate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                {
                    setEditText();
                }

            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validation runs first, so checkElemtId never queries with an empty type; only
                // when both checks pass is anything written.
                if(validation()) {
                    if (checkElemtId()) {
                        // The derived field is recomputed before the values are read, so the saved
                        // figures match the current rate even if no focus change has recomputed
                        // them.
                        setEditText();
                        Rate = edtRate.getText().toString();
                        Hours=edtHours.getText().toString();
                        Amt=edtAmount.getText().toString();

                        // Updates the row identified by RecId for this employee, user and period
                        // with the current element, types and figures. The fixed "13" is passed as
                        // is, and the returned value is only logged.
                        long a=payrollDataDao.updatePayroll(empId,UserId,PeriodId,RecId,PD,ElementId,Hours,Amt,
                                Rate,"13",Element,ElementType,ExpenseType);
                        Log.e("FPayDedAddUPDATEpAYROLL",String.valueOf(a));
                        FPaymentDeduction fPaymentDeduction=new FPaymentDeduction();
                        CommonFragment.callFragment(fm, R.id.f_data, "fpaymentDeduction",FPayRollEmployee.FRAGMENT_TAG,fPaymentDeduction);
                    }
                }
            }
        });
        btnCancel.setOnClickListener(v -> {
            FPaymentDeduction fPaymentDeduction=new FPaymentDeduction();
            CommonFragment.callFragment(update.fm, R.id.f_data, "fpaymentDeduction",null, fPaymentDeduction);


        });

        return rootView;
    }
    public void addWidget(){
        txtEmpCode=(TextView)rootView.findViewById(R.id.txtEmpCode);
        txtEmpName=(TextView)rootView.findViewById(R.id.txtEmpName);
        tilPayrollType=(TextInputLayout)rootView.findViewById(R.id.tilPayrollType);
        tilHours=(TextInputLayout)rootView.findViewById(R.id.tilHours);
        tilRate=(TextInputLayout)rootView.findViewById(R.id.tilRate);
        tilAmount=(TextInputLayout)rootView.findViewById(R.id.tilAmount);
        edtPayrollType=(EditText) rootView.findViewById(R.id.edtPayrollType);
        edtHours=(EditText)rootView.findViewById(R.id.edtHours);
        edtRate=(EditText)rootView.findViewById(R.id.edtRate);
        edtAmount=(EditText)rootView.findViewById(R.id.edtAmount);
        btnOk=(Button)rootView.findViewById(R.id.btnOk);
        btnCancel=(Button)rootView.findViewById(R.id.btnCancel);

    }
    @SuppressLint("RestrictedApi")
    public void onBackListner() {
        FPaymentDeduction fPaymentDeduction = new FPaymentDeduction();

        // payDedId "1" picks payments and "2" picks deductions, and the title, hint and PD follow
        // from it. With any other value, title and PD stay null.
        if (payDedId.equals("1")) {
            title = "Payments";
            edtPayrollType.setHint(R.string.paymentType);
            PD = "P";
        } else if (payDedId.equals("2")) {
            title = "Deductions";
            edtPayrollType.setHint(R.string.deductionType);
            PD = "D";
        }

        // The title and a fresh FPaymentDeduction, under FPayRollEmployee's tag, are handed to
        // CommonFragment.setToolabrListner.
        CommonFragment.setToolabrListner(fm, title, fPaymentDeduction, R.id.f_data, FPayRollEmployee.FRAGMENT_TAG);
    }


    /**
     * Derives one figure from the other two using rate. Flag "1" sets hours = amount ÷ rate, and
     * flag "2" sets amount = hours × rate. Nothing changes when rate or the source field is empty,
     * and text that Double.parseDouble cannot read throws NumberFormatException.
     */
    public void setData(String flag)
    {

        Rate=edtRate.getText().toString();

        if (Rate != null && !Rate.equals("") && !Rate.isEmpty()) {



            if (flag.equals("1"))
            {
                Amt=edtAmount.getText().toString();
                if(!Amt.equals("") && Amt!=null && !Amt.isEmpty()) {

                    double hours = Double.parseDouble(Amt) / Double.parseDouble(Rate);



                    // The pattern keeps at most four decimals and drops trailing zeros, so 90.0
                    // shows as 90. US symbols make the dot the separator whatever the device
                    // locale.
                    edtHours.setText(new DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.US)).format(hours));
                }
            }
            else if(flag.equals("2"))
            {
                Hours=edtHours.getText().toString();
                if(!Hours.equals("") && Hours!=null && !Hours.isEmpty())
                {

                    double amt = Double.parseDouble(Hours) * Double.parseDouble(Rate);

                    edtAmount.setText(new DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.US)).format(amt));
                }
            }
        }

    }
    public boolean validation(){
        boolean s1 = false;
        boolean s2 = false;

        // Only the field the user types in the current mode is checked: hours for "1", amount for
        // "2".
        if(PayHrAmtFlag.equals("1"))
        {
            s1 = TextInputValidation.validationCheck(edtHours, tilHours,
                    getActivity().getResources().getString(R.string.en_hours), true);
        }
        else if(PayHrAmtFlag.equals("2"))
        {
             s2 = TextInputValidation.validationCheck(edtAmount, tilAmount,
                    getActivity().getResources().getString(R.string.en_amount), true);

        }

        // The type and rate checks always run before the results are combined, so every save
        // checks each of them.
        boolean s3 = TextInputValidation.validationCheck(edtPayrollType, tilPayrollType,
                getActivity().getResources().getString(R.string.paymentType), true);


        boolean s4=TextInputValidation.validationCheck(edtRate, tilRate,
                getActivity().getResources().getString(R.string.en_rate), true);



        // Passes when type and rate are valid along with the mode's own field, e.g. mode "2" with
        // valid amount, type and rate satisfies s3 && s2 && s4. s1 and s2 start false, so an
        // unknown mode never passes.
        if (s3 && s1 && s4) {
            return true;
        }
        else if (s3 && s2 && s4) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean checkElemtId() {



        // Queries matchElement with the employee, user, period, the type field's current text and
        // PD.
        Cursor cursor = payrollDataDao.matchElement(empId,UserId,PeriodId,edtPayrollType.getText().toString(),PD);

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();
            String element=cursor.getString(cursor.getColumnIndex("Element"));
            cursor.close();

            // A match on oldElement is the record's own element and is allowed. A match on the
            // newly chosen Element is a clash and is refused: a record opened as "Bonus" and
            // switched to "Overtime", which already exists, is rejected. Any other returned
            // element passes.
            if(element.equals(oldElement))
            {
                return true;
            }
            else if(element.equals(Element))
            {
                Snackbar.make(rootView,"You cannot enter duplicate value",Snackbar.LENGTH_SHORT).show();
                return false;
            }
            else {
                return true;
            }

            }
            // No matching row means no clash; the cursor is still closed on this path.
            if (cursor != null) cursor.close();
            return true;
        }

    public void setEditText()
    {

        Rate=edtRate.getText().toString();

        if (Rate != null && !Rate.equals("") && !Rate.isEmpty()) {

            // Unlike setData, the direction here comes from the mode: "1" sets amount = hours ×
            // rate and "2" sets hours = amount ÷ rate. In both modes the disabled field is the one
            // rewritten.
            if (PayHrAmtFlag.equals("1")) {

                Hours=edtHours.getText().toString();
                if(!Hours.equals("") && Hours!=null && !Hours.isEmpty())
                {

                    double amt = Double.parseDouble(Hours) * Double.parseDouble(Rate);

                    edtAmount.setText(new DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.US)).format(amt));
                }
            }

            else if (PayHrAmtFlag.equals("2")) {

                Amt=edtAmount.getText().toString();
                if(!Amt.equals("") && Amt!=null && !Amt.isEmpty()) {

                    double hours = Double.parseDouble(Amt) / Double.parseDouble(Rate);

                    edtHours.setText(new DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.US)).format(hours));
                }

            }

        }


    }

}
