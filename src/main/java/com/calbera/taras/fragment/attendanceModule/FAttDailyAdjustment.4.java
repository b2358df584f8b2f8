package com.calbera.taras.fragment.attendanceModule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calbera.taras.R;
import com.calbera.taras.common.Common;
import com.calbera.taras.db.SqliteDbHelper;
import com.calbera.taras.model.Attendance.IOList;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Daily adjustment screen with up to ten In/Out pairs. Each slot is stored under an id of the form
 * "1-n" for In n and "2-n" for Out n, together with empId, userId and DisplayDate. Every edit
 * arrives through onTimeSet, which checks the picked time against the neighbouring slots before
 * writing.
 */
@SuppressLint("NewApi")
public class FAttDailyAdjustment extends Fragment implements TimePickerDialog.OnTimeSetListener,Serializable{
	
	private Dialog dPlusDialog;
	private String Date = "",DisplayDate = "",empId,userId;
	private IOList ioList,ioList1;
	private Cursor cursor;
	private Exception e;
	private SqliteDbHelper objSqlite;
	private TextView txtDailyInTime1,txtDailyOutTime1,txtDailyInTime2,txtDailyOutTime2,
					 txtDailyInTime3,txtDailyOutTime3,txtDailyInTime4,txtDailyOutTime4,
					 txtDailyInTime5,txtDailyOutTime5,txtDailyInTime6,txtDailyOutTime6,
					 txtDailyInTime10, txtDailyOutTime10,txtDailyInTime9, txtDailyOutTime9
					 ,txtDailyInTime8,txtDailyOutTime8,txtDailyInTime7,txtDailyOutTime7;
	/**
	 * Picker ids map to slots by parity. An odd id k edits In (k+1)/2 and an even id k edits Out
	 * k/2, so 1 is In 1, 2 is Out 1, 19 is In 10 and 20 is Out 10. Each branch of onTimeSet relies
	 * on this numbering.
	 */
	private int TIME_PICKER_ID1 = 1,TIME_PICKER_ID2 = 2,TIME_PICKER_ID3 = 3,TIME_PICKER_ID4 = 4,
			 	TIME_PICKER_ID5 = 5,TIME_PICKER_ID6 = 6,TIME_PICKER_ID7 = 7,TIME_PICKER_ID8 = 8,
			 	TIME_PICKER_ID9 = 9,TIME_PICKER_ID10 = 10,TIME_PICKER_ID11 = 11,TIME_PICKER_ID12 = 12,
			 	TIME_PICKER_ID13 = 13,TIME_PICKER_ID14 = 14,TIME_PICKER_ID15 = 15,TIME_PICKER_ID16 = 16,
			 	TIME_PICKER_ID17= 17,TIME_PICKER_ID18 = 18,TIME_PICKER_ID19 = 19,TIME_PICKER_ID20 = 20;
	/**
	 * Branch id used only for rows that have no stored record yet.
	 */
	private String TrBrId = "0";
	private Button btnAddShift, dfbtnOk, dfbtnCancel;
	/**
	 * Only the OK buttons of the plus-day dialogs write this field, and they only ever set it to
	 * true. Every later Out write in this fragment reads it to choose "1" or "0" as the plus-day
	 * value.
	 */
	private boolean flagPlus = false;
	
	
	/**
	 * Single time-picker callback for all twenty slots. Writes go through objSqlite.UpdateIOData,
	 * and each TextView is set only when that call returns true, so a failed write leaves the
	 * screen unchanged.
	 */
	@SuppressLint("LongLogTag")
	@Override
	public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second, int TIME_PICKER_ID) {
		String txt = "";
		String datetime ="";
		// Both parts are zero-padded so the string fits the HH:mm part of the parse pattern. Hour
		// 7 and minute 5 become "07:05", while 12 and 30 stay "12:30".
		if (hourOfDay <= 9) {
			txt = "0" + String.valueOf(hourOfDay);
		} else {
			txt = String.valueOf(hourOfDay);
		}
		if (minute <= 9) {
			txt = txt + ":" + "0" + String.valueOf(minute);
		} else {
			txt = txt + ":" + String.valueOf(minute);

		}
		Log.e("time",txt);
		Log.e("PickerId",String.valueOf(TIME_PICKER_ID));

		// picked time as HH:mm, also used by the plus-day dialog listeners
		String time = txt;
		
		if (TIME_PICKER_ID == this.TIME_PICKER_ID1) {
			
			String OutTime1 = txtDailyOutTime1.getText().toString();
			 datetime = DisplayDate + " " + txt;
			String pairDateTime = DisplayDate + " " + OutTime1;

			if (!OutTime1.equals("")) {
				
				Log.e("datetime1 is :", "" + datetime);
				Log.e("out1Time is :", "" + OutTime1);
				Log.e("datepairOutTime is :", "" + pairDateTime);
				
				try {

					// Only the parts before and after the first colon of the Common.calcTime
					// result are read. A result without a colon throws, and the catch below logs
					// it.
					String sub = Common.calcTime(datetime, pairDateTime);

					String[] timearr = sub.split(":");
					String hour = timearr[0];
					String minutes = timearr[1];
					int hourValue = Integer.parseInt(hour);
					int minuteValue = Integer.parseInt(minutes);

					// The pattern has to match the DisplayDate + " " + HH:mm strings built above,
					// which means DisplayDate must be in dd-MM-yyyy form. An In of 22:00 and an
					// Out of 06:00 on the same date make date1 after date2, which leads to the
					// plus-day dialog.
					SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");

					Date date1 = formatter.parse(datetime);
					Date date2 = formatter.parse(pairDateTime);
					Log.e("Date1", formatter.format(date1));
					Log.e("Date2", formatter.format(date2));

					// In time later than out time: ask whether the out time falls on the next day
					if (date1.after(date2))
					{
						Log.e("FAtteDailyAdjustment", "  Do you Want to consider this as Plus Day?.");
						Snackbar.make(txtDailyInTime1,"Do you Want to consider this as Plus Day?",Snackbar.LENGTH_SHORT).show();
						
						// The dialog does not block. onTimeSet carries on and returns, and the
						// choice is applied later from the button listeners. The after, before and
						// equals checks exclude each other, so this call makes no write on this
						// path.
						dPlusDialog = new Dialog(getActivity());
				        dPlusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				        dPlusDialog.setContentView(R.layout.df_plus_day);
				        dPlusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				        WindowManager.LayoutParams dlgParams = new WindowManager.LayoutParams();
				        dlgParams.copyFrom(dPlusDialog.getWindow().getAttributes());
				        dlgParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				        dlgParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

				        dPlusDialog.show();
				        dPlusDialog.getWindow().setGravity(Gravity.CENTER);
				        dPlusDialog.getWindow().setAttributes(dlgParams);
				        
				        dfbtnOk = (Button)dPlusDialog.findViewById(R.id.btnOk);
				        dfbtnCancel = (Button)dPlusDialog.findViewById(R.id.btnCancel);
				        
				        dfbtnOk.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// OK passes the picked time with "1". Cancel passes an empty time
								// with "0" and leaves flagPlus as it was.
								flagPlus = true;
								dPlusDialog.dismiss();
								timePic1SetInData(time,OutTime1,"1");
							}
						});
				        
				        dfbtnCancel.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dPlusDialog.dismiss();
								timePic1SetInData("",OutTime1,"0");
							}
						});
					}

					if (date1.before(date2)) {
						
						// A result with hour part 0 and minute part 3 or less is refused, matching
						// the message that the gap must exceed 3 minutes. Hour 0 with minute 3 is
						// rejected and hour 0 with minute 4 passes.
						if (hourValue == 0 && minuteValue <= 3) {
							
							Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");	
							Snackbar.make(txtDailyInTime1,"Difference Between In Time and Out Time Should Be Greater Than 3 Minutes",Snackbar.LENGTH_SHORT).show();
							timePic1SetInData(time,"","0");
							
						} else {
							
							Log.e("FAtteDailyAdjustment", "No Isuue Any Where");

							// Change flags used when writing a slot: "0" when the stored time
							// equals the new one, "1" when an In time differs, "2" when an Out
							// time differs, and "3" when no row exists yet. A "3" row gets empty
							// trId and tShiftId and the field TrBrId. Existing rows keep the trId,
							// tShiftId and trBrId read from their cursor.
							cursor = objSqlite.getDailyAdjRecord("1-1", empId, userId, DisplayDate);
						
							if (cursor != null && cursor.getCount() > 0) {
								
								cursor.moveToFirst();

								cursor.getString(cursor.getColumnIndex("txtId"));
								String txtTime = cursor.getString(cursor.getColumnIndex("txtTime"));
								String txtChangeFlag = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
								String inPlusDay = cursor.getString(cursor.getColumnIndex("inPlusDay"));
								String trId = cursor.getString(cursor.getColumnIndex("trId"));
								String tShiftId = cursor.getString(cursor.getColumnIndex("tShiftId"));
								String trBrId = cursor.getString(cursor.getColumnIndex("trBrId"));


								Log.e("InOldTime", txtTime);
								Log.e("InOldFlag", txtChangeFlag);
								Log.e("InOldPlusDay", inPlusDay);
								Log.e("InOldTrId", trId);
								Log.e("InOldTShiftId", tShiftId);
								Log.e("InOldTrBrId", trBrId);


								if (txtTime.equals(time)) {

									// The sixth IOList argument is filled only for In rows and the
									// seventh only for Out rows. An In row carries "0" or the
									// previous Out's flag there, and an Out row carries the
									// flagPlus-derived "1" or "0".
									ioList = new IOList("1-1", time, empId, userId, "0", "0", "", DisplayDate,trId,tShiftId,trBrId);
									boolean b = objSqlite.UpdateIOData(ioList);
									if (b) {
										txtDailyInTime1.setText(time);
									}
								} else if (!txtTime.equals(time)) {

									ioList = new IOList("1-1", time, empId, userId, "1", "0", "", DisplayDate,trId,tShiftId,trBrId);
									boolean b = objSqlite.UpdateIOData(ioList);
									if (b) {
										txtDailyInTime1.setText(time);
									} else {
										Log.e("FAtteDailyAdjustment","Db not updated");
									}

								}

							} else {

								ioList = new IOList("1-1", time, empId, userId, "3", "0", "", DisplayDate,"","",TrBrId);
								boolean b = objSqlite.UpdateIOData(ioList);
								if (b) {
									txtDailyInTime1.setText(time);
								}
							}
							
							// Out 1 is rewritten after In 1 so its stored plus-day value follows
							// flagPlus even when its time has not changed.
							cursor = objSqlite.getDailyAdjRecord("2-1", empId, userId, DisplayDate);
							if (cursor != null && cursor.getCount() > 0) {
								cursor.moveToFirst();

								cursor.getString(cursor.getColumnIndex("txtId"));
								String txtTime = cursor.getString(cursor.getColumnIndex("txtTime"));
								String txtChangeFlag = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
								String outPlusDay = cursor.getString(cursor.getColumnIndex("outPlusDay"));
								String trId = cursor.getString(cursor.getColumnIndex("trId"));
								String tShiftId = cursor.getString(cursor.getColumnIndex("tShiftId"));
								String trBrId = cursor.getString(cursor.getColumnIndex("trBrId"));


								Log.e("outOldTime", txtTime);
								Log.e("outOldFlag", txtChangeFlag);
								Log.e("outOldPlusDay", outPlusDay);
								Log.e("OutOldTrId", trId);
								Log.e("OutOldTShiftId", tShiftId);
								Log.e("OutOldTrBrId", trBrId);
								String tInPlusDay ;


								// Out 1's plus-day value depends only on flagPlus, whichever of
								// the unchanged or changed branches runs.
								if (txtTime.equals(OutTime1))
								{
									
									if(flagPlus)
									{
										tInPlusDay = "1";
									}
									else
									{
										tInPlusDay = "0";
									}
									
									ioList1 = new IOList("2-1", OutTime1, empId, userId, "0", "", tInPlusDay, DisplayDate,trId,tShiftId,trBrId);
									boolean b = objSqlite.UpdateIOData(ioList1);

									if (b) {
										txtDailyOutTime1.setText(OutTime1);
									}

								} else if (!txtTime.equals(OutTime1)) {

									if(flagPlus)
									{
										tInPlusDay = "1";
									}
									else
									{
										tInPlusDay = "0";
									}
									
									ioList1 = new IOList("2-1", OutTime1, empId, userId, "2", "", tInPlusDay,DisplayDate,trId,tShiftId,trBrId);
									boolean b = objSqlite.UpdateIOData(ioList1);

									if (b) {
										txtDailyOutTime1.setText(OutTime1);
									}
								}

							} else {
								
								String inPlusDay;
								if(flagPlus)
								{
									inPlusDay = "1";
								}
								else
								{
									inPlusDay = "0";
								}

								ioList1 = new IOList("2-1", OutTime1, empId, userId, "3", "",inPlusDay, DisplayDate,"","",TrBrId);
								boolean b = objSqlite.UpdateIOData(ioList1);

								if (b) {
									txtDailyOutTime1.setText(OutTime1);
								}
							}

						}
					}
					// Equal In and Out times count as a zero gap and are refused the same way as a
					// gap of 3 minutes or less.
					if (date1.equals(date2))
					{
						Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");	
						Snackbar.make(txtDailyInTime1, "Difference Between In Time and Out Time Should Be Greater Than 3 Minutes", Snackbar.LENGTH_SHORT).show();
						timePic1SetInData(time,"","0");
					}

				} catch (Exception eE) {
					// Any parse or database failure is only logged. Writes already made earlier in
					// this branch stay in place.
					eE.printStackTrace();
					Log.e("Exception", "" + eE.toString());
				}
			}

			else if (OutTime1.equals("")) {

				// With no Out 1 there is nothing to compare against. In 1 is stored with flag "3"
				// without looking up an existing 1-1 row.
				ioList = new IOList("1-1", time, empId, userId, "3", "0", "", DisplayDate,"","",TrBrId);
				boolean b = objSqlite.UpdateIOData(ioList);
				if (b) {
					txtDailyInTime1.setText(time);
				}
			}

		}
		
		else if (TIME_PICKER_ID == TIME_PICKER_ID2) {

			// Out 1 can only be set once In 1 shows a value. Otherwise a Snackbar asks for In 1
			// and nothing is written.
			String Out1Time = txtDailyInTime1.getText().toString();
			if (!Out1Time.equals("")) {
				String In1Time = txtDailyInTime1.getText().toString();
				String In2Time = txtDailyInTime2.getText().toString();
				
				Log.e("In1Time", "" + In1Time);
				Log.e("In2Time", "" + In2Time);
				
				String In1Date = DisplayDate + " " + In1Time;
				datetime = DisplayDate + " " + txt;
					
				Log.e("In1Datetime", ""+In1Date);
				Log.e("datetime", "" +datetime);

				// strPlus stays empty when In 2 is blank. It is parsed only inside the In 2 check
				// below.
				String strPlus = "";
				
				if(!In2Time.equals(""))
				{
					strPlus = DisplayDate + " " + In2Time;
				}
				
				// plus-day flag of Out 1, carried over to In 2
				String outPlusFlag;
				// outPlusFlag is "" when no 2-1 row exists, and otherwise "1" or "0". It becomes
				// the in-side plus-day value of every In 2 write below.
				Cursor outCursor = objSqlite.getDailyAdjRecord("2-1", empId, userId, DisplayDate);
				if (outCursor != null && outCursor.getCount() > 0) {
					
					outCursor.moveToFirst();
					
					String outPlusDay = outCursor.getString(outCursor.getColumnIndex("outPlusDay"));
					outCursor.getString(outCursor.getColumnIndex("outPlusDate"));
					outCursor.getString(outCursor.getColumnIndex("outDateTime"));
					
					Log.e( " Id2 OutPlusDay" ,outPlusDay);
					if(outPlusDay.equals("1"))
					{
						outPlusFlag = "1";
					}
					else
					{
						outPlusFlag = "0";
					}
				 }
				
				else
				{
					outPlusFlag = "";
				}

				try {
					
					String sub = Common.calcTime(In1Date, datetime);

					String[] timearr = sub.split(":");
					String hour = timearr[0];
					String minutes = timearr[1];
					int hourValue = Integer.parseInt(hour);
					int minuteValue = Integer.parseInt(minutes);

					SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
					Date date1 = formatter.parse(In1Date);
					Date date2 = formatter.parse(datetime);
					Log.e("Date1", formatter.format(date1));
					Log.e("Date2", formatter.format(date2));

					// In time later than out time: ask whether the out time falls on the next day
					if (date1.after(date2))
					{
						Log.e("FAtteDailyAdjustment", "  Do you Want to consider this as Plus Day?.");
						Snackbar.make(txtDailyOutTime1,"Do you Want to consider this as Plus Day?.",Snackbar.LENGTH_SHORT).show();
						
						dPlusDialog = new Dialog(getActivity());
				        dPlusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				        dPlusDialog.setContentView(R.layout.df_plus_day);
				        dPlusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				        WindowManager.LayoutParams dlgParams = new WindowManager.LayoutParams();
				        dlgParams.copyFrom(dPlusDialog.getWindow().getAttributes());
				        dlgParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				        dlgParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

				        dPlusDialog.show();
				        dPlusDialog.getWindow().setGravity(Gravity.CENTER);
				        dPlusDialog.getWindow().setAttributes(dlgParams);
				        
				        dfbtnOk = (Button)dPlusDialog.findViewById(R.id.btnOk);
				        dfbtnCancel = (Button)dPlusDialog.findViewById(R.id.btnCancel);
				        
				        dfbtnOk.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								flagPlus = true;
								dPlusDialog.dismiss();
								timePic2SetOutData("1-1",In1Time,"2-1",time,txtDailyInTime1,txtDailyOutTime1,"0");
							}
						});
				        
				        dfbtnCancel.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dPlusDialog.dismiss();
								timePic2SetOutData("1-1",In1Time,"2-1","",txtDailyInTime1,txtDailyOutTime1,"0");
							}
						});
					}
					// An Out 1 equal to In 1 is a zero gap, so it is refused rather than offered
					// as a plus day.
					if (date1.equals(date2))
					{
						Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");	
						Snackbar.make(txtDailyOutTime1, "Difference Between In Time and Out Time Should Be Greater Than 3 Minutes", Snackbar.LENGTH_SHORT).show();
						timePic2SetOutData("1-1",In1Time,"2-1","",txtDailyInTime1,txtDailyOutTime1,"0");
						
					}
					if (date1.before(date2)) 
					{  
						
						if (hourValue == 0 && minuteValue <= 3) 
						{
							
							Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");	
							Snackbar.make(txtDailyOutTime1,"Difference Between In Time and Out Time Should Be Greater Than 3 Minutes",Snackbar.LENGTH_SHORT).show();
							timePic2SetOutData("1-1",In1Time,"2-1","",txtDailyInTime1,txtDailyOutTime1,"0");
							
						}
						
						else
						{
							Log.e("FAtteDailyAdjustment", "No Isuue Any Where");

							// When In 2 already has a value, the new Out 1 is also checked against
							// it. Every failing case (later, equal, or 3 minutes or less before In
							// 2) still saves Out 1 with an empty change flag and empties In 2,
							// instead of rejecting Out 1.
							if (!In2Time.equals("")) {
								String sub1 = Common.calcTime(datetime, strPlus);
								String[] timearr1 = sub1.split(":");
								String hour1 = timearr1[0];
								String minutes1 = timearr1[1];
								int hourValue1 = Integer.parseInt(hour1);
								int minuteValue1 = Integer.parseInt(minutes1);

								SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
								Date date3 = formatter1.parse(datetime);
								Date date4 = formatter1.parse(strPlus);
								Log.e("Date1", formatter1.format(date3));
								Log.e("Date2", formatter1.format(date4));

								// Out 1 later than In 2: keep Out 1 and clear In 2
								if (date3.after(date4))
								{
									Log.e("FAtteDailyAdjustment", " Invalid Attandance");
									Snackbar.make(txtDailyOutTime1, "Invalid Attandance", Snackbar.LENGTH_SHORT).show();
									
									String tInPairPlusDay ;
									
									if(flagPlus)
									{
										tInPairPlusDay = "1";
									}
									else
									{
										tInPairPlusDay = "0";
									}

									 ioList1 = new IOList("2-1", time, empId,userId, "", "",tInPairPlusDay, DisplayDate,"","",TrBrId);
									boolean b = objSqlite.UpdateIOData(ioList1);
									if (b) {

										txtDailyOutTime1.setText(time);
										
										// RoundTime runs only after a successful Out write, and it
										// gets the In and Out date-times of that pair.
										RoundTime(In1Date, datetime);
									}

									 ioList = new IOList("1-2", "", empId, userId, "","0", "", DisplayDate,"","",TrBrId);
									 b = objSqlite.UpdateIOData(ioList);
									 
									 if(b) {
									 txtDailyInTime2.setText("");
									 }
									
								}

								if (date3.before(date4)) 
								{  
									
									if (hourValue1 == 0 && minuteValue1 <= 3) 
									{
										Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");	
										Snackbar.make(txtDailyOutTime1,"Difference Between In Time and Out Time Should Be Greater Than 3 Minutes",Snackbar.LENGTH_SHORT).show();
										
										String tInPairPlusDay ;
										
										if(flagPlus)
										{
											tInPairPlusDay = "1";
										}
										else
										{
											tInPairPlusDay = "0";
										}

										 ioList1 = new IOList("2-1", time, empId,userId, "", "",tInPairPlusDay, DisplayDate,"","",TrBrId);
										boolean b = objSqlite.UpdateIOData(ioList1);
										if (b) {

											txtDailyOutTime1.setText(time);
											
											RoundTime(In1Date, datetime);

										}

										 ioList = new IOList("1-2", "", empId, userId, "","0", "", DisplayDate,"","",TrBrId);
										 b = objSqlite.UpdateIOData(ioList);
										 
										 if(b){
											 txtDailyInTime2.setText("");
										 }
										
									} 
									
									else {
										
										cursor = objSqlite.getDailyAdjRecord("2-1", empId, userId,DisplayDate);
										if (cursor != null && cursor.getCount() > 0) 
										{
											cursor.moveToFirst();

											cursor.getString(cursor.getColumnIndex("txtId"));
											String txtTime = cursor.getString(cursor.getColumnIndex("txtTime"));
											String txtChangeFlag = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
											String outPlusDay = cursor.getString(cursor.getColumnIndex("outPlusDay"));
											String trId = cursor.getString(cursor.getColumnIndex("trId"));
											String tShiftId = cursor.getString(cursor.getColumnIndex("tShiftId"));
											String trBrId = cursor.getString(cursor.getColumnIndex("trBrId"));


											Log.e("outOldTime", txtTime);
											Log.e("outOldFlag", txtChangeFlag);
											Log.e("outOldPlusDay", outPlusDay);
											Log.e("OutOldTrId", trId);
											Log.e("OutOldTShiftId", tShiftId);
											Log.e("OutOldTrBrId", trBrId);
											String tInPlusDay ;

											if (txtTime.equals(time)) 
											{
												
												if(flagPlus)
												{
													tInPlusDay = "1";
												}
												else
												{
													tInPlusDay = "0";
												}
												
												 ioList1 = new IOList("2-1", time, empId,userId, "0", "", tInPlusDay, DisplayDate,trId,tShiftId,trBrId);
												boolean b = objSqlite.UpdateIOData(ioList1);
												if (b) 
												{
													txtDailyOutTime1.setText(time);
													
													RoundTime(In1Date, datetime);

												}

											} else if (!txtTime.equals(time))
											{

												if(flagPlus)
												{
													tInPlusDay = "1";
												}
												else
												{
													tInPlusDay = "0";
												}
												
												 ioList1 = new IOList("2-1", time, empId,userId, "2", "", tInPlusDay, DisplayDate,trId,tShiftId,trBrId);
												boolean b = objSqlite.UpdateIOData(ioList1);

												if (b) {
													txtDailyOutTime1.setText(time);
													RoundTime(In1Date, datetime);
												}
											}

										} else {
											
											String inPlusDay;
											if(flagPlus)
											{
												inPlusDay = "1";
											}
											else
											{
												inPlusDay = "0";
											}
											
											 ioList1 = new IOList("2-1", time, empId,userId, "3", "", inPlusDay, DisplayDate,"","",TrBrId);
											boolean b = objSqlite.UpdateIOData(ioList1);

											if (b) {
												txtDailyOutTime1.setText(time);
												RoundTime(In1Date, datetime);
											}

										}
										
										// In 2 is rewritten even when its time is unchanged, so
										// its stored plus-day value always follows Out 1's flag.
										cursor = objSqlite.getDailyAdjRecord("1-2", empId, userId, DisplayDate);
										if (cursor != null && cursor.getCount() > 0) 
										{

											cursor.moveToFirst();
											cursor.getString(cursor.getColumnIndex("txtId"));
											String txtTime = cursor.getString(cursor.getColumnIndex("txtTime"));
											String txtChangeFlag = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
											String inPlusDay = cursor.getString(cursor.getColumnIndex("inPlusDay"));
											String trId = cursor.getString(cursor.getColumnIndex("trId"));
											String tShiftId = cursor.getString(cursor.getColumnIndex("tShiftId"));
											String trBrId = cursor.getString(cursor.getColumnIndex("trBrId"));


											Log.e("InOldTime", txtTime);
											Log.e("InOldFlag", txtChangeFlag);
											Log.e("InOldPlusDay", inPlusDay);
											Log.e("InOldTrId", trId);
											Log.e("InOldTShiftId", tShiftId);
											Log.e("InOldTrBrId", trBrId);


											if (txtTime.equals(In2Time)) {

												 ioList = new IOList("1-2", In2Time, empId, userId, "0", outPlusFlag, "", DisplayDate,trId,tShiftId,trBrId);
												boolean b = objSqlite.UpdateIOData(ioList);
												if (b) 
												{
													txtDailyInTime2.setText(In2Time);
												}
											} else if (!txtTime.equals(In2Time)) 
											{

												ioList = new IOList("1-2", In2Time, empId, userId, "1", outPlusFlag, "", DisplayDate,trId,tShiftId,trBrId);
												boolean b = objSqlite.UpdateIOData(ioList);
												if (b) 
												{
													txtDailyInTime2.setText(In2Time);
												}

											}

										} else 
										{
											ioList = new IOList("1-2", In2Time, empId, userId, "3", outPlusFlag, "", DisplayDate,"","",TrBrId);
											boolean b = objSqlite.UpdateIOData(ioList);
											if (b) 
											{
												txtDailyInTime2.setText(In2Time);
											}
										}
										
									}

								}
								if (date3.equals(date4))
								{
									Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");	
									Snackbar.make(txtDailyOutTime1, "Difference Between In Time and Out Time Should Be Greater Than 3 Minutes", Snackbar.LENGTH_SHORT).show();
									
									 // Both rows are built first. Out 1 is written before In 2 is
									 // cleared, and each TextView changes only if its own write
									 // returned true.
									 ioList1 = new IOList("2-1", time, empId,userId, "", "", "0", DisplayDate,"","",TrBrId);
									 ioList = new IOList("1-2", "", empId,userId, "","0", "", DisplayDate,"","",TrBrId);
									 
									 boolean b = objSqlite.UpdateIOData(ioList1);
									
									if (b) {

										txtDailyOutTime1.setText(time);
										
										RoundTime(In1Date, datetime);

									}
									
									b = objSqlite.UpdateIOData(ioList);
									
									 if(b) {
									 txtDailyInTime2.setText("");
									 }
									
								}

							} else if (In2Time.equals("")) {

								cursor = objSqlite.getDailyAdjRecord("2-1", empId, userId, DisplayDate);
								if (cursor != null && cursor.getCount() > 0) {
									cursor.moveToFirst();

									cursor.getString(cursor.getColumnIndex("txtId"));
									String txtTime = cursor.getString(cursor.getColumnIndex("txtTime"));
									String txtChangeFlag = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
									cursor.getString(cursor.getColumnIndex("inPlusDay"));
									String trId = cursor.getString(cursor.getColumnIndex("trId"));
									String tShiftId = cursor.getString(cursor.getColumnIndex("tShiftId"));
									String trBrId = cursor.getString(cursor.getColumnIndex("trBrId"));


									Log.e("outOldTime", txtTime);
									Log.e("outOldFlag", txtChangeFlag);
									String tInPlusDay ;

									if (txtTime.equals(time)) {

										if(flagPlus)
										{
											tInPlusDay = "1";
										}
										else
										{
											tInPlusDay = "0";
										}
										
										 ioList1 = new IOList("2-1", time, empId,userId, "0", "", tInPlusDay, DisplayDate,trId,tShiftId,trBrId);
										boolean b = objSqlite.UpdateIOData(ioList1);
										if (b) 
										{
											txtDailyOutTime1.setText(time);
											
											RoundTime(In1Date, datetime);
										}

									} else if (!txtTime.equals(time)) {

										if(flagPlus)
										{
											tInPlusDay = "1";
										}
										else
										{
											tInPlusDay = "0";
										}
										
										 ioList1 = new IOList("2-1", time, empId, userId, "2","", tInPlusDay, DisplayDate,trId,tShiftId,trBrId);
										boolean b = objSqlite.UpdateIOData(ioList1);

										if (b) {
											txtDailyOutTime1.setText(time);
											
											RoundTime(In1Date, datetime);
										}
									}

								} else {
									
									String tInPlusDay ;

									if(flagPlus)
									{
										tInPlusDay = "1";
									}
									else
									{
										tInPlusDay = "0";
									}
									
									 ioList1 = new IOList("2-1", time, empId, userId, "3", "", tInPlusDay, DisplayDate,"","",TrBrId);
									boolean b = objSqlite.UpdateIOData(ioList1);

									if (b) {
										txtDailyOutTime1.setText(time);
										
										RoundTime(In1Date, datetime);
									}

								}

							}

						}

					}
					
				} catch (Exception eE) {
					eE.printStackTrace();
					Log.e("Exception", "" + eE.toString());
				}

			} else if (Out1Time.equals("")) {
				Snackbar.make(btnAddShift, "Enter In Time 1", Snackbar.LENGTH_SHORT).show();
				Log.e("FAtteDailyAdjustment", "Enter In Time 1");
			}
			
		} 
		
		else if (TIME_PICKER_ID == TIME_PICKER_ID3) 
		{
			// Odd pickers 3 to 19 edit In n for n = 2 to 10. InMethod1 receives the previous Out
			// n-1 and this row's Out n as shown on screen, plus the ids of this pair and of the
			// previous pair. Only ParseException is caught, so runtime exceptions from InMethod1
			// leave onTimeSet.
			try 
			{
				String Out1Time = txtDailyOutTime1.getText().toString();
				String Out2Time = txtDailyOutTime2.getText().toString();
				String InId = "1-2";
				String OutId = "2-2";
				String PairInId = "1-1";
				String PairOutId = "2-1";
				Log.e("Out1time", Out1Time);
				Log.e("Out2Time", Out2Time);
				InMethod1(time, Out1Time, Out2Time, txtDailyInTime2, txtDailyOutTime2, InId, OutId, PairInId, PairOutId);

			} catch (ParseException eE) {
				eE.printStackTrace();
			}

		} else if (TIME_PICKER_ID == TIME_PICKER_ID4) 
		{
			// Even pickers 4 to 18 edit Out n for n = 2 to 9. OutMethod1 receives this row's In n
			// and the next In n+1, together with the ids 1-(n+1), 2-n and 1-n, and the previous
			// Out as 2-(n-1).
			String In2Time = txtDailyInTime2.getText().toString();
			String In3Time = txtDailyInTime3.getText().toString();
			String InId = "1-3";
			String OutId = "2-2";
			String PairInId = "1-2";
			String PairOutid = "2-1";

			Log.e("In2Time", In2Time);
			Log.e("In3Time", In3Time);

			try {
				OutMethod1(time, In2Time, In3Time, txtDailyInTime3, txtDailyOutTime2, InId, OutId, PairInId,
						txtDailyInTime2, PairOutid);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID5) {
			try {
				String Out1Time = txtDailyOutTime2.getText().toString();
				String Out2Time = txtDailyOutTime3.getText().toString();
				String InId = "1-3";
				String OutId = "2-3";
				String PairInId = "1-2";
				String PairOutId = "2-2";
				Log.e("Out2Time", Out1Time);
				Log.e("Out3Time", Out2Time);

				InMethod1(time, Out1Time, Out2Time, txtDailyInTime3, txtDailyOutTime3, InId, OutId, PairInId,
						PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID6) {
			String Out1Time = txtDailyInTime3.getText().toString();
			String Out2Time = txtDailyInTime4.getText().toString();
			String InId = "1-4";
			String OutId = "2-3";
			String PairInId = "1-3";
			String PairOutId = "2-2";

			Log.e("In3Time", Out1Time);
			Log.e("In4Time", Out2Time);

			try {
				OutMethod1(time, Out1Time, Out2Time, txtDailyInTime4, txtDailyOutTime3, InId, OutId, PairInId,
						txtDailyInTime3, PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID7) {
			try {
				String Out1Time = txtDailyOutTime3.getText().toString();
				String Out2Time = txtDailyOutTime4.getText().toString();
				String InId = "1-4";
				String OutId = "2-4";
				String PairInId = "1-3";
				String PairOutId = "2-3";

				Log.e("Out3time", Out1Time);
				Log.e("Out4Time", Out2Time);

				InMethod1(time, Out1Time, Out2Time, txtDailyInTime4, txtDailyOutTime4, InId, OutId, PairInId,
						PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID8) {
			String Out1Time = txtDailyInTime4.getText().toString();
			String Out2Time = txtDailyInTime5.getText().toString();
			String InId = "1-5";
			String OutId = "2-4";
			String PairInId = "1-4";
			String PairOutid = "2-3";

			Log.e("In4Time", Out1Time);
			Log.e("In5Time", Out2Time);

			try {
				OutMethod1(time, Out1Time, Out2Time, txtDailyInTime5, txtDailyOutTime4, InId, OutId, PairInId,
						txtDailyInTime4, PairOutid);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID9) {
			try {
				String Out1Time = txtDailyOutTime4.getText().toString();
				String Out2Time = txtDailyOutTime5.getText().toString();
				String InId = "1-5";
				String OutId = "2-5";
				String PairInId = "1-4";
				String PairOutId = "2-4";

				Log.e("Out4time", Out1Time);
				Log.e("Out5Time", Out2Time);

				InMethod1(time, Out1Time, Out2Time, txtDailyInTime5, txtDailyOutTime5, InId, OutId, PairInId,
						PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID10) {
			String Out1Time = txtDailyInTime5.getText().toString();
			String Out2Time = txtDailyInTime6.getText().toString();
			String InId = "1-6";
			String OutId = "2-5";
			String PairInId = "1-5";
			String PairOutid = "2-4";

			Log.e("In5Time", Out1Time);
			Log.e("In6Time", Out2Time);

			try {
				OutMethod1(time, Out1Time, Out2Time, txtDailyInTime6, txtDailyOutTime5, InId, OutId, PairInId,
						txtDailyInTime5, PairOutid);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID11) {
			try {
				String Out1Time = txtDailyOutTime5.getText().toString();
				String Out2Time = txtDailyOutTime6.getText().toString();
				String InId = "1-6";
				String OutId = "2-6";
				String PairInId = "1-5";
				String PairOutId = "2-5";

				Log.e("Out5Time", Out1Time);
				Log.e("Out6Time", Out2Time);

				InMethod1(time, Out1Time, Out2Time, txtDailyInTime6, txtDailyOutTime6, InId, OutId, PairInId,
						PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID12) {
			String Out1Time = txtDailyInTime6.getText().toString();
			String Out2Time = txtDailyInTime7.getText().toString();
			String InId = "1-7";
			String OutId = "2-6";
			String PairInId = "1-6";
			String PairOutid = "2-5";

			Log.e("In6Time", Out1Time);
			Log.e("In7Time", Out2Time);

			try {
				OutMethod1(time, Out1Time, Out2Time, txtDailyInTime7, txtDailyOutTime6, InId, OutId, PairInId,
						txtDailyInTime6, PairOutid);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID13) {
			try {
				String Out1Time = txtDailyOutTime6.getText().toString();
				String Out2Time = txtDailyOutTime7.getText().toString();
				String InId = "1-7";
				String OutId = "2-7";
				String PairInId = "1-6";
				String PairOutId = "2-6";

				Log.e("Out6time", Out1Time);
				Log.e("Out7Time", Out2Time);

				InMethod1(time, Out1Time, Out2Time, txtDailyInTime7, txtDailyOutTime7, InId, OutId, PairInId,
						PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID14) {
			String Out1Time = txtDailyInTime7.getText().toString();
			String Out2Time = txtDailyInTime8.getText().toString();
			String InId = "1-8";
			String OutId = "2-7";
			String PairInId = "1-7";
			String PairOutid = "2-6";

			Log.e("In7Time", Out1Time);
			Log.e("In8Time", Out2Time);

			try {
				OutMethod1(time, Out1Time, Out2Time, txtDailyInTime8, txtDailyOutTime7, InId, OutId, PairInId,
						txtDailyInTime7, PairOutid);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID15) {
			try {
				String Out1Time = txtDailyOutTime7.getText().toString();
				String Out2Time = txtDailyOutTime8.getText().toString();
				String InId = "1-8";
				String OutId = "2-8";
				String PairInId = "1-7";
				String PairOutId = "2-7";

				Log.e("Out7time", Out1Time);
				Log.e("Out8Time", Out2Time);

				InMethod1(time, Out1Time, Out2Time, txtDailyInTime8, txtDailyOutTime8, InId, OutId, PairInId,
						PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID16) {
			String Out1Time = txtDailyInTime8.getText().toString();
			String Out2Time = txtDailyInTime9.getText().toString();
			String InId = "1-9";
			String OutId = "2-8";
			String PairInId = "1-8";
			String PairOutid = "2-7";

			Log.e("In8Time", Out1Time);
			Log.e("In9Time", Out2Time);

			try {
				OutMethod1(time, Out1Time, Out2Time, txtDailyInTime9, txtDailyOutTime8, InId, OutId, PairInId,
						txtDailyInTime8, PairOutid);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID17) {
			try {
				String Out1Time = txtDailyOutTime8.getText().toString();
				String Out2Time = txtDailyOutTime9.getText().toString();
				String InId = "1-9";
				String OutId = "2-9";
				String PairInId = "1-8";
				String PairOutId = "2-8";

				Log.e("Out8time", Out1Time);
				Log.e("Out9Time", Out2Time);

				InMethod1(time, Out1Time, Out2Time, txtDailyInTime9, txtDailyOutTime9, InId, OutId, PairInId,
						PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID18) {
			String Out1Time = txtDailyInTime9.getText().toString();
			String Out2Time = txtDailyInTime10.getText().toString();
			String InId = "1-10";
			String OutId = "2-9";
			String PairInId = "1-9";
			String PairOutid = "2-8";

			Log.e("In9Time", Out1Time);
			Log.e("In10Time", Out2Time);

			try {
				OutMethod1(time, Out1Time, Out2Time, txtDailyInTime10, txtDailyOutTime9, InId, OutId, PairInId,
						txtDailyInTime9, PairOutid);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		} else if (TIME_PICKER_ID == TIME_PICKER_ID19) {
			try {
				String Out1Time = txtDailyOutTime9.getText().toString();
				String Out2Time = txtDailyOutTime10.getText().toString();
				String InId = "1-10";
				String OutId = "2-10";
				String PairInId = "1-9";
				String PairOutId = "2-9";

				Log.e("Out9time", Out1Time);
				Log.e("Out10Time", Out2Time);

				InMethod1(time, Out1Time, Out2Time, txtDailyInTime10, txtDailyOutTime10, InId, OutId, PairInId,
						PairOutId);
			} catch (ParseException eE) {
				eE.printStackTrace();
			}
		}
		
		else if (TIME_PICKER_ID == TIME_PICKER_ID20) {
			// Out 10 has no following In. It is checked against In 1 for the plus-day prompt and
			// against In 10 for the minimum gap within the pair.
			String In1DateTime = "";
			String Out2Time = "";
			String pairDateTime = "";
			
			String outPlusFlag ;
			String OutId = "2-10";
			String OutId1 = "2-9";
			
			// plus-day flag of Out 9, carried over to In 10
			Cursor prevOutCursor = objSqlite.getDailyAdjRecord(OutId1, empId, userId, DisplayDate);
			if (prevOutCursor != null && prevOutCursor.getCount() > 0) {
				prevOutCursor.moveToFirst();
				
				String outPlusDay = prevOutCursor.getString(prevOutCursor.getColumnIndex("outPlusDay"));
				String outPlusDate = prevOutCursor.getString(prevOutCursor.getColumnIndex("outPlusDate"));
				String outDateTime = prevOutCursor.getString(prevOutCursor.getColumnIndex("outDateTime"));

				Log.e("OutMethod20 ::: OutPlusDay",outPlusDay);
				Log.e("OutPlusDate",outPlusDate);
				Log.e("OutDateTime",outDateTime);
				
				if(outPlusDay.equals("1"))
				{
					outPlusFlag = "1";
					
				}
				else
				{
					outPlusFlag = "0";
					
				}
			}
			
			else {
				outPlusFlag= "";
			}
			
			String Out1Time = txtDailyInTime10.getText().toString();
			
			// When In 10 is blank, this branch shows no message and writes nothing.
			if (!Out1Time.equals("")) {
				String In1Time = txtDailyInTime1.getText().toString();
				String In10Time = txtDailyInTime10.getText().toString();

				Log.e("In1Time :",""+In1Time);
				Log.e("In10Time :",""+In10Time);
				
				// The date parts come from the stored 2-10 row. When its inPlusDay is "0", all
				// three times sit on DisplayDate. Otherwise Out 10 and In 10 use that row's
				// inPlusDate, and In 1 uses the 1-1 row's inPlusDate only when the 1-1 row is
				// marked with something other than "0".
				Cursor pairCursor = objSqlite.getDailyAdjRecord(OutId, empId, userId, DisplayDate);
				if (pairCursor != null && pairCursor.getCount() > 0) {
					
					pairCursor.moveToFirst();

					String inplusDay = pairCursor.getString(pairCursor.getColumnIndex("inPlusDay"));
					String txtDate = pairCursor.getString(pairCursor.getColumnIndex("inPlusDate"));
					pairCursor.getString(pairCursor.getColumnIndex("inDateTime"));

					if (inplusDay.equals("0") ) {
						In1DateTime = DisplayDate + " " + In1Time;
						Out2Time = DisplayDate + " " + txt;
						pairDateTime = DisplayDate + " " + In10Time;

					} 

					else 
					{
						// plus day: In 1 date depends on its own plus-day flag
						Cursor firstInCursor = objSqlite.getDailyAdjRecord("1-1", empId, userId, DisplayDate);
						if (firstInCursor != null && firstInCursor.getCount() > 0) 
						{
							firstInCursor.moveToFirst();

							String inplusDay1 = firstInCursor.getString(firstInCursor.getColumnIndex("inPlusDay"));
							String txtDate1 = firstInCursor.getString(firstInCursor.getColumnIndex("inPlusDate"));
							firstInCursor.getString(firstInCursor.getColumnIndex("inDateTime"));

							if (inplusDay1.equals("0")) {
								In1DateTime = DisplayDate + " " + In1Time;
								
							}

							else {
								In1DateTime = txtDate1 + " " + In1Time;

							}
						
							Out2Time = txtDate + " " + txt;
							pairDateTime = txtDate + " " + In10Time;

						}
					}

				}

				else {
					// With no 2-10 row, the three date-time strings stay empty, and the same
					// happens when a plus-day 2-10 row has no 1-1 row. SimpleDateFormat cannot
					// parse an empty string, so the outer catch logs the failure and nothing is
					// written.
					Log.e("else","is Called");
					Out2Time = "";
					pairDateTime = "";
				}
				
				Log.e("OutMethod1 In1time" , "" + In1DateTime);
				Log.e("OutMethod1 time", "" + Out2Time);
				Log.e("OutMethod1 datePairInTime", "" + pairDateTime);
				
				try {

					String sub = Common.calcTime(In1DateTime, Out2Time);
					String[] timearr = sub.split(":");
					String hour = timearr[0];
					String minutes = timearr[1];
					Integer.parseInt(hour);
					Integer.parseInt(minutes);

					SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");

					Date date1 = formatter.parse(In1DateTime);
					Date date2 = formatter.parse(Out2Time);
					Log.e("Date1", formatter.format(date1));
					Log.e("Date2", formatter.format(date2));
					
					// In this branch both a later In 1 and an In 1 equal to Out 10 open the
					// plus-day dialog. Out 1 refuses the equal case instead.
					if (date1.after(date2))
					{
						Log.e("FAtteDailyAdjustment", " Do you Want to consider this as Plus Day?.");
						Snackbar.make(txtDailyOutTime10, "Do you Want to consider this as Plus Day?.", Snackbar.LENGTH_SHORT).show();
				
						dPlusDialog = new Dialog(getActivity());
				        dPlusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				        dPlusDialog.setContentView(R.layout.df_plus_day);
				        dPlusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				        WindowManager.LayoutParams dlgParams = new WindowManager.LayoutParams();
				        dlgParams.copyFrom(dPlusDialog.getWindow().getAttributes());
				        dlgParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				        dlgParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

				        dPlusDialog.show();
				        dPlusDialog.getWindow().setGravity(Gravity.CENTER);
				        dPlusDialog.getWindow().setAttributes(dlgParams);
				        
				        dfbtnOk = (Button)dPlusDialog.findViewById(R.id.btnOk);
				        dfbtnCancel = (Button)dPlusDialog.findViewById(R.id.btnCancel);
				        
				        // The value is copied into a final local for the anonymous listeners,
				        // which pass it on as In 10's plus-day value.
				        final String finalTInPairPlusDay = outPlusFlag;
				        
				        dfbtnOk.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								flagPlus = true;
								dPlusDialog.dismiss();
								timePic2SetOutData("1-10",In10Time,"2-10",time,txtDailyInTime10,txtDailyOutTime10,finalTInPairPlusDay);
							}
						});
				        
				        dfbtnCancel.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dPlusDialog.dismiss();
								timePic2SetOutData("1-10",In10Time,"2-10","",txtDailyInTime10,txtDailyOutTime10,finalTInPairPlusDay);
							}
						});
					}
					if (date1.equals(date2))
					{
						
						Log.e("FAtteDailyAdjustment", " Do you Want to consider this as Plus Day?.");
						Snackbar.make(txtDailyOutTime10, "Do you Want to consider this as Plus Day?.", Snackbar.LENGTH_SHORT).show();
				
						dPlusDialog = new Dialog(getActivity());
				        dPlusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				        dPlusDialog.setContentView(R.layout.df_plus_day);
				        dPlusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				        WindowManager.LayoutParams dlgParams = new WindowManager.LayoutParams();
				        dlgParams.copyFrom(dPlusDialog.getWindow().getAttributes());
				        dlgParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				        dlgParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

				        dPlusDialog.show();
				        dPlusDialog.getWindow().setGravity(Gravity.CENTER);
				        dPlusDialog.getWindow().setAttributes(dlgParams);
				        
				        dfbtnOk = (Button)dPlusDialog.findViewById(R.id.btnOk);
				        dfbtnCancel = (Button)dPlusDialog.findViewById(R.id.btnCancel);
				        
				        final String finalTInPairPlusDay = outPlusFlag;
				        
				        dfbtnOk.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								flagPlus = true;
								dPlusDialog.dismiss();
								timePic2SetOutData("1-10",In10Time,"2-10",time,txtDailyInTime10,txtDailyOutTime10,finalTInPairPlusDay);
							}
						});
				        
				        dfbtnCancel.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dPlusDialog.dismiss();
								timePic2SetOutData("1-10",In10Time,"2-10","",txtDailyInTime10,txtDailyOutTime10,finalTInPairPlusDay);
							}
						});
						
					}
					if (date1.before(date2)) {
						
						Log.e("In10Time :",""+In10Time);
						try {

							String sub1 = Common.calcTime(pairDateTime, Out2Time);

							String[] timearr1 = sub1.split(":");
							String hour1 = timearr1[0];
							String minutes1 = timearr1[1];
							int hourValue1 = Integer.parseInt(hour1);
							int minuteValue1 = Integer.parseInt(minutes1);

							SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy HH:mm");

							Date date3 = formatter1.parse(pairDateTime);
							Date date4 = formatter1.parse(Out2Time);
							Log.e("Date1", formatter1.format(date3));
							Log.e("Date2", formatter1.format(date4));

							// In 10 later than Out 10
							if (date3.after(date4))
							{
								Log.e("TAG", " You can not Add Attendance More than 24 Hours");
								Snackbar.make(txtDailyOutTime10,"You can not Add Attendance More than 24 Hours", Snackbar.LENGTH_SHORT).show();
								
								 timePic2SetOutData("1-10",In10Time,"2-10","",txtDailyInTime10,txtDailyOutTime10,outPlusFlag);
							
							}

							if (date3.equals(date4))
							{
								Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");	
								Snackbar.make(txtDailyOutTime10, "Difference Between In Time and Out Time Should Be Greater Than 3 Minutes", Snackbar.LENGTH_SHORT).show();
								
								timePic2SetOutData("1-10",In10Time,"2-10","",txtDailyInTime10,txtDailyOutTime10,outPlusFlag);
								
							}
							
							if (date3.before(date4)) {

								if (hourValue1 == 0 && minuteValue1 <= 3) {
									
									Log.e("FAtteDailyAdjustment","Difference Between In Time and Out Time Should Be Greater Than 3 Minutes");	
									
									Snackbar.make(txtDailyOutTime10, "Difference Between In Time and Out Time Should Be Greater Than 3 Minutes", Snackbar.LENGTH_SHORT).show();
									
									timePic2SetOutData("1-10",In10Time,"2-10","",txtDailyInTime10,txtDailyOutTime10,outPlusFlag);
									

								} else {


									cursor = objSqlite.getDailyAdjRecord(OutId, empId, userId, DisplayDate);
									if (cursor != null && cursor.getCount() > 0) 
									{
										cursor.moveToFirst();

										cursor.getString(cursor.getColumnIndex("txtId"));
										String txtTime = cursor.getString(cursor.getColumnIndex("txtTime"));
										String txtChangeFlag = cursor.getString(cursor.getColumnIndex("txtChangeFlag"));
										String outPlusDay = cursor.getString(cursor.getColumnIndex("outPlusDay"));
										String trId = cursor.getString(cursor.getColumnIndex("trId"));
										String tShiftId = cursor.getString(cursor.getColumnIndex("tShiftId"));
										String trBrId = cursor.getString(cursor.getColumnIndex("trBrId"));


										Log.e("outOldTime", txtTime);
										Log.e("outOldFlag", txtChangeFlag);
										Log.e("OutOldPlusDay", outPlusDay);
										Log.e("OutOldTrId", trId);
										Log.e("OutOldTShiftId", tShiftId);
										Log.e("OutOldTrBrId", trBrId);

										// txt and time hold the same HH:mm string, so comparing
										// against either gives the same result.
										if (txtTime.equals(txt)) 
										{
											// The 2-10 and 1-10 rows are built with setters
											// instead of the positional constructor. Unlike the
											// other slots, no date value is set on them here.
											ioList1 = new IOList();
											ioList1.setTxtId("2-10");
											ioList1.setTxtTime(txtTime);
											
											ioList1.setEmpId(empId);
											ioList1.setUserId(userId);
											ioList1.setTxtChangeFlag("0");
											if(flagPlus)
											{
												ioList1.setTOutPlusDay("1");
											}
											else
											{
												ioList1.setTOutPlusDay("0");
											}
											ioList1.setTrId(trId);
											ioList1.setTshiftId(tShiftId);
											ioList1.setTrBrId(trBrId);
											
											boolean b = objSqlite.UpdateIOData(ioList1);
											if (b) {
												txtDailyOutTime10.setText(txt);
												RoundTime(pairDateTime, Out2Time);
											}

										} else if (!txtTime.equals(txt)) {

											ioList1 = new IOList();
											ioList1.setTxtId("2-10");
											ioList1.setTxtTime(txt);
											
											ioList1.setEmpId(empId);
											ioList1.setUserId(userId);
											ioList1.setTxtChangeFlag("2");
											if(flagPlus)
											{
												ioList1.setTOutPlusDay("1");
											}
											else
											{
												ioList1.setTOutPlusDay("0");
											}
											ioList1.setTrId(trId);
											ioList1.setTshiftId(tShiftId);
											ioList1.setTrBrId(trBrId);
											
											boolean b = objSqlite.UpdateIOData(ioList1);
											if (b) {
												txtDailyOutTime10.setText(txt);
												RoundTime(pairDateTime, Out2Time);
											}

										}

									} else {

										ioList1 = new IOList();
										ioList1.setTxtId("2-10");
										ioList1.setTxtTime(txt);
										
										ioList1.setEmpId(empId);
										ioList1.setUserId(userId);
										ioList1.setTxtChangeFlag("3");
										if(flagPlus)
										{
											ioList1.setTOutPlusDay("1");
										}
										else
										{
											ioList1.setTOutPlusDay("0");
										}
										ioList1.setTrId("");
										ioList1.setTshiftId("");
										ioList1.setTrBrId(TrBrId);
										
										boolean b = objSqlite.UpdateIOData(ioList1);

										if (b) {
											txtDailyOutTime10.setText(txt);
											RoundTime(pairDateTime, Out2Time);
										} 

									}
									

									// In 10 is rewritten after Out 10 so its plus-day value
									// follows Out 9's flag. That flag is "" when no 2-9 row
									// exists.
									cursor = objSqlite.getDailyAdjRecord("1-10", empId, userId, DisplayDate);
									if (cursor != null && cursor.getCount() > 0) {

										cursor.moveToFirst();
										cursor.getString(cursor.getColumnIndex("txtId"));
										String txtTime = cursor.getString(cursor.getColumnIndex("txtTime"));
										String txtChangeFlag = cursor
												.getString(cursor.getColumnIndex("txtChangeFlag"));
										String inPlusDay = cursor.getString(cursor.getColumnIndex("inPlusDay"));
										String trId = cursor.getString(cursor.getColumnIndex("trId"));
										String tShiftId = cursor.getString(cursor.getColumnIndex("tShiftId"));
										String trBrId = cursor.getString(cursor.getColumnIndex("trBrId"));

										Log.e("InOldTime", txtTime);
										Log.e("InOldFlag", txtChangeFlag);
										Log.e("InOldPlusDay", inPlusDay);
										Log.e("InOldTrId", trId);
										Log.e("InOldTShiftId", tShiftId);
										Log.e("InOldTrBrId", trBrId);

										if (txtTime.equals(In10Time)) {

											ioList = new IOList();
											ioList.setTxtId("1-10");
											ioList.setTxtTime(In10Time);
											
											ioList.setEmpId(empId);
											ioList.setUserId(userId);
											ioList.setTxtChangeFlag("0");
											
											ioList.setTInPlusDay(outPlusFlag);
											ioList.setTrId(trId);
											ioList.setTshiftId(tShiftId);
											ioList.setTrBrId(trBrId);
											
											boolean b = objSqlite.UpdateIOData(ioList);
											if (b) {
												txtDailyInTime10.setText(In10Time);
											}
										} else if (!txtTime.equals(In10Time)) {

											ioList = new IOList();
											ioList.setTxtId("1-10");
											ioList.setTxtTime(In10Time);
											
											ioList.setEmpId(empId);
											ioList.setUserId(userId);
											ioList.setTxtChangeFlag("1");
											
											ioList.setTInPlusDay(outPlusFlag);
											ioList.setTrId(trId);
											ioList.setTshiftId(tShiftId);
											ioList.setTrBrId(trBrId);
											
											boolean b = objSqlite.UpdateIOData(ioList);
											if (b) {
												txtDailyInTime10.setText(In10Time);
											}

										}
									} else {

										ioList = new IOList();
										ioList.setTxtId("1-10");
										ioList.setTxtTime(In10Time);
										
										ioList.setEmpId(empId);
										ioList.setUserId(userId);
										ioList.setTxtChangeFlag("3");
										
										ioList.setTInPlusDay(outPlusFlag);
										ioList.setTrId("");
										ioList.setTshiftId("");
										ioList.setTrBrId(TrBrId);
										
										boolean b = objSqlite.UpdateIOData(ioList);
										if (b) {
											txtDailyInTime10.setText(In10Time);
										}
									}
								}

							}
							
						}
						
						catch(Exception eE)
						{
							eE.printStackTrace();
							Log.e("Exception", ""+eE.toString());
						}
						
					}

				} catch (Exception eE) {
					eE.printStackTrace();
					Log.e("Exception", "" + eE.toString());
				}

			} else if (Out1Time.equals("")) {
			}
			
		}
		
	}

}
