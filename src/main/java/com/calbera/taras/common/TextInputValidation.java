/*
 * Checks EditText input and shows or clears an error on its TextInputLayout, returning whether the
 * field passed.
 */
package com.calbera.taras.common;

import android.support.design.widget.TextInputLayout;
import android.util.Patterns;
import android.widget.EditText;

public class TextInputValidation {

  public static int MOBILE_NO_SIZE = 10;
  public static int PASSWORD_SIZE = 8;
  public static int PASSWORD_SIZE_WIFI = 15;

  /**
   * Fails only when the field is required and blank after trimming; a field that is not required
   * returns true without clearing any error it already shows.
   */
  public static boolean validationCheck(EditText mEdtBox, TextInputLayout mInputLayout, String msg, Boolean isRequired) {
    String emailInput = mEdtBox.getText().toString().trim();
    if (isRequired == true) {
      if (emailInput.equals("")) {
        mInputLayout.setError(msg);
        return false;
      } else {
        mInputLayout.setErrorEnabled(false);
        return true;
      }
    }
    return true;
  }

  public static boolean checkDigit(EditText editText, TextInputLayout inputLayout, String msg, Boolean isRequired, int count) {
    String digitCheck = editText.getText().toString().trim();
    if (isRequired == true) {
      if (!digitCheck.equals("")) {
        // The length is taken untrimmed, while emptiness was tested on trimmed text, so "12345678
        // " with count 8 has length 9 and fails.
        if (editText.length() > count) {
          inputLayout.setError(msg);
          return false;
        } else if (editText.length() <= count) {
          inputLayout.setErrorEnabled(false);
          return true;
        }
      } else {
        return true;
      }
    }
    return true;
  }

  /**
   * The message is a string resource id, resolved through the layout's context before it is set as
   * the error.
   */
  public static boolean validationCheck(EditText editText, TextInputLayout inputLayout, int msg) {
    String emailInput = editText.getText().toString().trim();
    if (!Patterns.EMAIL_ADDRESS.matcher(emailInput).matches()) {
      inputLayout.setError(inputLayout.getContext().getString(msg));
      return false;
    } else {
      inputLayout.setErrorEnabled(false);
      return true;
    }
  }
}
