// Stand-in for App Inventor's Form: the screen's Activity. It lays its visible components out in
// a vertical column and hands each event that a component fires to the screen's dispatchEvent.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Form extends Activity implements Component {
   LinearLayout layout;
   // Event name -> names of the components whose handler for it the screen registered
   final Map<String, List<String>> events = new HashMap<>();

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      layout = new LinearLayout(this);
      layout.setOrientation(LinearLayout.VERTICAL);
      setContentView(layout);
      $define();
      fire(this, "Initialize");
   }

   public void onBackPressed() {
      if (!fire(this, "BackPressed")) {
         super.onBackPressed();
      }
   }

   public void Title(String title) {
      setTitle(title);
   }

   public void registerEvent(String componentName, String eventName) {
      events.computeIfAbsent(eventName, e -> new ArrayList<>()).add(componentName);
   }

   // True once a handler took the event
   boolean fire(Component component, String eventName, Object... args) {
      for (String name : events.getOrDefault(eventName, List.of())) {
         if (dispatchEvent(component, name, eventName, args)) {
            return true;
         }
      }
      return false;
   }

   public abstract void $define();

   public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
