// Stand-in for App Inventor's Button: an Android Button in the form's column; a click fires Click.
package com.google.appinventor.components.runtime;

public class Button implements Component {
   final android.widget.Button view;

   public Button(Form form) {
      view = new android.widget.Button(form);
      view.setOnClickListener(v -> form.fire(this, "Click"));
      form.layout.addView(view);
   }

   public void Text(String text) {
      view.setText(text);
   }

   public void Enabled(boolean enabled) {
      view.setEnabled(enabled);
   }
}
