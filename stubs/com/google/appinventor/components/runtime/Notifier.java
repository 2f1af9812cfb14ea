// Stand-in for App Inventor's Notifier: a choice between two buttons in an AlertDialog.
package com.google.appinventor.components.runtime;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

/**
 * Unlike App Inventor, cancelable adds no Cancel button here; it only lets the dialog be
 * dismissed, firing no event.
 */
public class Notifier implements Component {
   final Form form;
   int background = 0xFF444444, textColor = 0xFFFFFFFF;

   public Notifier(Form form) {
      this.form = form;
   }

   public void ShowChooseDialog(String message, String title, String button1, String button2, boolean cancelable) {
      AlertDialog dialog = new AlertDialog.Builder(form).setTitle(title).setMessage(message)
         .setPositiveButton(button1, (d, which) -> form.fire(this, "AfterChoosing", button1))
         .setNegativeButton(button2, (d, which) -> form.fire(this, "AfterChoosing", button2))
         .setCancelable(cancelable).show();
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(background));
      ((TextView) dialog.findViewById(android.R.id.message)).setTextColor(textColor);
   }

   public void BackgroundColor(int argb) {
      background = argb;
   }

   public void TextColor(int argb) {
      textColor = argb;
   }
}
