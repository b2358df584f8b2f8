/*
 * Form for adding one payment or deduction line for an employee in the current pay period.
 * onCreateView reads its context from shared preferences and binds the widgets. It then wires a
 * picker dialog for the element, focus listeners that keep hours, rate and amount in step, and an
 * OK handler. That handler validates, rejects a duplicate element, stores a PayrollData row
 * through the Room DAO and returns to FPaymentDeduction. The PayHrAmtFlag value decides whether
 * hours or amount is the entered field and which one is computed.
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
import com.calbera.taras.roomDataBase.entity.PayrollData;
import com.calbera.taras.roomDataBase.roominterface.PayrollDataDao;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

public class FPayDedAdd extends Fragment {
    public static final String TAG = "FPayDedAdd";
    public static final String FRAGMENT_TAG = "fpayDedAddUpdate";
    private View view, rootView;
    private Button btnOk, btnCancel;
    private FragmentManager fm;
    private TextInputLayout tilPayrollType,tilHours,tilRate,tilAmount;
    private EditText edtHours,edtRate,edtAmount;
    EditText edtPayrollType;
    private TextView txtEmpCode, txtEmpName;
    /**
     * PayHrAmtFlag, payDedId, empId and the period values come from shared preferences in
     * onCreateView; Rate, Hours and Amt are rewritten from the edit texts each time a calculation
     * runs.
     */
    private String UserId,empId,PeriodId,MonthNo,WeekNo,MW,PD,Amt,Rate,Hours,PayHrAmtFlag,title,ElementType,ExpenseType,payDedId,RecId,Flag;

    /**
     * Filled only by the picker callback, so they stay null until the user picks an element.
     */
    String ElementId,Element;
    private PayrollDataDao payrollDataDao;


    @SuppressLint("CommitTransaction")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.f_payroll_pay_ded_add, container, false);

    fm = getActivity().getFragmentManager();

    // All keys must be read before addWidget and onBackListner run, because onBackListner branches
    // on payDedId and the OK handler needs the period fields.
    this.payDedId = Common.getSharedKey(getActivity(), Common.SP_PARAM.PAYROLL_ADD);
    this.PayHrAmtFlag = Common.getSharedKey(getActivity(), Common.SP_PARAM.PayHrAmtFlag);
    this.empId = Common.getSharedKey(getActivity(), Common.SP_PARAM.EMP_ID);
    this.UserId = Common.getSharedKey(getActivity(), Common.SP_PARAM.USER_ID);
    this.MonthNo = Common.getSharedKey(getActivity(), Common.SP_PARAM.MONTH_NO);
    this.WeekNo = Common.getSharedKey(getActivity(), Common.SP_PARAM.WEEK_NO);
    this.MW = Common.getSharedKey(getActivity(), Common.SP_PARAM.DURATION);
    this.PeriodId = Common.getSharedKey(getActivity(), Common.SP_PARAM.PERIOD_ID);

    // The order matters: onBackListner sets a hint on edtPayrollType, so the views must be bound
    // first.
    this.addWidget();
    this.onBackListner();
    // getInstance is called only for its effect on the client, and its return value is not kept;
    // the DAO is then read from the static getAppDataBase.
    AppDataBaseClient.getInstance(getActivity());
    payrollDataDao = AppDataBaseClient.getAppDataBase().getPayrollDataDao();

    // Flag "1" means hours are typed and the amount is derived, so the amount field is locked;
    // flag "2" is the reverse. Any other value leaves both fields enabled.
    if (PayHrAmtFlag.equals("1"))
    { edtAmount.setEnabled(false);
    }
    else if (PayHrAmtFlag.equals("2"))
    {
        edtHours.setEnabled(false);
    }

        // The payroll type field is not typed into; a click opens DFPaymentMaster filtered by
        // payDedId, and its callback fills the element fields.
        edtPayrollType.setOnClickListener(v -> {

            @SuppressLint("CommitTransaction") DFPaymentMaster dialogFragment = new DFPaymentMaster(getActivity(), payDedId, new CallBackListnerData() {

                @Override
                public void onCallBackData(int pos, View v, String name, String ID, String name1, String name2) {

                     // The name value is both shown in the field and used later by the duplicate
                     // check.
                     ElementId = ID;
                     Element = name;
                     ElementType = name1;
                     ExpenseType = name2;

                    edtPayrollType.setText(Element);



                }
            });

            dialogFragment.show(getFragmentManager().beginTransaction(), "Quick Process");
        });

    // This runs on both gaining and losing focus, so leaving the hours field also refreshes the
    // amount.
    edtHours.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        setData("2");
    }
    });

        edtAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setData("1");
                }
            }
        });
        edtRate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setEditText();
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // validation runs first and the database lookup only when it passes;
                    // setEditText then recomputes the derived field so the saved hours, rate and
                    // amount agree.
                    if (validation() && checkElemtId()) {
                        setEditText();

                        Rate = edtRate.getText().toString();
                        Hours = edtHours.getText().toString();
                        Amt = edtAmount.getText().toString();

                        // A new line has no record id yet. A negative id of its own keeps it
                        // apart from the other new lines, since FPayDedUpdate updates by RecId;
                        // the server adds a line for an id it never gave.
                        String newRecId = String.valueOf(-1 - new Random().nextInt(Integer.MAX_VALUE));
                        PayrollData payrollData = new PayrollData(empId,UserId,newRecId,ElementId,Rate,Hours,WeekNo,MonthNo,Amt,MW,PD,"12",PeriodId,Element,ElementType,ExpenseType,"1");

                            // The DAO's return value is only logged.
                            long p = payrollDataDao.addpayrollData(payrollData);
                        Log.e("FPayDedAdd",String.valueOf(p));

                        FPaymentDeduction fragment = new FPaymentDeduction();
                        // After saving, this passes the same back tag the toolbar uses; Cancel
                        // below passes null instead.
                        CommonFragment.callFragment(fm, R.id.f_data, "fpaymentDeduction", "fpayRollEmployee", fragment);

                    }
            }
        });


        btnCancel.setOnClickListener(v -> {
            FPaymentDeduction fragment = new FPaymentDeduction();
            CommonFragment.callFragment(fm, R.id.f_data, "fpaymentDeduction", null, fragment);
        });




    return rootView;
    }

    public void addWidget() {
        txtEmpCode = (TextView) rootView.findViewById(R.id.txtEmpCode);
        txtEmpName = (TextView) rootView.findViewById(R.id.txtEmpName);

        tilPayrollType = rootView.findViewById(R.id.tilPayrollType);
        tilHours = rootView.findViewById(R.id.tilHours);
        tilRate = rootView.findViewById(R.id.tilRate);
        tilAmount = rootView.findViewById(R.id.tilAmount);


        edtPayrollType = (EditText) rootView.findViewById(R.id.edtPayrollType);
        edtHours = (EditText) rootView.findViewById(R.id.edtHours);
        edtRate = (EditText) rootView.findViewById(R.id.edtRate);
        edtAmount = (EditText) rootView.findViewById(R.id.edtAmount);

        btnOk = (Button) rootView.findViewById(R.id.btnOk);
        btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
    }

    /**
     * Sets the title, the hint and PD ("P" or "D") from payDedId, then registers the toolbar back
     * action. For any payDedId other than "1" or "2", title and PD stay null.
     */
    @SuppressLint("RestrictedApi")
    public void onBackListner() {
        FPaymentDeduction backFragment = new FPaymentDeduction();

        if (payDedId.equals("1")) {
            title = "Payments";
            edtPayrollType.setHint(R.string.paymentType);
            PD = "P";
        } else if ((payDedId.equals("2"))) {
            title = "Deductions";
            edtPayrollType.setHint(R.string.deductionType);
            PD = "D";

        }
        CommonFragment.setToolabrListner(fm, title, backFragment, R.id.f_data, "fpayRollEmployee");
    }


    /**
     * Flag "1" derives hours from amount, and flag "2" derives amount from hours. Nothing happens
     * while the rate is blank. A non-numeric field makes parseDouble throw NumberFormatException.
     */
    public void setData(String flag) {

        Rate = edtRate.getText().toString();

        if (Rate != null && !Rate.equals("") && !Rate.isEmpty()) {

            if(flag.equals("1")) {
                Amt = edtAmount.getText().toString();
                if (!Amt.equals("") && Amt != null && !Amt.isEmpty()) {

                    // Example: amount 100 at rate 3 gives 33.333…, which the "##.####" pattern
                    // formats with a dot as 33.3333 under Locale.US, whatever the device locale.
                    double hrs = Double.parseDouble(Amt) / Double.parseDouble(Rate);
                    DecimalFormat df = new DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.US));
                    edtHours.setText(df.format(hrs));
                }
            }
            else if(flag.equals("2"))
            {
                Hours= edtHours.getText().toString();
                if (!Hours.equals("") && Hours != null && !Hours.isEmpty()) {
                    // Example: 8 hours at rate 12.5 gives 100, written as "100" because the
                    // pattern drops trailing zeros.
                    double amount=Double.parseDouble(Hours)*Double.parseDouble(Rate);
                    DecimalFormat df = new DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.US));
                    edtAmount.setText(df.format(amount));
                }
            }

           }
    }

    /**
     * Only the field the user types in is checked: hours under flag "1", amount under flag "2".
     * With any other flag both stay false, so the method returns false.
     */
    public boolean validation() {

                boolean Hr=false;
                boolean Amt=false;
            if(PayHrAmtFlag.equals("1")) {

                 Hr= TextInputValidation.validationCheck(edtHours, tilHours, getActivity().getResources().getString(R.string.en_hours), Boolean.valueOf("true"));
            }

            else if (PayHrAmtFlag.equals("2"))
            {      Amt= TextInputValidation.validationCheck(edtAmount, tilAmount, getActivity().getResources().getString(R.string.en_amount), Boolean.valueOf("true"));

            }
            // Every check is evaluated into its own variable before they are combined, so no call
            // is skipped by short-circuiting.
            boolean PayType = TextInputValidation.validationCheck(edtPayrollType, tilPayrollType, getActivity().getResources().getString(R.string.paymentType), Boolean.valueOf("true"));
            boolean Rate = TextInputValidation.validationCheck(edtRate, tilRate, getActivity().getResources().getString(R.string.en_rate), Boolean.valueOf("true"));


            if(PayType&& Hr && Rate)
            {
            return  true;
            }

            else if(PayType && Amt && Rate)
            {
            return  true;
            }


        return  false;

    }

    /**
     * Returns false only when a stored row for this employee, user, period and P/D side has an
     * Element equal to the name last picked in the dialog. It returns true when no row is found,
     * when the cursor is null, or when the names differ.
     */
    public boolean checkElemtId()
    {


        // The lookup uses the text shown in the field. The comparison below uses the Element
        // field, which the picker sets to the same text.
        Cursor cursor=payrollDataDao.matchElement(empId,UserId,PeriodId,edtPayrollType.getText().toString(),PD);

        if (cursor!= null && cursor.getCount() > 0) {
           cursor.moveToFirst();
            String element=cursor.getString(cursor.getColumnIndex("Element"));
            // The cursor is closed on both branches before the method returns.
            cursor.close();
            if(element.equals(Element))
            {
                Snackbar.make(rootView, "You cannot enter duplicate value", Snackbar.LENGTH_SHORT).show();
            return false;
            }

            return true;
        } else {
            if (cursor != null) cursor.close();
            return true;
        }


    }

    /**
     * Same calculation as setData, but the direction is fixed by PayHrAmtFlag and not by the
     * focused field. It is used when the rate gains focus and again just before saving.
     */
    public void setEditText()
    {
        double earn;

        Rate = edtRate.getText().toString();

        if (Rate != null && !Rate.equals("") && !Rate.isEmpty()) {

        // Under flag "1", amount = hours × rate, so 7.5 hours at 20 fills 150.
        if(PayHrAmtFlag.equals("1"))
        {
            Hours=edtHours.getText().toString();
            if(!Hours.equals("") && Hours!=null && !Hours.isEmpty()) {

                earn= Double.parseDouble(Hours)* Double.parseDouble(Rate);
                DecimalFormat df = new DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.US));
                edtAmount.setText(df.format(earn));


            }

        }
        else if(PayHrAmtFlag.equals("2"))
        {
            // Under flag "2", hours = amount ÷ rate, so 150 at rate 20 fills 7.5.
            Amt=edtAmount.getText().toString();
            if(!Amt.equals("") && Amt!=null && !Amt.isEmpty()) {

                earn= Double.parseDouble(Amt)/ Double.parseDouble(Rate);
                DecimalFormat df = new DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.US));
                edtHours.setText(df.format(earn));

            }
        }
        }

    }

}
